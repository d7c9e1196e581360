/*
 * Covers the profile picker and the profile manager. Each outcome is checked on screen and again
 * through the account's API. Text is typed by replacing the nth text field once that many exist.
 * Switches are flipped as a remote would, by focusing an item and pressing Enter. settle lets the
 * Android looper and the Compose clock run when there is no text to wait for. serverProfiles asks
 * the stub backend directly, so a test passes only if the app's request really changed the
 * server's list.
 */
package app.profile

import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.pressKey
import app.network.ApiClientHolder
import app.session.SessionStore
import com.velnovex.zalvolia.data.model.CreateProfileRequest
import com.velnovex.zalvolia.data.model.Profile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.AppTest

/** J4-J6: choosing who is watching (PIN), creating, editing and deleting profiles, from MainActivity. */
class ProfileJobsTest : AppTest() {

    private val session get() = SessionStore.getInstance(stub.context)

    /** The account's profiles as the server holds them. */
    private fun serverProfiles(): List<Profile> =
        runBlocking { ApiClientHolder.userApiService.getProfiles().body()!!.data!!.profiles }

    private fun typeInto(index: Int, text: String) {
        // Fields appear as the form composes, so index 1 needs two fields on screen first.
        until { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size > index }
        // Replacement rather than input: "12" followed by "1234" leaves 1234 in the field, not
        // 121234.
        compose.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
    }

    /** D-pad select on the remote: focus the item showing [text] and press Enter. */
    @OptIn(ExperimentalTestApi::class)
    private fun select(text: String) {
        // Any focusable node with the text somewhere below it matches, and the last one in tree
        // order is used.
        val item = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.RequestFocus) and hasAnyDescendant(hasText(text))).onLast()
        item.performSemanticsAction(SemanticsActions.RequestFocus)
        item.performKeyInput { pressKey(Key.Enter) }
    }

    /** Opens "Administrar perfiles" and waits for its profiles (their delete buttons) to load. */
    private fun openManager() {
        click("Administrar perfiles")
        // Matched as a substring of content descriptions, so any profile's Eliminar button counts.
        until { compose.onAllNodes(hasContentDescription("Eliminar ", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The form's "Crear Perfil" button (the top bar shows the same title). */
    private fun create() = compose.onNode(hasText("Crear Perfil") and hasClickAction()).performClick()

    /** Lets a second of app time and any pending server reply pass. */
    private fun settle() = repeat(10) {
        // Each round moves the main looper and the Compose clock 100 ms and sleeps 20 ms of real
        // time for background replies. Ten rounds give one second of app time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
        Thread.sleep(20)
    }

    @Test
    fun aPinProfileRefusesAWrongPinAndOpensMainWithTheRightOne() {
        signIn()
        waitFor("Lucía")
        click("Lucía")
        // Four digits submit on their own; no button is pressed.
        typeInto(0, "1111")
        waitFor("PIN incorrecto")
        // A refused PIN leaves no active profile, which reads back as -1.
        assertEquals(-1, session.activeProfileId)
        // A second wrong PIN (the same message) empties the field again.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("2222")
        until { compose.onAllNodes(hasText("2222")).fetchSemanticsNodes().isEmpty() }

        // The right PIN opens the main screen and makes Lucía, id 2, the active profile.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("4321")
        waitFor("Explorar géneros")
        assertEquals(2, session.activeProfileId)
        assertEquals("Lucía", session.activeProfile!!.name)
    }

    @Test
    fun createAProfile() {
        signIn()
        waitFor("Carlos")
        click("Agregar")
        waitFor("Nombre del Perfil")
        create()
        // No text is awaited here, so settle gives any refusal time to appear before the check.
        settle()
        assertFalse(shown("obligatorio")) // a blank name is not sent (the server would refuse it)

        typeInto(0, "Abuela")
        select("Perfil Infantil")
        select("Protección con PIN")
        typeInto(1, "12")
        create()
        // A two-digit PIN is refused with the four-digit message.
        waitFor("El PIN debe tener 4 dígitos")
        typeInto(1, "1234")
        create()
        waitFor("Abuela")
        waitFor("Administrar perfiles")
        val profiles = serverProfiles()
        // The account starts with three profiles, so the new one makes four and comes last.
        assertEquals(4, profiles.size)
        // The kids flag and the PIN come back from the server as set in the form.
        assertEquals(Triple("Abuela", true, "1234"), profiles.last().let { Triple(it.name, it.isKids, it.pin) })
    }

    @Test
    fun editTheActiveProfile() {
        openMain("Carlos")
        assertEquals(1, session.activeProfileId)
        press("Perfil")
        // From the Perfil tab this leads to the profile picker first, and the manager is opened
        // from there.
        click("Administrar perfiles")
        waitFor("Lucía")
        openManager()
        click("Carlos")
        waitFor("Guardar Cambios")
        typeInto(0, "Carlitos")
        click("Guardar Cambios")
        waitFor("Carlitos")
        waitFor("Toca un perfil para editarlo")
        assertEquals("Carlitos", serverProfiles().single { it.id == 1 }.name)
        // The session's active profile takes the new name as well as the server's.
        assertEquals("Carlitos", session.activeProfile!!.name)
    }

    @Test
    fun deleteAProfile() {
        signIn()
        waitFor("Carlos")
        openManager()
        // The delete button's description carries the profile's name.
        compose.onNode(hasContentDescription("Eliminar Niños")).performClick()
        waitFor("¿Eliminar el perfil \"Niños\"?")
        click("Eliminar")
        until { !shown("Niños") }
        // Only ids 1 and 2 remain on the server.
        assertEquals(listOf(1, 2), serverProfiles().map { it.id })
    }

    /** With as many profiles as the server allows, neither the picker nor the manager offers another. */
    @Test
    fun noAgregarAtTheProfileLimit() {
        // Two profiles are added through the API before the activity starts, taking the account
        // from three profiles to five. stub.login gives the API a session first.
        runBlocking {
            stub.login()
            for (name in listOf("Tía", "Primo")) {
                ApiClientHolder.userApiService.createProfile(CreateProfileRequest(name, "avatars/fox.png", false, null))
            }
        }
        // Launched only after the profiles exist, so the picker's first load already sees the
        // limit.
        launch()
        waitFor("Primo")
        assertFalse(shown("Agregar"))
        openManager()
        waitFor("Primo")
        assertFalse(shown("Agregar"))
    }
}
