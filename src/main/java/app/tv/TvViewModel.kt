package app.tv

import android.app.Application
import androidx.lifecycle.a_2
import app.data.ApiServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import x3.h0_2

class TvViewModel(application: Application) : a_2() {

    val events = ApiServiceHolder(14)

    val uiState = MutableStateFlow(
        TvChannelDetailUiState(0, null, emptyList(), null, null, emptyMap(), emptyList(), false, true, null)
    )
    /**
     * Read-only view for observers; all writes go through uiState.
     */
    val uiStateFlow: StateFlow<TvChannelDetailUiState> = uiState.asStateFlow()

    var searchJob: h0_2? = null

    override fun e() {
        // Skipped when no searchJob was stored.
        searchJob?.b(null)
    }

    /**
     * Clears only the error; channel, servers and loading flags keep their values.
     */
    fun resetState() {
        uiState.value = uiState.value.copy(error = null)
    }
}
