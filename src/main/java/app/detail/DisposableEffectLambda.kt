/*
 * Serves as a Compose DisposableEffect body that returns an OrientationDisposable built from the
 * activity and state, passing 0 when mode is 0 and 1 for any other mode.
 */
package app.detail

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class DisposableEffectLambda(
    private val activity: Activity,
    private val state: MutableState<Boolean>,
    private val mode: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (this.mode) {
            0 -> OrientationDisposable(activity, state, 0)
            else -> OrientationDisposable(activity, state, 1)
        }
    }
}
