/*
 * Gives shorter or public names to Compose runtime types and functions, some of them internal to
 * the runtime, so the rest of the code can use them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

/** An object told when it enters and leaves the composition. */
typealias RememberedObserver = androidx.compose.runtime.RememberObserver

/** The recomposer whose apply observer records snapshot changes. */
internal typealias RecomposeLoop = androidx.compose.runtime.Recomposer

/** A restored snapshot state: the saved value under the original state's policy. */
fun SavedSnapshotState(value: Any?, policy: SnapshotMutationPolicy<Any?>) = mutableStateOf(value, policy)

/** The runtime's internal-error report. */
object ComposeErrors {
    // Declared Nothing: the call always throws, so the compiler needs no value after it.
    @JvmStatic
    fun runtimeError(message: String): Nothing = androidx.compose.runtime.composeRuntimeError(message)
}

/** Deferred observer work; kind 6 sends a snapshot state observer's pending notifications. */
class SwitchedLambda(val kind: Int, private val captured: Any?) : () -> Unit {
    /**
     * Whatever kind holds, invoke casts captured to SnapshotStateObserver, so any other object, or
     * null, makes the call fail.
     */
    override fun invoke() {
        (captured as androidx.compose.runtime.snapshots.SnapshotStateObserver).sendNotifications()
    }
}
