/*
 * Logs in with email and password, then stores the returned user, profiles and token in the
 * session database and in ApiClientHolder before asking Firebase for a messaging token. The
 * response needs both an HTTP success and a true success flag in its body; otherwise the body's
 * message, or a default text, becomes the failure. Any exception, including one from the forced
 * unwraps below, becomes a failure whose message starts with the connection error text.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.LoginRequest
import com.velnovex.zalvolia.data.model.LoginResponse
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.messaging.FirebaseMessaging
import app.network.ApiClientHolder

        class LoginTask(
    private val session: DataRepository,
    private val email: String,
    private val password: String
        ) {
            suspend fun invoke(): Result<LoginResponse> {
                try {
                    val lazyHelper = session.lazyHelper
                    val response = lazyHelper.value.login(LoginRequest(email, password))
                    return if (response.isSuccessful && response.body()?.success == true) {
                        val loginResponse = response.body()!!.data!!
                        val token = loginResponse.token
                        session.database.saveSession(loginResponse.user, loginResponse.profiles, token)
                        ApiClientHolder.jwtToken = token

                        // Obtener y registrar el token de FCM
                        FirebaseMessaging.getInstance().token
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { fcmToken ->
                                session.database.saveFcmToken(fcmToken)
                            }
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                                // Opcional: manejar error
                            }

                        // The FCM token is saved later by a main-thread listener, so this result
                        // can return before it is stored, and a token failure leaves the login
                        // unaffected.
                        Result.success(loginResponse)
                    } else {
                        Result.failure(Exception(response.body()?.message ?: "Error de autenticación"))
                    }
                } catch (e: Exception) {
                    return Result.failure(Exception("Error de conexión: ${e.message}"))
                }
            }
        }
