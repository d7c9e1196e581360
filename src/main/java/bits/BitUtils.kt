package bits

/** Hash-trie helpers. */
object BitUtils {
    /** The 5-bit segment of [hash] at [shift]: the child slot (0..31) of a trie node at that level. */
    @JvmStatic
    fun indexSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f
}
