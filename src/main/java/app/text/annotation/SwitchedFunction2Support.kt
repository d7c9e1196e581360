/*
 * Bridges calls that SwitchedFunction2 makes to members the Compose runtime keeps internal; the
 * file-wide suppressions let these one-line extensions reach them. Each extension only renames a
 * member or fills in arguments the runtime's signature needs, so the behaviour is the runtime's
 * own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text.annotation

import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl

// Names SwitchedFunction2's runtime branches use for the runtime's own members.

internal val Recomposer.stateFlow get() = currentState

/**
 * Exposes the ScatterSet held in the wrapper's set property.
 */
internal val ScatterSetWrapper<*>.backing: ScatterSet<*> get() = this.set

/**
 * Wraps the plain Int in ReaderKind before asking the runtime.
 */
internal fun StateObjectImpl.isReadIn(readerKind: Int): Boolean = isReadIn(ReaderKind(readerKind))

// This runtime's remember manager also takes the slot's order and priority; -1 = none.
internal fun RememberManager.releasing(instance: ComposeNodeLifecycleCallback) = releasing(instance, -1, -1, -1)

internal fun RememberManager.forgetting(instance: RememberObserver) = forgetting(instance, -1, -1, -1)

// Elements read from a scatter set's slots are typed Any? but never null.
internal fun MutableScatterSet<Any>.add(element: Any?): Boolean = add(element as Any)
