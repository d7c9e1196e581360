/*
 * Starts a code redemption from the expired-subscription card, sharing the card's state holders
 * with SubmitCodeAction.
 */
package app.login.ui

import androidx.compose.runtime.MutableState
import app.detail.SubmitCodeAction
import app.zalvolia.repo.DataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The expired-subscription card's "Canjear" click: marks the card busy, then sends the code
 * through SubmitCodeAction, which shows the server's answer and clears the busy flag.
 */
class RedeemSubmitAction(
    private val scope: CoroutineScope,
    private val isSubmitting: MutableState<Boolean>,
    private val repository: DataRepository,
    private val codeText: MutableState<String>,
    private val errorText: MutableState<String?>,
    private val isError: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
    private val redeemed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Setting the busy flag here, before launching, lets the card show busy on the same frame
        // as the click rather than when the coroutine starts.
        isSubmitting.value = true
        // The submission runs in the given scope, so cancelling that scope cancels the call.
        // SubmitCodeAction then clears the flag itself.
        scope.launch {
            SubmitCodeAction(repository, codeText, errorText, isError, dialogVisible, redeemed, isSubmitting)()
        }
    }
}
