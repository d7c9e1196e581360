/*
 * Each account check ends in exactly one of these four values.
 */
package app.zalvolia.repo

/**
 * Outcome of the account check (FetchSubscription).
 */
enum class AccessStatus {
    ACTIVE,
    SUBSCRIPTION_EXPIRED,
    USER_DELETED,
    NETWORK_ERROR
}
