/*
 * Provides the profile editor screen and the OptionCard toggle row it uses. Two LaunchedEffects
 * fill shared state: one with the content sources and the repository-wide TMDb key, the other with
 * the profile itself. Each defers to what the other may already have set, so the result does not
 * depend on which finishes first. Edits live only in remembered state until Save profile calls
 * ProfileRepository.updateProfile with the name, both switches, the confirmed key, the selected
 * source id and the loaded sources. The key dialog writes tmdbApiKey, which the save sends and the
 * key button's label follows.
 */
package app.profile.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.tv.tvCard
import app.tv.tvCardClickable
import data.ProfileContentSourceEntity
import data.ProfileRepository
import kotlinx.coroutines.launch

/**
 * These are the same hex values as the other colour sets in this package under different names.
 * Going by use, DefaultLabelColor is the screen background, TrackColor the bar and card fill,
 * HighlightColor the title text, and AccentColor the grey for muted text and the save button.
 */
val SelectedTintColor = Color(0xFF9B6DFF)
val SecondaryAccentColor = Color(0xFFE040FB)
val DefaultLabelColor = Color(0xFF0A0A0F)
val TrackColor = Color(0xFF1A1A24)
val UnselectedColor = Color(0xFF2A2A3A)
val HighlightColor = Color.White
val AccentColor = Color(0xFF8A8A9A)
val SuccessColor = Color(0xFF4CAF50)
val ErrorColor = Color(0xFFFF5252)

