/*
 * Draws a two-pane animated sign-in screen and runs the sign-in request from it. LoginScreen owns
 * every piece of form state and one infinite transition; that transition's values drive the
 * background aurora, the drifting particles, the logo glow and shimmer, and the card border.
 * FeatureItem, LoginTextField and LoginButton only draw what they are given and report taps and
 * edits back through callbacks. Both the button and the password field's Done key call
 * performLogin. It writes the shared MutableState holders, which recomposes the error line, the
 * spinner and the button's enabled look.
 */
package app.login.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.LiveTv
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.MovieFilter
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import data.AuthRepository
import effects.glowShadow
import effects.noRippleClickable
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen-wide palette as top-level values, so the helper composables below share the same colours
 * without receiving them as parameters.
 */
val colorBackground = Color(0xFF030308)
val colorBackgroundDeep = Color(0xFF080818)
val colorPurple = Color(0xFF9B6DFF)
val colorPink = Color(0xFFE040FB)
val colorCyan = Color(0xFF00E5FF)
val colorPanel = Color(0xFF0F0F22)
val colorPanelLight = Color(0xFF1E1E3A)
val colorTextPrimary = Color(0xFFF0F0FC)
val colorTextSecondary = Color(0xFF8888AA)
val colorTextMuted = Color(0xFF555570)
val colorError = Color(0xFFFF5A7E)
val colorSurface = Color(0xFF12122A)
val colorBorderIdle = Color(0xFF22223C)
val colorBorderFocus = Color(0xFF9B6DFF)

/**
 * Draws one row of the left-hand feature list: a 40dp rounded tile tinted with the given colour,
 * then the caption in the secondary text colour.
 */
