/*
 * Drives the Perfil tab of the running app against the stub backend. Each test checks what the
 * screen shows and then what SessionStore holds afterwards. Each test opens the main screen as a
 * profile, presses the rail tab and waits for text that only a server reply can produce. It then
 * reads the session to confirm that the reply was stored, or that the account was signed out. A
 * test fails if the right text shows but the stored session is left stale.
 */
package app.account

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.network.ApiClientHolder
import app.session.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

/** J18, J19: the Perfil tab's account and subscription, and activation codes, from MainActivity. */
class AccountJobsTest : AppTest() {

    /**
     * A getter rather than a stored value, so each read calls getInstance with the stub's context
     * at the time of use.
     */
    private val session get() = SessionStore.getInstance(stub.context)

    @Test
    fun thePerfilTabShowsTheAccountAndTheExpiredSubscriptionFromTheServer() {
        openMain("Carlos")
        // A stale stored subscription: the tab asks the server and stores its answer back.
        session.updateSubscription(0, "free", null, false)
        press("Perfil")
        waitFor("Expiró: 31/12/2024")
        for (text in listOf("Demo ZalvoLia", "demo@zalvolia.local", "Suscripción: premium", "Estado: Inactiva", "Días restantes: 0", "Perfiles: 3", "Suscripción expirada")) {
            assertTrue(text, shown(text))
        }
        // The server's premium record has replaced the free plan stored before the tab opened.
        val user = session.user!!
        assertEquals("premium", user.subscriptionType)
        assertEquals("2024-12-31T23:59:59Z", user.expiresAt)
        assertFalse(user.isSubscriptionValid)
    }

    @Test
    fun activationCodesAreRefusedWithTheServersMessage() {
        openMain("Carlos")
        press("Perfil")
        waitFor("Expiró")
        click("Activar Código")
        waitFor("Ingresa tu código de activación")
        // A blank code: the form sends nothing (the server would ask for a code).
        click("Canjear código")
        // The activation dialog's field is the last text field on screen. The expired card's own
        // field comes earlier, which is why the second form uses onFirst.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("ABCD-EFGH-IJKL")
        click("Canjear código")
        waitFor("Código inválido o expirado")
        // Only the server's refusal is on screen, not the local prompt for an empty code.
        assertFalse(shown("Ingresa un código de activación"))
        assertFalse(session.user!!.isSubscriptionValid)

        // The expired card's own form sends its code the same way.
        click("Cancelar")
        // Waits for the dialog's error to go away before typing. Otherwise the next wait for the
        // same text could be met by the old message instead of the card's own request.
        until { !shown("Código inválido o expirado") }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("WXYZ-0000-1111")
        // The card's button can lie below the fold, so it is scrolled into view before the click.
        compose.onAllNodesWithText("Canjear código").onFirst().apply { performScrollTo() }.performClick()
        waitFor("Código inválido o expirado")
        assertTrue(shown("Suscripción expirada"))
    }

    @Test
    fun anAccountTheServerNoLongerKnowsIsSignedOut() {
        openMain("Carlos")
        // The server drops the session: every account call now answers 401.
        runBlocking { ApiClientHolder.userApiService.logout() }
        press("Perfil")
        waitFor("Contraseña")
        // The refused call clears both the login and the active profile, which reads back as -1.
        // The sign-in form, shown by its password field, replaces the tab.
        assertFalse(session.isLoggedIn)
        assertEquals(-1, session.activeProfileId)
    }
}
