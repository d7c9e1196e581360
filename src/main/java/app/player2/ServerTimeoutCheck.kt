/*
 * Waits 20 seconds, then acts if extraction is still running without a URL. In that case it stops
 * extraction and sets an error naming the server.
 */
package app.player2

import com.velnovex.zalvolia.data.model.DbServer
import kotlinx.coroutines.delay

internal suspend fun VideoExtractorViewModel.serverTimeoutCheck(server: DbServer) {
        delay(20000)
        // If a URL has already arrived, say after 15 seconds, or extraction has already stopped,
        // the state is left unchanged.
        if (mutableState.value.isExtracting && mutableState.value.extractedVideoUrl == null) {
            mutableState.value =
                    mutableState.value.copy(
                            isExtracting = false,
                            error =
                                    "⏱️ El servidor \"${server.serverName}\" no respondió.\n\nPor favor, selecciona otro servidor."
                    )
        }
    }
