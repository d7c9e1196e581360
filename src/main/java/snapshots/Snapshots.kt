@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package snapshots

/** A snapshot state object that records which kinds of readers read it. */
internal typealias ObservedStateObject = androidx.compose.runtime.snapshots.StateObjectImpl

/** The observer that maps snapshot changes to the scopes that read them. */
typealias StateObserver = androidx.compose.runtime.snapshots.SnapshotStateObserver
