/*
 * Gives the login screen one suspend call that builds a fresh LoginTask over a single
 * DataRepository on each attempt and returns its Result.
 */
package data

import android.content.Context
import app.zalvolia.repo.DataRepository
import app.zalvolia.repo.LoginTask
import com.velnovex.zalvolia.data.model.LoginResponse

/**
 * Sign-in for the login screen. A successful login stores the session (token, user, profiles)
 * and hands the token to the HTTP client; a failure carries the server's message.
 */
class AuthRepository(context: Context) {
    /**
     * Built from the application context so the repository does not keep the calling screen alive.
     */
    private val repository = DataRepository(context.applicationContext)

    suspend fun login(username: String, password: String): Result<LoginResponse> =
        LoginTask(repository, username, password).invoke()
}
