/*
 * Immutable player screen state. Only isLoadingServers has a default, so every other field must be
 * given at construction.
 */
package app.player2

import com.velnovex.zalvolia.data.model.DbServer

data class PlayerUiState(
        val isLoadingServers: Boolean = false,
        val servers: List<DbServer>,
        val selectedServer: DbServer?,
        val extractedVideoUrl: String?,
        val isExtracting: Boolean,
        val error: String?
)
