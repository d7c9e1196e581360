/*
 * Checks that a session saved to a store on a fresh Robolectric context reads back as signed in,
 * with its profile active and its subscription fields open to rewriting.
 */
package app.session

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velnovex.zalvolia.data.model.Profile
import com.velnovex.zalvolia.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStoreTest {

    @Test
    fun sessionIsKeptAndReadBack() {
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        // Nothing has been saved on this context yet.
        assertFalse(store.isLoggedIn)
        val user = User(7, "ana@example.com", "Ana", subscriptionType = "premium")
        // The only profile given, id 3, becomes the active one.
        store.saveSession(user, listOf(Profile(id = 3, name = "Ana")), "token-1")

        assertTrue(store.isLoggedIn)
        assertEquals(3, store.activeProfileId)
        assertEquals("Ana", store.activeProfile?.name)

        store.updateSubscription(daysRemaining = 12, type = "basic", expiryDate = "2026-01-31", isActive = false)
        assertEquals(12, store.user?.daysRemaining)
        assertEquals("basic", store.user?.subscriptionType)
        // isActive false leaves the subscription invalid even with 12 days remaining.
        assertFalse(store.user!!.isSubscriptionValid)
    }
}
