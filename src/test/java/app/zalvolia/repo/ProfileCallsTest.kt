/*
 * Runs profile calls against the stub backend from a signed-in account holding three profiles. The
 * first test fills the account to its limit of five, then edits and deletes one. The second
 * selects profiles with a wrong PIN, with the right PIN, and as a kids profile object.
 */
package app.zalvolia.repo

import android.app.Application
import com.velnovex.zalvolia.data.model.Profile
import com.velnovex.zalvolia.data.model.ProfileAvatar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StubBackendRule

/** Profiles (list, avatars, create, edit, delete, select with PIN) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileCallsTest {

    @get:Rule
    val stub = StubBackendRule()

    @Test
    fun profilesAreListedCreatedEditedAndDeleted() = runBlocking {
        val repository = stub.login()
        val listed = repository.getProfiles().getOrThrow()
        assertEquals(listOf("Carlos", "Lucía", "Niños"), listed.profiles.map { it.name })
        // single also fails if more than one profile has that name.
        assertTrue(listed.profiles.single { it.name == "Niños" }.isKids)
        assertTrue(listed.canCreateMore)
        assertEquals(6, repository.getAvatars().getOrThrow().size)
        // Avatar image addresses come back absolute, on the stub's base URL.
        assertTrue((repository.getAvatars().getOrThrow().first() as ProfileAvatar).imageUrl.startsWith(stub.backend.baseUrl()))

        val created = repository.createProfile("Abuela", "avatars/lion.png", false, "1234").getOrThrow()
        assertEquals("1234", created.pin)
        repository.createProfile("Invitado", "avatars/robot.png", false, null).getOrThrow()
        // 3 listed plus 2 created makes 5, so creation is then closed.
        assertFalse(repository.getProfiles().getOrThrow().canCreateMore)
        val refused = repository.createProfile("Sexto", "avatars/fox.png", false, null)
        assertEquals("Has alcanzado el máximo de 5 perfiles", refused.exceptionOrNull()?.message)

        // Passing true and null turns the profile into a kids one and clears its PIN.
        val edited = repository.updateProfile(created.id, "Abuela Rosa", "avatars/bear.png", true, null).getOrThrow() as Profile
        assertEquals("Abuela Rosa", edited.name)
        assertTrue(edited.isKids)
        assertNull(edited.pin)

        repository.deleteProfile(created.id).getOrThrow()
        // 5 profiles less the deleted one leaves 4.
        assertEquals(4, repository.getProfiles().getOrThrow().count)
    }

    @Test
    fun selectingAProfileChecksItsPin() = runBlocking {
        val repository = stub.login()
        // Profile 2 has a PIN, and a wrong one fails with this message.
        val wrong = repository.selectProfile(2, "1111")
        assertEquals("PIN incorrecto", wrong.exceptionOrNull()?.message)

        repository.selectProfile(2, "4321").getOrThrow()
        assertEquals(2, repository.database.activeProfileId)
        assertEquals("Lucía", repository.database.activeProfile?.name)

        // The kids profile is selected by object rather than by id and PIN.
        val kids = repository.loadProfiles()!!.single { it.isKids }
        repository.selectProfile(kids).getOrThrow()
        assertEquals(kids.id, repository.database.activeProfileId)
    }
}
