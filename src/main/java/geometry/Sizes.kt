package geometry

/** Size helpers on a packed size (width high, height low). */
object Sizes {
    /** Size.minDimension: the shorter side. */
    fun dimension(size: Long): Float = minOf(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
}
