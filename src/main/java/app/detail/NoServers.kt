/*
 * StreamCandidate variant wrapping a DbEpisode, compared by that episode.
 */
package app.detail

import com.velnovex.zalvolia.data.model.DbEpisode

data class NoServers(val episode: DbEpisode) : StreamCandidate()
