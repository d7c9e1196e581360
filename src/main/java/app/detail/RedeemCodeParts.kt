/*
 * Holds small parts of the redeem-code card: its placeholder, the close action and an alias
 * property for the access check's expiry date. The close action resets the three states the card
 * shares with its screen.
 */
package app.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.zalvolia.repo.AccessCheckResult

/** The redeem card's fixed content. */
object RedeemCodeComposables {
    /** The code field's placeholder: the code's shape, dimmed. */
    val placeholder: @Composable () -> Unit = ComposeLambda.placeholderNumberLambda
}

/** "Cerrar" on the redeem card: hides it and clears the code typed and its message. */
class FocusAction2(
    private val dialogVisible: MutableState<Boolean>,
    private val codeText: MutableState<String>,
    private val errorText: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    /**
     * All three writes happen synchronously, so the next frame sees the card hidden, the code
     * empty and no message.
     */
    override fun invoke() {
        dialogVisible.value = false
        codeText.value = ""
        errorText.value = null
    }
}

/** The subscription's end date, under the name the redeem card reads. */
val AccessCheckResult.expirationDate: String? get() = expiryDate
