/*
 * Draws a full-screen loading overlay as AnimatedVisibility content for the profile held in
 * profileState, and draws nothing while that state is null. Four independent infinite transitions
 * drive a pulse scale, a glow alpha, a shimmer offset and a dot count. These values animate a
 * stack of three centered layers: a halo, a ring and the avatar disc. Below the stack come the
 * profile name, a loading label with trailing dots and a thin track with a sliding highlight.
 */
package app.profile.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velnovex.zalvolia.data.model.Profile
import kotlin.jvm.functions.Function3

class ProfileLoadingOverlay(

    val profileState: MutableState<Profile?>

) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /** The overlay as its AnimatedVisibility content lambda (scope, composer, changed). */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        app.compose.members.callComposable(composer, changed) { Content(scope, composer, changed) }

    @Composable
    fun Content(
        `$this$AnimatedVisibility`: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The early return comes before any remember call, so the transitions below exist only
        // while a profile is set.
        val profile = profileState.value ?: return
        // Only the accent colour for the disc gradient and the image or emoji choice at the avatar
        // come from the avatar style.
        val style = profile.avatar.toAvatarStyle()
        val accent = style.color
        val pulse = rememberInfiniteTransition(label = "lp")
        // The scale goes from 1 to 1.15 in 1200 ms and then reverses, so a full cycle takes 2400
        // ms. The halo and the ring both read it, so they pulse together.
        val pulseScale by pulse.animateFloat(
            initialValue = 1f, targetValue = 1.15f,
            animationSpec = infiniteRepeatable(
                tween(1200, easing = FastOutSlowInEasing),
                RepeatMode.Reverse
            ), label = "pulse"
        )
        val glow = rememberInfiniteTransition(label = "lg")
        // The glow uses the same timing as the pulse, so the halo is brightest when it is largest.
        // It fades the halo through the layer alpha and tints the ring colours.
        val glowAlpha by glow.animateFloat(
            initialValue = 0.3f, targetValue = 0.8f,
            animationSpec = infiniteRepeatable(
                tween(1200, easing = FastOutSlowInEasing),
                RepeatMode.Reverse
            ), label = "glow"
        )
        val shimmer = rememberInfiniteTransition(label = "ls")
        // The offset goes linearly from -1 to 2 in 1800 ms and then jumps back, because the repeat
        // mode defaults to restart. The sliding bar multiplies it by its own 48 dp width, 0.4 of
        // 120 dp. It starts at -48 dp, fully left of the track, and ends at 96 dp, where the track
        // clip hides the last 24 dp.
        val shimX by shimmer.animateFloat(
            initialValue = -1f, targetValue = 2f,
            animationSpec = infiniteRepeatable(tween(1800, easing = LinearEasing)),
            label = "shimmer"
        )
        val dotsTransition = rememberInfiniteTransition(label = "ld")
        // The value runs from 0 to 4 in 1200 ms, so each whole step lasts about 300 ms.
        val dots by dotsTransition.animateFloat(
            initialValue = 0f, targetValue = 4f,
            animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing)),
            label = "dots"
        )
        // toInt floors the value and coerceIn caps the count at three. For example, 2.7 gives
        // "..", and the final 4.0 still gives "...".
        val dotStr = ".".repeat(dots.toInt().coerceIn(0, 3))

        Box(
            Modifier.fillMaxSize().background(PrimaryColor.copy(alpha = 0.95f)),
            Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(contentAlignment = Alignment.Center) {
                    // The 130 dp halo is scaled and faded in its layer before the clip, so the
                    // circle and its radial gradient grow and dim as one.
                    Box(
                        Modifier.size(130.dp)
                            .graphicsLayer {
                                scaleX = pulseScale
                                scaleY = pulseScale
                                alpha = glowAlpha
                            }
                            .clip(CircleShape)
                            .background(
                                Brush.radialGradient(
                                    listOf(
                                        HighlightColor.copy(alpha = 0.4f),
                                        SecondaryHighlightColor.copy(alpha = 0.1f),
                                        Color.Transparent
                                    )
                                )
                            )
                    )
                    // The ring is scaled but not faded through its layer. Its glow comes from the
                    // alpha in its colours. The sweep gradient starts and ends with HighlightColor
                    // so the join shows no seam. At 1.15 scale it reaches about 126.5 dp.
                    Box(
                        Modifier.size(110.dp)
                            .graphicsLayer {
                                scaleX = pulseScale
                                scaleY = pulseScale
                            }
                            .border(
                                2.dp,
                                Brush.sweepGradient(
                                    listOf(
                                        HighlightColor.copy(alpha = glowAlpha),
                                        SecondaryHighlightColor.copy(alpha = glowAlpha * 0.5f),
                                        TertiaryHighlightColor.copy(alpha = glowAlpha * 0.3f),
                                        HighlightColor.copy(alpha = glowAlpha)
                                    )
                                ),
                                CircleShape
                            )
                    )
                    // The 100 dp disc has no graphicsLayer, so the avatar stays still while the
                    // halo and ring pulse around it.
                    Box(
                        Modifier.size(100.dp).clip(CircleShape)
                            .background(Brush.linearGradient(listOf(accent.copy(alpha = 0.8f), accent.copy(alpha = 0.4f)))),
                        contentAlignment = Alignment.Center
                    ) {
                        // The image URL comes first, then a non-empty emoji, then the uppercased
                        // first letter of the name. On that last branch first() throws
                        // NoSuchElementException if the name is empty.
                        if (style.imageUrl != null) AvatarImage(style.imageUrl, profile.name, Modifier.fillMaxSize(), ContentScale.Crop)
                        else if (style.emoji.isNotEmpty()) Text(style.emoji, fontSize = 44.sp)
                        else Text(profile.name.first().uppercase(), color = Color.White, fontSize = 36.sp, fontWeight = FontWeight.Bold)
                    }
                }
                Spacer(Modifier.height(24.dp))
                Text(profile.name, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(12.dp))
                Text("Cargando perfil$dotStr", color = NameTextColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.height(24.dp))
                // The track's clip keeps the translated highlight bar drawn only inside the 120 by
                // 3 dp track.
                Box(
                    Modifier.width(120.dp).height(3.dp).clip(RoundedCornerShape(2.dp))
                        .background(Color.White.copy(alpha = 0.06f))
                ) {
                    // Highlight bar sliding across the track
                    Box(
                        Modifier.fillMaxHeight().fillMaxWidth(0.4f)
                            .graphicsLayer { translationX = shimX * size.width }
                            .clip(RoundedCornerShape(2.dp))
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color.Transparent,
                                        HighlightColor.copy(alpha = 0.8f),
                                        SecondaryHighlightColor.copy(alpha = 0.6f),
                                        Color.Transparent
                                    )
                                )
                            )
                    )
                }
            }
        }
    }
}
