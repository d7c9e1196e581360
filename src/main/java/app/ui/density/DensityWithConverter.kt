/*
 * Density whose dp and sp conversions go through a FontScaleConverter instead of plain
 * multiplication by the font scale.
 */
package app.ui.density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

data class DensityWithConverter(
  override val density: Float,
  override val fontScale: Float,
  val converter: FontScaleConverter
) : Density {
  override fun Dp.toSp(): TextUnit = converter.convertDpToSp(value).sp

  override fun TextUnit.toDp(): Dp {
    // Only sp values are accepted; em or unspecified units make check throw IllegalStateException.
    check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
    return Dp(converter.convertSpToDp(value))
  }
}
