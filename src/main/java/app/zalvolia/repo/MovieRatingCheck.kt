package app.zalvolia.repo

import android.util.Log

// Null when the certification is missing, blank or could not be fetched.
internal suspend fun movieRatingCheck(
    movieId: Int,
    contentRatingRepo: ContentRatingRepository
): Boolean? = try {
    // The certification is trimmed and upper-cased before the lookup, so " pg " is looked up as
    // "PG". A blank value gives null, not false.
    contentRatingRepo.fetchMovieRating(movieId)?.takeIf { it.isNotBlank() }?.let { cert ->
        ContentRatingRepository.LOW_AGE_RATINGS.contains(cert.uppercase().trim())
    }
} catch (e: Exception) {
    Log.e("ContentRatingRepo", "Error checking movie $movieId certification", e)
    null
}
