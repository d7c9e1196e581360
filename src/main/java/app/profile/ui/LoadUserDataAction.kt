/*
 * Fills profile-screen state from the locally stored user first, then refreshes it from the
 * repository's account status, logging out when that status reports the user deleted. Cached
 * values show immediately, and the refresh overwrites only the fields it has fresh data for.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.zalvolia.repo.AccessStatus
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.User

internal class LoadUserDataAction(
    private val repository: DataRepository,
    private val onLogout: () -> Unit,
    private val user: MutableState<User?>,
    private val profileCount: MutableState<Int>,
    private val daysRemaining: MutableState<Int>,
    private val subscriptionType: MutableState<String>,
    private val subscriptionValid: MutableState<Boolean>
) {
    suspend fun run() {
        val storedUser = repository.database.user
        user.value = storedUser
        // A failed profile fetch counts as zero profiles.
        profileCount.value = repository.getProfiles().getOrNull()?.count ?: 0
        daysRemaining.value = repository.database.user?.daysRemaining ?: 0
        subscriptionType.value = repository.database.user?.subscriptionType ?: "free"
        subscriptionValid.value = repository.database.user?.isSubscriptionValid ?: false

        // Refresh the account status
        val accessStatus = repository.initialize()
        // For USER_DELETED, logout runs to completion before onLogout, and no state is updated.
        when (accessStatus.status) {
            AccessStatus.USER_DELETED -> {
                // User deleted, force logout
                repository.logout()
                onLogout()
            }
            else -> {
                // Update local data with fresh status
                if (accessStatus.daysRemaining > 0) {
                    daysRemaining.value = accessStatus.daysRemaining
                }
                accessStatus.subscriptionType?.let { tipo ->
                    subscriptionType.value = tipo
                }
                // Any status other than ACTIVE marks the subscription invalid, even if the cached
                // user said valid.
                subscriptionValid.value = accessStatus.status == AccessStatus.ACTIVE
                user.value = repository.database.user
            }
        }
    }
}
