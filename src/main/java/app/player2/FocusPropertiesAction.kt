/*
 * Applies d with primaryTarget and c with secondaryTarget, choosing by mode and flag. Mode 0
 * always applies d and applies c only when flag is set. Mode 1 applies d only when flag is set and
 * always applies c. Any other mode applies both, but only when flag is false.
 */
package app.player2

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesAction(
        private val flag: Boolean,
        private val primaryTarget: FocusRequester,
        private val secondaryTarget: FocusRequester,
        private val mode: Int
) : Function1<FocusProperties, Unit> {
    override fun invoke(focusProperties: FocusProperties) {
        when (mode) {
            0 -> {
                focusProperties.d(primaryTarget)
                if (flag) {
                    focusProperties.c(secondaryTarget)
                }
            }
            1 -> {
                if (flag) {
                    focusProperties.d(primaryTarget)
                }
                focusProperties.c(secondaryTarget)
            }
            else -> {
                if (!flag) {
                    focusProperties.d(primaryTarget)
                    focusProperties.c(secondaryTarget)
                }
            }
        }
    }
}
