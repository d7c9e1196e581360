/*
 * Builds a view model chosen only by the numeric kind given at construction; the requested class
 * is not consulted, so the kind must match the class the caller asks for.
 */
package app.catalog

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.HomeViewModel
import app.search.SearchViewModel
import app.tv.TvChannelsViewModel

class CatalogViewModelFactory(
    private val appContext: Context,
    private val kind: Int,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        // Kinds 0 to 2 get the application context; any other value yields the TV channels model
        // with the context as passed.
        0 -> CatalogViewModel(appContext.applicationContext) as T
        1 -> HomeViewModel(appContext.applicationContext) as T
        2 -> SearchViewModel(appContext.applicationContext) as T
        else -> TvChannelsViewModel(appContext) as T
    }
}