// Settings-style card that lights up while it has focus.
@Composable
fun OptionCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    selected: Boolean = false,
    labelColor: Color = SelectedTintColor,
) {
    // Focus is tracked locally so the background, border and icon tint can react to it.
    var focused by remember { mutableStateOf(false) }
    // Built like ProfileOptionItem in ProfileCreation.kt, but with a SemiBold title. Clip before
    // background and border gives the fill its rounded corners, and padding last keeps the whole
    // rounded card clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .tvCard(shape = RoundedCornerShape(12.dp), focusedScale = 1.03f)
            .clip(RoundedCornerShape(12.dp))
            .background(if (focused) UnselectedColor else TrackColor)
            .border(
                width = 2.dp,
                color = if (focused) Color.White.copy(alpha = 0.2f) else Color.Transparent,
                shape = RoundedCornerShape(12.dp),
            )
            .tvCardClickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon tints when the item is selected or focused, while the subtitle tints only when
        // it is selected.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = if (selected || focused) labelColor else AccentColor,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The weight gives the text column the width left after the icon and spacer.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                color = HighlightColor,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
            )
            Text(
                text = subtitle,
                color = if (selected) labelColor else AccentColor,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * profileId selects which profile is loaded and which is updated. onProfileUpdated runs only after
 * a save returns, and onBack only from the top bar arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileEditorScreen(
    profileId: Int,
    onBack: () -> Unit,
    onProfileUpdated: () -> Unit,
) {
    val context = LocalContext.current
    // The repository is created once per composition rather than on every recomposition.
    val profileRepository = remember { ProfileRepository(context) }
    // The scope lives as long as this composition, and the save button launches into it.
    val scope = rememberCoroutineScope()
    // These holders start empty, false or null and are filled by the two effects below. isLoading
    // and isLoadingSources start true so the screen waits on the loads.
    var name by remember { mutableStateOf("") }
    var tmdbEnabled by remember { mutableStateOf(false) }
    var sourceEnabled by remember { mutableStateOf(false) }
    var apiKeyInput by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(true) }
    var showApiKeyDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var contentSources by remember { mutableStateOf(emptyList<ProfileContentSourceEntity>()) }
    var isLoadingSources by remember { mutableStateOf(true) }
    var tmdbApiKey by remember { mutableStateOf<String?>(null) }
    // No control on this screen changes selectedSourceId. It is set only by the two loads and sent
    // unchanged on save.
    var selectedSourceId by remember { mutableStateOf("") }
    var isSaving by remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once when the screen enters composition. Its repository calls
    // run one after another, so a slow source list also delays the global key.
    LaunchedEffect(Unit) {
        contentSources = profileRepository.getContentSources()
        // This effect and the profile load below run independently, and either may finish first.
        // The repository-wide key is taken only when the profile load has not already set its own.
        tmdbApiKey = profileRepository.getTmdbApiKey().let { globalKey -> tmdbApiKey ?: globalKey }
        // This picks the first source only when the profile load has not already chosen one. With
        // no sources at all, the id stays "".
        if (selectedSourceId.isEmpty()) {
            selectedSourceId = contentSources.firstOrNull()?.id.orEmpty()
        }
        isLoadingSources = false
    }
    // Keyed on profileId, so a new id reruns the load into the same holders. Example of the key
    // merge: if this effect sets the profile's key p first, the later global key g is ignored. If
    // g arrives first, this replaces it with p, or keeps g when the profile has no key.
    LaunchedEffect(profileId) {
        val profile = profileRepository.getProfile(profileId)
        // When getProfile returns null no field is touched, and the form still opens with its
        // defaults once isLoading is cleared below.
        if (profile != null) {
            name = profile.name
            tmdbEnabled = profile.tmdbEnabled
            sourceEnabled = profile.sourceEnabled
            // The dialog field starts from the profile's own key only. A repository-wide key is
            // never copied into it.
            apiKeyInput = profile.tmdbApiKey.orEmpty()
            // A key stored on the profile wins. Without one, whatever is currently held is kept,
            // which is still null if the source load has not finished yet.
            tmdbApiKey = profile.tmdbApiKey ?: tmdbApiKey
            // If the sources are not loaded yet, this yields "". The check in the first effect
            // then fills it in once the sources arrive.
            selectedSourceId = profile.sourceId ?: contentSources.firstOrNull()?.id.orEmpty()
        }
        // The spinner is gated only on the profile load. The form can appear before the sources
        // and global key have arrived.
        isLoading = false
    }
    // containerColor fills behind both the spinner and the form, and the title is fixed to "Edit
    // Profile".
    Scaffold(
        containerColor = DefaultLabelColor,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = TrackColor,
                    titleContentColor = HighlightColor,
                    navigationIconContentColor = HighlightColor,
                ),
                title = { Text("Edit Profile") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // Back leaves without saving, so edits held in state are dropped with the
                        // screen.
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        if (isLoading) {
            // Fills the padded area so the spinner centres in the space under the bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = SelectedTintColor)
            }
        } else {
            // The Scaffold padding comes before the 24dp inset. spacedBy(12.dp) adds a fixed gap
            // between every child, including next to the weighted spacer.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A fixed Person icon heads the form, not the profile's avatar.
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = null,
                    modifier = Modifier
                        .size(86.dp)
                        .align(Alignment.CenterHorizontally),
                    tint = SelectedTintColor,
                )
                // The name is kept exactly as typed and is trimmed only when saved.
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .tvCard(shape = RoundedCornerShape(10.dp)),
                    label = { Text("Profile name") },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = HighlightColor,
                        unfocusedTextColor = HighlightColor,
                        focusedContainerColor = UnselectedColor,
                        unfocusedContainerColor = UnselectedColor,
                        cursorColor = SelectedTintColor,
                        focusedIndicatorColor = AccentColor,
                        unfocusedIndicatorColor = TrackColor,
                        focusedLabelColor = AccentColor,
                        unfocusedLabelColor = AccentColor.copy(alpha = 0.85f),
                    ),
                    shape = RoundedCornerShape(10.dp),
                )
                // The tap only flips tmdbEnabled. Enabling it does not check whether a key is
                // held.
                OptionCard(
                    icon = Icons.Filled.Info,
                    title = "TMDb Metadata",
                    subtitle = "Use one key for movies, series and TV details",
                    onClick = { tmdbEnabled = !tmdbEnabled },
                    selected = tmdbEnabled,
                )
                // This only opens the dialog. The key itself changes only when the dialog's Save
                // is pressed.
                OutlinedButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .tvCard(shape = RoundedCornerShape(10.dp)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = HighlightColor,
                        containerColor = TrackColor,
                    ),
                    shape = RoundedCornerShape(10.dp),
                    border = BorderStroke(1.dp, UnselectedColor),
                    onClick = { showApiKeyDialog = true },
                ) {
                    // The label follows whether a key is held, whether it came from the profile,
                    // the repository or the dialog.
                    Text(if (tmdbApiKey == null) "Add TMDb API key" else "Update TMDb API key")
                }
                Text(
                    text = "Content",
                    color = HighlightColor,
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "EPG and channel logos now come from configured providers. If a provider logo is missing, the app can enhance it from local TMDb channel logos when an API key is saved.",
                    color = AccentColor,
                    fontSize = 12.sp,
                )
                // sourceEnabled is toggled on its own and saved with selectedSourceId. This card
                // tints in SuccessColor instead of the default accent.
                OptionCard(
                    icon = Icons.Filled.CheckCircle,
                    title = "Enable this source",
                    subtitle = "The player will keep EPG and related resources for this profile per source.",
                    onClick = { sourceEnabled = !sourceEnabled },
                    selected = sourceEnabled,
                    labelColor = SuccessColor,
                )
                // The weighted spacer takes the leftover height, pushing the error text and the
                // save row to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                // errorMessage is set only by a failed save and cleared when the next save starts,
                // so an old error stays visible until then.
                errorMessage?.let { message ->
                    Text(text = message, color = ErrorColor)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Weighted in a full-width row with no siblings, the button spans the row.
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .tvCard(shape = RoundedCornerShape(10.dp)),
                        colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
                        onClick = {
                            if (!isSaving) {
                                // The save runs in the screen's remembered scope, which is
                                // cancelled when the screen leaves composition, taking an
                                // unfinished save with it.
                                scope.launch {
                                    // This is set inside the coroutine. While it is true, taps do
                                    // nothing and the label reads "Saving...".
                                    isSaving = true
                                    errorMessage = null
                                    // name.trim() drops surrounding spaces, so "  Kids " is saved
                                    // as "Kids" and a name of only spaces is saved empty.
                                    try {
                                        // This saves the key last confirmed in the dialog, not the
                                        // raw text in the dialog field.
                                        profileRepository.updateProfile(
                                            profileId,
                                            name.trim(),
                                            tmdbEnabled,
                                            sourceEnabled,
                                            tmdbApiKey,
                                            selectedSourceId,
                                            contentSources,
                                        )
                                        // This is reached only when the update returns without
                                        // throwing. A failure keeps the user on this screen.
                                        onProfileUpdated()
                                    } catch (e: Exception) {
                                        // An exception without a message shows a general one.
                                        errorMessage = e.message ?: "Error al actualizar perfil"
                                    } finally {
                                        // The flag is cleared on both success and failure, so the
                                        // button is always usable again.
                                        isSaving = false
                                    }
                                }
                            }
                        },
                    ) {
                        Text(
                            if (isSaving) "Saving..." else "Save profile",
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp,
                        )
                    }
                }
            }
            // The dialog sits inside the loaded branch, so it never shows over the spinner.
            if (showApiKeyDialog) {
                // The dialog's Save trims the field and stores null for blank text. An entry of "
                // " trims to "", becomes null, and the key button reads "Add TMDb API key" again.
                // Dismissing by back or an outside tap only hides the dialog, like Cancel.
                AlertDialog(
                    onDismissRequest = { showApiKeyDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                tmdbApiKey = apiKeyInput.trim().ifEmpty { null }
                                showApiKeyDialog = false
                            },
                        ) {
                            // The key is held only in screen state here and reaches the repository
                            // only when Save profile runs.
                            Text("Save")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showApiKeyDialog = false }) {
                            // Cancel does not reset apiKeyInput. Edited text stays in the field
                            // when the dialog is reopened, while tmdbApiKey keeps its earlier
                            // value.
                            Text("Cancel")
                        }
                    },
                    title = { Text("TMDb API key") },
                    text = {
                        OutlinedTextField(
                            value = apiKeyInput,
                            onValueChange = { apiKeyInput = it },
                            singleLine = true,
                        )
                    },
                )
            }
        }
    }
}
