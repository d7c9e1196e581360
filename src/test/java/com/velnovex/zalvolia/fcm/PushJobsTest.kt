/*
 * Drives the messaging service directly through Robolectric and reads what the notification
 * manager received. Each message carrying a body, whether in the notification payload or as plain
 * data, posts one notification on a single channel that opens the main activity. A message without
 * a body posts nothing. A new token is kept in preferences while signed out and reaches the
 * backend once a session exists.
 */
package com.velnovex.zalvolia.fcm

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.session.SessionStore
import com.google.firebase.messaging.RemoteMessage
import com.velnovex.zalvolia.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.StubBackendRule

/** J3: a push message posts a notification; a new token reaches the server only while signed in. */
class PushJobsTest : AppTest() {

    /**
     * Created on first use, and setupService also runs the service's onCreate.
     */
    private val service by lazy { Robolectric.setupService(ZalvoLiaMessagingService::class.java) }
    /**
     * Read fresh on each access from the shadow notification manager.
     */
    private val notifications get() = shadowOf(stub.context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { (k, v) -> putString(k, v) } })

    @Test
    fun aMessageWithABodyPostsANotification() {
        // The notification payload ("gcm.n.*"), then a data-only message, then one without a body.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "Estreno", "gcm.n.body" to "Ya disponible"))
        service.onMessageReceived(message("title" to "Nuevo episodio", "body" to "T2:E1 disponible"))
        service.onMessageReceived(message("title" to "Sin cuerpo"))

        val posted = notifications
        // Three messages give two notifications, because the one without a body is dropped.
        assertEquals(2, posted.size)
        // Compared as a set, so posting order is not checked.
        val texts = posted.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) to it.extras.getString(NotificationCompat.EXTRA_TEXT) }.toSet()
        assertEquals(setOf("Estreno" to "Ya disponible", "Nuevo episodio" to "T2:E1 disponible"), texts)
        posted.forEach { n ->
            assertEquals("zalvolia_notifications", n.channelId)
            assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        }
    }

    @Test
    fun aNewTokenIsUploadedOnlyWhileSignedIn() {
        service.onNewToken("token-signed-out")
        assertEquals("token-signed-out", SessionStore.getInstance(stub.context).prefs.getString("fcm_token", null))

        runBlocking { stub.login() }
        service.onNewToken("token-signed-in")
        // Waits for the backend to report the token instead of checking once.
        until { stub.backend.fcmToken(StubBackendRule.EMAIL) == "token-signed-in" }
    }
}
