package app.start

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import app.network.ApiClientHolder
import app.session.SessionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest
import testing.StubBackendRule

/** J1, J2, J20: start-up routing, signing in and logging out, from MainActivity. */
class StartJobsTest : AppTest() {

    private val session get() = SessionStore.getInstance(stub.context)

    @Test
    fun signInStoresTheSessionAndLogOutClearsIt() {
        signIn(password = "otra")
        waitFor("Error de autenticación")
        assertFalse(session.isLoggedIn)

        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(StubBackendRule.PASSWORD)
        click("Iniciar Sesión")
        waitFor("Lucía")
        assertTrue(session.isLoggedIn)
        assertEquals(ApiClientHolder.jwtToken, session.prefs.getString("jwt_token", null))
        assertEquals("demo@zalvolia.local", session.user!!.email)

        click("Carlos")
        waitFor("Explorar géneros")
        press("Perfil")
        waitFor("Cerrar Sesión")
        click("Cerrar Sesión")
        waitFor("¿Estás seguro que deseas cerrar sesión?")
        click("Cerrar Sesión")
        waitFor("Iniciar Sesión")
        assertFalse(session.isLoggedIn)
        assertNull(ApiClientHolder.jwtToken)
    }

    @Test
    fun startWithASessionGoesToTheProfilePicker() {
        kotlinx.coroutines.runBlocking { stub.login() }
        launch()
        waitFor("Lucía")
        assertFalse(shown("Contraseña"))
    }
}