@Composable
fun FeatureItem(icon: ImageVector, text: String, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(0.85f),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tile's fill uses 10% of the colour's alpha and its 1dp border uses 25%. The icon
        // keeps the full colour, so it is what stands out.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(color.copy(alpha = 0.1f))
                .border(1.dp, color.copy(alpha = 0.25f), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = color)
        }
        Text(
            text = text,
            color = colorTextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Builds the whole screen. It draws three full-size background canvases, then a row with the
 * branding pane, a thin divider and the login card, then a caption pinned to the bottom. Only
 * onLoginSuccess leaves this function; all other state stays inside it or goes to performLogin.
 */
@Composable
fun LoginScreen(onLoginSuccess: () -> Unit) {
    val context = LocalContext.current
    // remember keeps one repository for as long as this composable stays in the composition,
    // instead of building a new one on every recomposition.
    val repository = remember { AuthRepository(context) }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // username, password, isLoading and errorMessage stay as MutableState objects rather than
    // delegated vars, because performLogin lives outside this composable and must both read and
    // write them.
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // These three flags are read and written only inside this function, so delegated vars are
    // enough.
    var passwordVisible by remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    var leftVisible by remember { mutableStateOf(false) }
    var rightVisible by remember { mutableStateOf(false) }

    // The left pane fades in over 800 ms. Its scale springs from 0.85 to 1 with a damping ratio of
    // 0.5, so it overshoots a little before settling.
    val leftAlpha by animateFloatAsState(
        targetValue = if (leftVisible) 1f else 0f,
        animationSpec = tween(800),
        label = "leftAlpha",
    )
    val leftScale by animateFloatAsState(
        targetValue = if (leftVisible) 1f else 0.85f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = "leftScale",
    )
    val rightAlpha by animateFloatAsState(
        targetValue = if (rightVisible) 1f else 0f,
        animationSpec = tween(700),
        label = "rightAlpha",
    )
    // The value is in pixels, because it feeds graphicsLayer.translationX. The right pane starts
    // 100 px to the right and eases back to 0 over 700 ms while fading in.
    val rightOffset by animateFloatAsState(
        targetValue = if (rightVisible) 0f else 100f,
        animationSpec = tween(700, easing = FastOutSlowInEasing),
        label = "rightOffset",
    )

    // Staggered entrance of the two halves
    LaunchedEffect(Unit) {
        // Both flags start false, so the first frame draws both panes invisible. The left pane
        // starts animating at once and the right one 300 ms later.
        leftVisible = true
        delay(300)
        rightVisible = true
    }

    // A single infinite transition feeds every ambient effect on the screen, including the
    // button's shimmer. This keeps all loops running from one clock.
    val transition = rememberInfiniteTransition(label = "ambient")
    // Degrees, one full turn every 20 s with a linear restart. It moves the aurora blob and
    // rotates the ring behind the logo.
    val aurora by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(20000, easing = LinearEasing), RepeatMode.Restart),
        label = "aurora",
    )
    // Rises from 0.15 to 0.45 over 3 s and then falls back, because of RepeatMode.Reverse. It is
    // the aurora's alpha and scales the logo halos.
    val glow by transition.animateFloat(
        initialValue = 0.15f,
        targetValue = 0.45f,
        animationSpec = infiniteRepeatable(tween(3000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "glow",
    )
    // A pixel x position that sweeps from -500 to 1500 over 3.5 s. The logo highlight and the
    // button highlight both use it, so they pass at the same time.
    val shimmer by transition.animateFloat(
        initialValue = -500f,
        targetValue = 1500f,
        animationSpec = infiniteRepeatable(tween(3500, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer",
    )
    // Degrees, one turn every 8 s. It drives the card border's alphas and gradient direction.
    val borderHue by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(8000, easing = LinearEasing), RepeatMode.Restart),
        label = "borderHue",
    )
    // Runs from 0 to 1000 over 100 s, which is 10 units per second. Particles use it as a
    // horizontal drift factor and as a degree angle for their vertical bob.
    val particleTime by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(100000, easing = LinearEasing), RepeatMode.Restart),
        label = "particleTime",
    )

    // Thirty particles are created once with random values. The constructor receives two values in
    // [0,1) and then values in [0.5,3), [0.1,0.6), [0.1,0.4) and [0,360). remember keeps them
    // fixed across recompositions, so the particles move smoothly instead of jumping.
    val particles = remember {
        List(30) {
            Particle(
                Random.nextFloat(),
                Random.nextFloat(),
                Random.nextFloat() * 2.5f + 0.5f,
                Random.nextFloat() * 0.5f + 0.1f,
                Random.nextFloat() * 0.3f + 0.1f,
                Random.nextFloat() * 360f,
            )
        }
    }

    // Children of the Box are drawn in order: gradient backdrop, aurora, particles, content row,
    // and the bottom caption last.
    Box(modifier = Modifier.fillMaxSize().background(colorBackground)) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRect(Brush.verticalGradient(listOf(colorBackground, colorBackgroundDeep, colorBackground)))
        }
        // A radial purple blob whose centre circles the middle of the screen, up to 25% of the
        // width and height away. On a 1920x1080 area it sweeps x between 480 and 1440, with a
        // radius of 0.6 × 1080 = 648 px.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // This block reads aurora and glow, so it is redrawn on every frame of the transition.
            val angle = Math.toRadians(aurora.toDouble())
            val radius = size.minDimension * 0.6f
            val center = Offset(
                size.width / 2f + cos(angle).toFloat() * size.width * 0.25f,
                size.height / 2f + sin(angle).toFloat() * size.height * 0.25f,
            )
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(colorPurple.copy(alpha = glow), Color.Transparent),
                    center = center,
                    radius = radius,
                ),
                radius = radius,
                center = center,
            )
        }
        Canvas(modifier = Modifier.fillMaxSize()) {
            // x wraps with % 1f so particles leave on one edge and come back on the other. For
            // example, x 0.9, speed 0.3 and particleTime 1000 give 0.9 + 1000 × 0.3 × 0.001 = 1.2,
            // and 1.2 % 1 = 0.2, so the particle is at 20% of the width.
            particles.forEach { particle ->
                val x = ((particle.x + particleTime * particle.speed * 0.001f) % 1f) * size.width
                // Vertical bob of ±10 px around the particle's base height. particleTime plus
                // phase is read as degrees, so 1000 units give about 2.8 full oscillations per 100
                // s cycle.
                val y = particle.y * size.height +
                    sin(Math.toRadians((particleTime + particle.phase).toDouble())).toFloat() * 10f
                drawCircle(
                    color = Color.White.copy(alpha = particle.alpha),
                    radius = particle.size,
                    center = Offset(x, y),
                )
            }
        }

        // With the 1dp divider in between, the weights 1.1 and 0.9 split the remaining width 55%
        // to 45% between the branding pane and the login pane.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Alpha and scale are applied in a graphics layer, so the entrance animation does not
            // change layout. Scaling happens about the pane's centre.
            Box(
                modifier = Modifier
                    .weight(1.1f)
                    .fillMaxHeight()
                    .graphicsLayer {
                        alpha = leftAlpha
                        scaleX = leftScale
                        scaleY = leftScale
                    },
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.padding(end = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // A 220dp ring drawn with a sweep gradient, rotated by aurora so it turns
                        // once every 20 s behind the wordmark. Its first and last colours are the
                        // same so the gradient joins without a seam.
                        Canvas(modifier = Modifier.size(220.dp).graphicsLayer { rotationZ = aurora }) {
                            drawCircle(
                                brush = Brush.sweepGradient(
                                    listOf(
                                        colorPurple.copy(alpha = 0.3f),
                                        colorPink.copy(alpha = 0.3f),
                                        colorCyan.copy(alpha = 0.3f),
                                        colorPurple.copy(alpha = 0.3f),
                                    ),
                                ),
                                style = Stroke(2.dp.toPx()),
                            )
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // Four copies of the wordmark are stacked in one Box: purple halo,
                            // pink halo, gradient fill, shimmer overlay. Each copy has the same
                            // font size, weight and letter spacing so the glyphs line up. A change
                            // to one of them must be made to all four.
                            Box(contentAlignment = Alignment.Center) {
                                // The widest halo. It is blurred 24dp, scaled up 2% and gets glow
                                // × 0.5 as its alpha, so its alpha runs from 0.075 to 0.225.
                                Text(
                                    text = "LUMIVIEW",
                                    modifier = Modifier
                                        .graphicsLayer {
                                            scaleX = 1.02f
                                            scaleY = 1.02f
                                        }
                                        .blur(24.dp),
                                    color = colorPurple.copy(alpha = glow * 0.5f),
                                    fontSize = 52.sp,
                                    fontWeight = FontWeight.Black,
                                    letterSpacing = 3.sp,
                                )
                                // A tighter pink halo, blurred 12dp, with alpha glow × 0.25, from
                                // about 0.04 to 0.11.
                                Text(
                                    text = "LUMIVIEW",
                                    modifier = Modifier.blur(12.dp),
                                    color = colorPink.copy(alpha = glow * 0.25f),
                                    fontSize = 52.sp,
                                    fontWeight = FontWeight.Black,
                                    letterSpacing = 3.sp,
                                )
                                Text(
                                    text = "LUMIVIEW",
                                    fontSize = 52.sp,
                                    fontWeight = FontWeight.Black,
                                    letterSpacing = 3.sp,
                                    style = TextStyle(
                                        brush = Brush.horizontalGradient(listOf(colorPurple, colorPink, colorCyan)),
                                    ),
                                )
                                // A diagonal band 250 px wide. Only its middle stop is a 30%
                                // white; the rest is transparent. The band moves with shimmer, and
                                // outside its start and end the edge colour, transparent, is
                                // repeated, so the highlight shows only while the band crosses the
                                // text.
                                Text(
                                    text = "LUMIVIEW",
                                    fontSize = 52.sp,
                                    fontWeight = FontWeight.Black,
                                    letterSpacing = 3.sp,
                                    style = TextStyle(
                                        brush = Brush.linearGradient(
                                            colors = listOf(
                                                Color.Transparent,
                                                Color.Transparent,
                                                Color.White.copy(alpha = 0.3f),
                                                Color.Transparent,
                                                Color.Transparent,
                                            ),
                                            start = Offset(shimmer, 0f),
                                            end = Offset(shimmer + 250f, 80f),
                                        ),
                                    ),
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            Canvas(modifier = Modifier.width(60.dp).height(2.dp)) {
                                drawRect(Brush.horizontalGradient(listOf(Color.Transparent, colorPurple, Color.Transparent)))
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = "C I N E M A   E X P E R I E N C E",
                                color = colorTextSecondary.copy(alpha = 0.7f),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Light,
                                letterSpacing = 3.sp,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(40.dp))
                    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                        FeatureItem(Icons.Rounded.MovieFilter, "Miles de pel\u00edculas y series", colorPurple)
                        FeatureItem(Icons.Rounded.LiveTv, "TV en vivo y canales exclusivos", colorPink)
                        FeatureItem(Icons.Rounded.Groups, "Perfiles m\u00faltiples en tu hogar", colorCyan)
                    }
                }
            }

            // The vertical divider: 1dp wide and 60% of the row height, fading to transparent at
            // both ends.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight(0.6f)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorPurple.copy(alpha = 0.3f),
                                colorPink.copy(alpha = 0.2f),
                                Color.Transparent,
                            ),
                        ),
                    ),
            )

            // The right pane only fades and slides through its graphics layer. Its scale is never
            // changed.
            Box(
                modifier = Modifier
                    .weight(0.9f)
                    .fillMaxHeight()
                    .graphicsLayer {
                        alpha = rightAlpha
                        translationX = rightOffset
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Card border colours rotate with the border hue
                val hueRadians = Math.toRadians(borderHue.toDouble())
                // Each border colour's alpha swings around a fixed base as the hue turns. Purple
                // runs from 0.3 to 0.6. Pink runs from 0.2 to 0.4. Cyan, with sin(h + π/2) equal
                // to cos(h), runs from 0.15 to 0.35 in step with pink.
                val borderPurple = colorPurple.copy(alpha = sin(hueRadians).toFloat() * 0.15f + 0.15f + 0.3f)
                val borderPink = colorPink.copy(alpha = cos(hueRadians).toFloat() * 0.1f + 0.1f + 0.2f)
                val borderCyan = colorCyan.copy(alpha = sin(hueRadians + Math.PI / 2).toFloat() * 0.1f + 0.1f + 0.15f)
                // Modifier order matters here. The start padding comes before clip, so the gap
                // lies outside the card. Clip, background and border then share the 24dp corners.
                // The final 28dp padding insets the content inside the border. The border
                // gradient's start x is (cos + 1) × 200 and its end x is (sin + 1) × 200; at hue 0
                // it runs from (400, 0) to (200, 600).
                Box(
                    modifier = Modifier
                        .widthIn(max = 420.dp)
                        .wrapContentHeight()
                        .padding(start = 32.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    colorPanel.copy(alpha = 0.9f),
                                    colorPanel.copy(alpha = 0.7f),
                                    colorBackground.copy(alpha = 0.8f),
                                ),
                            ),
                        )
                        .border(
                            1.dp,
                            Brush.linearGradient(
                                colors = listOf(
                                    borderPurple,
                                    borderPink,
                                    colorPanelLight.copy(alpha = 0.2f),
                                    borderCyan,
                                    borderPurple,
                                ),
                                start = Offset((cos(hueRadians).toFloat() + 1f) * 200f, 0f),
                                end = Offset((sin(hueRadians).toFloat() + 1f) * 200f, 600f),
                            ),
                            RoundedCornerShape(24.dp),
                        )
                        .padding(28.dp),
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = "Iniciar Sesi\u00f3n",
                            color = colorTextPrimary,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "Accede a tu cuenta para disfrutar",
                            color = colorTextSecondary,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(28.dp))
                        // Any edit clears the error message, which hides the error line. The Next
                        // key moves focus down to the password field.
                        LoginTextField(
                            value = username.value,
                            onValueChange = {
                                username.value = it
                                errorMessage.value = null
                            },
                            label = "Email o Usuario",
                            icon = Icons.Rounded.Person,
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next,
                            onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                        )
                        Spacer(modifier = Modifier.height(14.dp))
                        // The eye toggle flips passwordVisible here. LoginTextField only reports
                        // the tap. The Done key drops focus, which hides the keyboard, before
                        // starting the same login path as the button.
                        LoginTextField(
                            value = password.value,
                            onValueChange = {
                                password.value = it
                                errorMessage.value = null
                            },
                            label = "Contrase\u00f1a",
                            icon = Icons.Rounded.Lock,
                            isPassword = true,
                            passwordVisible = passwordVisible,
                            onTogglePassword = { passwordVisible = !passwordVisible },
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                            onImeAction = {
                                focusManager.clearFocus()
                                performLogin(scope, username, password, errorMessage, isLoading, repository, onLoginSuccess)
                            },
                        )
                        // The error line expands and fades in whenever errorMessage is non-null,
                        // and collapses when it is set back to null.
                        AnimatedVisibility(
                            visible = errorMessage.value != null,
                            enter = fadeIn(tween(200)) + expandVertically(tween(300)),
                            exit = fadeOut(tween(150)) + shrinkVertically(tween(200)),
                        ) {
                            // AnimatedVisibility keeps this content while the exit animation runs,
                            // and by then errorMessage is already null. The empty-string fallback
                            // covers those frames.
                            Text(
                                text = errorMessage.value ?: "",
                                modifier = Modifier.padding(top = 12.dp),
                                color = colorError,
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        // Enabled only when no request is running and both fields have non-blank
                        // text. The button passes in the shared shimmer value so its highlight
                        // moves with the logo's.
                        LoginButton(
                            isLoading = isLoading.value,
                            enabled = !isLoading.value && !username.value.isBlank() && !password.value.isBlank(),
                            shimmerOffset = shimmer,
                            onClick = {
                                performLogin(scope, username, password, errorMessage, isLoading, repository, onLoginSuccess)
                            },
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Canvas(modifier = Modifier.fillMaxWidth(0.6f).height(1.dp)) {
                            drawRect(Brush.horizontalGradient(listOf(Color.Transparent, colorBorderIdle, Color.Transparent)))
                        }
                        Spacer(modifier = Modifier.height(14.dp))
                        Text(
                            text = "Protegido con encriptaci\u00f3n end-to-end",
                            color = colorTextMuted,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }

        Text(
            text = "v3.0.0",
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp),
            color = colorTextMuted.copy(alpha = 0.4f),
            fontSize = 10.sp,
        )
    }
}

