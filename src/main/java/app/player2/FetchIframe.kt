/*
 * Downloads an HTML page and returns the src of its first iframe that points at one of two host
 * fragments. It returns null when nothing matches or anything fails.
 */
package app.player2

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

private suspend fun fetchIframe(pageUrl: String): String? {
    return try {
        val conn = URL(pageUrl).openConnection() as HttpURLConnection
        conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36")
        conn.setRequestProperty("Referer", "https://ww9.cuevana3.to/")
        conn.connectTimeout = 5000; conn.readTimeout = 5000; conn.instanceFollowRedirects = true
        // The finally block disconnects even when reading throws. The exception then reaches the
        // outer catch, which returns null.
        val html = try { conn.inputStream.bufferedReader().readText() } finally { conn.disconnect() }
        // Group 1 captures only the attribute value, without quotes, so the caller gets the bare
        // URL.
        val regex = Regex("<iframe[^>]+src=[\"']([^\"']*(?:nuuuppp|nupload)[^\"']*)[\"']", RegexOption.IGNORE_CASE)
        regex.find(html)?.groupValues?.get(1)
    } catch (e: Exception) { Log.w("VideoExtractor", "⚠️ watchfun.top iframe resolution failed: ${e.message}"); null }
}
