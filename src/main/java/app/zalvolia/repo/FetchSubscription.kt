/*
 * Asks the server for the current subscription, stores it in the local database and reports an
 * access status. When the request throws, it decides from the locally stored user instead.
 */
package app.zalvolia.repo

class FetchSubscription(private val repository: UserSessionHolder) {
    suspend operator fun invoke(): AccessCheckResult {
        return try {
            val response = repository.api.getSubscription()
            when {
                // These status codes are checked first, so an account the server rejects is
                // reported as deleted before the body is read.
                response.code() == 401 || response.code() == 403 || response.code() == 404 ->
                    AccessCheckResult(AccessStatus.USER_DELETED)
                response.isSuccessful && response.body()?.success == true -> {
                    val data = response.body()?.data!!
                    val sub = data.subscription
                    // The local copy is refreshed before the status is returned, and it is this
                    // stored data that the offline fallback below reads later.
                    repository.database.updateSubscription(sub.daysRemaining, sub.type, sub.expiryDate, sub.isValid)
                    if (sub.isValid) AccessCheckResult(AccessStatus.ACTIVE, sub.expiryDate, sub.type, sub.daysRemaining)
                    else AccessCheckResult(AccessStatus.SUBSCRIPTION_EXPIRED, sub.expiryDate, sub.type, sub.daysRemaining)
                }
                else -> AccessCheckResult(AccessStatus.SUBSCRIPTION_EXPIRED)
            }
        } catch (e: Exception) {
            // Fall back to the locally stored user when the server cannot be reached
            val currentUser = repository.database.user
            if (currentUser != null && currentUser.isSubscriptionValid)
                AccessCheckResult(AccessStatus.ACTIVE, daysRemaining = repository.database.user?.daysRemaining ?: 0)
            else
                AccessCheckResult(AccessStatus.NETWORK_ERROR)
        }
    }
}
