/*
 * Holds the cursor shared by trie-backed list iterators and answers the position queries from it.
 * next() moves index toward rootSize and previous() moves it toward 0.
 */
package app.persistent

/**
 * A list iterator over [rootSize] elements whose cursor is [index] (the index of the element
 * next() returns). Subclasses read the elements.
 */
abstract class TrieIterator(var index: Int, var rootSize: Int) : ListIterator<Any?> {
    override fun hasNext(): Boolean = index < rootSize

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
