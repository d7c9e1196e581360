/*
 * Draws a full-screen animated splash and then calls one of two navigation callbacks. A single
 * LaunchedEffect runs a timed sequence. It flips boolean flags that bring the ring, particle,
 * tagline and loader layers in, and it animates one-shot Animatable values that those layers read
 * for alpha, scale and bar width. Separately, one infinite transition keeps the rotation, glow and
 * shimmer values cycling for as long as the screen is shown. When the loading bar is full,
 * isLoggedIn chooses profile selection or login, so the screen stays up about 2.25 seconds plus
 * frame time.
 */
package ui.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// =====================================================================================
// COLOR PALETTE
// =====================================================================================
val Navy = Color(0xFF020206)
val Midnight = Color(0xFF0D0D1A)
/**
 * Violet, Pink and Teal are the colours reused by the gradients and tints below: the glow,
 * particles, ring, logo and loader.
 */
val Violet = Color(0xFF9B6DFF)
val Pink = Color(0xFFE040FB)
val Teal = Color(0xFF40E0D0)
val DeepViolet = Color(0xFF7B4FE0)

// =====================================================================================
// SPLASH SCREEN
// =====================================================================================
@Composable
fun SplashScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToProfileSelect: () -> Unit,
    isLoggedIn: Boolean,
    // Not read by this screen
    hasProfiles: Boolean
) {
    // --- Animation state flags ---
    var showLogo by remember { mutableStateOf(false) }
    // Each flag is set once, in order, by the entrance effect and never reset, so each layer it
    // gates appears once and stays.
    var showRings by remember { mutableStateOf(false) }
    var showTagline by remember { mutableStateOf(false) }
    var showLoader by remember { mutableStateOf(false) }

    // --- Entrance animations ---
    val logoScale = remember { Animatable(0.3f) }
    // Each Animatable starts at its hidden value and is driven to 1f by a single animateTo call.
    // The layers read .value while composing or drawing, so every animation frame redraws them.
    val logoAlpha = remember { Animatable(0f) }
    val ringAlpha = remember { Animatable(0f) }
    val taglineAlpha = remember { Animatable(0f) }
    // Serves as both the bar's fill fraction and its opacity. For example, at 0.5 the 160dp bar
    // shows 80dp of fill at half opacity.
    val loadingProgress = remember { Animatable(0f) }

    // --- Infinite animations ---
    val infinite = rememberInfiniteTransition(label = "splash")

    // Rotating ring around logo
    val ringRotation by infinite.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "ring_rotation"
    )

    // Pulsing glow
    val glowPulse by infinite.animateFloat(
        initialValue = 0.15f, targetValue = 0.45f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = EaseInOutCubic),
            repeatMode = RepeatMode.Reverse
        ), label = "glow_pulse"
    )

    // Shimmer position
    val shimmerOffset by infinite.animateFloat(
        initialValue = -600f, targetValue = 600f,
        animationSpec = infiniteRepeatable(
            animation = tween(2200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "shimmer"
    )

    // Floating particles
    val particleRotation by infinite.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(4000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "particles"
    )

    // --- Staggered entrance sequence, then navigation ---
    LaunchedEffect(Unit) {
        // 1. Logo springs in
        showLogo = true
        // launch lets the fade and the spring run at the same time inside the effect's scope.
        // Without it, the delays below would wait for each animation to end.
        launch { logoAlpha.animateTo(1f, tween(600)) }
        // Low stiffness with medium-bouncy damping lets the scale overshoot past 1f before it
        // settles, so physics sets its duration rather than a tween.
        launch { logoScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow)) }

        // 2. Rings fade in
        delay(300)
        // Rings and particles start 300ms after the logo. The delays add up, so the tagline
        // follows at 550ms and the loader at 750ms from the start of the effect.
        showRings = true
        launch { ringAlpha.animateTo(1f, tween(800)) }

        // 3. Tagline fades in
        delay(250)
        // This also switches the AnimatedVisibility below, whose own fadeIn runs alongside this
        // alpha animation, so the tagline's visible opacity is the product of both.
        showTagline = true
        launch { taglineAlpha.animateTo(1f, tween(600, easing = EaseOutCubic)) }

        // 4. Loading bar fills
        delay(200)
        // isLoggedIn is read once the bar finishes, but from the value captured when the
        // Unit-keyed effect launched, because the effect never restarts on recomposition.
        showLoader = true
        // Not wrapped in launch, so the effect suspends here for the full 1500ms and navigation
        // happens only once the bar is full. If the screen leaves composition first, the coroutine
        // is cancelled and neither callback runs.
        loadingProgress.animateTo(1f, tween(1500))

        // 5. Leave the splash
        if (isLoggedIn) onNavigateToProfileSelect() else onNavigateToLogin()
    }

    // --- Root container — full screen solid background ---
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Navy),
        contentAlignment = Alignment.Center
    ) {

        // ── Radial glow behind logo ─────────────────────────────────────
        Canvas(modifier = Modifier.fillMaxSize()) {
            // With no center or circle radius given, the circle is centred on the canvas and spans
            // its smaller dimension. The gradient is centred there too and fades out at 60% of the
            // screen height. glowPulse swings from 0.15 to 0.45 and back every 2s, and Violet uses
            // half that alpha.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Teal.copy(alpha = glowPulse),
                        Violet.copy(alpha = glowPulse * 0.5f),
                        Color.Transparent
                    ),
                    radius = size.height * 0.6f
                )
            )
        }

        // ── Floating particle field ─────────────────────────────────────
        if (showRings) {
            // Shares the ring's fade, so the particles appear together with the spinning ring.
            Canvas(
                modifier = Modifier
                    .size(260.dp)
                    .alpha(ringAlpha.value)
            ) {
                // Forty particles spaced 9 degrees apart cover exactly one full circle, and the
                // whole pattern turns together as particleRotation advances 360 degrees every 4s.
                val particleCount = 40
                val seed = particleRotation
                for (i in 0 until particleCount) {
                    val angle = (seed + i * 9f) * (PI.toFloat() / 180f)
                    // Five orbit radii in pixels, from 200 to 680. Combined with the alpha, size
                    // and colour cycles of 7, 4 and 3, this gives neighbouring particles different
                    // looks.
                    val radius = 200f + (i % 5) * 120f
                    val px = size.width / 2 + radius * cos(angle)
                    val py = size.height / 2 + radius * sin(angle)
                    // Alpha ranges from 0.15 to 0.45 before the ring fade scales it, so the
                    // particles stay faint. Example for i=13: radius 200+3*120=560, alpha
                    // 0.15+6*0.05=0.45, size 2+1*1.5=3.5px, and 13 % 3 = 1 picks Violet.
                    val particleAlpha = (0.15f + (i % 7) * 0.05f).coerceAtMost(0.5f) * ringAlpha.value
                    val particleSize = 2f + (i % 4) * 1.5f
                    drawCircle(
                        color = when (i % 3) {
                            0 -> Teal.copy(alpha = particleAlpha)
                            1 -> Violet.copy(alpha = particleAlpha)
                            else -> Pink.copy(alpha = particleAlpha)
                        },
                        radius = particleSize,
                        center = Offset(px, py)
                    )
                }
            }
        }

        // ── Spinning ring ───────────────────────────────────────────────
        if (showRings) {
            // rotationZ is set inside the graphicsLayer block, so each rotation frame updates only
            // the layer instead of recomposing. A 3000ms linear tween with Restart gives a steady
            // turn every three seconds.
            Canvas(
                modifier = Modifier
                    .size(240.dp)
                    .graphicsLayer { rotationZ = ringRotation }
                    .alpha(ringAlpha.value)
            ) {
                // The 300-degree arc leaves a 60-degree gap that makes the spin visible. The sweep
                // gradient ends on Teal, as it began, so the colour wraps around without a seam.
                drawArc(
                    brush = Brush.sweepGradient(
                        listOf(Teal, Violet, Pink, Teal)
                    ),
                    startAngle = 0f,
                    sweepAngle = 300f,
                    useCenter = false,
                    style = Stroke(width = 3f, cap = StrokeCap.Round)
                )
            }
        }

        // ── Main content column ─────────────────────────────────────────
        Column(
            modifier = Modifier
                .scale(logoScale.value)
                .alpha(logoAlpha.value),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Logo text with shimmer
            Box(contentAlignment = Alignment.Center) {
                // Three identical texts stack in the centred Box. This halo is enlarged 8%, and
                // its opacity is glowPulse*0.6 times glowPulse, ranging from about 0.014 to 0.12.
                Text(
                    text = "ZALVOLIA",
                    fontSize = 46.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 2.sp,
                    color = Violet.copy(alpha = glowPulse * 0.6f),
                    modifier = Modifier
                        .scale(1.08f)
                        .alpha(glowPulse)
                )
                // The opaque gradient face of the logo; the halo shows around its edges and the
                // shimmer pass draws over it.
                Text(
                    text = "ZALVOLIA",
                    fontSize = 46.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 2.sp,
                    style = TextStyle(
                        brush = Brush.horizontalGradient(
                            listOf(Violet, Pink, Teal)
                        )
                    )
                )
                // The shimmer gradient is transparent except for a 35% white stop midway along a
                // 300-by-100 pixel diagonal. shimmerOffset moves it from -600 to 600 every 2.2s,
                // and the clamped transparent end colours keep the rest of the word clear.
                Text(
                    text = "ZALVOLIA",
                    fontSize = 46.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 2.sp,
                    style = TextStyle(
                        brush = Brush.linearGradient(
                            listOf(
                                Color.Transparent,
                                Color.Transparent,
                                Color.White.copy(alpha = 0.35f),
                                Color.Transparent,
                                Color.Transparent
                            ),
                            start = Offset(shimmerOffset, 0f),
                            end = Offset(shimmerOffset + 300f, 100f)
                        )
                    )
                )
            }

            Spacer(Modifier.height(12.dp))

            // ── Tagline ─────────────────────────────────────────────────
            // Top-level overload, not the ColumnScope one
            androidx.compose.animation.AnimatedVisibility(
                visible = showTagline,
                enter = fadeIn(tween(600)) + slideInVertically(tween(600, easing = EaseOutCubic)) { it / 2 }
            ) {
                // The enter transition starts this block half its own height lower ({ it / 2 })
                // and slides it up over 600ms while it fades in.
                Column(
                    modifier = Modifier.graphicsLayer { alpha = taglineAlpha.value },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "The Universe of DRM-Protected Streaming",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 3.sp,
                        color = Color.White.copy(alpha = 0.7f)
                    )
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = "Cinematic Quality. Cosmic Experience.",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 2.sp,
                        color = Teal.copy(alpha = 0.9f)
                    )
                }
            }
        }

        // ── Loading bar ─────────────────────────────────────────────────
        if (showLoader) {
            // Aligned to the bottom centre, 100dp up, which puts the bar 60dp above the version
            // label. The opacity of the whole bar follows loadingProgress, clamped to 0..1.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 100.dp)
                    .alpha(loadingProgress.value.coerceIn(0f, 1f))
            ) {
                Canvas(
                    modifier = Modifier
                        .width(160.dp)
                        .height(3.dp)
                ) {
                    // The track is drawn first at full width. A corner radius of half the 3dp
                    // height gives it pill-shaped ends.
                    drawRoundRect(
                        color = Color.White.copy(alpha = 0.1f),
                        cornerRadius = CornerRadius(size.height / 2)
                    )
                    // The fill width scales with progress, so at 0.25 it covers 40dp of the 160dp
                    // track. It is drawn after the track so it paints over it.
                    drawRoundRect(
                        brush = Brush.horizontalGradient(listOf(Violet, Pink, Teal)),
                        size = Size(size.width * loadingProgress.value, size.height),
                        cornerRadius = CornerRadius(size.height / 2)
                    )
                }
            }
        }

        // ── Version ─────────────────────────────────────────────────────
        Text(
            text = "v3.0.0",
            fontSize = 10.sp,
            color = Color.White.copy(alpha = 0.15f),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 40.dp)
        )
    }
}
