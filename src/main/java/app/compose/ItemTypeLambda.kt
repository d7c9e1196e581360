/*
 * Pairs a list with its key selector, so lazy layouts that hand over only an index can get each
 * item's key.
 */
package app.compose

/**
 * Key of a lazy list/grid item by index: the caller's key selector applied to items[index]. The
 * kind numbers the call sites; all key the same way.
 */
class ItemTypeLambda(
    val kind: Int,
    private val keySelector: Function1<*, *>,
    private val items: List<*>,
) : (Int) -> Any {
    /**
     * An index outside items throws; lazy layouts reject duplicate keys, so the selector must give
     * each item its own.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = (keySelector as (Any?) -> Any)(items[index])
}
