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
    suspend fun findByName(name: String?)                  = withContext(Dispatchers.IO) { FavoritesLoader(this@DataRepository, name).invoke() }
    suspend fun deleteById(id: Int)                        = withContext(Dispatchers.IO) { DeleteProfile(this@DataRepository, id)() }
    suspend fun loadAll()                                  = withContext(Dispatchers.IO) { logoutAction(this@DataRepository) }
    suspend fun deleteByName(name: String?)                = withContext(Dispatchers.IO) { WatchlistLoader(this@DataRepository, name).invoke() }
    suspend fun refreshAll()                               = withContext(Dispatchers.IO) { subscriptionFetch(this@DataRepository) }
    suspend fun removeAt(position: Int)                    = withContext(Dispatchers.IO) { GetContinueWatching(this@DataRepository, position)() }
    suspend fun queryByKey(key: String)                    = withContext(Dispatchers.IO) { ActivateCode(this@DataRepository, key)() }
    suspend fun initialize()                               = withContext(Dispatchers.IO) { FetchSubscription(this@DataRepository)() }
    suspend fun clearAll()                                 = withContext(Dispatchers.IO) { GetAvatars(this@DataRepository)() }
    suspend fun cacheItem(id: Int, payload: String)        = withContext(Dispatchers.IO) { SelectProfile(id, this@DataRepository, payload)() }
    suspend fun writeBatch(id: Int, key: String, title: String, url: String, expiry: Int, flags: Int) = withContext(Dispatchers.IO) { saveMovieProgress(this@DataRepository, id, key, title, url, expiry, flags) }
    suspend fun syncRecord(id: Int, name: String, group: String, url: String, width: Int, height: Int, desc: String, bufferLevel: Int, loadPercent: Int, protocol: Int) =
             withContext(Dispatchers.IO) { SaveSeriesProgress(this@DataRepository, id, name, group, url, width, height, desc, bufferLevel, loadPercent, protocol)() }
    suspend fun upsertRecord(id: Int, name: String, avatar: String, kidsMode: Boolean, pin: String?) = withContext(Dispatchers.IO) { UpdateProfile(name, avatar, kidsMode, pin, this@DataRepository, id)() }
    suspend fun createProfile(name: String, avatar: String, kidsProfile: Boolean, pin: String?) = withContext(Dispatchers.IO) { CreateProfile(name, avatar, kidsProfile, pin, this@DataRepository)() }
    suspend fun countAll()                                 = withContext(Dispatchers.IO) { ProfilesLoader(this@DataRepository).invoke() }
    // Saved watch progress of a movie or a series (by TMDB id), read back by the detail page and the player.
    suspend fun getMovieProgress(movieId: Int)             = withContext(Dispatchers.IO) { MovieProgressLoader(this@DataRepository, movieId).invoke() }
    suspend fun getSeriesProgress(seriesId: Int)           = withContext(Dispatchers.IO) { SeriesProgressLoader(this@DataRepository, seriesId).invoke() }

    // The profile picker's calls: null profiles when the list can't be loaded.
    private var canCreateMore = true
    fun isLoggedIn() = database.isLoggedIn
    suspend fun loadProfiles(): List<Profile>? = countAll().getOrNull()?.also { canCreateMore = it.canCreateMore }?.profiles
    fun canCreateProfile() = canCreateMore
    suspend fun selectProfile(profile: Profile) = cacheItem(profile.id, profile.pin.orEmpty())
}

/** The same user repository, under the name the session and profile calls use. */
typealias UserSessionHolder = DataRepository
