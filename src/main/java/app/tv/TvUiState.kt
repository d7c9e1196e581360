/*
 * Immutable snapshot of the channel list screen; the defaults describe the first state, loading
 * with no data and no error.
 */
package app.tv

import com.velnovex.zalvolia.data.model.DbTvChannel

data class TvUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val featuredChannel: DbTvChannel? = null,
    val channelsByCategory: Map<String, List<DbTvChannel>> = emptyMap(),
    val categories: List<String> = emptyList(),
)
