package app.zalvolia.repo

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.session.SessionStore
import com.velnovex.zalvolia.data.model.Profile

// Every call runs on the IO dispatcher; most wrap their outcome in a Result instead of throwing.
class DataRepository(context: Context) {

    val database   = SessionStore.getInstance(context)
    /**
     * This holds the Lazy wrapper itself, not a DataCache. Callers must read coreStore.value, and
     * the DataCache is built on the first such read. Kotlin's default lazy is synchronized, so
     * concurrent first reads still create only one instance.
     */
    val coreStore  = lazy { DataCache() }

    // The same store and API under the names the repository calls use.
    val prefsHelper get() = database
    val preferences get() = database
    val lazyHelper get() = coreStore
    val userApiService get() = coreStore
    val apiService get() = coreStore.value
    val api get() = coreStore.value

    /**
     * Each call hands back the Result of the repository call it stands for. Those catch their own
     * errors, so callers check isSuccess or getOrElse rather than using try/catch.
     */
    suspend fun getFavorites(mediaType: String?)           = withContext(Dispatchers.IO) { FavoritesLoader(this@DataRepository, mediaType).invoke() }
    suspend fun deleteProfile(profileId: Int)              = withContext(Dispatchers.IO) { DeleteProfile(this@DataRepository, profileId)() }
    suspend fun logout()                                   = withContext(Dispatchers.IO) { logoutAction(this@DataRepository) }
    suspend fun getWatchlist(mediaType: String?)           = withContext(Dispatchers.IO) { WatchlistLoader(this@DataRepository, mediaType).invoke() }
    suspend fun refreshAll()                               = withContext(Dispatchers.IO) { subscriptionFetch(this@DataRepository) }
    suspend fun getContinueWatching(limit: Int)            = withContext(Dispatchers.IO) { GetContinueWatching(this@DataRepository, limit)() }
    suspend fun queryByKey(key: String)                    = withContext(Dispatchers.IO) { ActivateCode(this@DataRepository, key)() }
    suspend fun initialize()                               = withContext(Dispatchers.IO) { FetchSubscription(this@DataRepository)() }
    suspend fun getAvatars()                               = withContext(Dispatchers.IO) { GetAvatars(this@DataRepository)() }
    suspend fun selectProfile(profileId: Int, pin: String) = withContext(Dispatchers.IO) { SelectProfile(profileId, this@DataRepository, pin)() }
    suspend fun saveMovieProgress(movieId: Int, title: String, posterPath: String, backdropPath: String, durationSeconds: Int, positionSeconds: Int) = withContext(Dispatchers.IO) { saveMovieProgress(this@DataRepository, movieId, title, posterPath, backdropPath, durationSeconds, positionSeconds) }
    suspend fun saveSeriesProgress(seriesId: Int, title: String, posterUrl: String, backdropUrl: String, season: Int, episode: Int, episodeTitle: String, durationSeconds: Int, progressSeconds: Int, totalSeasons: Int) =
             withContext(Dispatchers.IO) { SaveSeriesProgress(this@DataRepository, seriesId, title, posterUrl, backdropUrl, season, episode, episodeTitle, durationSeconds, progressSeconds, totalSeasons)() }
    suspend fun updateProfile(id: Int, name: String, avatar: String, kidsMode: Boolean, pin: String?) = withContext(Dispatchers.IO) { UpdateProfile(name, avatar, kidsMode, pin, this@DataRepository, id)() }
    suspend fun createProfile(name: String, avatar: String, kidsProfile: Boolean, pin: String?) = withContext(Dispatchers.IO) { CreateProfile(name, avatar, kidsProfile, pin, this@DataRepository)() }
    suspend fun getProfiles()                              = withContext(Dispatchers.IO) { ProfilesLoader(this@DataRepository).invoke() }
    // Saved watch progress of a movie or a series (by TMDB id), read back by the detail page and the player.
    suspend fun getMovieProgress(movieId: Int)             = withContext(Dispatchers.IO) { MovieProgressLoader(this@DataRepository, movieId).invoke() }
    suspend fun getSeriesProgress(seriesId: Int)           = withContext(Dispatchers.IO) { SeriesProgressLoader(this@DataRepository, seriesId).invoke() }

    // The profile picker's calls: null profiles when the list can't be loaded.
    private var canCreateMore = true
    fun isLoggedIn() = database.isLoggedIn
    suspend fun loadProfiles(): List<Profile>? = getProfiles().getOrNull()?.also { canCreateMore = it.canCreateMore }?.profiles
    fun canCreateProfile() = canCreateMore
    suspend fun selectProfile(profile: Profile) = selectProfile(profile.id, profile.pin.orEmpty())
}

/** The same user repository, under the name the session and profile calls use. */
typealias UserSessionHolder = DataRepository
