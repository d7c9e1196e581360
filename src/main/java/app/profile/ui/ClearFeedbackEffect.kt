/*
 * Waits two seconds, then hides the feedback and clears its message.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState

suspend fun ClearFeedbackEffect(visibleState: MutableState<Boolean>, messageState: MutableState<String?>) {
    kotlinx.coroutines.delay(2000)
    visibleState.value = false
    messageState.value = null
}
