/*
 * Persists the profile editor's choices in one SharedPreferences file, with reads on the IO
 * dispatcher. Each save writes the profile's own profile_<id>_ keys plus the shared tmdb_api_key
 * and content_sources in one edit. Because those shared keys are overwritten on every save, the
 * last profile saved decides what getTmdbApiKey and getContentSources return for all profiles.
 */
package data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A content source a profile can draw EPG and logos from. */
data class ProfileContentSourceEntity(val id: String, val name: String)

/** The per-profile player settings the profile editor reads and saves. */
data class ProfileSettings(
    val id: Int,
    val name: String,
    val tmdbEnabled: Boolean,
    val sourceEnabled: Boolean,
    val tmdbApiKey: String?,
    val sourceId: String?,
)

/**
 * Local store of the profile editor's settings (SharedPreferences "profile_settings"): the
 * content sources, one TMDb key for all profiles and each profile's own choices.
 */
class ProfileRepository(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("profile_settings", Context.MODE_PRIVATE)

    /** The stored sources, one "id<TAB>name" line each. */
    suspend fun getContentSources(): List<ProfileContentSourceEntity> = withContext(Dispatchers.IO) {
        // Nothing stored gives "", whose single empty line fails the tab filter, so the list is
        // empty. Example: "a\tNews\nb\tSport" yields (a, News) and (b, Sport), and a line without
        // a tab is skipped.
        prefs.getString("content_sources", null).orEmpty()
            .lines()
            .filter { it.contains('\t') }
            .map { ProfileContentSourceEntity(it.substringBefore('\t'), it.substringAfter('\t')) }
    }

    suspend fun getTmdbApiKey(): String? = withContext(Dispatchers.IO) { prefs.getString("tmdb_api_key", null) }

    /** Null when nothing was saved for this profile yet. */
    suspend fun getProfile(profileId: Int): ProfileSettings? = withContext(Dispatchers.IO) {
        // The name key marks a saved profile; without it the other keys are not read.
        val name = prefs.getString("profile_${profileId}_name", null) ?: return@withContext null
        ProfileSettings(
            profileId,
            name,
            prefs.getBoolean("profile_${profileId}_tmdb_enabled", false),
            prefs.getBoolean("profile_${profileId}_source_enabled", false),
            prefs.getString("profile_${profileId}_tmdb_api_key", null),
            prefs.getString("profile_${profileId}_source_id", null),
        )
    }

    /** Saves the profile's settings; the key also becomes the shared one and the sources are kept. */
    suspend fun updateProfile(
        profileId: Int,
        name: String,
        tmdbEnabled: Boolean,
        sourceEnabled: Boolean,
        tmdbApiKey: String?,
        sourceId: String,
        contentSources: List<ProfileContentSourceEntity>,
    ) = withContext(Dispatchers.IO) {
        // A null tmdbApiKey removes both key entries, since putString with null acts as remove, so
        // later reads give null. apply updates memory at once and writes to disk in the
        // background.
        prefs.edit()
            .putString("profile_${profileId}_name", name)
            .putBoolean("profile_${profileId}_tmdb_enabled", tmdbEnabled)
            .putBoolean("profile_${profileId}_source_enabled", sourceEnabled)
            .putString("profile_${profileId}_tmdb_api_key", tmdbApiKey)
            .putString("profile_${profileId}_source_id", sourceId)
            .putString("tmdb_api_key", tmdbApiKey)
            .putString("content_sources", contentSources.joinToString("\n") { "${it.id}\t${it.name}" })
            .apply()
    }
}
