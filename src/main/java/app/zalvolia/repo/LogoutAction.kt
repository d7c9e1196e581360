package app.zalvolia.repo

import app.network.ApiClientHolder
import app.session.SessionStore

suspend fun logoutAction(
    userRepo: UserSessionHolder
): Result<Unit> {
    try {
        userRepo.lazyHelper.value.logout()
        clearSession(userRepo)
    } catch (e: Exception) {
        // The local session is cleared even when the server call fails
        clearSession(userRepo)
    }
    // Always returns success, even when the server logout throws, once the local session is
    // cleared.
    return Result.success(Unit)
}

private fun clearSession(userRepo: UserSessionHolder) {
    userRepo.database.prefs.edit().clear().apply()
    SessionStore.instance = null
    ApiClientHolder.jwtToken = null
}
