/*
 * Immutable value holding episode id, season and episode numbers, nullable title, and load flag.
 */
package app.detail

data class NextEpisodeInfo(
        val episodeId: Int,
        @JvmField val seasonNumber: Int,
        @JvmField val episodeNumber: Int,
        @JvmField val title: String?,
        val needsSeasonLoad: Boolean
    )
