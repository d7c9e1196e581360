/*
 * Bundles several two-argument callbacks into one function object: the kind value, fixed at
 * construction, picks a branch of invoke, and captured supplies the object that branch casts and
 * works on. The branches test text rectangles for inclusion, check a flow collector's emission
 * context, release remembered composition values, forward changed snapshot-state sets to a
 * recompose loop, a channel or a state observer, navigate, save lists and mutable state, and host
 * composable content. Each call casts its arguments to the types its branch expects, and an
 * argument of the wrong type makes the cast throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION_ERROR")

package app.text.annotation

import android.graphics.RectF
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextInclusionStrategy
import coroutines.JobKeyHolder
import coroutines.JobSupportImpl
import flow.SafeFlowCollector
import graphics.RectConversions
import hosts.ContentHosts
import labels.LabelComposables
import lambdas.ComposableContent
import lists.ListComposables
import androidx.navigation.NavController
import app.compose.callbacks.ComposeFlags
import runtime.ComposeErrors
import runtime.RecomposeLoop
import app.compose.callbacks.RecomposerState
import runtime.RememberedObserver
import runtime.SavedSnapshotState
import runtime.SwitchedLambda
import saver.SaverFunctions
import scopes.ScopedCoroutine
import sets.ScatterSetView
import slots.SlotComposables
import snapshots.ObservedStateObject
import snapshots.StateObserver
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

/**
 * Two-argument callback whose behaviour is selected by [kind]; [captured] holds the value
 * the selected behaviour works on.
 */
