/*
 * Runs one of several dispose actions, chosen by variant, casting the three untyped slots to what
 * that action needs. Variant 0 removes a saveable state registry under a key and keeps its saved
 * state. Variant 1 removes a lifecycle observer and then runs any stored stop-or-dispose result.
 * Variant 2 drops a key from a set and from the keyed items. Any other variant unregisters a shape
 * from the view model's registry and from a set.
 */
package R

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

import app.home.impl.HomeViewModelImpl
import app.lifecycle.LifecycleEffectObserver
import app.trie.KeyedItems

import kotlin.jvm.internal.Ref

class DisposeEffectResult(
	@JvmField val first: Any?,
	@JvmField val second: Any?,
	@JvmField val third: Any?,
	@JvmField val variant: Int
) : DisposableEffectResult {

	override fun dispose() {
		when (variant) {
			0 -> {
				val registered = first as SaveableStateHolderImpl
				val registries = registered.registries
				val key = second
				val removed = registries.remove(key)
				val registry = third as SaveableStateRegistry
				// Only the registry that is still registered for the key saves its state.
				if (removed === registry) {
					val savedStates = registered.savedStates
					val map = registry.performSave()
					// An empty save map removes the key's saved state instead of storing an empty
					// map.
					if (map.isEmpty()) {
						savedStates.remove(key)
					} else {
						savedStates.put(key, map)
					}
				}
			}
			1 -> {
				(first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleEffectObserver)
				// The ref element stays null if no result was ever produced, and then nothing
				// runs.
				val effectResult = (third as Ref.ObjectRef<*>).element as LifecycleStopOrDisposeEffectResult?
				effectResult?.runStopOrDisposeEffect()
			}
			2 -> {
				val keys = first as MutableSet<Any?>
				val key = second
				keys.remove(key)
				(third as KeyedItems).items.remove(key)
			}
			else -> {
				val viewModel = first as HomeViewModelImpl
				val shape = second
				viewModel.registry().unregister(shape)
				(third as MutableSet<Any?>).remove(shape)
			}
		}
	}
}
