/*
 * Fetches the subscription from the server, saves it through the session database, then returns
 * it; errors come back as a failed Result.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.SubscriptionInfo

suspend fun subscriptionFetch(
    userRepo: UserSessionHolder
): Result<SubscriptionInfo> {
    return try {
        val response = userRepo.lazyHelper.value.getSubscription()
        // Both the HTTP status and the body's success flag must hold, or nothing is stored.
        if (response.isSuccessful && response.body()?.success == true) {
            // A null data field throws here and the catch below turns it into a failure.
            val subscription = response.body()?.data!!.subscription
            userRepo.database.updateSubscription(
                daysRemaining = subscription.daysRemaining,
                type = subscription.type,
                expiryDate = subscription.expiryDate,
                isActive = subscription.isValid
            )
            Result.success(subscription)
        } else {
            Result.failure(Exception("Error al verificar suscripci\u00f3n"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
