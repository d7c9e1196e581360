/*
 * Runs account calls against the stub backend. It covers sign-in with bad and good passwords, the
 * device token stored after sign-in, log-out and its effect on the server, direct token
 * registration, and subscription status with a refused activation code. Each test but the first
 * starts signed in through the stub.
 */
package app.zalvolia.repo

import android.app.Application
import android.os.Looper
import app.network.ApiClientHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubBackendRule

/** Sign-in, sign-out, FCM token, subscription and activation code against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountCallsTest {

    @get:Rule
    val stub = StubBackendRule()

    @Test
    fun loginOpensTheSessionAndLogoutEndsIt() = runBlocking {
        val wrong = LoginTask(DataRepository(stub.context), StubBackendRule.EMAIL, "otra-clave").invoke()
        assertTrue(wrong.isFailure)

        val repository = DataRepository(stub.context)
        val login = LoginTask(repository, StubBackendRule.EMAIL, StubBackendRule.PASSWORD).invoke().getOrThrow()
        assertEquals(3, login.profiles.size)
        // The token from the response is the one held in ApiClientHolder.
        assertEquals(login.token, ApiClientHolder.jwtToken)
        assertTrue(repository.database.isLoggedIn)
        assertEquals(StubBackendRule.EMAIL, repository.database.user?.email)
        assertTrue(repository.getProfiles().isSuccess)
        // LoginTask keeps the device's FCM token once FirebaseMessaging hands it over (on the main thread).
        for (i in 1..50) {
            // Runs main-looper tasks still queued. Up to 50 rounds of 100 ms give the token about
            // 5 seconds to arrive.
            shadowOf(Looper.getMainLooper()).idle()
            if (repository.database.prefs.contains("fcm_token")) break
            Thread.sleep(100)
        }
        assertEquals(StubBackendRule.FCM_TOKEN, repository.database.prefs.getString("fcm_token", null))

        repository.logout().getOrThrow()
        assertFalse(repository.database.isLoggedIn)
        assertNull(ApiClientHolder.jwtToken)
        // The server dropped the token: it no longer opens user calls.
        ApiClientHolder.jwtToken = login.token
        // The old token is set back first, so this failure comes from the server refusing it, not
        // from a missing token.
        assertTrue(DataRepository(stub.context).getProfiles().isFailure)
    }

    @Test
    fun fcmTokenIsStoredForTheUser() = runBlocking {
        fcmTokenRegistration(stub.login(), "fcm-token-123")
        assertEquals("fcm-token-123", stub.backend.fcmToken(StubBackendRule.EMAIL))
    }

    @Test
    fun subscriptionIsExpiredAndCodesAreRefused() = runBlocking {
        val repository = stub.login()
        val access = repository.initialize()
        assertEquals(AccessStatus.SUBSCRIPTION_EXPIRED, access.status)
        assertEquals(0, access.daysRemaining)
        // Compared as strings, so the expiry must sort before the prefix given.
        assertTrue(access.expiryDate!! < "2025")

        val subscription = repository.refreshAll().getOrThrow()
        assertFalse(subscription.isValid)
        // Refreshing also rewrites the stored user's validity.
        assertFalse(repository.database.user!!.isSubscriptionValid)

        val code = repository.queryByKey("ZALVO-2025-ABCD")
        // exceptionOrNull gives null on success, so an accepted code fails this check.
        assertEquals("Código inválido o expirado", code.exceptionOrNull()?.message)
    }
}
