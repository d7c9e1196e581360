/*
 * Reads and writes Recomposer's private lock, close cause and state flow for SwitchCallback; the
 * suppressions make them reachable. updateState casts the public Flow to StateFlowImpl and sets
 * new only if the current value equals expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.callbacks

import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlowImpl

// The recomposer's own members under the names SwitchCallback's shutdown branch uses.

internal val Recomposer.lock: Any get() = stateLock

internal var Recomposer.shutdownCause: Throwable?
    get() = closeCause
    set(value) {
        closeCause = value
    }

/**
 * The mutable flow behind the recomposer's public state.
 */
internal val Recomposer.state: MutableStateFlow<Recomposer.State> get() = _state

// recomposer.state (the public, deprecated Flow) is the same state flow object.
@Suppress("UNCHECKED_CAST")
internal fun Flow<Recomposer.State>.updateState(expected: Any?, new: Recomposer.State) {
    (this as StateFlowImpl<Any?>).updateState(expected, new)
}