/**
 * Starts a login request, or reports why it cannot. Nothing happens while a request is running.
 * When either field is blank, it sets the "fill in all fields" message. Otherwise it clears the
 * error, sets isLoading and launches the repository call in the caller's scope.
 */
fun performLogin(
    scope: CoroutineScope,
    username: MutableState<String>,
    password: MutableState<String>,
    errorMessage: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    repository: AuthRepository,
    onLoginSuccess: () -> Unit,
) {
    // A login already running is not started again (the keyboard's Done action still reaches here).
    if (isLoading.value) return
    // isBlank treats whitespace-only input as empty, the same as the button's enabled check, so
    // both entry points agree.
    if (!username.value.isBlank() && !password.value.isBlank()) {
        errorMessage.value = null
        isLoading.value = true
        // The scope comes from rememberCoroutineScope in LoginScreen. The request is cancelled if
        // the screen leaves the composition.
        scope.launch {
            val result = repository.login(username.value, password.value)
            // isLoading is cleared before the result is handled, so the spinner goes away before
            // navigation or before the error appears.
            isLoading.value = false
            // A success calls onLoginSuccess. A failure copies the throwable's message into
            // errorMessage, which the error line under the password field shows.
            result
                .onSuccess { onLoginSuccess() }
                .onFailure { errorMessage.value = it.message }
        }
        return
    }
    errorMessage.value = "Por favor completa todos los campos"
}

