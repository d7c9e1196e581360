/*
 * Draws a full-screen avatar picker overlay with a title, a horizontal row of avatars and a back
 * button. The avatar list comes from avatarsState. Each AvatarPickerItem receives the shared
 * selection and visibility states, so this composable takes no callbacks and the caller reads
 * results from those states.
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
import androidx.compose.foundation.lazy.items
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
import app.tv.tvCard
import app.tv.tvCardClickable
import com.velnovex.zalvolia.data.model.ProfileAvatar

@Composable
fun AvatarPickerContent(
    avatarsState: MutableState<List<ProfileAvatar>>,
    selectedAvatarState: MutableState<String?>,
    showPickerState: MutableState<Boolean>
) {
    // The 0.95 alpha lets the screen underneath show faintly through the overlay.
    Box(
        modifier = Modifier.fillMaxSize().background(editProfileBackground.copy(alpha = 0.95f)),
        contentAlignment = Alignment.Center
    )
    {
        Column(horizontalAlignment = Alignment.CenterHorizontally)
        {
            Text("Elige tu avatar", color = editProfileTextColor, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)

            Spacer(Modifier.height(32.dp))

            LazyRow(
                contentPadding = PaddingValues(horizontal = 48.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            )
            {
                // Reading avatarsState.value here makes the row recompose whenever the list is
                // replaced, for example after AvatarLoader stores the catalogue. An empty list
                // gives an empty row.
                items(avatarsState.value) { avatar ->
                    AvatarPickerItem(avatar, selectedAvatarState, showPickerState)
                }
            }

            Spacer(Modifier.height(32.dp))

            // Clipping to the same 10 dp shape as tvCard keeps the click indication and padded
            // content inside the rounded corners.
            Box(
                modifier = Modifier
                    .tvCard(RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .tvCardClickable { showPickerState.value = false }
                    .padding(16.dp)
            )
            {
                Text("Volver", color = editProfileMutedColor)
            }
        }
    }
}
