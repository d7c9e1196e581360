package v

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape of RoundedCornerShape.kt. */
object d_2 {
    /** RoundedCornerShape(radius.dp) */
    @JvmStatic
    fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
