package app.runtime

/** A snapshot state object holding a value. */
typealias SnapshotState<T> = androidx.compose.runtime.MutableState<T>
