/*
 * Starts an effect when the observed lifecycle reaches ON_START and runs its stop step at ON_STOP.
 * The running result is kept in a shared object reference, and other events leave it untouched.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlin.jvm.internal.Ref

class LifecycleEffectObserver(
    private val target: Any,
    private val state: Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>,
    private val factory: ((Any) -> LifecycleStopOrDisposeEffectResult)
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                state.element = factory.invoke(target)
            }
            Lifecycle.Event.ON_STOP -> {
                // If no start came before this stop, the reference is null and nothing runs;
                // clearing it afterwards keeps a later stop from running the same result twice.
                state.element?.runStopOrDisposeEffect()
                state.element = null
            }
            else -> {
                // ignore other lifecycle events
            }
        }
    }
}
