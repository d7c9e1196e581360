package app.player2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.ByteArrayInputStream
import java.net.URI
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaPlayerHolder(private val context: Context) {

    private val _selectedSource = MutableStateFlow<VideoSource?>(null)
    val selectedSourceFlow: StateFlow<VideoSource?> = _selectedSource.asStateFlow()

    private val _qualities = MutableStateFlow(emptyList<UrlQualityOption>())
    val qualitiesFlow: StateFlow<List<UrlQualityOption>> = _qualities.asStateFlow()

    private val _loading = MutableStateFlow(false)
    private val _failed = MutableStateFlow(false)
    val failedFlow: StateFlow<Boolean> = _failed.asStateFlow()

    internal val candidates = mutableListOf<VideoCandidate>()
    private var webView: WebView? = null
    @Volatile var pageUrl: String = "https://ww9.cuevana3.to/"
    @JvmField internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    @JvmField internal val handler = Handler(Looper.getMainLooper())
    @JvmField internal var lastFoundTime: Long = 0L
    @JvmField internal val timeoutMs = 15000L
    private val checkDelayMs = 4000L
    private var cleanupScheduled = false

    init {
        app.webview.WebViewHelper.init(context)
    }

    // The same state and steps under the names the WebView client, the JS bridge and the players use.
    internal val isLoading get() = _loading
    internal val hasFailed get() = _failed
    internal val sourceUrl get() = _selectedSource
    var currentUrl: String
        get() = pageUrl
        set(value) { pageUrl = value }
    internal val pageStartedScript get() = hookScript
    internal val pageFinishedScript get() = lateHookScript
    internal suspend fun waitForExtraction() = verifyCandidates()
    internal suspend fun processCandidate(candidate: VideoCandidate) = verifyCandidate(candidate)

    /** The player's view of the sniffer: its WebView, created on first use. */
    fun webView(): WebView = webView ?: createWebView()

    /** Reads a channel's stream page the same way as a server page. */
    fun applyQuery(pageUrl: String) = start(pageUrl)

    /**
     * Loads [url] without resetting the search: a media URL (as an iframe or a server may hand
     * over directly) becomes a candidate and goes through the same scoring and HEAD check; any
     * other URL is opened in the WebView for the page hooks to find the stream.
     */
    fun loadUrl(url: String) {
        if (isVideoUrl(url) && !isAdVideo(url)) {
            handler.postDelayed(timeoutRunnable, timeoutMs)
            addCandidate(url, emptyMap(), scoreUrl(url))
        } else {
            loadPage(url)
        }
    }

    private fun isSniffed(rawUrl: String): Boolean {
        val base = rawUrl.substringBefore("#okquality=").substringBefore("?")
        return candidates.any { it.url.substringBefore("?") == base }
    }

    private val retryRunnable = Runnable {
        if (_selectedSource.value == null && candidates.isNotEmpty()) {
            scope.launch { verifyCandidates() }
        }
    }
    @JvmField internal val timeoutRunnable = Runnable {
        if (_selectedSource.value == null && candidates.isNotEmpty()) {
            scope.launch { verifyCandidates() }
        } else if (_selectedSource.value == null) {
            _failed.value = true
            _loading.value = false
        }
    }

    @Synchronized
    internal fun addCandidate(rawUrl: String, headers: Map<String, String>, score: Int) {
        var cleangedUrl = rawUrl
        var qualityHint: String? = null

        // The injected script appends the quality name as a URL fragment
        val qualityIdx = rawUrl.indexOf("#okquality=")
        if (qualityIdx != -1) {
            qualityHint = rawUrl.substring(qualityIdx + "#okquality=".length)
            cleangedUrl = rawUrl.substring(0, qualityIdx)
        }

        val urlBase = cleangedUrl.substringBefore("?")
        val isDuplicate = candidates.any { it.url.substringBefore("?") == urlBase }
        if (isDuplicate) return

        val rawReferer = pageUrl.ifEmpty { "https://ww9.cuevana3.to/" }
        val basePageRef = try { val uri = URI(rawReferer); "${uri.scheme}://${uri.host}" } catch (e: Exception) { rawReferer.trimEnd('/') }

        val lowerUrl = cleangedUrl.lowercase()
        val isOkRu = lowerUrl.contains("vkuser.net") || lowerUrl.contains("okcdn.ru") || lowerUrl.contains("mycdn.me") || lowerUrl.contains("vk.me")
        val finalReferer = if (isOkRu) "https://ok.ru/" else rawReferer
        val finalOrigin = if (isOkRu) "https://ok.ru" else basePageRef

        val finalHeaders = headers.toMutableMap()
        finalHeaders.putIfAbsent("User-Agent", "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36")
        finalHeaders.putIfAbsent("Referer", finalReferer)
        finalHeaders.putIfAbsent("Origin", finalOrigin)

        candidates.add(VideoCandidate(cleangedUrl, finalHeaders, score, qualityName = qualityHint))
        lastFoundTime = System.currentTimeMillis()

        if (isOkRu && lowerUrl.contains(".m3u8") && _selectedSource.value == null) {
            select(candidates.last())
            return
        }

        if (score >= 85 && _selectedSource.value == null) {
            candidates.last().let { candidate -> scope.launch { verifyCandidate(candidate) } }
            return
        }

        if (!cleanupScheduled) {
            cleanupScheduled = true
            handler.removeCallbacks(retryRunnable)
            handler.postDelayed(retryRunnable, checkDelayMs)
        }
    }

    internal fun scoreUrl(rawUrl: String): Int {
        val lower = rawUrl.lowercase()
        var score = if (lower.contains(".m3u8")) 90 else 50

        score += if (lower.contains(".mp4")) 35 else 0
        score += if (lower.contains("master.txt") || lower.contains("master.m3u8")) 45 else 0
        score += if (lower.contains("index.txt") || lower.contains("index.m3u8")) 40 else 0
        score += if (lower.contains("/playlist")) 10 else 0
        score += if (lower.contains(".mpd")) 30 else 0
        score += if (cdnHints.any { lower.contains(it) }) 10 else 0
        score += if (lower.contains("720") || lower.contains("1080") || lower.contains("480") || lower.contains("360")) 10 else 0

        score += if (lower.contains("mycdn.me") || lower.contains("vk.me") || lower.contains("okcdn.ru") || lower.contains("vkuser.net")) 20 else 0

        score += if (rawUrl.length > 150) 5 else 0
        score += if (rawUrl.length > 250) 5 else 0

        if (lower.contains(".m3u8")) {
            try {
                val pHost = URI(pageUrl).host?.lowercase() ?: ""
                val uHost = URI(rawUrl).host?.lowercase() ?: ""
                if (pHost.isNotEmpty() && uHost.isNotEmpty()) {
                    val isSameSite = uHost == pHost || uHost.endsWith(".$pHost") || pHost.endsWith(".$uHost")
                    if (isSameSite) score -= 30
                }
            } catch (e: Exception) {}

            val path = try { URI(rawUrl).path ?: "" } catch (e: Exception) { "" }
            if (path.count { it == '/' } <= 1 && !path.contains("playlist") && !path.contains("master") && !path.contains("index")) {
                score -= 15
            }
        }

        if (lower.contains("/e/") && !lower.contains(".mp4") && !lower.contains(".m3u8") && !lower.contains(".txt")) score -= 50
        if (lower.contains("watch_video.php")) score -= 40
        if (lower.contains("/f/") && !lower.contains(".")) score -= 30
        if (lower.contains("autoplay")) score -= 10
        if (lower.contains("embed_from")) score -= 15

        if (lower.contains("offline")) score -= 25
        if (lower.contains("preroll")) score -= 30
        if (lower.contains("banner")) score -= 20
        if (lower.contains("tracking")) score -= 15
        if (lower.contains("analytics")) score -= 15

        return score.coerceIn(0, 100)
    }

    internal fun isVideoUrl(rawUrl: String): Boolean {
        val lower = rawUrl.lowercase()
        val hasVideoExt = videoExtensions.any { lower.contains(it) }
        val isTxtWithVideoContext = (lower.endsWith(".txt") || lower.contains(".txt?")) &&
            (lower.contains("master") || lower.contains("index") || lower.contains("playlist"))
        val isCdnVideoPath = (lower.contains("mycdn.me") || lower.contains("vk.me") || lower.contains("okcdn.ru") || lower.contains("vkuser.net")) &&
            (lower.contains("/video") || lower.contains("/hls/") || lower.contains("sig=") || lower.contains("type=") || lower.contains(".m3u8") || lower.contains("movie"))
        val looksLikeVideo = hasVideoExt || isTxtWithVideoContext || isCdnVideoPath
        val isEmbedPage = lower.contains("embed") && !(lower.contains(".mp4") || lower.contains(".m3u8") || isTxtWithVideoContext || isCdnVideoPath)
        val isDeadEnd = lower.endsWith(".html") || lower.endsWith(".htm") || lower.endsWith(".php")
        return looksLikeVideo && !isEmbedPage && !isDeadEnd
    }

    internal fun isAdVideo(rawUrl: String): Boolean {
        val lower = rawUrl.lowercase()
        return adVideoHints.any { lower.contains(it) }
    }

    private suspend fun verifyCandidates() {
        if (candidates.isEmpty() || _selectedSource.value != null) return
        val sorted = candidates.sortedByDescending { it.score }
        for (candidate in sorted) {
            val status = withContext(Dispatchers.IO) { checkUrlValidity(candidate.url, candidate.headers) }
            when (status) {
                CheckResult.VALID -> { select(candidate); return }
                CheckResult.CONNECTION_ERROR -> { select(candidate); return }
                CheckResult.SERVER_ERROR -> {}
            }
        }
        val best = sorted.first()
        Log.w("VideoExtractor", "\u26a0\ufe0f All HEAD checks returned server errors, using best score: ${best.score}")
        select(best)
    }

    private suspend fun verifyCandidate(candidate: VideoCandidate) {
        when (withContext(Dispatchers.IO) { checkUrlValidity(candidate.url, candidate.headers) }) {
            CheckResult.VALID -> { if (_selectedSource.value == null) select(candidate) }
            CheckResult.SERVER_ERROR -> {
                Log.w("VideoExtractor", "\u274c Server error for ${candidate.url}, skipping")
                candidates.remove(candidate)
                if (!cleanupScheduled && candidates.isNotEmpty()) {
                    cleanupScheduled = true
                    handler.removeCallbacks(retryRunnable)
                    handler.postDelayed(retryRunnable, checkDelayMs)
                }
            }
            CheckResult.CONNECTION_ERROR -> {
                Log.w("VideoExtractor", "\u26a0\ufe0f HEAD connection failed for ${candidate.url}, accepting anyway")
                if (_selectedSource.value == null) select(candidate)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(): WebView {
        val wv = WebView(context)
        wv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            userAgentString = "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
            mediaPlaybackRequiresUserGesture = false
            allowContentAccess = true
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
            @Suppress("DEPRECATION") databaseEnabled = true
        }
        wv.webViewClient = ExtractorWebViewClient(this)
        wv.webChromeClient = MediaUrlChromeClient(this)
        wv.addJavascriptInterface(JsVideoBridge(this), "Android")
        webView = wv
        return wv
    }

    fun release() {
        handler.removeCallbacks(retryRunnable)
        handler.removeCallbacks(timeoutRunnable)
        scope.cancel()
        webView?.stopLoading()
        webView?.destroy()
        webView = null
    }

    fun start(pageUrl: String) {
        _loading.value = true
        _selectedSource.value = null
        _failed.value = false
        _qualities.value = emptyList()
        candidates.clear()
        cleanupScheduled = false
        lastFoundTime = 0L
        System.currentTimeMillis()
        handler.removeCallbacks(retryRunnable)
        handler.removeCallbacks(timeoutRunnable)

        if (pageUrl.contains("watchfun.top")) {
            scope.launch { resolveIframeAndLoad(pageUrl) }
            return
        }
        loadUrl(pageUrl)
    }

    internal fun loadPage(url: String) {
        this.pageUrl = url
        handler.postDelayed(timeoutRunnable, timeoutMs)
        webView?.loadUrl(url, mapOf(
            "Referer" to "https://ww9.cuevana3.to/",
            "User-Agent" to "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
        ))
    }

    private val qualityHeights = mapOf(
        "mobile" to 144, "lowest" to 240, "low" to 360,
        "sd" to 480, "hd" to 720, "full" to 1080,
    )

    internal fun select(candidate: VideoCandidate) {
        val heightPattern = Pattern.compile("""(?:^|[/&?_])(\d{3,4})p?(?:[/&?_.]|$)""", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
        val qualityList = mutableListOf<UrlQualityOption>()

        for (entry in candidates) {
            val url = entry.url
            val lowerRaw = url.lowercase()
            if (".m3u8" in lowerRaw) continue
            if ("preroll" in lowerRaw || "banner" in lowerRaw) continue

            var height: Int? = null
            var label: String? = null

            val qName = entry.qualityName
            if (qName != null) {
                height = qualityHeights[qName.lowercase()]
                label = if (height != null) "${height}p" else null
            }

            if (height == null) {
                if (".mp4" !in lowerRaw && "type=video" !in lowerRaw) continue
                val matcher = heightPattern.matcher(url)
                height = if (matcher.find()) matcher.group(1)?.toIntOrNull() else null
                if (height != null && height in 100..2160) {
                    label = "${height}p"
                }
            }

            if (height != null && label != null) {
                if (!qualityList.any { it.height == height }) {
                    qualityList.add(UrlQualityOption(label, url, entry.headers, height))
                }
            }
        }

        if (qualityList.size > 1) {
            val sorted = qualityList.sortedByDescending { it.height }
            this._qualities.value = sorted
        }

        _selectedSource.value = VideoSource(candidate.url, candidate.headers)
        _loading.value = false
        _failed.value = false

        handler.removeCallbacks(retryRunnable)
        handler.removeCallbacks(timeoutRunnable)
    }

    companion object {
        // The holder's checks as the WebView clients and the JS bridge call them, holder first.
        @JvmStatic fun isCandidate(holder: MediaPlayerHolder, url: String) = holder.isVideoUrl(url)
        @JvmStatic fun isDuplicate(holder: MediaPlayerHolder, url: String) = holder.isSniffed(url)
        @JvmStatic fun scoreOf(holder: MediaPlayerHolder, url: String) = holder.scoreUrl(url)
        @JvmStatic fun addCandidate(holder: MediaPlayerHolder, url: String, headers: Map<String, String>, score: Int) =
            holder.addCandidate(url, headers, score)
        @JvmStatic suspend fun sniffUrls(holder: MediaPlayerHolder) = holder.verifyCandidates()
        @JvmStatic suspend fun resolveCandidate(holder: MediaPlayerHolder, candidate: VideoCandidate?) {
            if (candidate != null) holder.verifyCandidate(candidate)
        }
        @JvmStatic val blockedHostKeywords get() = adDomains
        @JvmStatic val blockedPathKeywords get() = adPaths
        @JvmStatic val EMPTY_RESPONSE get() = emptyResponse

        internal val videoExtensions = listOf(".mp4", ".m3u8", ".mkv", ".webm", ".ts", ".avi", ".mov", ".flv", ".wmv", ".mpd")
        internal val cdnHints = listOf("cdn", "stream", "video", "media", "storage", "files", "content", "assets", "blob", "vod", "hls", "mycdn.me", "vk.me", "okcdn.ru", "vkuser.net", "dps.live")

        internal val adDomains = setOf(
            "googlesyndication.com", "googleadservices.com", "doubleclick.net", "google-analytics.com",
            "googletagmanager.com", "googletagservices.com", "adservice.google.com", "pagead2.googlesyndication.com",
            "adnxs.com", "adsrvr.org", "adroll.com", "outbrain.com", "taboola.com", "criteo.com", "criteo.net",
            "amazon-adsystem.com", "advertising.com", "pubmatic.com", "openx.net", "rubiconproject.com",
            "bidswitch.net", "smartadserver.com", "popads.net", "popcash.net", "propellerads.com",
            "revcontent.com", "mgid.com", "exoclick.com", "exosrv.com", "juicyads.com", "trafficfactory.biz",
            "trafficjunky.com", "clickadu.com", "hilltopads.net", "adsterra.com", "pushame.com", "acscdn.com",
            "bidgear.com", "streamads.com", "streamernews.tv", "ad4msan.com", "adpopblocker.com",
            "adskeeper.co.uk", "adspyglass.com", "betterads.org", "bongacams.com", "chaturbate.com",
            "clickaine.com", "coinzillatag.com", "crakto.tv", "facebook.net", "fbcdn.net", "hotjar.com",
            "quantserve.com", "scorecardresearch.com", "segment.io", "segment.com", "mixpanel.com",
            "amplitude.com", "mouseflow.com", "fullstory.com", "crazyegg.com", "luckyorange.com",
            "clickcertain.com", "clksite.com", "czilladx.com", "dfrqge.com", "dolohen.com", "exdynsrv.com",
            "ezpops.com", "fastclick.net", "go2cloud.org", "gstaticadssl.l.google.com", "impactradius-go.com",
            "iqserving.com", "jsc.mgid.com", "leadzurf.com", "lijit.com", "liveadexchanger.com",
            "mantodea.mantisadnetwork.com", "marketgid.com", "mediasmart.io", "mostsearchedaccount.com",
            "nanoresp.com", "notifpush.com", "oncead.com", "onclickads.net", "onesignal.com",
            "onlinesecurityads.com", "poperblocker.com", "pushengage.com", "pushno.com", "pushwoosh.com",
            "revfad.xyz", "richaudience.com", "runad.com", "selectad.net", "servedbyopenx.com",
            "stickyadstv.com", "streamadblocker.com", "teads.tv", "tfag.de", "tidaltv.com",
            "track.aptap.io", "track.verticalscope.com", "trklnks.com", "undblocker.xyz",
            "viglink.com", "webpush.net", "webpushr.com", "yieldmanager.com", "zemanta.com",
            "zlinkj.com", "zlink.xyz",
            "bidswitch.com", "coinhive.com", "coin-hive.com",
            "authedmine.com", "cryptoloot.pro", "crypto-loot.com",
            "adbull.com", "adserverplus.com", "ad-maven.com", "admaven.com", "adsperform.com",
            "betnero.com", "disqus.com", "landingtracker.com", "monetag.com",
            "profitablegatecpm.com", "pushprofit.net", "richpush.co", "servingelectron.com",
            "smarsupp.com", "surfe.pro", "syndication.exdynsrv.com", "syndication.realsrv.com",
            "topcreativeformat.com", "torfrequent.com", "twinrd.com", "volatiletrk.com",
            "whos.amung.us",
        )

        internal val adPaths = listOf(
            "/ads/", "/ad/", "/adv/", "/advertising/", "/popunder", "/popup", "/pop-",
            "/banner", "/banners/", "/tracker", "/tracking/", "/analytics/",
            "click.php", "redirect.php", "clickid=", "affid=", "subid=",
            "/sponsored/", "/promo/", "prebid", "adsbygoogle", "/adserver/",
            "/adx/", "/afs/ads", "/pagead/", "pubads", "securepubads",
            "/vast/", "/vpaid/", "impression.php", "beacon.php", "/pixel/", "/pixels/",
            "track.php", "log.php", "fuckadblock", "blockadblock",
            "test-videos.co.uk", "bigbuckbunny",
        )

        internal val adVideoHints = listOf(
            "/preroll", "/postroll", "/midroll", "/ad_video", "/advideo",
            "/advert_", "vast.xml", "vpaid", "/ima/", "/spot/", "/commercial/",
            "teaser", "/promo_video", "bigbuckbunny",
        )

        internal val emptyResponse = WebResourceResponse(
            "text/plain", "UTF-8", ByteArrayInputStream(ByteArray(0))
        )
    }

    internal val hookScript = """
        (function() {
            if (window.__acronExtractorReady) return;
            window.__acronExtractorReady = true;

            // ── Nupload anti-adblock stubs ──
            // nuuuppp.sbs pages check for ad-script variables (openajksa, aclib)
            // and redirect the page in a loop when they're missing.
            // Define them early to prevent the redirect before JWPlayer initializes.
            if (window.location.hostname.indexOf('nuuuppp') !== -1 ||
                window.location.hostname.indexOf('nupload') !== -1) {
                window.openajksa = true;
                window.checkjsaouj = true;
                window.aclib = { runPop: function(){}, runBanner: function(){} };
            }


            // ── Helper ──
            function notify(url) {
                if (!url || typeof url !== 'string' || url.length < 10) return;
                if (url.startsWith('blob:') || url.startsWith('data:')) return;

                var lo = url.toLowerCase();
                if (lo.indexOf('.m3u8') !== -1 || lo.indexOf('.mp4') !== -1 ||
                    lo.indexOf('.ts') !== -1  || lo.indexOf('.mpd') !== -1 ||
                    lo.indexOf('master') !== -1 || lo.indexOf('playlist') !== -1 ||
                    lo.indexOf('videoplayback') !== -1 || lo.indexOf('index.m3u8') !== -1 ||
                    lo.indexOf('.mkv') !== -1 || lo.indexOf('.webm') !== -1) {
                    try { Android.onVideoFound(url); } catch(e) {}
                }
            }

            // ── 1. FETCH ──
            if (!window.__fetchHooked) {
                window.__fetchHooked = true;
                var _fetch = window.fetch;
                window.fetch = function(input, opts) {
                    var u = (typeof input === 'string') ? input : (input && input.url ? input.url : '');
                    notify(u);
                    return _fetch.apply(this, arguments);
                };
            }

            // ── 2. XHR ──
            if (!window.__xhrHooked) {
                window.__xhrHooked = true;
                var _xhrOpen = XMLHttpRequest.prototype.open;
                XMLHttpRequest.prototype.open = function(method, url) {
                    if (url) notify(typeof url === 'string' ? url : url.toString());
                    return _xhrOpen.apply(this, arguments);
                };
            }

            // ── 3. HTMLMediaElement.src ──
            try {
                var _srcDesc = Object.getOwnPropertyDescriptor(HTMLMediaElement.prototype, 'src');
                if (_srcDesc && _srcDesc.set) {
                    Object.defineProperty(HTMLMediaElement.prototype, 'src', {
                        get: _srcDesc.get,
                        set: function(v) {
                            notify(v);
                            _srcDesc.set.call(this, v);
                        },
                        configurable: true
                    });
                }
            } catch(e) {}

            // ── 4. HTMLMediaElement.setAttribute('src', …) ──
            try {
                var _origSetAttr = HTMLMediaElement.prototype.setAttribute;
                HTMLMediaElement.prototype.setAttribute = function(name, val) {
                    if (name === 'src') notify(val);
                    return _origSetAttr.apply(this, arguments);
                };
            } catch(e) {}

            // ── 5. HLS.js (property trap) ──
            var _Hls;
            try {
                Object.defineProperty(window, 'Hls', {
                    get: function() { return _Hls; },
                    set: function(val) {
                        _Hls = val;
                        if (_Hls && _Hls.prototype && _Hls.prototype.loadSource) {
                            var _ls = _Hls.prototype.loadSource;
                            _Hls.prototype.loadSource = function(src) {
                                notify(src);
                                return _ls.apply(this, arguments);
                            };
                        }
                    },
                    configurable: true
                });
            } catch(e) {}

            // ── 6. document.createElement → track <video>/<source> ──
            try {
                var _origCreate = document.createElement.bind(document);
                document.createElement = function(tag) {
                    var el = _origCreate(tag);
                    var t = tag.toLowerCase();
                    if (t === 'video' || t === 'source' || t === 'audio') {
                        var _setAttr = el.setAttribute.bind(el);
                        el.setAttribute = function(n, v) {
                            if (n === 'src') notify(v);
                            return _setAttr(n, v);
                        };
                        // Also track .src property
                        try {
                            var origDesc = Object.getOwnPropertyDescriptor(el.__proto__, 'src');
                            if (origDesc && origDesc.set) {
                                Object.defineProperty(el, 'src', {
                                    get: origDesc.get,
                                    set: function(v) { notify(v); origDesc.set.call(this, v); },
                                    configurable: true
                                });
                            }
                        } catch(ex) {}
                    }
                    return el;
                };
            } catch(e) {}

            // ── 7. URL.createObjectURL — track MediaSource ──
            try {
                var _createObjURL = URL.createObjectURL;
                URL.createObjectURL = function(obj) {
                    var blobUrl = _createObjURL.apply(this, arguments);
                    if (obj && typeof MediaSource !== 'undefined' && obj instanceof MediaSource) {
                        obj.addEventListener('sourceopen', function() {
                            try {
                                var origAddSB = obj.addSourceBuffer.bind(obj);
                                obj.addSourceBuffer = function(mime) {
                                    // Log the MIME for debugging
                                    console.log('MediaSource.addSourceBuffer: ' + mime);
                                    return origAddSB(mime);
                                };
                            } catch(ex) {}
                        });
                    }
                    return blobUrl;
                };
            } catch(e) {}

        })();
    """.trimIndent()

    internal val lateHookScript = """
        (function() {
            if (window.__acronLateReady) return;
            window.__acronLateReady = true;

            function notify(url) {
                if (!url || typeof url !== 'string' || url.length < 10) return;
                if (url.startsWith('blob:') || url.startsWith('data:')) return;
                try { Android.onVideoFound(url); } catch(e) {}
            }

            // ── Re-apply fetch/XHR in case page overwrote them ──
            try {
                if (!window.__fetchHooked2) {
                    window.__fetchHooked2 = true;
                    var _f = window.fetch;
                    window.fetch = function(input, opts) {
                        var u = (typeof input === 'string') ? input : (input && input.url ? input.url : '');
                        var lo = u.toLowerCase();
                        if (lo.indexOf('.m3u8') !== -1 || lo.indexOf('.mp4') !== -1 ||
                            lo.indexOf('.ts') !== -1 || lo.indexOf('master') !== -1 ||
                            lo.indexOf('.mpd') !== -1) {
                            notify(u);
                        }
                        return _f.apply(this, arguments);
                    };
                }
            } catch(e) {}
            try {
                if (!window.__xhrHooked2) {
                    window.__xhrHooked2 = true;
                    var _o = XMLHttpRequest.prototype.open;
                    XMLHttpRequest.prototype.open = function(m, u) {
                        if (u) {
                            var lo = (typeof u === 'string' ? u : u.toString()).toLowerCase();
                            if (lo.indexOf('.m3u8') !== -1 || lo.indexOf('.mp4') !== -1 ||
                                lo.indexOf('.ts') !== -1 || lo.indexOf('master') !== -1 ||
                                lo.indexOf('.mpd') !== -1) {
                                notify(typeof u === 'string' ? u : u.toString());
                            }
                        }
                        return _o.apply(this, arguments);
                    };
                }
            } catch(e) {}

            // ── HLS.js (in case loaded after page start) ──
            if (typeof Hls !== 'undefined' && !window.__hlsHooked) {
                window.__hlsHooked = true;
                try {
                    var _ls = Hls.prototype.loadSource;
                    if (_ls) {
                        Hls.prototype.loadSource = function(src) {
                            notify(src);
                            return _ls.apply(this, arguments);
                        };
                    }
                } catch(e) {}
            }

            // ── JWPlayer ──
            function checkJwPlayer() {
                if (window.jwplayer && typeof window.jwplayer === 'function') {
                    try {
                        var inst = window.jwplayer();
                        if (inst) {
                            var pl = inst.getPlaylist();
                            if (pl && pl.length > 0) {
                                pl.forEach(function(item) {
                                    if (item.sources) {
                                        item.sources.forEach(function(s) {
                                            if (s.file) notify(s.file);
                                        });
                                    }
                                    if (item.file) notify(item.file);
                                });
                            }
                            // Also try getPlaylistItem
                            try {
                                var cur = inst.getPlaylistItem();
                                if (cur && cur.file) notify(cur.file);
                                if (cur && cur.sources) {
                                    cur.sources.forEach(function(s) { if (s.file) notify(s.file); });
                                }
                            } catch(e) {}
                        }
                    } catch(e) {}
                }
            }

            // ── video.js ──
            function checkVideoJs() {
                if (typeof videojs === 'function' && !window.__vjsHooked) {
                    window.__vjsHooked = true;
                    try {
                        // Hook into existing instances
                        var players = videojs.getPlayers ? videojs.getPlayers() : {};
                        for (var id in players) {
                            if (players[id]) {
                                var src = players[id].currentSrc();
                                if (src) notify(src);
                                try {
                                    var tech = players[id].tech({IWillNotUseThisInPlugins: true});
                                    if (tech && tech.src) notify(tech.src());
                                } catch(e) {}
                            }
                        }
                        // Hook beforesetup for future instances
                        try {
                            videojs.hook('beforesetup', function(videoEl, options) {
                                if (options && options.sources) {
                                    options.sources.forEach(function(s) {
                                        if (s.src) notify(s.src);
                                    });
                                }
                                return options;
                            });
                        } catch(e) {}
                    } catch(e) {}
                }
            }

            // ── Plyr ──
            function checkPlyr() {
                if (typeof Plyr !== 'undefined' && !window.__plyrHooked) {
                    window.__plyrHooked = true;
                    try {
                        var origSource = Object.getOwnPropertyDescriptor(Plyr.prototype, 'source');
                        if (origSource && origSource.set) {
                            Object.defineProperty(Plyr.prototype, 'source', {
                                get: origSource.get,
                                set: function(input) {
                                    if (input && input.sources) {
                                        input.sources.forEach(function(s) {
                                            if (s.src) notify(s.src);
                                        });
                                    }
                                    origSource.set.call(this, input);
                                },
                                configurable: true
                            });
                        }
                        // Check existing instances - look for video elements with plyr class
                        document.querySelectorAll('.plyr video, .plyr audio').forEach(function(el) {
                            if (el.src) notify(el.src);
                            if (el.currentSrc) notify(el.currentSrc);
                        });
                    } catch(e) {}
                }
            }

            // ── DPlayer ──
            function checkDPlayer() {
                if (typeof DPlayer !== 'undefined' && !window.__dplayerHooked) {
                    window.__dplayerHooked = true;
                    try {
                        var origSV = DPlayer.prototype.switchVideo;
                        if (origSV) {
                            DPlayer.prototype.switchVideo = function(video) {
                                if (video && video.url) notify(video.url);
                                return origSV.apply(this, arguments);
                            };
                        }
                    } catch(e) {}
                }
            }

            // ── Flowplayer ──
            function checkFlowplayer() {
                if (typeof flowplayer !== 'undefined' && !window.__flowHooked) {
                    window.__flowHooked = true;
                    try {
                        if (typeof flowplayer === 'function') {
                            var instances = flowplayer.instances || [];
                            instances.forEach(function(fp) {
                                try {
                                    var src = fp.video && fp.video.src;
                                    if (src) notify(src);
                                } catch(e) {}
                            });
                        }
                    } catch(e) {}
                }
            }

            // ── Clappr ──
            function checkClappr() {
                if (typeof Clappr !== 'undefined' && !window.__clapprHooked) {
                    window.__clapprHooked = true;
                    try {
                        var origLoad = Clappr.Player.prototype.load;
                        if (origLoad) {
                            Clappr.Player.prototype.load = function(sources) {
                                if (typeof sources === 'string') notify(sources);
                                else if (Array.isArray(sources)) {
                                    sources.forEach(function(s) {
                                        if (typeof s === 'string') notify(s);
                                        else if (s && s.source) notify(s.source);
                                    });
                                }
                                return origLoad.apply(this, arguments);
                            };
                        }
                    } catch(e) {}
                }
            }

            // ── Check all video elements in DOM ──
            function checkVideoElements() {
                document.querySelectorAll('video, audio').forEach(function(el) {
                    var src = el.src || el.currentSrc;
                    if (src && src.length > 20 && !src.startsWith('blob:') && !src.startsWith('data:')) {
                        notify(src);
                    }
                    el.querySelectorAll('source').forEach(function(s) {
                        if (s.src && s.src.length > 20 && !s.src.startsWith('blob:')) {
                            notify(s.src);
                        }
                    });
                });
            }

            // ── Scan inline <script> tags for URLs ──
            function scanScripts() {
                document.querySelectorAll('script').forEach(function(script) {
                    var text = script.textContent || '';
                    if (text.length < 20) return;
                    // m3u8
                    var m3u8 = text.match(/https?:\/\/[^"'\s\)\]]+\.m3u8[^"'\s\)\]]*/g);
                    if (m3u8) m3u8.forEach(function(u) { notify(u); });
                    // mp4
                    var mp4 = text.match(/https?:\/\/[^"'\s\)\]]+\.mp4[^"'\s\)\]]*/g);
                    if (mp4) mp4.forEach(function(u) { notify(u); });
                    // mpd (DASH)
                    var mpd = text.match(/https?:\/\/[^"'\s\)\]]+\.mpd[^"'\s\)\]]*/g);
                    if (mpd) mpd.forEach(function(u) { notify(u); });
                    // master / playlist URLs without standard extension
                    var master = text.match(/https?:\/\/[^"'\s\)\]]*(?:master|playlist)[^"'\s\)\]]*/gi);
                    if (master) master.forEach(function(u) { notify(u); });
                });
            }

            // ── DOM MutationObserver ──
            var observer = new MutationObserver(function(mutations) {
                mutations.forEach(function(m) {
                    m.addedNodes.forEach(function(node) {
                        if (node.tagName === 'VIDEO' || node.tagName === 'AUDIO' || node.tagName === 'SOURCE') {
                            var s = node.src || node.getAttribute('src');
                            if (s) notify(s);
                        }
                        // Check children
                        if (node.querySelectorAll) {
                            node.querySelectorAll('video, audio, source').forEach(function(el) {
                                var s2 = el.src || el.getAttribute('src');
                                if (s2) notify(s2);
                            });
                        }
                    });
                    // Attribute change on src
                    if (m.type === 'attributes' && m.attributeName === 'src') {
                        var val = m.target.getAttribute('src');
                        if (val) notify(val);
                    }
                });
            });
            var root = document.body || document.documentElement;
            if (root) {
                observer.observe(root, {
                    childList: true, subtree: true,
                    attributes: true, attributeFilter: ['src']
                });
            }

            // ── Remove ad elements from DOM ──
            ['iframe[src*="ads"]', 'iframe[src*="pop"]', '.ad-container', '.ad-wrapper',
             '[class*="banner"]', '[class*="popup"]', '[id*="adunit"]'].forEach(function(sel) {
                document.querySelectorAll(sel).forEach(function(el) { el.remove(); });
            });

            // ── Run all checks ──
            function runAllChecks() {
                checkJwPlayer();
                checkVideoJs();
                checkPlyr();
                checkDPlayer();
                checkFlowplayer();
                checkClappr();
                checkVideoElements();
            }

            runAllChecks();
            scanScripts();

            // Periodic checks — players can initialize lazily
            setTimeout(runAllChecks, 1500);
            setTimeout(runAllChecks, 3000);
            setTimeout(runAllChecks, 5000);
            setTimeout(runAllChecks, 8000);
            setInterval(checkJwPlayer, 3000);

            // ── Site-specific: OK.ru ──
            (function checkOkRu() {
                if (window.location.hostname.indexOf('ok.ru') === -1) return;

                function unescapeOk(s) {
                    // ok.ru uses multi-level escaping: \\u0026 → & and \" → "
                    return s.replace(/\\u0026/g, '&').replace(/\\"/g, '"').replace(/\\\\/g, '');
                }

                function extractOkRuVideos() {
                    // Method 1: Parse data-options from the OKVideo div
                    var playerDiv = document.querySelector('[data-options]');
                    if (playerDiv) {
                        try {
                            var raw = playerDiv.getAttribute('data-options');
                            var options = JSON.parse(raw);
                            var metaStr = options && options.flashvars && options.flashvars.metadata;
                            if (typeof metaStr === 'string') {
                                // metadata is a JSON string inside the JSON, needs unescaping
                                var cleanMeta = metaStr.replace(/\\u0026/g, '&').replace(/\\\\/g, '');
                                var metadata = JSON.parse(cleanMeta);

                                // Best: HLS manifest URL (.m3u8)
                                if (metadata.hlsManifestUrl) {
                                    var hlsUrl = metadata.hlsManifestUrl.replace(/\\u0026/g, '&');
                                    notify(hlsUrl);
                                }

                                // Also grab individual MP4 quality URLs (pass name via fragment)
                                if (metadata.videos && metadata.videos.length) {
                                    metadata.videos.forEach(function(v) {
                                        if (v.url) {
                                            var vUrl = v.url.replace(/\\u0026/g, '&');
                                            // Append quality name as fragment so Kotlin can parse it
                                            if (v.name) vUrl = vUrl + '#okquality=' + v.name;
                                            notify(vUrl);
                                        }
                                    });
                                }

                                // DASH metadata URL
                                if (metadata.metadataUrl) {
                                    var dashUrl = metadata.metadataUrl.replace(/\\u0026/g, '&');
                                    notify(dashUrl);
                                }
                            }
                        } catch(e) {
                            console.log('OkRu Method1 error: ' + e.message);
                        }
                    }

                    // Method 2: Scan full HTML for vkuser.net / okcdn.ru / mycdn.me video URLs
                    var html = document.documentElement.outerHTML || '';
                    var cdnPattern = /https?:\/\/[^"'\\\s]+\.(?:vkuser\.net|mycdn\.me|okcdn\.ru)\/[^"'\\\s]*/g;
                    var matches = html.match(cdnPattern);
                    if (matches) {
                        matches.forEach(function(u) {
                            u = u.split('&quot;')[0].split('"')[0];
                            if (u.length > 500) return;
                            u = u.replace(/\\u0026/g, '&').replace(/&amp;/g, '&');
                            if (u.indexOf('video') !== -1 || u.indexOf('.m3u8') !== -1 || u.indexOf('type=') !== -1) {
                                notify(u);
                            }
                        });
                    }
                }

                // Run immediately and with delays (ok.ru loads data lazily)
                extractOkRuVideos();
                setTimeout(extractOkRuVideos, 2000);
                setTimeout(extractOkRuVideos, 5000);
            })();

            // ── Site-specific: Nupload (nuuuppp.sbs) ──
            (function checkNupload() {
                if (window.location.hostname.indexOf('nuuuppp') === -1 &&
                    window.location.hostname.indexOf('nupload') === -1) return;

                function extractNuploadVideo() {
                    // Method 1: Read from JWPlayer if already initialized
                    if (typeof jwplayer !== 'undefined' && typeof jwplayer === 'function') {
                        try {
                            var inst = jwplayer();
                            if (inst) {
                                var item = inst.getPlaylistItem && inst.getPlaylistItem();
                                if (item && item.file) { notify(item.file); return; }
                                var pl = inst.getPlaylist && inst.getPlaylist();
                                if (pl && pl.length > 0) {
                                    pl.forEach(function(p) {
                                        if (p.file) notify(p.file);
                                        if (p.sources) p.sources.forEach(function(s) {
                                            if (s.file) notify(s.file);
                                        });
                                    });
                                    return;
                                }
                            }
                        } catch(e) {}
                    }

                    // Method 2: Decode the obfuscated base64 URL array from page source
                    try {
                        var scripts = document.querySelectorAll('script');
                        for (var i = 0; i < scripts.length; i++) {
                            var text = scripts[i].textContent || '';
                            if (text.length < 50) continue;
                            // Match the base64 array: var XXX = ["base64...", ...]
                            var arrMatch = text.match(/var\s+(\w+)\s*=\s*\[(["A-Za-z0-9+\/=,\s]+)\]/);
                            // Match the decode loop: parseInt(atob(value).replace(/\D/g,'')) - OFFSET
                            var decodeMatch = text.match(/String\.fromCharCode\(parseInt\(atob\(\w+\)\.replace\([^)]+\)\)\s*-\s*(\d+)\)/);
                            if (arrMatch && decodeMatch) {
                                var arrStr = arrMatch[2];
                                var offset = parseInt(decodeMatch[1]);
                                var vals = arrStr.match(/"([^"]+)"/g);
                                if (vals && offset) {
                                    var decoded = '';
                                    vals.forEach(function(v) {
                                        v = v.replace(/"/g, '');
                                        decoded += String.fromCharCode(
                                            parseInt(atob(v).replace(/\D/g, '')) - offset
                                        );
                                    });
                                    if (decoded.indexOf('http') === 0 || decoded.indexOf('/') === 0) {
                                        var sessMatch = text.match(/var\s+sesz\s*=\s*"([^"]+)"/);
                                        var fullUrl = sessMatch
                                            ? decoded + '?s=' + sessMatch[1]
                                            : decoded;
                                        notify(fullUrl);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch(e) {}
                }

                extractNuploadVideo();
                setTimeout(extractNuploadVideo, 2000);
                setTimeout(extractNuploadVideo, 4000);
                setTimeout(extractNuploadVideo, 7000);
            })();
        })();
    """.trimIndent()
}
