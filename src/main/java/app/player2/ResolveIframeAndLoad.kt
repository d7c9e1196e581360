/*
 * Turns an iframe page URL into the address that gets loaded. WebViewHelper.extractUrl runs the
 * script against the iframe URL off the main thread, with a 12-second limit. loadUrl then receives
 * that result, or the iframe URL itself when the result is null.
 */
package app.player2

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaPlayerHolder.resolveIframeAndLoad(iframeUrl: String) {
        // The script tries these steps in order. First, it returns the first iframe with a src,
        // data-src or data-lazy-src value. Next, it looks for the first script assigning fid or
        // fidId. There it uses an hlsUrl template with ${fid} replaced by that value. Failing
        // that, it builds an /hls/<value>/tracks-v1a1/mono.m3u8 URL from the first wlbServer2
        // entry, or from a fixed host. If nothing matches, it returns an empty string. The ${'$'}
        // escape puts a literal dollar into the regex.
        val extractionScript =
                """
            (function() {
                var iframes = document.querySelectorAll('iframe');
                for (var i = 0; i < iframes.length; i++) {
                    var src = iframes[i].src || iframes[i].getAttribute('src') || iframes[i].getAttribute('data-src') || iframes[i].getAttribute('data-lazy-src');
                    if (src) return src;
                }
                var scripts = document.querySelectorAll('script');
                for (var j = 0; j < scripts.length; j++) {
                    var txt = scripts[j].innerText || scripts[j].textContent || '';
                    // Look for fid='' or fidId=''
                    var m = txt.match(/fidId?\s*=\s*['"]([^'"]+)['"]/);
                    if (m && m[1]) {
                        var channel = m[1];
                        // Check for a remote= or hlsUrl= variable in the script
                        var hlsVarMatch = txt.match(/hlsUrl\s*=\s*['"]([^'"]+)['"]/);
                        if (hlsVarMatch && hlsVarMatch[1]) {
                            return hlsVarMatch[1].replace(/\${'$'}{fid}/g, channel);
                        }
                        // Check for wlbServer2 array and pick the first completion server
                        var serverMatch = txt.match(/wlbServer2\s*=\s*\[([^\]]+)\]/);
                        if (serverMatch && serverMatch[1]) {
                           var servers = serverMatch[1].split(',');
                           var server = servers[0].replace(/['"]/g, '').trim();
                           return 'https://' + server + '/hls/' + channel + '/tracks-v1a1/mono.m3u8';
                        }
                        return 'https://op.watchfuntv.net/hls/' + channel + '/tracks-v1a1/mono.m3u8';
                    }
                }
                return '';
            })();
        """.trimIndent()

        // Any exception is turned into null, so a failure loads the original iframe URL instead of
        // propagating.
        val resolvedUrl = withContext(Dispatchers.IO) {
            try {
                app.webview.WebViewHelper.extractUrl(iframeUrl, script = extractionScript, timeoutMs = 12000)
            } catch (e: Exception) {
                null
            }
        }

        if (resolvedUrl != null) {
            loadUrl(resolvedUrl)
        } else {
            Log.w("VideoExtractor", "⚠️ Could not resolve iframe, loading original")
            loadUrl(iframeUrl)
        }
    }
