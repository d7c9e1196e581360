package app.persistent

import java.util.NoSuchElementException

/** An iterator over the trie structure ignoring the tail. */
class TrieNodeIterator(
    root: Array<Any?>,
    index: Int,
    rootSize: Int,
    var pathLength: Int,
) : TrieIterator(index, rootSize) {
    var atLeafEnd: Boolean
    var path: Array<Any?>

    init {
        path = arrayOfNulls(pathLength)
        path[0] = root
        // Starting at the trie size there is no current element, so the path is built for the last
        // one.
        atLeafEnd = (index == rootSize)
        fillPath(index - if (atLeafEnd) 1 else 0, 1)
    }

    /** Returns the element at the current iterator index. */
    fun currentElement(): Any? {
        // The low five bits pick the slot in the leaf array.
        val i = index and 0x1f
        @Suppress("UNCHECKED_CAST")
        val node = path[pathLength - 1] as Array<Any?>
        return node[i]
    }

    /** Fills [path] for the given [index], starting at [startLevel]. */
    fun fillPath(index: Int, startLevel: Int) {
        // For example, pathLength 3 from level 1 gives shift 10. Level 1 uses index bits 10..14
        // and level 2 uses bits 5..9.
        var shift = (pathLength - startLevel) * 5
        for (level in startLevel until pathLength) {
            @Suppress("UNCHECKED_CAST")
            val child = path[level - 1] as Array<Any?>
            path[level] = child[(index shr shift) and 0x1f]
            shift -= 5
        }
    }

    /** Refills the levels of [path] whose index segment equals [index] after a carry or borrow. */
    fun alignPath(index: Int) {
        var level = 0
        // Counts the low segments that wrapped. For example, after next() reaches 32 with
        // pathLength 2, only the leaf is refilled.
        while ((this.index shr level) and 0x1f == index) {
            level += 5
        }
        if (level > 0) {
            level = pathLength - 1 - (level / 5)
            fillPath(this.index, level + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val element = currentElement()
        index++
        if (index == rootSize) {
            atLeafEnd = true
            return element
        }
        alignPath(0)
        return element
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        index--
        if (atLeafEnd) {
            atLeafEnd = false
            return currentElement()
        }
        alignPath(31)
        return currentElement()
    }
}