/**
 * Draws the gradient sign-in button with a press bounce, a shimmer while enabled and a spinner
 * while loading. Clicks are ignored unless enabled is true and isLoading is false.
 */
@Composable
fun LoginButton(isLoading: Boolean, enabled: Boolean, shimmerOffset: Float, onClick: () -> Unit) {
    // pressed becomes true on a click and is reset by the effect below. The scale springs to 0.96
    // while it is true.
    var pressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.96f else 1f,
        animationSpec = spring(dampingRatio = 0.5f),
        label = "btnScale",
    )
    // Release the pressed state shortly after a click
    LaunchedEffect(pressed) {
        // The effect is keyed on pressed. Setting it to true starts a 150 ms timer that sets it
        // back to false. Another click inside that window does not restart the timer, because the
        // key has not changed.
        if (pressed) {
            delay(150)
            pressed = false
        }
    }
    // The graphics layer scales the whole button, including its glow, without moving the layout.
    // clip comes after the glow modifier so the fill and shimmer stay inside the 16dp corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .glowShadow(RoundedCornerShape(16.dp), 2.5.dp)
            .clip(RoundedCornerShape(16.dp))
            .then(
                if (enabled) {
                    // Enabled look: the brand gradient fill, then a 200 px white band at 20% alpha
                    // running from top to bottom, moved along x by shimmerOffset.
                    Modifier.drawBehind {
                        drawRect(Brush.horizontalGradient(listOf(colorPurple, colorPink, colorCyan)))
                        drawRect(
                            Brush.linearGradient(
                                colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.2f), Color.Transparent),
                                start = Offset(shimmerOffset, 0f),
                                end = Offset(shimmerOffset + 200f, size.height),
                            ),
                        )
                    }
                } else {
                    // Disabled look: a flat dark fill with no shimmer.
                    Modifier.background(Color(0xFF1A1A2E), RoundedCornerShape(16.dp))
                },
            )
            .noRippleClickable {
                // This guard repeats the caller's checks, so a tap while loading or disabled
                // neither plays the press animation nor calls onClick.
                if (enabled && !isLoading) {
                    pressed = true
                    onClick()
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // While loading, the spinner takes the label's place inside the same 56dp box, so the
        // button keeps its size.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = colorTextPrimary,
                strokeWidth = 2.5.dp,
            )
        } else {
            Text(
                text = "Iniciar Sesi\u00f3n",
                color = if (enabled) colorTextPrimary else colorTextMuted,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.8.sp,
            )
        }
    }
}

