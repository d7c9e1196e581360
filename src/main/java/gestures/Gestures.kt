/*
 * Repeats a gesture handler while the coroutine lives, draining input between passes until no
 * pointer is pressed, so one press never starts two gestures.
 */
package gestures

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The body of awaitEachGesture: while [context] is active, runs [gesture] once, then waits until
 * every pointer is up before the next gesture. [completion] is not used.
 */
@Suppress("UNUSED_PARAMETER")
fun GestureLoop(
    context: CoroutineContext,
    gesture: suspend AwaitPointerEventScope.() -> Unit,
    completion: Continuation<*>?,
): suspend AwaitPointerEventScope.() -> Unit = {
    while (context.isActive) {
        try {
            gesture()
            awaitAllPointersUp()
        } catch (e: CancellationException) {
            // With the context still active, the cancellation came from within the gesture, so the
            // loop waits out the press and restarts; otherwise it rethrows.
            if (context.isActive) awaitAllPointersUp() else throw e
        }
    }
}

private suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    var event = currentEvent
    // Returns at once when the current event has no pressed pointer; the Final pass lets other
    // handlers see each event first.
    while (event.changes.any { it.pressed }) event = awaitPointerEvent(PointerEventPass.Final)
}
