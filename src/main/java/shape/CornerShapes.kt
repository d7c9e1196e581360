package shape

import androidx.compose.foundation.shape.RoundedCornerShape

/** Corner shapes as the shimmer placeholders build them. */
object CornerShapes {
    /** RoundedCornerShape(percent) */
    @JvmStatic
    fun rounded(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
