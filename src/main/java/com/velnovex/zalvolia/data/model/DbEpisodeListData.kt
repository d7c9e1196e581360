/*
 * Payload of getSeasonEpisodes: the season's episodes as one list.
 */
package com.velnovex.zalvolia.data.model

data class DbEpisodeListData(
    val episodes: List<DbEpisode>
)
