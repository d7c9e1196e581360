/*
 * Holds everything one live-channel page shows as a single immutable value, replaced whole through
 * copy on each change. currentStreamUrl, extractedVideoUrl and channels are computed on every read
 * from streamUrl and servers, so they can never disagree with them. copyWithDefaults takes every
 * field plus a bit mask that decides, field by field in constructor order, whether the old value
 * stays.
 */
package app.tv

import com.velnovex.zalvolia.data.model.DbTvChannel
import com.velnovex.zalvolia.data.model.DbTvServer

/**
 * State of one channel's page, in the order its callers build it (TvViewModel starts with
 * channelId 0, no channel, no signals, loading). [streamUrl] is the playable URL once a signal
 * has started; the readers that call it currentStreamUrl or extractedVideoUrl get the same value,
 * and channels is the signal list the page counts.
 */
data class TvChannelDetailUiState(
    val channelId: Int = 0,
    val channel: DbTvChannel? = null,
    val servers: List<DbTvServer> = emptyList(),
    val selectedServer: DbTvServer? = null,
    val streamUrl: String? = null,
    val headers: Map<String, String> = emptyMap(),
    val altQualities: List<Any?> = emptyList(),
    val isExtracting: Boolean = false,
    val isLoading: Boolean = true,
    val error: String? = null,
) {
    val currentStreamUrl: String? get() = streamUrl
    val extractedVideoUrl: String? get() = streamUrl
    val channels: List<DbTvServer> get() = servers

    companion object {
        /**
         * The data class's copy with a default mask: bit n set keeps field n of [state]
         * (271 keeps channelId, channel, servers, selectedServer and isLoading).
         */
        fun copyWithDefaults(
            state: TvChannelDetailUiState,
            channelId: Int,
            channel: DbTvChannel?,
            servers: List<DbTvServer>?,
            selectedServer: DbTvServer?,
            streamUrl: String?,
            headers: Map<String, String>?,
            altQualities: List<Any?>?,
            isExtracting: Boolean,
            isLoading: Boolean,
            error: String?,
            mask: Int,
        ): TvChannelDetailUiState {
            // Bit n is tested as mask and (1 shl n). For isLoading (bit 8), 271 and 256 gives 256,
            // which is non-zero, so the old value is kept. Bits above 9 match no field.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // Lists and maps that are not kept fall back to empty when passed null, so the state
            // never holds a null collection. A mask of 0 takes every argument as passed.
            return state.copy(
                channelId = if (keep(0)) state.channelId else channelId,
                channel = if (keep(1)) state.channel else channel,
                servers = if (keep(2)) state.servers else servers.orEmpty(),
                selectedServer = if (keep(3)) state.selectedServer else selectedServer,
                streamUrl = if (keep(4)) state.streamUrl else streamUrl,
                headers = if (keep(5)) state.headers else headers.orEmpty(),
                altQualities = if (keep(6)) state.altQualities else altQualities.orEmpty(),
                isExtracting = if (keep(7)) state.isExtracting else isExtracting,
                isLoading = if (keep(8)) state.isLoading else isLoading,
                error = if (keep(9)) state.error else error,
            )
        }
    }
}

/** The channel page's view model: TvViewModel holds its state and calls. */
typealias TvChannelDetailViewModel = TvViewModel
