package app.compose.callbacks

/** The recomposer's lifecycle state (ShutDown ... PendingWork). */
typealias RecomposerState = androidx.compose.runtime.Recomposer.State
