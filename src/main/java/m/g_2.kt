package m

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** The float animation of AnimateAsState.kt. */
object g_2 {
    /** animateFloatAsState(targetValue, animationSpec, label) */
    @Composable
    fun b(targetValue: Float, animationSpec: AnimationSpec<Float>, label: String): State<Float> =
        animateFloatAsState(targetValue, animationSpec, label = label)
}
