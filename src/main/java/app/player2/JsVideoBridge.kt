/*
 * Receives URLs reported by scripts in the page and makes relative forms absolute against the
 * holder's currentUrl. New URLs are added to the holder's candidates using the same
 * MediaPlayerHolder checks as intercepted requests. The exception is that pages on a few listed
 * hosts also admit any http URL.
 */
package app.player2

import android.net.Uri
import android.webkit.JavascriptInterface

/** JavaScript interface through which the injected script reports video URLs via onVideoFound(url). */
class JsVideoBridge(private val extractor: MediaPlayerHolder) {
    @JavascriptInterface
    fun onVideoFound(rawUrl: String) {
        // Resolve relative URLs
        val resolvedUrl =
                when {
                    // A blank report resolves to the empty string, which the check below discards.
                    rawUrl.isBlank() -> ""
                    rawUrl.startsWith("http://") ||
                            rawUrl.startsWith("https://") ||
                            rawUrl.startsWith("blob:") ||
                            rawUrl.startsWith("data:") -> rawUrl
                    rawUrl.startsWith("//") -> {
                        val scheme =
                                try {
                                    Uri.parse(extractor.currentUrl).scheme ?: "https"
                                } catch (_: Exception) {
                                    "https"
                                }
                        "$scheme:$rawUrl"
                    }
                    // A root-relative path is joined to the page's scheme and authority.
                    rawUrl.startsWith("/") -> {
                        try {
                            val uri = Uri.parse(extractor.currentUrl)
                            "${uri.scheme}://${uri.authority}$rawUrl"
                        } catch (_: Exception) {
                            rawUrl
                        }
                    }
                    else -> {
                        try {
                            val base = extractor.currentUrl
                            val baseWithoutFile =
                                    base.lastIndexOf(
                                            "/"
                                    )
                            if (baseWithoutFile != -1 && base.getOrNull(baseWithoutFile - 1) != '/')
                                    base.substring(0, baseWithoutFile) + "/" + rawUrl
                            else "$base/$rawUrl"
                        } catch (_: Exception) {
                            rawUrl
                        }
                    }
                }
        // URLs that isDuplicate reports are dropped before any scoring.
        if (resolvedUrl.isEmpty() || MediaPlayerHolder.isDuplicate(extractor, resolvedUrl)) {
            return
        }
        val isKnownVideoHost =
                extractor.currentUrl.contains("nuuuppp") ||
                        extractor.currentUrl.contains("nupload") ||
                        extractor.currentUrl.contains("watchfun")
        if (MediaPlayerHolder.isCandidate(extractor, resolvedUrl) ||
                        (isKnownVideoHost && resolvedUrl.startsWith("http"))
        ) {
            // On the listed hosts, a URL that fails isCandidate gets a fixed score of 90.
            // Otherwise the holder's score is used, and no minimum score applies here.
            val score =
                    if (isKnownVideoHost && !MediaPlayerHolder.isCandidate(extractor, resolvedUrl)) {
                        90 // Boost unconfirmed JS video on these hosts
                    } else {
                        MediaPlayerHolder.scoreOf(extractor, resolvedUrl)
                    }
            MediaPlayerHolder.addCandidate(extractor, resolvedUrl, emptyMap(), score)
        }
    }
}
