/*
 * Drives a WebView load for MediaPlayerHolder. When a page starts, it clears the holder's
 * candidate list and status flows and runs the holder's page-start script. When a page finishes,
 * it runs the page-finished script. Every subresource request passes through
 * shouldInterceptRequest. Blocked URLs get an empty response there. Other URLs are recorded as
 * candidates when the holder's checks and score accept them. The error callbacks only log and then
 * defer to the default handling. Because candidates are cleared on each page start, the injected
 * scripts and the interception fill one list per page.
 */
package app.player2

import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/** WebViewClient that intercepts requests and injects JS for video detection. */
class ExtractorWebViewClient(private val extractor: MediaPlayerHolder) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The reset runs before currentUrl changes, so URLs found for the previous page do not
        // carry over. A null or blank url leaves the previous currentUrl in place, and
        // JsVideoBridge still resolves relative URLs against it.
        extractor.candidates.clear()
        extractor.sourceUrl.value = null
        extractor.isLoading.value = true
        extractor.hasFailed.value = false
        if (!url.isNullOrBlank()) {
            extractor.currentUrl = url
        }
        view?.evaluateJavascript(extractor.pageStartedScript, null)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.evaluateJavascript(extractor.pageFinishedScript, null)
    }

    override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
    ): WebResourceResponse? {
        // The cast selects the WebResourceRequest overload, because a bare null would be ambiguous
        // with the String overload.
        if (request == null) return super.shouldInterceptRequest(view, null as WebResourceRequest?)
        val requestUrl = request.url?.toString() ?: return super.shouldInterceptRequest(view, request)
        // Keywords are compared against this lowercased copy. The original-case URL is the one
        // that gets scored and stored.
        val lowerUrl = requestUrl.lowercase()

        // Block URLs matching either keyword list
        if (MediaPlayerHolder.blockedHostKeywords.any { lowerUrl.contains(it) }) {
            // A non-null response replaces the real load, so a blocked URL is neither fetched nor
            // considered as a candidate.
            return MediaPlayerHolder.EMPTY_RESPONSE
        }

        if (MediaPlayerHolder.blockedPathKeywords.any { lowerUrl.contains(it) }) {
            return MediaPlayerHolder.EMPTY_RESPONSE
        }

        // Detect video URLs
        if (MediaPlayerHolder.isCandidate(extractor, requestUrl) &&
                        !MediaPlayerHolder.isDuplicate(extractor, requestUrl)
        ) {
            val score = MediaPlayerHolder.scoreOf(extractor, requestUrl)
            // Only candidates scoring 60 or more are kept here, so a score of 55 is dropped.
            // JsVideoBridge adds its finds without this threshold.
            if (score >= 60) {
                MediaPlayerHolder.addCandidate(
                        extractor,
                        requestUrl,
                        request.requestHeaders,
                        score
                )
            }
        }

        // Returning the default lets WebView perform the request normally.
        return super.shouldInterceptRequest(view, request)
    }

    override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
    ) {
        val url = request?.url?.toString() ?: "unknown"
        val isMainFrame = request?.isForMainFrame == true
        Log.e(
                "VideoExtractor",
                "❌ Error (mainFrame=$isMainFrame): ${error?.description} [${error?.errorCode}] for $url"
        )
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
    ) {
        val url = request?.url?.toString() ?: "unknown"
        Log.w("VideoExtractor", "⚠️ HTTP ${errorResponse?.statusCode} for $url")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
    ) {
        Log.w(
                "VideoExtractor",
                "⚠️ SSL error: ${error?.primaryError} for ${error?.url}"
        )
        super.onReceivedSslError(view, handler, error)
    }
}
