package app.profile.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun PinCheckDelay(
    onComplete: (String) -> Unit,
    pinState: State<String>,
) {
    // Submit once four digits are entered, after a short pause
    if (pinState.value.length == 4) {
        delay(200L)
        // pinState is read again after the 200 ms delay, so the value passed is the one current at
        // that moment.
        onComplete(pinState.value)
    }
}
