/*
 * Handles a new value from an input callback by storing it in textState and resetting errorState;
 * the kind chosen at construction decides how the value is treated. The String kinds clear the
 * error to null, and kind 2 and any unlisted kind store the text uppercased. Kind 3 instead stores
 * a PlayerItem and sets errorState to false rather than null.
 */
package app.login.ui

import androidx.compose.runtime.MutableState
import app.player2.AnimationComponents
import app.player2.PlayerItem
import app.profile.ui.AccountScreen

class InputStateUpdater(
    @JvmField val textState: MutableState<Any?>,
    @JvmField val errorState: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // A non-String argument throws ClassCastException before either state is written,
                // so the error is cleared only after a successful store.
                textState.value = value as String
                errorState.value = null
            }
            1 -> {
                textState.value = value as String
                errorState.value = null
            }
            2 -> {
                // uppercase() applies locale-independent rules, so "abc" is stored as "ABC" on any
                // device.
                textState.value = (value as String).uppercase()
                errorState.value = null
            }
            3 -> {
                val item = value as PlayerItem
                val defaultAnimation = AnimationComponents.defaultAnimation
                textState.value = item
                errorState.value = false
            }
            4 -> {
                val text = value as String
                val index = AccountScreen.initialIndex
                textState.value = text
                errorState.value = null
            }
            5 -> {
                val text = value as String
                textState.value = text
                errorState.value = null
            }
            else -> {
                val text = (value as String).uppercase()
                textState.value = text
                errorState.value = null
            }
        }
    }
}
