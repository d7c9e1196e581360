/*
 * Shows avatar pictures through coil's AsyncImage and builds one tile of the avatar picker.
 * AvatarPickerItem compares the shared selection holder with the tile's URL to pick its border
 * colour. On selection it writes that URL into the holder and sets the visibility holder to false,
 * so every tile reading those holders updates on the next recomposition.
 */
package app.profile.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velnovex.zalvolia.data.model.ProfileAvatar

/** An avatar picture loaded from its URL (coil). */
@Composable
fun AvatarImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)

/** One avatar of the edit picker: picking it stores its URL and closes the picker. */
@Composable
fun AvatarPickerItem(avatar: ProfileAvatar, selectedAvatarState: MutableState<String?>, showPickerState: MutableState<Boolean>) {
    // Selection is by URL equality, so two avatars that share an imageUrl both show as selected.
    val selected = selectedAvatarState.value == avatar.imageUrl
    // Clip comes before border, so the image is cut to the 16 dp corners and the border is drawn
    // along the same shape.
    AvatarImage(
        avatar.imageUrl,
        avatar.name,
        Modifier
            .size(96.dp)
            .focusHighlight(RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .border(3.dp, if (selected) colorAccent else colorCardFocused, RoundedCornerShape(16.dp))
            .clickOnSelect {
                selectedAvatarState.value = avatar.imageUrl
                showPickerState.value = false
            },
        ContentScale.Crop,
    )
}
