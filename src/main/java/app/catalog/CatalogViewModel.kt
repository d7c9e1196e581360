package app.catalog

import android.content.Context
import androidx.lifecycle.ViewModel
import app.zalvolia.api.ApiServiceHolder
import app.zalvolia.repo.ContentRatingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import N2.k_2

class CatalogViewModel(
    context: Context,
) : ViewModel() {
    val api =
        ApiServiceHolder()
    val kidsMode: Boolean

    init {
        val session =
            context.getSharedPreferences(
                "zalvolia_session",
                Context.MODE_PRIVATE,
            )
        val gson =
            k_2()
        val profileJson =
            session.getString(
                "active_profile",
                null,
            )
        val activeProfile =
            profileJson?.let {
                try {
                    gson.b(
                        com.velnovex.zalvolia.data.model.Profile::class.java,
                        it,
                    )
                } catch (e: Exception) {
                    null
                }
            }
        kidsMode =
            activeProfile?.isKids ?: false
    }

    val cache = ContentRatingRepository()

    val state = MutableStateFlow(
        CatalogUiState())
    val uiState =
        state.asStateFlow()
}
