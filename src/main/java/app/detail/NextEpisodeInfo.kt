package app.detail

/**
 * When needsSeasonLoad is true, episodeId is -1 and is not looked up.
 */
data class NextEpisodeInfo(
        val episodeId: Int,
        val seasonNumber: Int,
        val episodeNumber: Int,
        val title: String?,
        val needsSeasonLoad: Boolean
    )
