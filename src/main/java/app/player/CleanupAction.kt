/*
 * Undoes a registration made by a Compose effect when that effect is disposed.
 */
package app.player

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The dispose step of an effect that registered something: kinds 1 and 2 take the observer
 * ([second]) off the owner's ([first]) lifecycle; kind 7 takes the back callback ([first]) out of
 * its dispatcher.
 */
class CleanupAction(val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // Any kind other than 7 is read as an owner and observer pair. If the values do not
            // have the expected types, the casts throw ClassCastException.
            7 -> (first as OnBackPressedCallback).remove()
            else -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
        }
    }
}
