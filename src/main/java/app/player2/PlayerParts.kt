/*
 * Shared pieces of the player UI: accent colours, time formatting for positions, the audio-track
 * and picture-size choices, a selectable row for settings cards and the overlay shown while the
 * next episode loads. The row and the overlay are stateless composables; callers own the selection
 * and pass it in with the click handler.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.ui.AspectRatioFrameLayout
import java.util.Locale

/** The player's accent colours. */
val AccentColor = Color(0xFFE50914)
val SecondaryAccentColor = Color(0xFFFF8A65)

/** A position in ms as m:ss, or h:mm:ss from an hour on: 65000 gives "1:05". */
fun formatTime(ms: Long): String {
    // Negative positions clamp to 0, and integer division drops the sub-second part, so 65999 ms
    // also gives 65 s and "1:05".
    val totalSeconds = (ms.coerceAtLeast(0L) / 1000L)
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    // 3725000 ms gives 3725 s: hours 1, minutes 125 / 60 = 2, seconds 5, so "1:02:05". Locale.US
    // keeps the digits the same whatever the device locale.
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%d:%02d", minutes, seconds)
}

/** An audio track of the stream: its language label and its place in the player's track groups. */
data class AudioOption(val label: String, val groupIndex: Int, val trackIndex: Int)

/** How the picture fills the screen. */
enum class ResizeModeOption(val label: String, val resizeMode: Int) {
    /**
     * label is the text shown to the user; resizeMode is the AspectRatioFrameLayout constant the
     * player view is set to.
     */
    FIT("Ajustar", AspectRatioFrameLayout.RESIZE_MODE_FIT),
    FILL("Rellenar", AspectRatioFrameLayout.RESIZE_MODE_FILL),
    ZOOM("Zoom", AspectRatioFrameLayout.RESIZE_MODE_ZOOM),
}

/** The picture-size options under the name the option card lists them by. */
typealias AvatarImage = ResizeModeOption

/** One row of a settings card: a check mark when selected. */
@Composable
fun OptionRow(label: String, isSelected: Boolean, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the highlight and the press ripple get
    // the rounded corners. padding comes last, so the whole padded row takes the tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (isSelected) AccentColor.copy(alpha = 0.2f) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box keeps its 18 dp whether or not the check is drawn, so the labels of selected and
        // unselected rows line up.
        Box(Modifier.size(18.dp)) {
            if (isSelected) Icon(Icons.Filled.Check, contentDescription = null, tint = AccentColor, modifier = Modifier.size(18.dp))
        }
        Spacer(Modifier.width(8.dp))
        Text(label, color = Color.White, fontSize = 14.sp, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
    }
}

/** Shown while the next episode's stream is looked for: its title and T{season}:E{episode}. */
@Composable
fun NextEpisodeLoading(title: String?, season: Int, episode: Int) {
    // The 85% black backdrop fills the whole area and covers the player while the spinner sits
    // centred.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.85f)), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            CircularProgressIndicator(color = AccentColor)
            Spacer(Modifier.height(16.dp))
            Text("Cargando siguiente episodio", color = Color.White, fontWeight = FontWeight.Bold)
            // The T:E line appears only when both numbers are positive. Season 2, episode 5 and
            // title "Piloto" give "T2:E5 - Piloto"; a null title gives "T2:E5".
            if (season > 0 && episode > 0) {
                Text("T$season:E$episode" + (title?.let { " - $it" } ?: ""), color = Color.White.copy(alpha = 0.7f))
            }
        }
    }
}
