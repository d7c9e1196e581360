package app.zalvolia.repo

import android.util.Log

// Null when the rating is missing, blank or could not be fetched.
internal suspend fun tvRatingCheck(
    tvId: Int,
    contentRatingRepo: ContentRatingRepository
): Boolean? = try {
    // A whitespace-only rating gives null, not false. Any other value is trimmed and upper-cased
    // before the lookup.
    contentRatingRepo.fetchTvRating(tvId)?.takeIf { it.isNotBlank() }?.let { rating ->
        ContentRatingRepository.LOW_AGE_RATINGS.contains(rating.uppercase().trim())
    }
} catch (e: Exception) {
    Log.e("ContentRatingRepo", "Error checking TV $tvId rating", e)
    null
}
