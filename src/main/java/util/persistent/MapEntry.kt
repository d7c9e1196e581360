package util.persistent

/**
 * Read-only map entry. Variant 0 compares, hashes and prints by key and value;
 * any other variant keeps the identity behaviour of [Any].
 */
open class MapEntry<K, V>(
    val variant: Int,
    final override val key: K,
    override val value: V
) : Map.Entry<K, V> {
    open override fun equals(other: Any?): Boolean {
        when (variant) {
            0 -> {
                // Any Map.Entry with an equal key and value compares equal, not only MapEntry.
                if (other !is Map.Entry<*, *>) return false
                return other.key == key && other.value == value
            }
            else -> return super.equals(other)
        }
    }

    override fun hashCode(): Int {
        when (variant) {
            // XOR of the key and value hashes follows the Map.Entry contract, and a null hashes as
            // 0. For example, key hash 6 and value hash 3 give 5.
            0 -> return key.hashCode().xor(value.hashCode())
            else -> return super.hashCode()
        }
    }

    override fun toString(): String {
        when (variant) {
            0 -> return "$key=$value"
            else -> return super.toString()
        }
    }
}
