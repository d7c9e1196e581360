/*
 * Finds an age certification for a TMDB movie or TV id and keeps each one found in per-id memory
 * caches. Both fetch methods follow the same path. They check their cache under the shared Mutex,
 * make the network call outside the lock, then store the result under the lock again. Two callers
 * asking for the same uncached id can therefore both reach the network, and the later write wins.
 * A failed call, or a response with no usable rating, returns null and caches nothing, so the next
 * call tries again.
 */
package app.zalvolia.repo

import android.util.Log
import app.network.ApiClientHolder
import com.velnovex.zalvolia.data.model.TmdbContentRatingResult
import com.velnovex.zalvolia.data.model.TmdbReleaseDateResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ContentRatingRepository {
    private val apiService = ApiClientHolder.tmdbApiService
    /**
     * Keyed by TMDB id, and it only ever holds non-blank values, because both pick methods return
     * a rating only after a blank check.
     */
    private val movieRatingCache = mutableMapOf<Int, String>()
    private val tvRatingCache = mutableMapOf<Int, String>()
    /**
     * One lock guards both caches. It is never held across a network call.
     */
    private val requestLock = Mutex()

    suspend fun fetchMovieRating(movieId: Int): String? {
        requestLock.withLock {
            // Returning inside withLock leaves fetchMovieRating itself, and the lock is released
            // as the block exits.
            movieRatingCache[movieId]?.let { return it }
        }
        try {
            val response = apiService.getMovieReleaseDates(movieId)
            // No certification means nothing is cached, so the id is asked for again on the next
            // call.
            val rating = pickMovieCertification(response.results) ?: return null
            requestLock.withLock {
                movieRatingCache[movieId] = rating
            }
            return rating
        } catch (e: Exception) {
            Log.e("ContentRatingRepo", "Failed to fetch release dates for movie $movieId", e)
            return null
        }
    }

    suspend fun fetchTvRating(tvId: Int): String? {
        requestLock.withLock {
            tvRatingCache[tvId]?.let { return it }
        }
        try {
            val response = apiService.getTvContentRatings(tvId)
            val rating = pickTvRating(response.results) ?: return null
            requestLock.withLock {
                tvRatingCache[tvId] = rating
            }
            return rating
        } catch (e: Exception) {
            Log.e("ContentRatingRepo", "Failed to fetch content ratings for TV $tvId", e)
            return null
        }
    }

    /**
     * Of the given TMDB ids, those whose certification is in LOW_AGE_RATINGS; an id without a
     * known certification is left out. Movie and TV ids are checked against their own TMDB calls.
     */
    suspend fun filterCertifiedMovieIds(movieIds: List<Int>): Set<Int> =
        coroutineScope { AllowedMoviesFilter(movieIds, this@ContentRatingRepository).invoke(this) }

    /**
     * Converts the result of filterAllowedSeriesIds to a Set, so the same id passed twice appears
     * once.
     */
    suspend fun filterCertifiedSeriesIds(tvIds: List<Int>): Set<Int> = filterAllowedSeriesIds(tvIds, this).toSet()

    // The same checks under the names the catalog and search use.
    suspend fun getAllowedMovieIds(movieIds: List<Int>) = filterCertifiedMovieIds(movieIds)
    suspend fun getAllowedSeriesIds(tvIds: List<Int>) = filterCertifiedSeriesIds(tvIds)
    suspend fun filterAllowedMovies(movieIds: List<Int>) = filterCertifiedMovieIds(movieIds)
    suspend fun filterAllowedSeries(tvIds: List<Int>) = filterCertifiedSeriesIds(tvIds)

    /**
     * Example: US has only blank certifications, MX and ES are absent, and GB has ["", "12A"], so
     * the result is "12A". The second loop only runs when no priority country has a value, and
     * then it takes the first non-blank value in response order.
     */
    private fun pickMovieCertification(results: List<TmdbReleaseDateResult>): String? {
        for (country in PRIORITY_COUNTRIES) {
            val countryResult = results.find { it.country == country }
            val cert = countryResult?.releaseDates?.firstOrNull { it.certification.isNotBlank() }?.certification
            if (!cert.isNullOrBlank()) {
                return cert
            }
        }
        for (result in results) {
            val cert = result.releaseDates.firstOrNull { it.certification.isNotBlank() }?.certification
            if (!cert.isNullOrBlank()) {
                return cert
            }
        }
        return null
    }

    /**
     * Example: US rated "" and DE rated "12" gives "12" from the priority loop. The fallback takes
     * the first non-blank rating in list order.
     */
    private fun pickTvRating(results: List<TmdbContentRatingResult>): String? {
        for (country in PRIORITY_COUNTRIES) {
            val countryResult = results.find { it.country == country }
            if (!countryResult?.rating.isNullOrBlank()) {
                return countryResult?.rating
            }
        }
        val first = results.firstOrNull { it.rating.isNotBlank() }
        return first?.rating
    }

    companion object {
        /**
         * The order is the order of preference used by both pick methods.
         */
        val PRIORITY_COUNTRIES = listOf("US", "MX", "ES", "GB", "DE")
        /**
         * Being a set, repeated codes such as "PG" collapse into one entry.
         */
        val LOW_AGE_RATINGS = setOf("G", "PG", "TV-Y", "TV-Y7", "TV-Y7-FV", "TV-G", "TV-PG", "AA", "A", "APTA", "7", "U", "PG", "0", "6", "TP", "ATP")
        val HIGH_AGE_RATINGS = setOf("PG-13", "R", "NC-17", "NR", "TV-14", "TV-MA", "B-15", "C", "D", "12", "16", "18", "12A", "12", "15", "18", "R18", "12", "16", "18")
    }
}
