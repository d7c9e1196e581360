/*
 * Provides the create-profile screen, a focusable option row for TV, and a flat colour set for the
 * profile screens. CreateProfileScreen creates every form holder with remember, loads the server's
 * avatars once to pick a default, and passes the holders to CreateProfileForm inside a Scaffold
 * topped by CreateProfileTopBar. ProfileOptionItem draws one card row whose look follows its own
 * focus flag and the caller's selected flag.
 */
package app.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalvolia.repo.DataRepository
import app.tv.tvCard
import app.tv.tvCardClickable
import com.velnovex.zalvolia.data.model.ProfileAvatar

/**
 * These hex values match the private palette in ProfileColors.kt but are separate declarations, so
 * editing one set leaves the other unchanged.
 */
val colorAccent: Color = Color(0xFF9B6DFF)

val colorAccentPink: Color = Color(0xFFE040FB)

val colorBackground: Color = Color(0xFF0A0A0F)

val colorCard: Color = Color(0xFF1A1A24)

val colorCardFocused: Color = Color(0xFF2A2A3A)

val colorPrimaryText: Color = Color.White

val colorMuted: Color = Color(0xFF8A8A9A)

val colorSuccess: Color = Color(0xFF4CAF50)

val colorError: Color = Color(0xFFFF5252)

const val initialIndex: Int = 0

/**
 * onClick fires through tvCardClickable on the whole row. selectedColor is used only while the
 * icon or subtitle is highlighted, and colorMuted is used otherwise.
 */
@Composable
fun ProfileOptionItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    selected: Boolean = false,
    selectedColor: Color = colorAccent
) {
    // Focus is tracked locally and drives the background, border and icon tint. It starts false,
    // so the row looks unfocused until the focus system reports otherwise.
    var isFocused by remember { mutableStateOf(false) }
    // Clip comes before background so the fill follows the 12dp corners. Padding comes last so it
    // only insets the content, and the whole row stays clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused }
            .tvCard(RoundedCornerShape(12.dp), focusedScale = 1.03f)
            .clip(RoundedCornerShape(12.dp))
            .background(if (isFocused) colorCardFocused else colorCard)
            .border(
                2.dp,
                if (isFocused) Color.White.copy(alpha = 0.2f) else Color.Transparent,
                RoundedCornerShape(12.dp)
            )
            .tvCardClickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is highlighted while the row is selected or focused
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = if (selected || isFocused) selectedColor else colorMuted
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column the width left after the 28dp icon and the 16dp spacer,
        // so long text wraps inside the row rather than widening it.
        Column(Modifier.weight(1f)) {
            Text(title, color = colorPrimaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // The subtitle reacts only to selection and not to focus, unlike the icon tint above.
            Text(subtitle, color = if (selected) selectedColor else colorMuted, fontSize = 12.sp)
        }
    }
}

/**
 * onBack reaches only the top bar and onProfileCreated only the form, which decides when creation
 * has finished.
 */
@Composable
fun CreateProfileScreen(onBack: () -> Unit, onProfileCreated: () -> Unit) {
    val context = LocalContext.current
    // Remember keeps one repository for the life of this composition instead of building a new one
    // on every recomposition.
    val repository = remember { DataRepository(context) }
    val scope = rememberCoroutineScope()
    // Every holder is created here and passed down, so the form and its parts share one copy. Each
    // starts empty, false or null, except avatarsLoadingState, which starts true until the avatar
    // load ends.
    val nameState = remember { mutableStateOf("") }
    val isLoadingDataState = remember { mutableStateOf(false) }
    val pinEnabledState = remember { mutableStateOf(false) }
    val avatarNameState = remember { mutableStateOf("") }
    val kidsProfileState = remember { mutableStateOf(false) }
    val pinState = remember { mutableStateOf<String?>(null) }
    val avatarsState = remember { mutableStateOf<List<ProfileAvatar>>(emptyList()) }
    val avatarsLoadingState = remember { mutableStateOf(true) }
    // Holds an avatar image URL rather than a name. CreateProfileForm derives the matching avatar
    // name from it.
    val avatarSelectionState = remember { mutableStateOf<String?>(null) }
    val showAvatarDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, so the load runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        // getAvatars returns a Result and only the success branch writes state. On failure
        // avatarsState stays empty and no message is set.
        repository.getAvatars().onSuccess { list ->
            avatarsState.value = list
            // The first avatar becomes the default only when nothing is chosen yet, so an earlier
            // pick is kept. An empty list leaves the selection null.
            if (avatarSelectionState.value == null && list.isNotEmpty()) {
                avatarSelectionState.value = list[0].imageUrl
            }
        }
        // This is cleared whether or not the load succeeded. On failure the form shows an empty
        // avatar list instead of loading forever.
        avatarsLoadingState.value = false
    }
    // The Scaffold's padding values go to the form so its content starts below the top bar.
    Scaffold(
        topBar = { CreateProfileTopBar(onBack) },
        containerColor = colorBackground
    ) { paddingValues ->
        CreateProfileForm(paddingValues, avatarSelectionState, scope, repository, onProfileCreated, nameState, pinState, showAvatarDialog, isLoadingDataState, pinEnabledState, avatarNameState, kidsProfileState, avatarsState)
    }
}

/**
 * Returns the holder's value. Read during composition, it makes the caller recompose when the
 * value changes.
 */
fun isStateTrue(state: MutableState<Boolean>): Boolean = state.value
