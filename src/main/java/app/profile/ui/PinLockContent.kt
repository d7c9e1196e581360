/*
 * Draws a full-screen PIN entry screen for a locked profile. The left column shows the avatar, the
 * name, four progress dots, an optional error message and a cancel action, and the right column
 * shows a 3×4 keypad. Digits arrive through the key handler on the outer Box and through the
 * tvClickable and clickable handlers on each keypad button, and all of them edit the shared
 * pinState, capping it at four characters. The caller drives the rest: shakeState moves the whole
 * screen sideways, widthState sets the dot row's side padding, glowState fades the avatar ring,
 * and errorText turns filled dots red and shows the message. Nothing here compares the entered PIN
 * with any stored value.
 */
package app.profile.ui

import android.content.Context
import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.tv.tvClickable
import app.ui.tv.tvFocusHighlight
import coil.compose.AsyncImage
import com.velnovex.zalvolia.data.model.Profile
import kotlinx.coroutines.launch

/**
 * Only pinState is written here; shakeState and widthState are Animatables that this function only
 * reads, so animating them is left to whoever passes them in.
 */
@Composable
fun PinLockContent(
    shakeState: Animatable<Float, *>,
    pinState: MutableState<String>,
    profile: Profile,
    widthState: Animatable<Float, *>,
    errorText: String?,
    onCancel: () -> Unit,
    avatarStyle: AvatarDisplayInfo,
    glowState: State<Float>
) {
    // Coroutines launched in this scope for the button press animations are cancelled when the
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The remember block runs the system service lookup once and keeps the same Vibrator across
    // recompositions.
    val haptic = remember {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // Handles PIN input coming from a hardware keyboard or remote
    val pinKeyHandler = remember<(KeyEvent) -> Boolean> {
        { event ->
            if (event.type != KeyEventType.KeyDown) {
                // Only KeyDown is handled, so a key release returns false and each press changes
                // the PIN once.
                false
            } else if (event.key == Key.Backspace) {
                // dropLast(1) on an empty string returns an empty string, so backspace with
                // nothing typed leaves the PIN unchanged but still reports the event as consumed.
                pinState.value = pinState.value.dropLast(1)
                true
            } else {
                // Any key whose character is not a digit goes to the false branch and is left
                // unconsumed, so other handlers can still use it.
                val typed = event.utf16CodePoint.toChar()
                // Example: with "12" typed, pressing '3' gives "123"; with "1234" typed, a fifth
                // digit is ignored and the event is not consumed.
                if (typed.isDigit() && pinState.value.length < 4) {
                    pinState.value = pinState.value + typed
                    true
                } else {
                    false
                }
            }
        }
    }

    // The empty string marks a blank cell and "⌫" marks backspace; the keypad loop below picks
    // each button's kind by comparing these strings.
    val keys = listOf(
        listOf("1", "2", "3"),
        listOf("4", "5", "6"),
        listOf("7", "8", "9"),
        listOf("", "0", "⌫")
    )

    // The onKeyEvent handler sits on the outermost Box so it wraps the whole screen. Because
    // shakeState is read inside the graphicsLayer block, each shake frame only changes the layer's
    // offset rather than recomposing the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundDark)
            .then(Modifier.onKeyEvent(pinKeyHandler))
            .graphicsLayer { translationX = shakeState.value }
    ) {
        // This gradient band is declared before the Row, so it is drawn underneath all of the
        // content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(350.dp)
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            AccentPrimary.copy(alpha = 0.12f),
                            AccentSecondary.copy(alpha = 0.04f),
                            Color.Transparent
                        ),
                        center = Offset(Float.MAX_VALUE / 2, 200f),
                        radius = 800f
                    )
                )
        )

        // The weights 1 and 1.2 give the keypad column about 55 percent of the width left after
        // padding (1.2 out of 2.2).
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 96dp glow circle and the 80dp avatar share a centre, so 8dp of glow shows
                // around the avatar on each side ((96 − 80) / 2).
                Box(contentAlignment = Alignment.Center) {
                    // At glowState 1 the centre of this circle is AccentPrimary at 25 percent
                    // alpha, fading to transparent at the edge; at 0 it is fully transparent.
                    Box(
                        modifier = Modifier
                            .size(96.dp)
                            .clip(CircleShape)
                            .background(
                                Brush.radialGradient(
                                    listOf(
                                        AccentPrimary.copy(alpha = glowState.value * 0.25f),
                                        Color.Transparent
                                    )
                                )
                            )
                    )
                    // When an image is present, a flat SurfaceDark fill sits behind it. Otherwise
                    // the avatar colour runs from 80 to 30 percent alpha. The border alpha follows
                    // glowState directly.
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .background(
                                Brush.linearGradient(
                                    if (avatarStyle.avatarIcon != null) {
                                        listOf(SurfaceDark, SurfaceDark)
                                    } else {
                                        listOf(
                                            avatarStyle.avatarColor.copy(alpha = 0.8f),
                                            avatarStyle.avatarColor.copy(alpha = 0.3f)
                                        )
                                    }
                                )
                            )
                            .border(
                                2.5.dp,
                                Brush.linearGradient(
                                    listOf(
                                        AccentPrimary.copy(alpha = glowState.value),
                                        AccentSecondary.copy(alpha = glowState.value * 0.7f)
                                    )
                                ),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The content is chosen in a fixed order: the image first, then avatarText
                        // if it is non-empty, and otherwise the first two letters of the name.
                        if (avatarStyle.avatarIcon != null) {
                            AsyncImage(
                                model = avatarStyle.avatarIcon,
                                contentDescription = profile.name,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        } else if (avatarStyle.avatarText.isNotEmpty()) {
                            Text(text = avatarStyle.avatarText, fontSize = 36.sp)
                        } else {
                            // take(2) copes with short names: "maria" shows "MA", a one-letter
                            // name shows that one letter, and an empty name shows nothing.
                            Text(
                                text = profile.name.take(2).uppercase(),
                                color = Color.White,
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = profile.name,
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Este perfil está protegido con PIN",
                    color = AccentPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "Introduce tu código de 4 dígitos",
                    color = TextSecondary,
                    fontSize = 13.sp
                )

                Spacer(modifier = Modifier.height(28.dp))

                // widthState.value is read as dp padding on both sides, so animating it narrows or
                // widens the row of dots, and each frame of that animation recomposes this Row.
                Row(
                    modifier = Modifier.padding(horizontal = widthState.value.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A dot is filled when its index is below the PIN length; with two digits
                    // typed, dots 0 and 1 are filled and dots 2 and 3 are empty.
                    repeat(4) { index ->
                        val filled = index < pinState.value.length
                        // A damping ratio of 0.5 lets the spring overshoot, so a newly filled dot
                        // grows past full size before it settles at 1f; empty dots rest at 0.6f.
                        val dotScale = animateFloatAsState(
                            targetValue = if (filled) 1f else 0.6f,
                            animationSpec = spring(dampingRatio = 0.5f, stiffness = 600f),
                            label = "dotScale$index"
                        )
                        // errorText turns only filled dots red; empty dots keep the dark fill
                        // whether or not there is an error.
                        val dotColor = animateColorAsState(
                            targetValue = if (errorText != null && filled) {
                                ErrorRed
                            } else if (filled) {
                                AccentPrimary
                            } else {
                                Color(0xFF2A2A40)
                            },
                            animationSpec = tween(300),
                            label = "dotColor$index"
                        )
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .scale(dotScale.value)
                                .clip(CircleShape)
                                .background(dotColor.value)
                        )
                    }
                }

                // The message slides in from half its own height above while fading in, and on
                // exit it only fades out.
                AnimatedVisibility(
                    visible = errorText != null,
                    enter = fadeIn(tween(200)) + slideInVertically(tween(200)) { -it / 2 },
                    exit = fadeOut(tween(150))
                ) {
                    // While the exit fade runs, errorText is already null, so the fallback shows
                    // an empty string until the message disappears.
                    Text(text = errorText ?: "")
                }

                Spacer(modifier = Modifier.height(32.dp))

                // onCancel is wired only through tvClickable here, unlike the keypad buttons,
                // which also add a plain clickable.
                Text(
                    text = "CANCELAR",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .tvFocusHighlight(RoundedCornerShape(8.dp))
                        .tvClickable { onCancel() }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    color = TextSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 2.sp
                )
            }

            Column(
                modifier = Modifier
                    .weight(1.2f)
                    .padding(start = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This title sits above the keypad; its bottom padding sets the gap between the
                // title and the first row of keys.
                Text(
                    text = "Ingresa el PIN",
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each inner list becomes one Row, so the grid has four rows of three keys
                    // laid out in the order of the keys list.
                    keys.forEach { row ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(24.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            row.forEach { key ->
                                if (key.isEmpty()) {
                                    // The blank cell is a 72dp Spacer, the same size as a button,
                                    // so "0" stays centred under "8".
                                    Spacer(modifier = Modifier.size(72.dp))
                                } else if (key == "⌫") {
                                    // remember here is tied to the button's position in the fixed
                                    // grid, so each button keeps its own pair of Animatables
                                    // across recompositions.
                                    val pressScale = remember { Animatable(1f) }
                                    val pressGlow = remember { Animatable(0f) }
                                    // scale is applied before clip and background, so the whole
                                    // circle shrinks on a press. Its background alpha is pressGlow
                                    // × 0.08 + 0.03, which gives 0.03 at rest and 0.11 at the
                                    // glow's peak.
                                    Box(
                                        modifier = Modifier
                                            .size(72.dp)
                                            .scale(pressScale.value)
                                            .tvFocusHighlight(CircleShape)
                                            .clip(CircleShape)
                                            .background(
                                                Color.White.copy(alpha = pressGlow.value * 0.08f + 0.03f)
                                            )
                                            .tvClickable {
                                                // The tvClickable and clickable blocks do the same
                                                // work: a 20ms vibration, two press animations and
                                                // removal of the last character.
                                                haptic.vibrate(20L)
                                                // The shrink to 0.85 over 80ms followed by a spring
                                                // back to 1 runs in its own coroutine, so it plays
                                                // alongside the glow. A new press starts a new
                                                // animateTo, which takes over from any animation
                                                // still running on the same Animatable.
                                                scope.launch {
                                                    pressScale.animateTo(0.85f, tween(80))
                                                    pressScale.animateTo(1f, spring())
                                                }
                                                scope.launch {
                                                    // The glow rises over 80ms and decays over 300ms, so
                                                    // it outlasts the scale bounce.
                                                    pressGlow.animateTo(1f, tween(80))
                                                    pressGlow.animateTo(0f, tween(300))
                                                }
                                                // The PIN changes as soon as the button is pressed,
                                                // without waiting for the animations to finish.
                                                pinState.value = pinState.value.dropLast(1)
                                            }
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                // With indication set to null this clickable draws
                                                // no ripple, so the only visible feedback is
                                                // pressScale and pressGlow.
                                                haptic.vibrate(20L)
                                                scope.launch {
                                                    pressScale.animateTo(0.85f, tween(80))
                                                    pressScale.animateTo(1f, spring())
                                                }
                                                scope.launch {
                                                    pressGlow.animateTo(1f, tween(80))
                                                    pressGlow.animateTo(0f, tween(300))
                                                }
                                                pinState.value = pinState.value.dropLast(1)
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The icon tint alpha is pressGlow × 0.2 + 0.8, so it goes
                                        // from 0.8 at rest to 1.0 at the glow's peak.
                                        Icon(
                                            imageVector = Icons.AutoMirrored.Filled.Backspace,
                                            contentDescription = "Borrar",
                                            modifier = Modifier.size(24.dp),
                                            tint = TextSecondary.copy(alpha = pressGlow.value * 0.2f + 0.8f)
                                        )
                                    }
                                } else {
                                    // Each digit button holds its own Animatables, separate from
                                    // the backspace button's pair.
                                    val pressScale = remember { Animatable(1f) }
                                    val pressGlow = remember { Animatable(0f) }
                                    Box(
                                        modifier = Modifier
                                            .size(72.dp)
                                            .scale(pressScale.value)
                                            .tvFocusHighlight(CircleShape)
                                            .clip(CircleShape)
                                            .background(Color(0xFF1E1E2E).copy(alpha = 1f))
                                            .then(
                                                if (pressGlow.value > 0f) {
                                                    // The border is added only while pressGlow is above
                                                    // zero, so a button at rest has no border. At the
                                                    // peak, the gradient ends are at 70 and 50 percent
                                                    // alpha.
                                                    Modifier.border(
                                                        1.5.dp,
                                                        Brush.linearGradient(
                                                            listOf(
                                                                AccentPrimary.copy(alpha = pressGlow.value * 0.7f),
                                                                AccentSecondary.copy(alpha = pressGlow.value * 0.5f)
                                                            )
                                                        ),
                                                        CircleShape
                                                    )
                                                } else {
                                                    // A plain Modifier passed to then adds nothing,
                                                    // which leaves the chain unchanged at rest.
                                                    Modifier
                                                }
                                            )
                                            .tvClickable {
                                                // The haptic pulse and the animations play even when
                                                // the PIN is already full; only the character append
                                                // below is guarded.
                                                haptic.vibrate(20L)
                                                scope.launch {
                                                    pressScale.animateTo(0.85f, tween(80))
                                                    pressScale.animateTo(1f, spring())
                                                }
                                                scope.launch {
                                                    pressGlow.animateTo(1f, tween(80))
                                                    pressGlow.animateTo(0f, tween(300))
                                                }
                                                // The four-character cap matches the hardware key
                                                // path: tapping "5" after "1234" leaves the PIN as
                                                // "1234".
                                                if (pinState.value.length < 4) {
                                                    pinState.value = pinState.value + key
                                                }
                                            }
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                // This has the same body as the tvClickable block
                                                // above, including the four-character cap.
                                                haptic.vibrate(20L)
                                                scope.launch {
                                                    pressScale.animateTo(0.85f, tween(80))
                                                    pressScale.animateTo(1f, spring())
                                                }
                                                scope.launch {
                                                    pressGlow.animateTo(1f, tween(80))
                                                    pressGlow.animateTo(0f, tween(300))
                                                }
                                                if (pinState.value.length < 4) {
                                                    pinState.value = pinState.value + key
                                                }
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The digit's alpha falls from 1.0 at rest to 0.9 at the
                                        // glow's peak, a slight dimming while the border lights
                                        // up.
                                        Text(
                                            text = key,
                                            color = Color.White.copy(alpha = 1f - pressGlow.value * 0.1f),
                                            fontSize = 28.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
