package app.ui.density

import androidx.compose.ui.unit.Density

/** A density with the given scale factors (the screens provide one scaled to 85 %). */
data class DensityScope(override val density: Float, override val fontScale: Float) : Density
