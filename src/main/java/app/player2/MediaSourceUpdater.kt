/*
 * Applies a quality choice to a running ExoPlayer, either by reloading the source from a different
 * URL or by narrowing the video size bounds of DefaultTrackSelector. In URL mode loadedUrl and
 * loadedHeaders record what is loaded, so a repeated choice is skipped. Before each reload the
 * playback position is read, and it is sought back to after prepare. Passing null restores the
 * default: the original videoUrl in URL mode, or cleared size constraints otherwise.
 */
package app.player2

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * When useUrlQualities is true, a quality choice swaps the source URL. Otherwise it only constrains the
 * track selector.
 */
class MediaSourceUpdater(
    private val urlQualityOptions: List<UrlQualityOption>,
    private val exoPlayer: ExoPlayer,
    private val videoUrl: String,
    private val headers: Map<String, String>,
    private val trackSelector: DefaultTrackSelector,
    private val useUrlQualities: MutableState<Boolean>,
    private val loadedUrl: MutableState<String?>,
    private val loadedHeaders: MutableState<Map<String, String>?>,
    private val selectedQuality: MutableState<QualityOption?>,
    private val settingsOpen: MutableState<Boolean>,
) : (QualityOption?) -> Unit {
    override fun invoke(option: QualityOption?) {
        // Used only when the headers for the source carry no "User-Agent" entry.
        val userAgent =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36"

        if (useUrlQualities.value && option != null) {
            // Matching is by height alone and the first URL option with that height wins; if none
            // matches, no source change happens but the option is still recorded as selected.
            val matchedOption = urlQualityOptions.find { it.height == option.height }
            if (matchedOption != null) {
                val newUrl = matchedOption.url
                val newHeaders = matchedOption.headers

                // loadedUrl holds the URL currently loaded. Comparing against it
                // avoids rebuilding and re-preparing the same source.
                if (newUrl != loadedUrl.value) {
                    // Read before setMediaSource resets the player, so playback resumes near where
                    // it was instead of at the start.
                    val currentPosition = exoPlayer.currentPosition
                    // Updated before loading so a later call for the same height finds this URL
                    // already loaded and does nothing.
                    loadedUrl.value = newUrl
                    loadedHeaders.value = newHeaders

                    // The headers are sent as default properties on every request, with 15-second
                    // connect and read timeouts, and redirects between http and https are
                    // followed.
                    val dataSourceFactory = DefaultHttpDataSource.Factory()
                        .setUserAgent(newHeaders["User-Agent"] ?: userAgent)
                        .setDefaultRequestProperties(newHeaders)
                        .setConnectTimeoutMs(15000)
                        .setReadTimeoutMs(15000)
                        .setAllowCrossProtocolRedirects(true)

                    // URL qualities are always loaded as progressive media, without the HLS check
                    // applied to videoUrl.
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(newUrl))
                    exoPlayer.setMediaSource(mediaSource)
                    exoPlayer.prepare()
                    exoPlayer.seekTo(currentPosition)
                }
            }
            selectedQuality.value = option
            settingsOpen.value = false
        } else {
            // This is the selector itself, so the assignments to its parameters below replace the
            // parameters it selects with.
            val parameters = trackSelector
            if (option == null) {
                // In URL mode the selector's size constraints are left as they are.
                if (useUrlQualities.value) {
                    // With no option while useUrlQualities is true, playback reverts to videoUrl
                    // with its headers.
                    if (loadedUrl.value != videoUrl) {
                        val currentPosition = exoPlayer.currentPosition
                        loadedUrl.value = videoUrl
                        loadedHeaders.value = headers

                        val dataSourceFactory = DefaultHttpDataSource.Factory()
                            .setUserAgent(headers["User-Agent"] ?: userAgent)
                            .setDefaultRequestProperties(headers)
                            .setConnectTimeoutMs(15000)
                            .setReadTimeoutMs(15000)
                            .setAllowCrossProtocolRedirects(true)

                        // HLS playlists are recognised by their URL, everything else plays progressively
                        val mediaSource = if (videoUrl.contains(".m3u8") ||
                            (videoUrl.contains(".txt") && (videoUrl.contains("master") || videoUrl.contains("index"))) ||
                            videoUrl.contains("iboprufeno.lat")
                        ) {
                            HlsMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(
                                    MediaItem.Builder()
                                        .setUri(videoUrl)
                                        .setMimeType("application/x-mpegURL")
                                        .build(),
                                )
                        } else {
                            ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(videoUrl))
                        }
                        exoPlayer.setMediaSource(mediaSource)
                        exoPlayer.prepare()
                        exoPlayer.seekTo(currentPosition)
                    }
                } else {
                    // Removing the maximum and setting the minimum to 0x0 lets the selector choose
                    // any video size again.
                    parameters.parameters = parameters.buildUponParameters()
                        .clearVideoSizeConstraints()
                        .setMinVideoSize(0, 0)
                        .build()
                }
                selectedQuality.value = null
                settingsOpen.value = false
            } else {
                val height = option.height
                val width = option.width
                // Example: an option of 1280x720 sets both the maximum and the minimum to
                // 1280x720, so the selector is bounded to that one size.
                parameters.parameters = parameters.buildUponParameters()
                    .setMaxVideoSize(width, height)
                    .setMinVideoSize(width, height)
                    .build()
                // Every path records the choice and sets settingsOpen to false.
                selectedQuality.value = option
                settingsOpen.value = false
            }
        }
    }
}
