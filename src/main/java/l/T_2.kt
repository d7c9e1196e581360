package l

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** The colour animation of SingleValueAnimation.kt (animation). */
object T_2 {
    /** animateColorAsState(targetValue, animationSpec, label) */
    @Composable
    fun a(targetValue: Color, animationSpec: AnimationSpec<Color>, label: String): State<Color> =
        animateColorAsState(targetValue, animationSpec, label = label)
}
