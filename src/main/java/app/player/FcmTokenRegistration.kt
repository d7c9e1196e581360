/*
 * Sends the FCM token to the backend as a one-entry map under "fcm_token", and logs instead of
 * throwing on a non-success response or any exception.
 */
package app.player

import android.util.Log
import app.network.ApiClientHolder

/**
 * Registers the device FCM token with the backend.
 */
internal object FcmTokenRegistration {
    suspend fun register(fcmToken: String) {
        try {
            val response = ApiClientHolder.userApiService.registerFcmToken(
                mapOf("fcm_token" to fcmToken),
            )
            // A failed response only logs its status code.
            if (!response.isSuccessful) {
                Log.e("ZalvoLiaApp", "FCM token registration failed: ${response.code()}")
            }
        } catch (e: Exception) {
            Log.e("ZalvoLiaApp", "FCM token registration error", e)
        }
    }
}
