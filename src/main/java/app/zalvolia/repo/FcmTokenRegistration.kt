/*
 * Sends the FCM token to the server through the session holder's lazily created helper; failed
 * responses and exceptions are only logged, never returned.
 */
package app.zalvolia.repo

import android.util.Log

suspend fun fcmTokenRegistration(
    userRepo: UserSessionHolder,
    token: String
) {
    try {
        val response = userRepo.lazyHelper.value.registerFcmToken(mapOf("fcm_token" to token))
        if (!response.isSuccessful) {
            Log.e("UserRepository", "FCM token registration failed: ${response.code()}")
        }
    } catch (e: Exception) {
        Log.e("UserRepository", "FCM token registration error", e)
    }
}
