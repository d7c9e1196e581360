/*
 * Handles Firebase Cloud Messaging for the app: each incoming message with a non-blank body
 * becomes a tappable system notification that opens MainActivity. Every new token is saved locally
 * first and is sent to the backend only if the session is logged in.
 */
package com.velnovex.zalvolia.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import app.network.ApiClientHolder
import com.velnovex.zalvolia.MainActivity
import com.velnovex.zalvolia.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.SessionStore

class ZalvoLiaMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "FCMService"
        /**
         * On Android 8.0 and later, a notification posted to this channel id appears only if a
         * channel with that id exists.
         */
        private const val CHANNEL_ID = "zalvolia_notifications"
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val notification = message.notification
        // The notification payload wins over the data keys. With neither present, the title is
        // "ZalvoLia" and the body is empty.
        val title = notification?.title ?: message.data["title"] ?: "ZalvoLia"
        val body = notification?.body ?: message.data["body"] ?: ""

        // A message with a title but a blank body produces no notification.
        if (body.isNotBlank()) {
            showNotification(title, body)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendTokenToServer(token)
    }

    private fun sendTokenToServer(token: String) {
        val sessionStore = SessionStore.getInstance(applicationContext)
        // The token is stored before the login check, so it is kept even when it is not sent.
        sessionStore.saveFcmToken(token)
        if (sessionStore.isLoggedIn) {
            // Each call starts a new scope that is not tied to the service's lifecycle. A failed
            // or rejected upload is only logged and is not retried.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val api = ApiClientHolder.userApiService
                    val body = mapOf("fcm_token" to token)
                    val response = api.registerFcmToken(body)
                    if (!response.isSuccessful) {
                        Log.e(TAG, "Failed to send FCM token: ${response.code()}")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error sending FCM token to server", e)
                }
            }
        }
    }

    private fun showNotification(title: String, body: String) {
        val intent = Intent(this, MainActivity::class.java).apply {
            // FLAG_ACTIVITY_CLEAR_TOP reuses a running MainActivity and finishes any activities
            // above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Every notification uses request code 0. FLAG_ONE_SHOT lets the PendingIntent fire once,
        // and FLAG_IMMUTABLE keeps its intent from being altered.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.launch_background)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the current time in milliseconds truncated to Int, so notifications usually
        // stack. Two posted in the same millisecond share an id, and the later one replaces the
        // earlier.
        manager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
