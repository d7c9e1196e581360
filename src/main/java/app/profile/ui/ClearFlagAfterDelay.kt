/*
 * Turns a true flag back to false after a short delay; a false flag is left untouched.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ClearFlagAfterDelay(state: MutableState<Boolean>) {
    if (state.value) {
        delay(150)
        state.value = false
    }
}
