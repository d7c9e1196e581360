package app.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * A bidirectional mutable `ListIterator` over a persistent vector.
 *
 * Elements stored in the trie are read through a [TrieNodeIterator], the rest
 * directly from the tail. Throws [ConcurrentModificationException] if the vector
 * is modified other than through this iterator.
 */
class PersistentListIterator(
    val vector: PersistentVector,
    index: Int,
) : TrieIterator(index, vector.size), MutableListIterator<Any?> {
    var leafIterator: TrieNodeIterator? = null

    /** Tracks modifications to detect concurrent modifications */
    var modCount = vector.modCount()

    /** Tracks the last accessed element index (for `remove` and `set`) */
    var lastIndex = -1

    init {
        reset()
    }

    fun checkForComodification() {
        if (modCount != vector.modCount()) {
            throw ConcurrentModificationException()
        }
    }

    override fun add(element: Any?) {
        checkForComodification()
        val i = index
        vector.add(i, element)
        // The cursor moves past the inserted element, and clearing lastIndex makes remove() and
        // set() throw until the next move.
        index = i + 1
        rootSize = vector.size
        modCount = vector.modCount()
        lastIndex = -1
        reset()
    }

    fun reset() {
        val root = vector.root
        if (root == null) {
            leafIterator = null
            return
        }
        // Index of the first element kept in the tail
        val trie = (vector.size - 1) and 0x1f.inv()
        // A cursor inside the tail parks the leaf iterator at the trie end, so previous() can step
        // back into the trie.
        val i = if (index > trie) trie else index
        // Number of trie levels including the leaf level, which is also the length the path array
        // needs.
        val height = vector.shift / 5 + 1

        val leaf = leafIterator
        if (leaf == null) {
            leafIterator = TrieNodeIterator(root, i, trie, height)
        } else {
            leaf.index = i
            leaf.rootSize = trie
            leaf.pathLength = height

            // The path array is only replaced when the trie has grown taller; a shorter trie
            // reuses the larger array.
            if (leaf.path.size < height) {
                leaf.path = arrayOfNulls(height)
            }
            leaf.path[0] = root
            leaf.atLeafEnd = (i == trie)
            // At the trie end the path must point at the last trie element, index i - 1, so
            // previous() can read it directly.
            leaf.fillPath(i - if (leaf.atLeafEnd) 1 else 0, 1)
        }
    }

    override fun next(): Any? {
        checkForComodification()
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val i = index
        lastIndex = i

        // With no root every element is in the tail, so the index is used as the tail offset
        // unchanged.
        if (leafIterator == null) {
            val tail = vector.tail
            index = i + 1
            return tail[i]
        }

        leafIterator?.let { leaf ->
            if (leaf.hasNext()) { // Is it in the leaf?
                index++
                return leaf.next()
            }
        }

        val tail = vector.tail
        return tail[index++ - leafIterator!!.rootSize]
    }

    override fun previous(): Any? {
        checkForComodification()
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        val i = index
        lastIndex = i - 1

        if (leafIterator == null) {
            val tail = vector.tail
            index = i - 1
            return tail[i - 1]
        }

        leafIterator?.let { leaf ->
            if (i <= leaf.rootSize) { // Is it in the leaf?
                index = i - 1
                return leaf.previous()
            }
        }

        val tail = vector.tail
        index = i - 1
        return tail[i - 1 - leafIterator!!.rootSize]
    }

    override fun remove() {
        checkForComodification()
        val i = lastIndex
        if (i == -1) {
            throw IllegalStateException()
        }
        vector.removeAt(i)
        // After next() the removed element was before the cursor, so the cursor steps back. After
        // previous() it stays put.
        if (i < index) {
            index = i
        }
        rootSize = vector.size
        modCount = vector.modCount()
        lastIndex = -1
        reset()
    }

    override fun set(element: Any?) {
        checkForComodification()
        val i = lastIndex
        if (i == -1) {
            throw IllegalStateException()
        }
        vector[i] = element
        // Resynchronized so this iterator's own write is not reported as a concurrent
        // modification. lastIndex is kept, so set() may repeat.
        modCount = vector.modCount()
        reset()
    }
}
