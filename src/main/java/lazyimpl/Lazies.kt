/*
 * Provides a lazy holder without locks. A private marker flags the empty slot, so a null result
 * still counts as computed.
 */
package lazyimpl

/** The marker of a lazy value not computed yet. */
object UninitializedValue {
    @JvmField
    val marker = Any()
}

/** A lazy value without synchronization: the first read runs [initializer] and keeps the result. */
class SimpleLazy<T> : Lazy<T> {
    var initializer: (() -> T)? = null
    var storedValue: Any? = UninitializedValue.marker

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (storedValue === UninitializedValue.marker) {
                // initializer must be set before the first read. If it throws, the marker stays
                // and the next read runs it again. Clearing it afterwards releases the lambda and
                // what it captures.
                storedValue = initializer!!()
                initializer = null
            }
            return storedValue as T
        }

    override fun isInitialized(): Boolean = storedValue !== UninitializedValue.marker
}
