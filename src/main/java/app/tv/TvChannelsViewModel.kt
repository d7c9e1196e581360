/*
 * Holds the channel list state and starts loading channels as soon as it is created. It exposes
 * the mutable flow to the loader and a read-only view to the UI.
 */
package app.tv

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalvolia.content.ApiServiceHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TvChannelsViewModel(context: Context) : ViewModel() {

    val repository = ApiServiceHolder()
    val _uiState = MutableStateFlow(TvUiState())
    val uiState: StateFlow<TvUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            LoadChannelsJob(this, this@TvChannelsViewModel)
        }

    }

}
