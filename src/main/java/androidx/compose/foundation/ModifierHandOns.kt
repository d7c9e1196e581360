@file:JvmName("ModifierHandOns")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

// Foundation modifiers whose Kotlin names Java can't spell (value-class parameters), for the
// holder a_2 of this package.

/** Modifier.background(color, shape) with a packed colour. */
fun backgroundColor(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/** Modifier.clickable(interactionSource, indication, enabled, label, role, onClick). */
@JvmName("clickableWith")
fun clickableWith(
    modifier: Modifier,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    label: String?,
    role: Role?,
    onClick: () -> Unit,
): Modifier = modifier.clickable(interactionSource, indication, enabled, label, role, onClick)

/** Modifier.clickable(enabled, label, onClick) with the theme's indication. */
fun clickableDefault(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit): Modifier =
    modifier.clickable(enabled = enabled, onClickLabel = label, onClick = onClick)