/**
 * An outlined single-line text field with a soft focus glow, a leading icon whose colour tracks
 * focus and, for passwords, a show/hide toggle. The caller owns the text and decides what the
 * keyboard action does.
 */
@Composable
fun LoginTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    isPassword: Boolean = false,
    passwordVisible: Boolean = false,
    onTogglePassword: (() -> Unit)? = null,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    onImeAction: () -> Unit,
) {
    // Set from onFocusChanged on the inner field. It drives the icon colour and the glow.
    var isFocused by remember { mutableStateOf(false) }
    animateColorAsState(
        targetValue = if (isFocused) colorBorderFocus else colorBorderIdle,
        animationSpec = tween(300),
        label = "fieldBorder",
    )
    val iconColor by animateColorAsState(
        targetValue = if (isFocused) colorPurple else colorTextSecondary,
        animationSpec = tween(300),
        label = "iconColor",
    )
    // Glow alpha eases from 0 to 0.08 over 300 ms on focus. While it is 0, no drawBehind modifier
    // is added at all.
    val fieldGlow by animateFloatAsState(
        targetValue = if (isFocused) 0.08f else 0f,
        animationSpec = tween(300),
        label = "fieldGlow",
    )
    // The glow fills the wrapper Box behind the field, using a 14dp corner radius to match the
    // field's own shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (fieldGlow > 0f) {
                    Modifier.drawBehind {
                        drawRoundRect(
                            color = colorPurple.copy(alpha = fieldGlow),
                            cornerRadius = CornerRadius(14.dp.toPx()),
                        )
                    }
                } else {
                    Modifier
                },
            ),
    ) {
        // onDone and onNext both call onImeAction. Which one fires depends on the imeAction passed
        // in, so one callback serves both fields.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().onFocusChanged { isFocused = it.isFocused },
            label = { Text(label) },
            leadingIcon = { Icon(icon, contentDescription = null, tint = iconColor) },
            trailingIcon = if (isPassword) {
                {
                    // The toggle only calls onTogglePassword. The caller flips the visibility and
                    // passes the new passwordVisible value back in.
                    IconButton(onClick = { onTogglePassword?.invoke() }) {
                        Icon(
                            if (passwordVisible) Icons.Rounded.VisibilityOff else Icons.Rounded.Visibility,
                            contentDescription = null,
                            tint = iconColor,
                        )
                    }
                }
            } else {
                null
            },
            visualTransformation = if (isPassword && !passwordVisible) {
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(
                onDone = { onImeAction() },
                onNext = { onImeAction() },
            ),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorTextPrimary,
                unfocusedTextColor = colorTextPrimary,
                focusedContainerColor = colorSurface,
                unfocusedContainerColor = colorSurface.copy(alpha = 0.6f),
                cursorColor = colorPurple,
                focusedBorderColor = colorBorderFocus,
                unfocusedBorderColor = colorBorderIdle,
                focusedLabelColor = colorPurple,
                unfocusedLabelColor = colorTextSecondary,
            ),
        )
    }
}
