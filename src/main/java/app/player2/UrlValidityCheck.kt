/*
 * Probes a URL with a HEAD request carrying the given headers. It classifies the result as VALID,
 * SERVER_ERROR or CONNECTION_ERROR from the status code and content type.
 */
package app.player2

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException

internal suspend fun checkUrlValidity(url: String, headers: Map<String, String>): CheckResult {
    // A DNS failure counts as SERVER_ERROR, while timeouts and other exceptions give
    // CONNECTION_ERROR.
    return try {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = "HEAD"; conn.connectTimeout = 4000; conn.readTimeout = 4000
        conn.instanceFollowRedirects = true; headers.entries.forEach { conn.setRequestProperty(it.key, it.value) }
        val code: Int; val ct: String
        // A missing content type becomes an empty string, which the checks below accept as VALID.
        try { conn.connect(); code = conn.responseCode; ct = conn.contentType?.lowercase() ?: "" } finally { conn.disconnect() }
        // Codes 100 to 399 fall through to the content-type test, so a 200 with text/html still
        // gives SERVER_ERROR.
        if (code in 400..599) { Log.w("VideoExtractor", "⚠️ HTTP $code for $url"); CheckResult.SERVER_ERROR }
        else if (ct.contains("video") || ct.contains("mpegurl") || ct.contains("octet-stream") || ct.contains("mp2t") || ct.contains("dash") || ct.contains("mp4") || ct.contains("application/vnd.apple") || ct.isEmpty()) CheckResult.VALID
        else CheckResult.SERVER_ERROR
    } catch (e: UnknownHostException) { Log.w("VideoExtractor", "❌ DNS failed for $url: ${e.message}"); CheckResult.SERVER_ERROR }
    catch (e: Exception) { Log.w("VideoExtractor", "HEAD check failed: ${e.message}"); CheckResult.CONNECTION_ERROR }
}
