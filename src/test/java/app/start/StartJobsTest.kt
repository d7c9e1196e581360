/*
 * Exercises start-up routing, sign-in and log-out through the running app, checking the shared
 * session store and the in-memory token after each step. Sign-in is driven through the two text
 * fields, email first and password second, against the stub backend's fixed credentials.
 */
package app.start

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.network.ApiClientHolder
import app.session.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest
import testing.StubBackendRule

/** J1, J2, J20: start-up routing, signing in and logging out, from MainActivity. */
class StartJobsTest : AppTest() {

    /**
     * Looked up on each read rather than held.
     */
    private val session get() = SessionStore.getInstance(stub.context)

    @Test
    fun signInRefusesBadInputThenStoresTheSession() {
        launch()
        waitFor("Contraseña")
        // The button stays off while a field is blank; the keyboard's Done still asks for both.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[1].performImeAction()
        waitFor("Por favor completa todos los campos")

        fields[0].performTextInput(StubBackendRule.EMAIL)
        fields[1].performTextInput("otra")
        click("Iniciar Sesión")
        waitFor("Correo o contraseña incorrectos")
        assertFalse(session.isLoggedIn)

        // Replacement clears the wrong password, where plain input would append to it.
        fields[1].performTextReplacement(StubBackendRule.PASSWORD)
        click("Iniciar Sesión")
        waitFor("Lucía")
        assertTrue(session.isLoggedIn)
        // The token held in memory matches the one kept in preferences.
        assertEquals(ApiClientHolder.jwtToken, session.prefs.getString("jwt_token", null))
        assertEquals(StubBackendRule.EMAIL, session.user!!.email)
    }

    @Test
    fun logOutFromTheAccountReturnsToLogin() {
        openMain()
        press("Perfil")
        click("Cerrar Sesión")
        waitFor("¿Estás seguro que deseas cerrar sesión?")
        // The dialog's confirm button bears the same label as the button that opened it.
        click("Cerrar Sesión")
        waitFor("Iniciar Sesión")
        assertFalse(session.isLoggedIn)
        assertNull(ApiClientHolder.jwtToken)
    }

    @Test
    fun startWithASessionSkipsLogin() {
        // A stored session before launch is what sends start-up straight past the sign-in form.
        runBlocking { stub.login() }
        launch()
        waitFor("Lucía")
        assertFalse(shown("Contraseña"))
    }
}
