@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package util.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import app.persistent.PersistentVector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.ConcurrentModificationException

/** The hash-trie map builder's entry iterator and the persistent vector's list iterator. */
class PersistentIteratorsTest {

    private class MapBuilder : PersistentHashMapBuilder<String, Int>() {
        init {
            root = TrieNode.EMPTY as TrieNode<String, Int>
        }

        override val entries: MutableSet<MutableMap.MutableEntry<String, Int>>
            get() = throw UnsupportedOperationException()

        override fun build(): PersistentMap<String, Int> = throw UnsupportedOperationException()

        fun readAll(): Map<String, Int> {
            val seen = LinkedHashMap<String, Int>()
            val iterator = PersistentHashMapEntriesIterator(this)
            while (iterator.hasNext()) {
                val entry = iterator.next()
                assertNull("key seen twice: ${entry.key}", seen.put(entry.key, entry.value))
            }
            return seen
        }
    }

    // "Aa" and "BB" share a hash code, as do "AaAa", "AaBB", "BBAa" and "BBBB": collision nodes.
    private val names = (0 until 300).map { "key$it" } + listOf("Aa", "BB", "AaAa", "AaBB", "BBAa", "BBBB")

    private fun filled() = MapBuilder().apply { names.forEachIndexed { i, key -> put(key, i) } }

    @Test
    fun mapIteratorVisitsEveryEntryOnce() {
        val map = filled()
        assertEquals(names.size, map.size)
        assertEquals(names.withIndex().associate { it.value to it.index }, map.readAll())
        assertEquals(5, map["key5"])
        map.remove("BB")
        assertFalse(map.containsKey("BB"))
        assertEquals(names.size - 1, map.readAll().size)
    }

    @Test
    fun mapIteratorRemoveAndSetValueKeepIterating() {
        val map = filled()
        val iterator = PersistentHashMapEntriesIterator(map)
        var visited = 0
        while (iterator.hasNext()) {
            val entry = iterator.next() as MutableMap.MutableEntry<String, Int>
            visited++
            if (entry.value % 2 == 0) iterator.remove() else entry.setValue(-entry.value)
        }
        assertEquals(names.size, visited)
        val rest = map.readAll()
        assertEquals(names.indices.count { it % 2 == 1 }, rest.size)
        assertTrue(rest.values.all { it < 0 })
    }

    @Test(expected = ConcurrentModificationException::class)
    fun mapIteratorFailsAfterOutsideChange() {
        val map = filled()
        val iterator = PersistentHashMapEntriesIterator(map)
        iterator.next()
        map["new"] = 1
        iterator.next()
    }

    @Test
    fun putAllCountsSharedKeysOnce() {
        val map = MapBuilder().apply { put("a", 1); put("b", 2) }
        val other = MapBuilder().apply { put("b", 20); put("c", 30) }
        map.putAll(other)
        assertEquals(mapOf("a" to 1, "b" to 20, "c" to 30), map.readAll())
        assertEquals(3, map.size)
    }

    @Test
    fun listIteratorWalksTrieAndTailBothWays() {
        for (size in listOf(0, 5, 32, 33, 100, 2000)) {
            val vector = PersistentVector((0 until size).toList())
            val forward = vector.listIterator()
            assertEquals((0 until size).toList(), generateSequence { if (forward.hasNext()) forward.next() else null }.toList())
            val backward = vector.listIterator(size)
            assertEquals((size - 1 downTo 0).toList(), generateSequence { if (backward.hasPrevious()) backward.previous() else null }.toList())
        }
    }

    @Test
    fun listIteratorEditsTheVector() {
        val vector = PersistentVector((0 until 40).toList())
        val iterator = vector.listIterator(30)
        assertEquals(30, iterator.next())
        iterator.set(-30)
        iterator.add(99)
        assertEquals(32, iterator.nextIndex())
        assertEquals(31, iterator.next())
        iterator.remove()
        assertEquals(32, iterator.next())
        assertEquals(listOf(29, -30, 99, 32), (29..32).map { vector[it] })
        assertEquals(40, vector.size)
    }

    @Test(expected = ConcurrentModificationException::class)
    fun listIteratorFailsAfterOutsideChange() {
        val vector = PersistentVector((0 until 10).toList())
        val iterator = vector.listIterator()
        iterator.next()
        vector.add(0, -1)
        iterator.next()
    }
}
