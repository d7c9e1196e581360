/*
 * Draws one part of the redeem card, chosen by variant, and every part is bound to the same
 * messageState. The variants are a masked numeric code field, a warning text, a warning-tinted
 * card around that text, a second code field with another label and color set, an error text, and
 * an error-tinted card around the error text. Variant 2 and the else branch each build a new
 * RedeemCardContent with variant 1 or 4 and render it inside their Card, so a card and its text
 * always share one state holder.
 */
package app.profile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.effects.coloredShadow

/**
 * messageState is the editable text for the field variants and the displayed message for the text
 * variants.
 */
class RedeemCardContent(
    private val messageState: MutableState<String?>,
    private val variant: Int,
) {
    @Composable
    fun renderContent() {
        // Any variant outside 0 to 4, including negative values or 5 and above, falls to the else
        // branch and shows the error card.
        when (variant) {
            0 -> {
                // This variant requires messageState.value to be non-null, because the cast throws
                // for null. Each keystroke writes the new text straight back into messageState.
                // PasswordVisualTransformation masks the characters, and the NumberPassword
                // keyboard type requests a numeric keypad.
                OutlinedTextField(
                    value = messageState.value as String,
                    onValueChange = { newValue: String -> messageState.value = newValue },
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp).coloredShadow(RoundedCornerShape(8.dp)),
                    label = { Text("Código") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = ColorTextPrimary,
                        unfocusedTextColor = ColorTextPrimary,
                        cursorColor = ColorAccent,
                        focusedBorderColor = ColorAccent,
                        unfocusedBorderColor = ColorBorder,
                    ),
                )
            }
            // A null message renders as empty text instead of failing, unlike the field variants.
            1 -> {
                Text(messageState.value ?: "", modifier = Modifier.padding(16.dp), color = ColorWarning, fontSize = 14.sp)
            }
            2 -> {
                // The container uses the warning color at 10% alpha, a faint tint behind the
                // full-strength warning text drawn by variant 1.
                Card(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = ColorWarning.copy(alpha = 0.1f))) {
                    RedeemCardContent(messageState, 1).renderContent()
                }
            }
            3 -> {
                // This is the same field as variant 0, including the non-null requirement, but
                // with a different label and a separate set of color values.
                OutlinedTextField(
                    value = messageState.value as String,
                    onValueChange = { newValue: String -> messageState.value = newValue },
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp).coloredShadow(RoundedCornerShape(8.dp)),
                    label = { Text("Ingresa tu código") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = TextPrimaryColor,
                        unfocusedTextColor = TextPrimaryColor,
                        cursorColor = AccentColor,
                        focusedBorderColor = AccentColor,
                        unfocusedBorderColor = BorderColor,
                    ),
                )
            }
            4 -> {
                // Matches variant 1 but uses ErrorColor; a null message again renders as empty
                // text.
                Text(messageState.value ?: "", modifier = Modifier.padding(16.dp), color = ErrorColor, fontSize = 14.sp)
            }
            else -> {
                // Mirrors variant 2 for errors by nesting variant 4 inside a card tinted with
                // ErrorColor at 10% alpha.
                Card(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = ErrorColor.copy(alpha = 0.1f))) {
                    RedeemCardContent(messageState, 4).renderContent()
                }
            }
        }
    }
}
