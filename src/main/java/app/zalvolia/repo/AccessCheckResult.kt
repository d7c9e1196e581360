/*
 * Carries an access status with optional expiry, subscription type and days left.
 */
package app.zalvolia.repo

        data class AccessCheckResult(
    val status: AccessStatus,
    val expiryDate: String? = null,
    val subscriptionType: String? = null,
    val daysRemaining: Int = 0
)
