/*
 * Adapts a no-argument action into a keyboard action callback that runs it on every call, ignoring
 * the scope.
 */
package app.login.ui

import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActionLambda(
    @JvmField val action: () -> Unit,
    @JvmField val kind: Int,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        action()
    }
}
