package app.player2

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * When hasError is true, a quality choice swaps the source URL. Otherwise it only constrains the
 * track selector.
 */
class MediaSourceUpdater(
    private val urlQualityOptions: List<UrlQualityOption>,
    private val exoPlayer: ExoPlayer,
    private val localFilePath: String,
    private val qualityOptions: Map<String, String>,
    private val trackSelector: DefaultTrackSelector,
    private val hasError: MutableState<Boolean>,
    private val initialVolumePercentage: MutableState<String?>,
    private val displayText: MutableState<Map<String, String>?>,
    private val selectedSubtitleTrackId: MutableState<QualityOption?>,
    private val animatedLogoAlphaFloat: MutableState<Boolean>,
) : (QualityOption?) -> Unit {
    override fun invoke(option: QualityOption?) {
        val userAgent =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36"

        if (hasError.value && option != null) {
            // Only the height is matched. With no match, the option is still recorded below.
            val matchedOption = urlQualityOptions.find { it.height == option.height }
            if (matchedOption != null) {
                val newUrl = matchedOption.url
                val newHeaders = matchedOption.headers

                // initialVolumePercentage holds the URL currently loaded. Comparing against it
                // avoids rebuilding and re-preparing the same source.
                if (newUrl != initialVolumePercentage.value) {
                    // The position is read before setMediaSource resets playback. The seek after
                    // prepare resumes at the same point.
                    val currentPosition = exoPlayer.currentPosition
                    initialVolumePercentage.value = newUrl
                    displayText.value = newHeaders

                    // A User-Agent entry in the headers wins over the default. Connect and read
                    // each time out after 15000 ms. Cross-protocol redirects, such as http to
                    // https, are followed.
                    val dataSourceFactory = DefaultHttpDataSource.Factory()
                        .setUserAgent(newHeaders["User-Agent"] ?: userAgent)
                        .setDefaultRequestProperties(newHeaders)
                        .setConnectTimeoutMs(15000)
                        .setReadTimeoutMs(15000)
                        .setAllowCrossProtocolRedirects(true)

                    // Alternative URLs always play progressively, never as HLS.
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(newUrl))
                    exoPlayer.setMediaSource(mediaSource)
                    exoPlayer.prepare()
                    exoPlayer.seekTo(currentPosition)
                }
            }
            selectedSubtitleTrackId.value = option
            animatedLogoAlphaFloat.value = false
        } else {
            val parameters = trackSelector
            if (option == null) {
                if (hasError.value) {
                    // With no option while hasError is true, playback reverts to localFilePath
                    // with the qualityOptions headers.
                    if (initialVolumePercentage.value != localFilePath) {
                        val currentPosition = exoPlayer.currentPosition
                        initialVolumePercentage.value = localFilePath
                        displayText.value = qualityOptions

                        val dataSourceFactory = DefaultHttpDataSource.Factory()
                            .setUserAgent(qualityOptions["User-Agent"] ?: userAgent)
                            .setDefaultRequestProperties(qualityOptions)
                            .setConnectTimeoutMs(15000)
                            .setReadTimeoutMs(15000)
                            .setAllowCrossProtocolRedirects(true)

                        // HLS playlists are recognised by their URL, everything else plays progressively
                        val mediaSource = if (localFilePath.contains(".m3u8") ||
                            (localFilePath.contains(".txt") && (localFilePath.contains("master") || localFilePath.contains("index"))) ||
                            localFilePath.contains("iboprufeno.lat")
                        ) {
                            // A ".txt" URL counts only with "master" or "index" in it. For
                            // example, ".../master.txt" plays as HLS and ".../notes.txt" plays
                            // progressively. The MIME type is set explicitly for that reason.
                            HlsMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(
                                    MediaItem.Builder()
                                        .setUri(localFilePath)
                                        .setMimeType("application/x-mpegURL")
                                        .build(),
                                )
                        } else {
                            ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(localFilePath))
                        }
                        exoPlayer.setMediaSource(mediaSource)
                        exoPlayer.prepare()
                        exoPlayer.seekTo(currentPosition)
                    }
                } else {
                    // Without an error, a null option removes the size limits, so the selector
                    // picks video tracks freely.
                    parameters.parameters = parameters.buildUponParameters()
                        .clearVideoSizeConstraints()
                        .setMinVideoSize(0, 0)
                        .build()
                }
                selectedSubtitleTrackId.value = null
                animatedLogoAlphaFloat.value = false
            } else {
                val height = option.height
                val width = option.width
                // Equal minimum and maximum pin the size exactly. For example, 1280x720 permits
                // only tracks of that size.
                parameters.parameters = parameters.buildUponParameters()
                    .setMaxVideoSize(width, height)
                    .setMinVideoSize(width, height)
                    .build()
                // Every path records the choice and sets animatedLogoAlphaFloat to false.
                selectedSubtitleTrackId.value = option
                animatedLogoAlphaFloat.value = false
            }
        }
    }
}
