/*
 * Stores elements in a plain ArrayList and derives the trie view, root, tail and shift, on each
 * read. Every read builds new arrays, so changes to them never reach the list. add, removeAt and
 * set bump the change counter that iterators compare against.
 */
package app.persistent

/**
 * A mutable list laid out the way a persistent vector holds its elements, for
 * [PersistentListIterator]: all but the last (up to 32) elements sit in a trie of 32-element
 * arrays ([root], null while the list has 32 elements or fewer), the rest in [tail]. [shift] is 5
 * times the number of trie levels above the leaves. Every change counts in [modCount].
 */
class PersistentVector(elements: Collection<Any?> = emptyList()) {
    private val elements = ArrayList(elements)
    private var changes = 0

    val size: Int get() = elements.size

    fun modCount(): Int = changes

    operator fun get(index: Int): Any? = elements[index]

    fun add(index: Int, element: Any?) {
        elements.add(index, element)
        changes++
    }

    fun removeAt(index: Int): Any? = elements.removeAt(index).also { changes++ }

    operator fun set(index: Int, element: Any?): Any? = elements.set(index, element).also { changes++ }

    /** Number of elements in the trie: everything up to the last full multiple of 32 below size. */
    private val rootSize: Int get() = if (size <= LEAF_SIZE) 0 else (size - 1) and (LEAF_SIZE - 1).inv()

    val tail: Array<Any?> get() = elements.subList(rootSize, size).toTypedArray()

    val shift: Int
        get() {
            var shift = 0
            var capacity = LEAF_SIZE
            // Levels are added until 32 to the power of the level count covers rootSize. A
            // rootSize of 32 gives shift 0, 64 through 1024 give 5, and 1056 gives 10.
            while (capacity < rootSize) {
                capacity *= LEAF_SIZE
                shift += 5
            }
            return shift
        }

    val root: Array<Any?>?
        get() {
            if (rootSize == 0) return null
            // Leaves of 32 elements, then each level groups 32 nodes of the level below.
            var level: List<Array<Any?>> = elements.subList(0, rootSize).chunked(LEAF_SIZE) { it.toTypedArray<Any?>().copyOf(LEAF_SIZE) }
            repeat(shift / 5) {
                // Each pass groups up to 32 nodes into one null-padded node. After shift/5 passes
                // exactly one node remains, which single() returns. For example, 33 leaves become
                // 2 nodes and then 1.
                level = level.chunked(LEAF_SIZE) { nodes -> arrayOfNulls<Any?>(LEAF_SIZE).also { nodes.toTypedArray<Any?>().copyInto(it) } }
            }
            return level.single()
        }

    fun listIterator(index: Int = 0): PersistentListIterator = PersistentListIterator(this, index)

    private companion object {
        const val LEAF_SIZE = 32
    }
}
