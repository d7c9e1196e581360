package app.player2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.members.callComposable

/** A choice of the player's option cards (the picture size), as the input handlers store it. */
typealias PlayerItem = ResizeModeOption

/** The player's loading indicators and the motion they share, reached from plain code. */
object AnimationComponents {
    /** The spec of short fades and slides. */
    @JvmField val defaultAnimation: AnimationSpec<Float> = tween(300)

    /** The easing of seek jumps (Material's emphasized curve). */
    @JvmField val emphasizedEasing: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

    /** A spinner over the video while it buffers. */
    @JvmStatic
    fun BufferingIndicator(changed: Int, composer: Composer) = callComposable(composer, changed) {
        CircularProgressIndicator(Modifier.size(48.dp), color = AccentColor, strokeWidth = 4.dp)
    }

    /** The whole screen dark with a spinner, while the player starts. */
    @JvmStatic
    fun LoadingScreen(changed: Int, composer: Composer) = callComposable(composer, changed) {
        Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AccentColor)
        }
    }

    /** Three dots, for short waits inside a row. */
    @JvmStatic
    fun DotsLoader(changed: Int, composer: Composer) = callComposable(composer, changed) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            repeat(3) { Box(Modifier.size(8.dp).background(AccentColor, CircleShape)) }
        }
    }
}
