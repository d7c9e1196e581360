package a0

/** Size helpers on a packed size (width high, height low). */
object e_2 {
    /** Size.minDimension */
    @JvmStatic
    fun c(size: Long): Float = minOf(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
}
