/*
 * Draws the player's smaller pieces for callers that hold a Composer rather than a composable
 * scope. Each entry point passes its composer and changed value to callComposable together with
 * the UI it builds, while PlayerScreen forwards every argument unchanged to
 * PlayerComposables.playerScreen. The controls row keeps no state of its own: it reads plain
 * values such as position, duration, buffering and the current picture size, and reports choices
 * only through the callbacks it is given. The small objects at the end hold fixed button, "no
 * signal" and exit contents for callers to place in their own layouts.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.compose.members.callComposable

/**
 * The player's parts as their restart lambdas call them, from plain code with the
 * caller's composer: the player screen itself, its seek bar, its buttons and its controls row.
 */
object PlayerComponents {
    /** The class-load marker the effects read. */
    @JvmField val logger: Any = Unit

    /** PlayerComposables.playerScreen, with its flags words and defaults word. */
    @JvmStatic
    fun PlayerScreen(
        videoUrl: String, headers: Map<String, String>, alternativeQualities: List<*>, onBack: () -> Unit,
        modifier: Modifier?, contentId: Int, mediaType: String, title: String, posterPath: String?,
        backdropPath: String?, season: Int, episode: Int, episodeTitle: String?, totalSeasons: Int, startPositionMs: Long,
        hasNextEpisode: Boolean, onNextEpisode: (() -> Unit)?, hasPreviousEpisode: Boolean, onPreviousEpisode: (() -> Unit)?,
        isLoadingNext: Boolean, nextEpisodeTitle: String?, loadingSeason: Int, loadingEpisode: Int,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = PlayerComposables.playerScreen(
        videoUrl, headers, alternativeQualities, onBack, modifier, contentId, mediaType, title, posterPath, backdropPath,
        season, episode, episodeTitle, totalSeasons, startPositionMs, hasNextEpisode, onNextEpisode, hasPreviousEpisode,
        onPreviousEpisode, isLoadingNext, nextEpisodeTitle, loadingSeason, loadingEpisode, composer, changed, changed1, default,
    )

    /**
     * The seek bar's touch area in its colours (packed): a tap reports its position, a double
     * tap and a long press (the start of a seek drag) theirs.
     */
    @JvmStatic
    fun renderSlider(
        backgroundColor: Long, borderColor: Long, contentColor: Long, isEnabled: Boolean,
        onTap: (Offset) -> Unit, onDoubleTap: (Offset) -> Unit, onSeekStart: (Offset) -> Unit,
        composer: Composer, changed: Int,
    ) = callComposable(composer, changed) {
        // The colours arrive as the packed Long form of Color and are turned back with toULong.
        // Height 24 dp with 8 dp vertical padding leaves an 8 dp band. The rounded background and
        // the gesture detector come after the padding, so both cover only that band; the outer 8
        // dp above and below just add spacing.
        Box(
            Modifier.fillMaxWidth().height(24.dp).padding(vertical = 8.dp)
                .background(Color(backgroundColor.toULong()), RoundedCornerShape(4.dp))
                .then(
                    if (isEnabled) Modifier.pointerInput(Unit) {
                        // Because onDoubleTap is set, detectTapGestures holds back onTap until the
                        // double-tap window has passed, so a single tap is reported a little late.
                        // onLongPress fires once a press is held past the long-press timeout. Each
                        // callback gets the touch position in this box's pixels.
                        detectTapGestures(onTap = onTap, onDoubleTap = onDoubleTap, onLongPress = onSeekStart)
                    } else Modifier,
                ),
        ) {
            // The 2 dp centred line is drawn in contentColor across the full width; it shows no
            // progress and keeps the same length whatever is tapped.
            Box(Modifier.fillMaxWidth().height(2.dp).align(Alignment.Center).background(Color(contentColor.toULong())))
        }
    }

    /** A control button: its icon at [iconSize] dp and, when given, a label. */
    @JvmStatic
    fun ControlButton(
        icon: ImageVector, iconSize: Float, onClick: () -> Unit, modifier: Modifier?, isEnabled: Boolean, text: String?,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        // A null modifier falls back to a plain Modifier. Because clickable comes before padding,
        // the 8 dp around the icon and label is part of the touch target.
        Row(
            (modifier ?: Modifier).clickable(enabled = isEnabled, onClick = onClick).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label doubles as the icon's content description, so a button without text has
            // none. When disabled, the icon stays visible at 40% white rather than hiding.
            Icon(icon, contentDescription = text, tint = if (isEnabled) Color.White else Color.White.copy(alpha = 0.4f), modifier = Modifier.size(iconSize.dp))
            // Null and empty text both skip the spacer and label, leaving a bare icon.
            if (!text.isNullOrEmpty()) {
                Spacer(Modifier.width(6.dp))
                Text(text, color = Color.White)
            }
        }
    }

    /**
     * The controls row of the player: position and buffer over the duration, the buffering
     * spinner, the picture-size choice ([resizeMode] among [resizeModes]) and the stream's error
     * with its retry; the remaining callbacks of the call are handed over unused.
     */
    @JvmStatic
    fun PlayerControlsContent(
        isPlaying: Boolean, position: Long, duration: Long, bufferedPosition: Long, isBuffering: Boolean, isFullscreen: Boolean,
        qualities: List<*>, qualityOption: QualityOption?, selected: Boolean, enabled: Boolean, resizeMode: ResizeModeOption,
        resizeModes: List<*>, audioOption: AudioOption?, isChangingStream: Boolean, onLoadMore1: () -> Unit,
        onQualitySelected: (Any?) -> Unit, onEpisodeSelected: (Any?) -> Unit, onOptionSelected: (Any?) -> Unit,
        onDismiss: () -> Unit, onRetry: () -> Unit, onRetry2: () -> Unit, onClose: () -> Unit, onResend: (Any?) -> Unit,
        onUndo: () -> Unit, onLoadMore2: (Any?) -> Unit, onReset: () -> Unit, onSend: (Any?) -> Unit, isSubmitting: Boolean,
        onRefresh: () -> Unit, hasNextPage: Boolean, onLoadMore: () -> Unit, title: String?, lastError: String?,
        minBitrate: Int, maxBitrate: Int, ratio: String?, composer: Composer, changed: Int,
    ) = callComposable(composer, changed) {
        Column(Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.6f)).padding(12.dp)) {
            // The title line is drawn only for a non-empty title.
            if (!title.isNullOrEmpty()) Text(title, color = Color.White)
            // Progress is position over duration, clamped to 0..1. For example, 30 000 ms of 120
            // 000 ms gives 0.25, and a position past the end gives 1. A zero or unknown (negative)
            // duration gives 0 instead of dividing by it.
            LinearProgressIndicator(
                progress = { if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f },
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), color = AccentColor,
            )
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Both values are raw milliseconds handed to formatTime, so a duration of 0 shows
                // formatTime(0) on the right.
                Text("${formatTime(position)} / ${formatTime(duration)}", color = Color.White)
                // The spinner shows for either a buffering player or a stream change in progress
                // (isChangingStream).
                if (isBuffering || isChangingStream) CircularProgressIndicator(Modifier.size(18.dp), color = AccentColor, strokeWidth = 2.dp)
                // filterIsInstance drops any element that is not a ResizeModeOption, so a mixed or
                // empty list just yields fewer chips or none.
                for (option in resizeModes.filterIsInstance<ResizeModeOption>()) {
                    // A chip is enabled only for modes other than the current one. The active mode
                    // shows dimmed and can't be picked again; picking another sends that option
                    // through onOptionSelected.
                    PlayerComposables.SelectableChip(option.label, option != resizeMode) { onOptionSelected(option) }
                }
            }
            // The error row appears only for a non-empty lastError. The message takes the
            // remaining width through weight, so the retry chip keeps its size at the end.
            if (!lastError.isNullOrEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(lastError, color = Color.White, modifier = Modifier.weight(1f))
                    // The retry chip is always enabled and calls onRetry directly.
                    PlayerComposables.SelectableChip("Reintentar", true, onRetry)
                }
            }
        }
    }
}

/** The labels of the player's two main buttons. */
object ButtonContentLambdas {
    /**
     * Icon and text sit side by side in the button's row scope. The icon has no content
     * description because the text beside it already names the action.
     */
    @JvmField val PLAY: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.PlayArrow, contentDescription = null)
        Text("Reproducir")
    }
    /**
     * A text-only label with no icon.
     */
    @JvmField val ALTERNATE: @Composable RowScope.() -> Unit = { Text("Probar otro servidor") }
}

/** The player's fixed "no signal" content. */
object StaticContentLambda : (Composer, Int) -> Unit {
    /**
     * invoke routes the composer and changed value through callComposable, so this fixed content
     * fits wherever a (Composer, Int) -> Unit is expected.
     */
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer, changed) {
        Text("Sin señal", color = Color.White)
    }
}

/** The exit button's content. */
object ExitContentLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer, changed) {
        // Unlike the play label's icon, this one carries a content description, since no text sits
        // beside it.
        Icon(Icons.Filled.ExitToApp, contentDescription = "Salir", tint = Color.White)
    }
}
