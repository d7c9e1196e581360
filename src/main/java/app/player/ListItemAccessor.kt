package app.player

class ListItemAccessor(val items: List<Any?>, val type: Int) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // Evaluated only for its bounds check: an invalid index throws IndexOutOfBoundsException.
        items[i]
        // Only variant 14 gives its items a content type
        return if (type == 14) "search_result" else null
    }
}
