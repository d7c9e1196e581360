package app.compose.callbacks

import androidx.compose.runtime.Composition
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.runtime.tooling.CompositionInstance

/** Wraps a [Composition]; two handles are equal when they wrap equal compositions. */
class CompositionHandle(val composition: Composition) : CompositionData, CompositionInstance {
    // The wrapped composition's own tooling data (its slot table), or none.
    override val compositionGroups: Iterable<CompositionGroup>
        get() = (composition as? CompositionData)?.compositionGroups ?: emptyList()

    override val isEmpty: Boolean
        get() = (composition as? CompositionData)?.isEmpty ?: true

    override fun equals(other: Any?): Boolean =
        other is CompositionHandle && composition == other.composition

    /**
     * Equal compositions have equal hashes, so multiplying by 31 keeps hashCode consistent with
     * equals.
     */
    override fun hashCode(): Int = composition.hashCode() * 31
}