@OptIn(InternalCoroutinesApi::class)
class SwitchedFunction2 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 12 have their own branches, and any other value
     * falls through to the label branch.
     */
    @JvmField
    val kind: Int

    /**
     * The object the selected branch casts to its own type, for example a RememberManager for kind
     * 2 or a NavController for kind 5.
     */
    @JvmField
    val captured: Any?

    constructor(ignored: Int, kind: Int, captured: Any?) {
        this.kind = kind
        this.captured = captured
    }

    constructor(kind: Int, captured: Any?) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Always selects kind 6, which saves a list through the given save function.
     */
    constructor(save: Function2<*, *, *>) {
        kind = 6
        captured = save
    }

    /**
     * Arguments whose branch does not use them are not read. For example, kind 3 ignores second,
     * and kinds 9 to 12 read only first as the Composer.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val strategy = captured as TextInclusionStrategy
                val textBounds = first as RectF
                val rect = second as RectF
                // Both RectF values become Rect through RectConversions before the strategy
                // decides.
                strategy.isIncluded(RectConversions.toRect(textBounds), RectConversions.toRect(rect))
            }
            1 -> {
                val collector = captured as SafeFlowCollector
                // Running count for one step of a fold over the emission context. It grows by one
                // for each element that matches the collect context.
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext.get(key)
                // Job elements are compared by walking up the parent chain rather than by
                // identity, because scoped coroutines may sit between the emitting job and the
                // collecting job.
                if (key === JobKeyHolder.KEY) {
                    val collectJob = collectElement as Job?
                    var emissionParent: Job? = element as Job
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        if (emissionParent === collectJob || emissionParent !is ScopedCoroutine) {
                            break
                        }
                        // Step past scope coroutines to the job that really emits.
                        val handle = JobSupportImpl.PARENT_HANDLE.get(emissionParent) as ChildHandle?
                        emissionParent = handle?.parent
                    }
                    // The walk ends either at the collecting job, at a job that is not a
                    // ScopedCoroutine, or at null. Any result other than the collecting job means
                    // the value was emitted from another coroutine.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collect job counts nothing, so with no job in the collect context the
                    // Job key adds no match.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatching element sets the count to Int.MIN_VALUE, so any later
                    // increments still leave it negative and never equal to a real element count.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            2 -> {
                val manager = captured as RememberManager
                // These checks are not exclusive, so a value that implements several of these
                // types goes through each matching release step.
                if (second is ComposeNodeLifecycleCallback) {
                    manager.releasing(second)
                }
                if (second is RememberedObserver) {
                    manager.forgetting(second)
                }
                if (second is RecomposeScopeImpl) {
                    second.release()
                }
                Unit
            }
            3 -> {
                val loop = captured as RecomposeLoop
                val set = first as Set<*>
                // Invalidations are recorded only while the loop state is at least Idle. In a
                // lower state the set is dropped and nothing is resumed.
                val continuation = synchronized(loop.stateLock) {
                    if ((loop.stateFlow.value as RecomposerState) >= RecomposerState.Idle) {
                        val invalidations = loop.snapshotInvalidations
                        if (set is ScatterSetView) {
                            val scatterSet = set.backing
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            // Last index of the metadata array; a negative value means the set has
                            // no slots to scan.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Skip groups where every slot is empty or deleted.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Worked example: with lastIndex 3, i = 1 gives (1 -
                                        // 3).inv() = 1, and ushr 31 gives 0, so 8 slots are read.
                                        // At i = 3, 0.inv() = -1, ushr 31 gives 1, so only 7 slots
                                        // are read in the final group.
                                        val slotsInGroup = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until slotsInGroup) {
                                            // A control byte below 0x80 marks an occupied slot.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // Elements that are not ObservedStateObject are
                                                // always added. Observed objects are added only when
                                                // isReadIn(1) holds.
                                                if (element !is ObservedStateObject || element.isReadIn(1)) {
                                                    invalidations.add(element)
                                                }
                                            }
                                            // Shifts the next slot's control byte into the low
                                            // eight bits.
                                            slot = slot shr 8
                                        }
                                        // A group with fewer than 8 slots is the final one, so the
                                        // scan stops there.
                                        if (slotsInGroup != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Fallback for sets of other types, using the same filter as the
                            // scatter-set scan.
                            for (element in set) {
                                if (element is ObservedStateObject && !element.isReadIn(1)) {
                                    continue
                                }
                                invalidations.add(element)
                            }
                        }
                        // Returns the continuation to resume, or null. It is resumed only after
                        // the synchronized block ends, so the resumed code does not run while
                        // stateLock is held.
                        loop.deriveStateLocked()
                    } else {
                        null
                    }
                }
                continuation?.resume(Unit)
                Unit
            }
            4 -> {
                val channel = captured as SendChannel<Any?>
                val set = first as Set<*>
                // Sends the whole set at most once: the first qualifying element triggers trySend
                // and returns immediately, leaving the rest of the elements unscanned.
                if (set is ScatterSetView) {
                    val scatterSet = set.backing
                    val elements = scatterSet.elements
                    val metadata = scatterSet.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Skip groups where every slot is empty or deleted.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotsInGroup = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slotsInGroup) {
                                    // A control byte below 0x80 marks an occupied slot.
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // The same filter as kind 3, but it tests isReadIn(4).
                                        if (element !is ObservedStateObject || element.isReadIn(4)) {
                                            channel.trySend(set)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (slotsInGroup != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                // Non-scatter sets use any, which also stops at the first qualifying element.
                val maybeObserved = set.any { it !is ObservedStateObject || it.isReadIn(4) }
                if (maybeObserved) {
                    channel.trySend(set)
                }
                Unit
            }
            5 -> {
                val navigator = captured as NavController
                val id = first as Int
                val mediaType = second as String
                // With id 42 and mediaType "movie", the route is "detail_simple/42/movie".
                navigator.navigate("detail_simple/" + id + "/" + mediaType)
                Unit
            }
            6 -> {
                val save = captured as Function2<Any?, Any?, Any?>
                val scope = first as SaverScope
                val list = save.invoke(scope, second) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    // Null items are accepted without a check. Any other item must pass
                    // canBeSaved, or the call fails with that item's index.
                    if (item != null && !scope.canBeSaved(item)) {
                        throw IllegalArgumentException("item at index " + index + " can't be saved: " + item)
                    }
                }
                // An empty list saves as null. A non-empty list is copied into a new ArrayList.
                if (!list.isEmpty()) ArrayList(list) else null
            }
            7 -> {
                val saver = captured as SaverFunctions
                val scope = first as SaverScope
                val state = second as MutableState<*>?
                if (state !is SnapshotMutableState<*>) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                val value = state.value
                // Only the current value goes through the saver. The state's mutation policy is
                // kept separately so it can be restored alongside the value.
                val saved = (saver.save as Function2<Any?, Any?, Any?>).invoke(scope, value)
                // If the saver returns null, nothing is saved for this state.
                val restored = if (saved != null) {
                    SavedSnapshotState(saved, state.policy as SnapshotMutationPolicy<Any?>)
                } else {
                    null
                }
                restored
            }
            8 -> {
                val observer = captured as StateObserver
                val set = first as Set<*>
                val pending = observer.pendingChanges
                while (true) {
                    val old = pending.get()
                    // Merges the new set into pending changes. With nothing pending it stores the
                    // set itself, with one pending set it stores a list of both, and with a
                    // pending list it appends the new set.
                    val collection: Collection<*> = when (old) {
                        null -> set
                        is Set<*> -> listOf(old, set)
                        is List<*> -> old + listOf(set)
                        else -> ComposeErrors.runtimeError("Unexpected notification")
                    }
                    // Retries the compare-and-set while pending still holds the value read above.
                    // If another thread changed it, the outer loop reads it again and rebuilds the
                    // merged collection.
                    do {
                        if (pending.compareAndSet(old, collection)) {
                            // A SwitchedLambda for the observer is passed to onChangedExecutor
                            // only when drainChanges returns true.
                            if (observer.drainChanges()) {
                                (observer.onChangedExecutor as Function1<Any?, Any?>).invoke(SwitchedLambda(6, observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            9 -> {
                val content = captured as ComposableContent
                val composer = first as Composer
                // Hosts the captured content with the current Composer and the changed flags from
                // updateChangedFlags(7).
                ContentHosts.host(content, composer, ComposeFlags.updateChangedFlags(7))
                Unit
            }
            10 -> {
                val modifier = captured as Modifier
                val composer = first as Composer
                // Same hosting pattern as kind 9, but it places the captured Modifier through
                // ContentHosts.placeholder.
                ContentHosts.placeholder(modifier, composer, ComposeFlags.updateChangedFlags(7))
                Unit
            }
            11 -> {
                val list = captured as List<*>
                val composer = first as Composer
                // Shows the captured list through ListComposables.itemColumn, with flags from
                // updateChangedFlags(1).
                ListComposables.itemColumn(list, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            12 -> {
                val function = captured as Function3<*, *, *, *>
                val composer = first as Composer
                // Passes the captured three-argument function to SlotComposables.slot.
                SlotComposables.slot(function, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            else -> {
                // Any kind not matched above lands here, so captured must be a String for such
                // instances.
                val text = captured as String
                val composer = first as Composer
                LabelComposables.label(text, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
        }
    }
}
