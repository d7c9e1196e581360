/*
 * Shows a near-opaque full-screen overlay with a title, a horizontal row of avatar tiles and a
 * back button. Every tile gets the same selected-URL and expanded states, so a choice in any tile
 * updates the selection and closes this overlay. The back button only clears the expanded flag.
 * The avatar list is read from its state on each composition, so replacing the list redraws the
 * row.
 */
package app.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velnovex.zalvolia.data.model.ProfileAvatar

@Composable
fun AvatarPickerScreen(
    avatarsState: MutableState<List<ProfileAvatar>>,
    selectedUrlState: MutableState<String>,
    expandedState: MutableState<Boolean>
) {
    // At 0.95 alpha, content behind the overlay stays faintly visible while the picker is open.
    Box(
        modifier = Modifier.fillMaxSize().background(colorBackground.copy(alpha = 0.95f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Elige tu avatar",
                color = colorPrimaryText,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The 48.dp side padding lets the first and last tiles scroll clear of the screen
            // edges. Tiles are spaced 16.dp apart.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 48.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The list is read once per pass, so every index below points into the same
                // snapshot. An empty list yields no tiles, leaving only the title and the back
                // button.
                val avatars = avatarsState.value
                items(avatars.size) { index ->
                    AvatarListItem(
                        avatar = avatars[index],
                        selectedUrlState = selectedUrlState,
                        expandedState = expandedState
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            // Back only closes the picker, leaving selectedUrlState unchanged.
            Box(
                modifier = Modifier
                    .focusHighlight(RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .clickOnSelect { expandedState.value = false }
                    .padding(16.dp)
            ) {
                // Leaving this way keeps whatever URL was selected before.
                Text(text = "Volver", color = colorSecondary)
            }
        }
    }
}
