/*
 * Runs one of three actions, chosen by variant, through six untyped slots. Variant 0 copies the
 * latest saver, value and inputs into a saveable holder. When that holder's registry or key has
 * changed, it also drops the holder's registered entry. Variant 1 launches a profile deletion in
 * the given scope with four states. Any other variant marks an access check as running and then
 * launches the access check coroutine.
 */
package R

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.a_2

import x3.CoroutineBuilders
import app.profile.ui.DeleteProfileAction
import app.zalvolia.repo.DataRepository
import app.tv.AccessCheckCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import com.velnovex.zalvolia.data.model.Profile

class SaveableStateLambda(
	@JvmField val first: Any?,
	@JvmField val second: Any?,
	@JvmField val third: Any?,
	@JvmField val fourth: Any?,
	@JvmField val fifth: Any?,
	@JvmField val sixth: Any?,
	@JvmField val variant: Int
) : Function0<Unit> {

	@Suppress("UNCHECKED_CAST")
	override fun invoke() {
		when (variant) {
			0 -> {
				val holder = first as a_2
				val saver = second as Saver<Any?, Any>
				val registry = third as SaveableStateRegistry?
				val finalKey = fourth as String
				val inputs = sixth as Array<Any?>
				// The registration is only renewed when the registry or the key changed.
				var changed = false
				// The registry is compared by identity, while the key is compared by string
				// equality.
				if (holder.e !== registry) {
					holder.e = registry
					changed = true
				}
				if (holder.f != finalKey) {
					holder.f = finalKey
					changed = true
				}
				// Saver, value and inputs are updated on every run, whether or not the
				// registration is renewed.
				holder.d = saver
				holder.g = fifth
				holder.h = inputs
				val entry = holder.i
				// With no entry registered yet, nothing is unregistered and holder.c() is not
				// called. Otherwise the old entry is unregistered and cleared before holder.c()
				// runs.
				if (entry != null && changed) {
					entry.unregister()
					holder.i = null
					holder.c()
				}
			}
			1 -> {
				val scope = first as CoroutineScope
				val repository = second as DataRepository
				val firstState = third as MutableState<Any?>
				val secondState = fourth as MutableState<Any?>
				val thirdState = fifth as MutableState<Any?>
				val fourthState = sixth as MutableState<Any?>
				scope.launch { DeleteProfileAction(repository, firstState as State<Profile?>, secondState as MutableState<List<Profile>>, thirdState as MutableState<Boolean>, fourthState as MutableState<String>) }
			}
			else -> {
				val scope = first as CoroutineScope
				val isAccessChecking = second as MutableState<Boolean>
				val repository = third as DataRepository
				val onAccessGranted = fourth as Function0<Any?>
				val onError = fifth as MutableState<Any?>
				val showDialog = sixth as MutableState<Any?>
				// The flag is set to true before the coroutine is launched, so it already reads
				// true when launch returns.
				isAccessChecking.value = true
				CoroutineBuilders.launch(scope, null, AccessCheckCoroutine(repository, onAccessGranted, isAccessChecking, onError, showDialog, null), 3)
			}
		}
	}
}
