/*
 * Hides a visible flag 150 ms after being run; a flag that is already false stays untouched.
 */
package app.shimmer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedVisibilityReset(private val visibleState: MutableState<Boolean>) {
    suspend fun run() {
        if (visibleState.value) {
            delay(150)
            visibleState.value = false
        }
    }
}
