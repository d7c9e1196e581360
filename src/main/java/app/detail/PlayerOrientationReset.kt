package app.detail

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Temporizador (30 s): si al vencer la orientación sigue bloqueada,
 * la desbloquea y actualiza el estado del reproductor.
 */
internal class PlayerOrientationReset(
    private val activity: Activity?,
    private val viewModel: DetailViewModel,
    private val orientationLocked: MutableState<Boolean>,
) {
    /**
     * Returns at once when the orientation is not locked, so no 30 s wait is started.
     */
    suspend fun run() {
        if (!orientationLocked.value) return
        // Esperar 30 s antes de liberar la orientación
        delay(30_000L)
        // Checked again after the delay because the lock may have been released meanwhile; then
        // nothing is reset.
        if (orientationLocked.value) {
            orientationLocked.value = false
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            viewModel.loadSeasonsIfSeries()
            viewModel.clearSelection()
        }
    }
}
