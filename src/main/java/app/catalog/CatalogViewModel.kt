/*
 * Holds the catalog screen's state. The init block reads the active profile once from private
 * shared preferences to set kidsMode. The state flow is public and writable, while uiState is its
 * read-only view. Page loads go to loader objects that receive this view model.
 */
package app.catalog

import android.content.Context
import androidx.lifecycle.ViewModel
import app.zalvolia.content.ApiServiceHolder
import app.zalvolia.repo.ContentRatingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.google.gson.Gson
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CatalogViewModel(
    context: Context,
) : ViewModel() {
    val api =
        ApiServiceHolder()
    /**
     * Set once in init. It stays false when no profile is stored, when its JSON cannot be parsed,
     * or when the profile is not a kids profile.
     */
    val kidsMode: Boolean

    init {
        val session =
            context.getSharedPreferences(
                "zalvolia_session",
                Context.MODE_PRIVATE,
            )
        val gson =
            Gson()
        val profileJson =
            session.getString(
                "active_profile",
                null,
            )
        val activeProfile =
            profileJson?.let {
                // A parse failure is swallowed, so the profile is treated as absent.
                try {
                    gson.fromJson(
                        it,
                        com.velnovex.zalvolia.data.model.Profile::class.java,
                    )
                } catch (e: Exception) {
                    null
                }
            }
        kidsMode =
            activeProfile?.isKids ?: false
    }

    val cache = ContentRatingRepository()

    /**
     * The loaders get this view model and update this flow, while the UI collects uiState.
     */
    val state = MutableStateFlow(
        CatalogUiState())
    val uiState =
        state.asStateFlow()

    /** Loads the first page of the grid, in [genre] when given, else in the state's genre. */
    suspend fun loadCatalog(genre: String?) {
        // A null genre keeps the current genreName, so a later loadCatalog(null) reloads the same
        // genre.
        if (genre != null) state.value = state.value.copy(genreName = genre)
        CatalogFirstPageLoader(this).run()
    }

    /** Appends the next page at the end of the grid. */
    fun loadMore() {
        // Returns at once. The load runs in viewModelScope and is cancelled when the view model is
        // cleared.
        viewModelScope.launch { CatalogNextPageLoader(this@CatalogViewModel).load() }
    }
}
