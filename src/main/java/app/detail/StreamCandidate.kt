/*
 * Models the result of resolving an episode's stream as a sealed hierarchy, so callers can match
 * on it exhaustively. Two singletons stand for failure and for nothing to move to, and ReadyState
 * carries the chosen server and the other servers. The companion's Ready builds a ReadyState, so
 * callers can write StreamCandidate.Ready(...) as if it were a nested case.
 */
package app.detail

import com.velnovex.zalvolia.data.model.DbEpisode
import com.velnovex.zalvolia.data.model.DbServer

/**
 * What resolving an episode's stream gives: a server to play ([ReadyState]), an episode without
 * servers ([NoServers]), nothing to move to ([None]) or a failed load ([Failed]).
 */
sealed class StreamCandidate {
    /** The episode or its season could not be loaded. */
    object Failed : StreamCandidate()

    /** There is no episode to move to. */
    object None : StreamCandidate()

    /**
     * Ready is a factory function, not a subtype, so a match must test for ReadyState.
     */
    companion object {
        /** A server was chosen for [episode]; see [ReadyState]. */
        fun Ready(episode: DbEpisode, server: DbServer, matchedLanguage: String, isSameLanguage: Boolean, servers: List<DbServer>) =
            ReadyState(episode, server, matchedLanguage, isSameLanguage, servers)
    }
}

/** The failed load under the name the playback effects match on. */
typealias ResolveError = StreamCandidate.Failed

/**
 * The episode with the server picked for it. matchedLanguage is the language that matched (the
 * language the episode is available in); isSameLanguage is false when the preferred language was
 * not found, which makes the player ask before switching.
 */
class ReadyState(
    @JvmField val episode: DbEpisode,
    @JvmField val server: DbServer,
    @JvmField val matchedLanguage: String,
    @JvmField val isSameLanguage: Boolean,
    @JvmField val servers: List<DbServer>,
) : StreamCandidate() {
    /**
     * Another name for matchedLanguage; the two always return the same value.
     */
    val availableLanguage: String get() = matchedLanguage

    /** One of the episode's servers offered in the language it is available in. */
    data class SourceOption(val server: DbServer, val language: String)
}
