package app.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// The background and clickable modifiers of the plain-code subscription card, with their default
// masks.

/** background(brush, shape); bit 2 of [flags] leaves the shape at its default (RectangleShape). */
internal fun backgroundBrush(modifier: Modifier, brush: Brush, shape: Shape?, flags: Int): Modifier =
    modifier.background(brush, if (flags and 2 != 0 || shape == null) RectangleShape else shape)

/** background(color, shape) with a packed colour. */
internal fun backgroundColor(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/** clickable(enabled, onClickLabel, onClick); bit 1 of [flags] keeps enabled true, bit 2 drops the label. */
internal fun clickableFlags(flags: Int, modifier: Modifier, label: String?, onClick: () -> Unit, enabled: Boolean): Modifier =
    modifier.clickable(
        enabled = if (flags and 1 != 0) true else enabled,
        onClickLabel = if (flags and 2 != 0) null else label,
        onClick = onClick,
    )
