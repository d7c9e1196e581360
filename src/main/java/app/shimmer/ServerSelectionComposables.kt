/*
 * Draws the server picker for playback. ServerSelectionDialog is the entry point: while visible,
 * it shows either ServerSelectionSheet or ConnectingIndicator inside a Dialog. The sheet lists
 * each DbServer through ServerItem, which builds a language code, flag drawable, readable label,
 * quality badge and cleaned name from the server's language, quality and serverName strings. A
 * choice leaves through onServerSelected, and the caller switches to the connecting view by
 * passing connecting and serverName back in. All state here is remembered animation or press state
 * local to each composable; nothing is shared between them.
 */
package app.shimmer

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.velnovex.zalvolia.R
import com.velnovex.zalvolia.data.model.DbServer
import java.util.regex.Pattern

/**
 * Shows the waiting card for a chosen server. One infinite transition drives the ring, the pulse
 * and the dots, so they share a clock and stop together when this leaves composition.
 */
@Composable
fun ConnectingIndicator(
    serverName: String,
    modifier: Modifier = Modifier
) {
    // Connecting animation
    val infiniteTransition = rememberInfiniteTransition(label = "connecting")
    // One full turn every 1500 ms with linear easing. Restart jumps from 360 back to 0, which
    // looks the same on screen, so the spin never visibly resets.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )
    // Scales from 1 to 1.2 in 800 ms. Reverse then plays the tween backwards instead of snapping,
    // so one full grow-and-shrink cycle lasts 1600 ms.
    val pulse by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )
    // The three dot alphas share the 0.3 to 1 range and the 600 ms duration. Only delayMillis
    // differs (0, 200 and 400), which offsets each dot so the brightness moves left to right.
    val dot1 by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600),
            repeatMode = RepeatMode.Reverse
        ),
        label = "dot1"
    )
    val dot2 by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600, delayMillis = 200),
            repeatMode = RepeatMode.Reverse
        ),
        label = "dot2"
    )
    val dot3 by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600, delayMillis = 400),
            repeatMode = RepeatMode.Reverse
        ),
        label = "dot3"
    )

    // The same 24dp RoundedCornerShape is used for clip and border, so the gradient outline
    // follows the clipped corners. Padding comes last in the chain, so it insets the content
    // inside the border.
    Box(
        modifier = modifier
            .width(420.dp)
            .fillMaxWidth(0.85f)
            .clip(RoundedCornerShape(24.dp))
            .background(Brush.verticalGradient(listOf(DialogSurface, DialogBackground)))
            .border(
                2.dp,
                Brush.linearGradient(listOf(AccentPrimary, AccentSecondary)),
                RoundedCornerShape(24.dp)
            )
            .padding(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // spacedBy(24.dp) sets the vertical gap between the spinner, the name row, the dots and
        // the hint text.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Pulsing icon with a rotating ring
            Box(
                modifier = Modifier.graphicsLayer {
                    // graphicsLayer scales at draw time. The pulse therefore grows the ring and
                    // the inner disc together without changing layout size or pushing the text
                    // below.
                    scaleX = pulse
                    scaleY = pulse
                },
                contentAlignment = Alignment.Center
            ) {
                // The sweep gradient ends on AccentPrimary, the colour it starts with, so the seam
                // has no visible jump as it spins. The low-alpha stop gives the ring a fading
                // tail.
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .rotate(rotation)
                        .border(
                            3.dp,
                            Brush.sweepGradient(
                                listOf(
                                    AccentPrimary,
                                    AccentSecondary,
                                    AccentPrimary.copy(alpha = 0.2f),
                                    AccentPrimary
                                )
                            ),
                            CircleShape
                        )
                )
                // The 70dp disc sits centred in the 100dp ring, leaving a (100 - 70) / 2 = 15dp
                // gap on each side.
                Box(
                    modifier = Modifier
                        .size(70.dp)
                        .clip(CircleShape)
                        .background(
                            Brush.radialGradient(
                                listOf(AccentPrimary.copy(alpha = 0.3f), AccentPrimary.copy(alpha = 0.1f))
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The gear sits in the disc, a sibling of the ring rather than its child. So
                    // rotate(-rotation) turns it the opposite way on screen: when the ring is at
                    // 90 degrees, the gear is at -90.
                    Icon(
                        imageVector = Icons.Default.Settings,
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .rotate(-rotation),
                        tint = AccentPrimary
                    )
                }
            }

            // Two Text calls are used so that only the server name takes the accent colour and
            // bold weight. The row keeps both on one centred line.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Connecting text
                Text(
                    text = "Conectando a ",
                    color = TextSecondary,
                    style = MaterialTheme.typography.titleMedium
                )

                // Server name
                Text(
                    text = serverName,
                    color = AccentPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // Loading dots
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // alpha comes before clip and background, so the whole dot, fill included, fades
                // with its animated value between 0.3 and 1.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .alpha(dot1)
                        .clip(CircleShape)
                        .background(AccentPrimary)
                )
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .alpha(dot2)
                        .clip(CircleShape)
                        .background(AccentSecondary)
                )
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .alpha(dot3)
                        .clip(CircleShape)
                        .background(AccentPrimary)
                )
            }

            // Loading info
            Text(
                text = "Preparando tu contenido...",
                color = TextMuted,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * One tappable server row. index only sets the fade-in delay; it changes neither order nor
 * content.
 */
@Composable
fun ServerItem(
    server: DbServer,
    index: Int,
    onClick: () -> Unit
) {
    // Set by a tap and read by both the scale animation and the border colour. The spring with
    // damping 0.5 overshoots slightly before settling at 1.02.
    var isPressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 1.02f else 1f,
        animationSpec = spring(dampingRatio = 0.5f),
        label = "scale"
    )
    // Starts hidden and turns visible once composed, so each row fades in after its index delay.
    var appeared by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { appeared = true }
    // Worked case: index 4 waits 4 * 50 = 200 ms, then fades over 300 ms, so it is fully visible
    // at 500 ms. In a LazyColumn a row that scrolls out is disposed. When it comes back, its state
    // is fresh and it fades in again with the same delay.
    val alpha by animateFloatAsState(
        targetValue = if (appeared) 1f else 0f,
        animationSpec = tween(durationMillis = 300, delayMillis = index * 50),
        label = "alpha"
    )

    // Extract short language code
    val language = server.language
    // Branches are tried top to bottom by substring, so earlier ones win. "Multi Latino" gives
    // MULTI; "Español Latino" gives LAT because the lat branch comes before ES; "Subtitulado"
    // gives EN. A null language shows a dash.
    val languageCode = if (language == null) {
        "—"
    } else {
        // Matching uses the lower-cased string, so case in the stored value does not matter.
        // Unmatched values fall back to their first three letters upper-cased, e.g. "sueco"
        // becomes "SUE"; shorter strings are kept whole.
        val lower = language.lowercase()
        when {
            lower.contains("multi") -> "MULTI"
            lower.contains("latino") || lower.contains("lat") || lower.contains("mx") -> "LAT"
            lower.contains("castellano") || lower.contains("españa") || lower.contains("spanish") ||
                (lower.contains("español") && !lower.contains("latino")) -> "ES"
            lower.contains("english") || lower.contains("inglés") || lower.contains("ingles") ||
                lower.contains("subtitulado") || lower.contains("sub") -> "EN"
            lower.contains("japonés") || lower.contains("japones") || lower.contains("japanese") ||
                lower.contains("japón") || lower.contains("japon") -> "JP"
            lower.contains("chino") || lower.contains("chinese") || lower.contains("mandarin") ||
                lower.contains("cantonés") -> "CN"
            lower.contains("coreano") || lower.contains("korean") || lower.contains("corea") -> "KR"
            lower.contains("francés") || lower.contains("frances") || lower.contains("french") -> "FR"
            lower.contains("alemán") || lower.contains("aleman") || lower.contains("german") ||
                lower.contains("deutsch") -> "DE"
            lower.contains("italiano") || lower.contains("italian") -> "IT"
            lower.contains("portugués") || lower.contains("portugues") || lower.contains("portuguese") ||
                lower.contains("brasil") -> "BR"
            lower.contains("ruso") || lower.contains("russian") -> "RU"
            lower.contains("hindi") || lower.contains("india") -> "IN"
            lower.contains("árabe") || lower.contains("arabe") || lower.contains("arabic") -> "AR"
            lower.contains("turco") || lower.contains("turkish") -> "TR"
            lower.contains("tailandés") || lower.contains("thai") -> "TH"
            lower.contains("polaco") || lower.contains("polish") -> "PL"
            lower.contains("holandés") || lower.contains("dutch") || lower.contains("netherlands") -> "NL"
            else -> lower.take(3).uppercase()
        }
    }

    // Flag drawable for the most common languages
    val flagLanguage = server.language
    // The branch order matches languageCode; any other language falls back to the text code.
    val flagRes: Int? = if (flagLanguage == null) {
        null
    } else {
        val lower = flagLanguage.lowercase()
        when {
            // Only six drawables are mapped: multi, lat, es, en, jp and br. For languages such as
            // Korean or French, flagRes stays null and the row shows languageCode as text instead.
            lower.contains("multi") -> R.drawable.flag_multi
            lower.contains("latino") || lower.contains("lat") || lower.contains("mx") -> R.drawable.flag_lat
            lower.contains("castellano") || lower.contains("españa") || lower.contains("spanish") ||
                (lower.contains("español") && !lower.contains("latino")) -> R.drawable.flag_es
            lower.contains("english") || lower.contains("inglés") || lower.contains("ingles") ||
                lower.contains("subtitulado") || lower.contains("sub") -> R.drawable.flag_en
            lower.contains("japonés") || lower.contains("japones") || lower.contains("japanese") ||
                lower.contains("japón") || lower.contains("japon") -> R.drawable.flag_jp
            lower.contains("portugués") || lower.contains("portugues") || lower.contains("portuguese") ||
                lower.contains("brasil") -> R.drawable.flag_br
            else -> null
        }
    }

    // Human readable language label
    val labelLanguage = server.language
    // This mapping has no "mx" check and maps castellano or españa to "España", so "Castellano"
    // gives code ES but label España. An unmatched or null language yields an empty label. That
    // hides the label line and leaves the flag image's contentDescription empty.
    val languageLabel = if (labelLanguage != null) {
        val lower = labelLanguage.lowercase()
        when {
            lower.contains("multi") -> "Multi"
            lower.contains("latino") || lower.contains("lat") -> "Latino"
            lower.contains("castellano") || lower.contains("españa") -> "España"
            lower.contains("español") && !lower.contains("latino") -> "Español"
            lower.contains("english") || lower.contains("inglés") || lower.contains("ingles") -> "English"
            lower.contains("subtitulado") || lower.contains("sub") -> "Sub"
            lower.contains("japonés") || lower.contains("japanese") -> "\u65e5\u672c\u8a9e"
            lower.contains("chino") || lower.contains("chinese") -> "\u4e2d\u6587"
            lower.contains("coreano") || lower.contains("korean") -> "\ud55c\uad6d\uc5b4"
            lower.contains("francés") || lower.contains("french") -> "Français"
            lower.contains("alemán") || lower.contains("german") -> "Deutsch"
            lower.contains("italiano") || lower.contains("italian") -> "Italiano"
            lower.contains("portugués") || lower.contains("portuguese") -> "Português"
            else -> ""
        }
    } else {
        ""
    }

    // Extract quality label, falling back to hints in the server name
    val quality = server.quality
        ?.takeIf { it.isNotEmpty() && it != "unknown" }
        ?.uppercase()
        ?: when {
            // Reached only when quality is null, empty or exactly "unknown"; any other value is
            // just upper-cased, so "1080p" shows as "1080P". Checks run in order, so "Alpha 1080"
            // shows HD, and a name holding both "hd" and "4k" also shows HD.
            server.serverName.lowercase().contains("hd") || server.serverName.contains("1080") -> "HD"
            server.serverName.contains("4k") || server.serverName.contains("2160") -> "4K"
            server.serverName.contains("720") -> "720p"
            else -> null
        }

    // Normalize server name to a friendly label
    val rawName = server.serverName
    // Drops a leading number and dash, with either a hyphen or an en dash, e.g. "2 – Alpha -
    // 1080p" becomes "Alpha - 1080p".
    val stripped = Pattern.compile("^\\d+\\s*[-–]\\s*").matcher(rawName).replaceAll("")
    // Then removes one trailing dash-separated tag from the listed set and trims, so "Alpha -
    // 1080p" becomes "Alpha". Tags outside the set, such as 480p, stay in the name.
    val cleaned = Pattern.compile("\\s*[-–]\\s*(HD|hd|4K|4k|720p|1080p|SD|sd)\\s*$").matcher(stripped).replaceAll("").trim()

    // Modifier order matters here. scale and alpha wrap everything, and clip comes before
    // background and clickable so the ripple stays inside the rounded shape. padding comes after
    // clickable, so the padded area is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .scale(scale)
            .alpha(alpha)
            .clip(RoundedCornerShape(16.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(DialogSurface.copy(alpha = 0.8f), DialogSurface.copy(alpha = 0.6f))
                )
            )
            .border(
                1.dp,
                if (isPressed) AccentPrimary.copy(alpha = 0.5f) else SubtleBorder.copy(alpha = 0.3f),
                RoundedCornerShape(16.dp)
            )
            .clickable {
                // Marks the row pressed before handing off. The enlarged scale and accent border
                // then remain for as long as this row's remembered state lives.
                isPressed = true
                onClick()
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Language flag or code
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White.copy(alpha = 0.06f)),
            contentAlignment = Alignment.Center
        ) {
            // The flag image and the text fallback share the 50dp rounded tile. Crop fills the
            // tile without letterboxing.
            if (flagRes != null) {
                Image(
                    painter = painterResource(id = flagRes),
                    contentDescription = languageLabel,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Short codes get the larger size: "KR" or the dash render at 20sp, while a
                // fallback such as "SUE" drops to 14sp to fit the tile.
                Text(
                    text = languageCode,
                    color = Color.White,
                    fontSize = if (languageCode.length <= 2) 20.sp else 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // weight(1f) gives the name column the width left between the 50dp tile and the 44dp play
        // button, which keeps the button at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Server name
                Text(
                    text = cleaned,
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )

                // Quality label
                if (quality != null) {
                    // The badge appears only when quality resolved to a value, either from the
                    // field or from the name hints.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(Brush.horizontalGradient(listOf(AccentPrimary, AccentSecondary)))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = quality,
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Language label
            if (languageLabel.isNotEmpty()) {
                Text(
                    text = languageLabel,
                    color = AccentPrimary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        // Play button
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(
                    Brush.radialGradient(
                        listOf(AccentPrimary.copy(alpha = 0.4f), AccentPrimary.copy(alpha = 0.2f))
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // Decorative only: the whole row handles the click, and this icon has no handler of
            // its own.
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "Reproducir",
                modifier = Modifier.size(24.dp),
                tint = AccentPrimary
            )
        }
    }
}

/**
 * Header, server count and a scrolling list of ServerItem rows. Each row's click is forwarded with
 * its own DbServer. The close button calls onDismiss directly, without the connecting check the
 * dialog's own dismiss handling applies.
 */
@Composable
fun ServerSelectionSheet(
    servers: List<DbServer>,
    onServerSelected: (DbServer) -> Unit,
    onDismiss: () -> Unit
) {
    // The same card shape as the connecting view, with a thinner 1dp border fading from accent at
    // the top to the subtle border colour at the bottom.
    Box(
        modifier = Modifier
            .width(420.dp)
            .fillMaxWidth(0.9f)
            .clip(RoundedCornerShape(24.dp))
            .background(Brush.verticalGradient(listOf(DialogSurface, DialogBackground)))
            .border(
                1.dp,
                Brush.verticalGradient(
                    listOf(AccentPrimary.copy(alpha = 0.5f), SubtleBorder.copy(alpha = 0.3f))
                ),
                RoundedCornerShape(24.dp)
            )
    ) {
        // The padding sits inside the clipped, bordered box, so the header and list keep 20dp from
        // the outline.
        Column(modifier = Modifier.padding(20.dp)) {
            // Header content
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(AccentPrimary.copy(alpha = 0.2f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Settings,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = AccentPrimary
                        )
                    }

                    Column {
                        Text(
                            text = "Seleccionar Servidor",
                            color = TextPrimary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )

                        // The count comes straight from servers.size, so an empty list shows 0 and
                        // no rows.
                        Text(
                            text = "${servers.size} servidores disponibles",
                            color = TextMuted,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }

                // Close button
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.1f))
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Cerrar",
                        tint = TextPrimary
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Content
            LazyColumn(
                modifier = Modifier.heightIn(max = 350.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The list above is capped by heightIn(max = 350.dp), so longer lists scroll
                // inside the card while short ones shrink to fit. The index passed here drives
                // each row's staggered fade.
                itemsIndexed(servers) { index, server ->
                    ServerItem(
                        server = server,
                        index = index,
                        onClick = { onServerSelected(server) }
                    )
                }
            }
        }
    }
}

/**
 * Entry point for the picker. When visible is false, nothing is composed and any open Dialog is
 * removed. usePlatformDefaultWidth = false lets the cards' own 420dp width apply instead of the
 * platform's dialog width.
 */
@Composable
fun ServerSelectionDialog(
    visible: Boolean,
    servers: List<DbServer>,
    connecting: Boolean,
    serverName: String?,
    onServerSelected: (DbServer) -> Unit,
    onDismiss: () -> Unit
) {
    // Back press and outside taps close the dialog only when connecting is false; the same
    // negation guards onDismissRequest, so both paths agree.
    if (visible) {
        // While connecting the dialog cannot be dismissed
        Dialog(
            onDismissRequest = { if (!connecting) onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = !connecting,
                dismissOnClickOutside = !connecting,
                usePlatformDefaultWidth = false
            )
        ) {
            // The connecting view needs both flags. When connecting but serverName is null, the
            // server list shows and can only be closed with its close button.
            if (connecting && serverName != null) {
                // serverName is smart-cast to non-null by the check above.
                ConnectingIndicator(serverName = serverName)
            } else {
                // Selection is passed through unchanged. Switching to the connecting view is up to
                // the caller, which must set both connecting and serverName.
                ServerSelectionSheet(
                    servers = servers,
                    onServerSelected = onServerSelected,
                    onDismiss = onDismiss
                )
            }
        }
    }
}
