/*
 * Runs a script in a hidden WebView and returns its string result; init must be called first to
 * supply the context. extractUrl switches to the main thread and builds a WebView. It then waits
 * in a cancellable suspension for the first page-finished callback, evaluates the script there and
 * resumes with the cleaned string. The timeout and the finally block bound how long each WebView
 * lives.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/** Reads a value out of a page by running a script in it, in a WebView nobody sees. */
object WebViewHelper {

    /**
     * Because the property is lateinit, calling extractUrl before init throws
     * UninitializedPropertyAccessException. Only the application context is kept, so no Activity
     * is held.
     */
    private lateinit var appContext: Context

    /** The application context the helper's WebViews are made with; set by each extractor. */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Every helper WebView sends this fixed user-agent string.
     */
    private const val USER_AGENT =
        "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

    /**
     * Loads [url], runs [script] once the page has finished loading and returns the string it
     * evaluates to. Null when the script gives nothing (null, undefined or ''), or when the page
     * has not answered within [timeoutMs]. The WebView lives on the main thread and is destroyed
     * afterwards either way.
     */
    @SuppressLint("SetJavaScriptEnabled")
    suspend fun extractUrl(url: String, script: String, timeoutMs: Long): String? = withContext(Dispatchers.Main) {
        val webView = WebView(appContext)
        try {
            withTimeoutOrNull(timeoutMs) {
                suspendCancellableCoroutine<String?> { cont ->
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    webView.settings.userAgentString = USER_AGENT
                    webView.webViewClient = object : WebViewClient() {
                        // onPageFinished can fire more than once for one load, for example after a
                        // redirect; this flag makes the script run on the first call only.
                        private var evaluated = false
                        override fun onPageFinished(view: WebView, finishedUrl: String?) {
                            if (evaluated) return
                            evaluated = true
                            view.evaluateJavascript(script) { raw ->
                                // evaluateJavascript hands back the value as JSON: a quoted string.
                                val value = raw?.trim()?.removeSurrounding("\"")?.replace("\\/", "/")
                                // For example, the raw JSON "a\/b" loses its quotes and escapes
                                // and becomes a/b. JavaScript null and undefined arrive as the
                                // text null and resume with null. The isActive check stops a late
                                // answer from resuming after the timeout has cancelled the wait.
                                if (cont.isActive) cont.resume(value?.takeIf { it.isNotEmpty() && it != "null" })
                            }
                        }
                    }
                    webView.loadUrl(url)
                }
            }
        } finally {
            // The finally block runs on the main thread on success, timeout or cancellation, so
            // the WebView is always stopped and destroyed there.
            webView.stopLoading()
            webView.destroy()
        }
    }
}
