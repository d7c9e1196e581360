/*
 * Holds one public mutable int, starting at zero, that callers write and read.
 */
package P

/** A counter an operation fills in (PersistentHashMapBuilder.putAll: keys present in both maps). */
class a_2 {
    @JvmField
    var a: Int = 0
}
