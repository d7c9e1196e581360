/*
 * Applies one FocusRequester to a FocusProperties: it goes to d when mode is 0 and to c for any
 * other mode.
 */
package app.player2

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusTargetAction(private val target: FocusRequester, private val mode: Int) :
        Function1<FocusProperties, Unit> {
    override fun invoke(focusProperties: FocusProperties) {
        when (mode) {
            0 -> {
                focusProperties.d(target)
            }
            else -> {
                focusProperties.c(target)
            }
        }
    }
}
