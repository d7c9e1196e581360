/*
 * Compares and prints packed corner radii. equal works on the raw bits, so radii of 0.0 and -0.0
 * differ, while NaNs with the same bits match.
 */
package android.support.v4.media.session

import androidx.compose.ui.geometry.CornerRadius

/** Corner radii packed as Compose holds them (x's float bits high, y's low). */
object CornerRadii {
    @JvmStatic
    fun equal(a: Long, b: Long): Boolean = a == b

    /** CornerRadius.toString: circular(x) or elliptical(x, y). */
    @JvmStatic
    fun describe(packed: Long): String =
        CornerRadius(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt())).toString()
}
