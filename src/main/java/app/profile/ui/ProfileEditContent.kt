/*
 * Renders a profile-editing screen from state holders passed in by the caller: a spinner while
 * isLoading is true, and otherwise an avatar preview beside a scrollable form for name, kids mode
 * and PIN. Every field the screen edits is a MutableState owned outside the class. Edits are
 * written straight into those holders, and any composable reading them recomposes. The save button
 * passes the same holders, including isSaving, errorState and onSaved, to SaveProfileAction inside
 * the supplied scope. A picker dialog, opened through showAvatarDialog, writes the chosen URL from
 * avatarUrls into avatarUrl.
 */
package app.profile.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.effects.bounceClick
import app.effects.glassSurface
import app.zalvolia.repo.DataRepository
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The class keeps no state of its own, so how long an edit lives depends on how the caller creates
 * and remembers these holders. profileId is never read here except to pass it to
 * SaveProfileAction. avatarUrls only feeds the picker dialog, and an empty list gives an empty
 * dialog.
 */
class ProfileEditContent(
    val isLoading: MutableState<Boolean>,
    val avatarUrl: MutableState<String?>,
    val scope: CoroutineScope,
    val profileRepository: DataRepository,
    val profileId: Int,
    val onSaved: () -> Unit,
    val nameState: MutableState<String>,
    val errorState: MutableState<String?>,
    val showAvatarDialog: MutableState<Boolean>,
    val isKidsProfile: MutableState<Boolean>,
    val hasPin: MutableState<Boolean>,
    val pinCode: MutableState<String>,
    val isSaving: MutableState<Boolean>,
    val avatarSource: MutableState<String?>,
    val avatarUrls: MutableState<List<String>>
) {
    /**
     * The outer paddingValues are applied before the screen's own 48 dp horizontal and 24 dp
     * vertical padding, so the two add up. The dialog check sits after the loading branch, so the
     * picker can appear whether or not isLoading is true.
     */
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // While loading, only the spinner is composed. The form and the save button do not exist
        // yet, so no edit or save can start.
        if (isLoading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = DefaultLabelColor)
            }
        } else {
            // Avatar on the left, form on the right
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 48.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Avatar section
                Column(
                    modifier = Modifier.weight(0.4f).fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With a URL set, the brush is a flat colour made from two identical stops.
                    // That colour shows behind the image while it loads or where it is
                    // transparent. Without a URL, the brush fades DefaultLabelColor to half alpha
                    // behind the "?" placeholder.
                    val avatarBrush = if (avatarUrl.value != null) {
                        Brush.linearGradient(listOf(AvatarBackgroundColor, AvatarBackgroundColor))
                    } else {
                        Brush.linearGradient(listOf(DefaultLabelColor, DefaultLabelColor.copy(alpha = 0.5f)))
                    }
                    // clip comes before background and border, so both follow the same 28 dp
                    // rounded corners as the image inside.
                    Box(
                        modifier = Modifier
                            .size(120.dp)
                            .clip(RoundedCornerShape(28.dp))
                            .background(avatarBrush)
                            .border(
                                3.dp,
                                Brush.linearGradient(
                                    listOf(DefaultLabelColor.copy(alpha = 0.8f), DefaultLabelColor.copy(alpha = 0.3f))
                                ),
                                RoundedCornerShape(28.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The preview reads avatarUrl directly, so choosing an option in the
                        // dialog swaps the picture at once. Nothing is saved until the save button
                        // runs.
                        if (avatarUrl.value != null) {
                            AsyncImage(
                                model = avatarUrl.value,
                                contentDescription = "Avatar seleccionado",
                                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(28.dp)),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // Placeholder when no avatar is selected
                            Text("?", color = AccentColor, fontSize = 56.sp)
                        }
                    }
                }

                // Form section (Editar Nombre, Cambiar Avatar, Protección)
                Column(
                    modifier = Modifier
                        .weight(0.6f)
                        .padding(start = 48.dp, top = 24.dp, bottom = 24.dp)
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Nombre
                    OutlinedTextField(
                        value = nameState.value,
                        onValueChange = {
                            nameState.value = it
                            errorState.value = null
                        },
                        modifier = Modifier.fillMaxWidth().glassSurface(RoundedCornerShape(12.dp)),
                        label = { Text("Nombre") },
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = AccentColor,
                            unfocusedTextColor = AccentColor,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            cursorColor = DefaultLabelColor,
                            focusedBorderColor = DefaultLabelColor,
                            unfocusedBorderColor = DisabledColor,
                            focusedLabelColor = DefaultLabelColor,
                            unfocusedLabelColor = UnfocusedLabelColor
                        )
                    )
                    Spacer(Modifier.height(20.dp))

                    // Botón Cambiar Avatar (Secondary Action)
                    ProfileOptionItem(
                        Icons.Filled.AccountCircle,
                        "Cambiar Avatar",
                        "Selecciona de la galería",
                        { showAvatarDialog.value = true }
                    )
                    Spacer(Modifier.height(12.dp))

                    // Botón Perfil Infantil (Action)
                    ProfileOptionItem(
                        Icons.Filled.Face,
                        "Perfil Infantil",
                        if (isKidsProfile.value) "Activado" else "Desactivado",
                        { isKidsProfile.value = !isKidsProfile.value },
                        isKidsProfile.value,
                        KidsProfileColor
                    )
                    Spacer(Modifier.height(12.dp))

                    // Botón Protección (Action)
                    ProfileOptionItem(
                        Icons.Filled.Lock,
                        "Protección con PIN",
                        if (hasPin.value) "Configurado" else "No configurado",
                        {
                            // This flips the flag in place, so each tap alternates between
                            // "Configurado" and "No configurado".
                            hasPin.value = !hasPin.value
                            // Turning the PIN off empties pinCode, so a disabled PIN does not
                            // carry an old code into the save. Turning it back on starts from a
                            // blank field.
                            if (!hasPin.value) pinCode.value = ""
                        },
                        hasPin.value,
                        DefaultLabelColor
                    )
                    // The PIN field is composed only while hasPin is true, and its text is stored
                    // in pinCode exactly as typed.
                    AnimatedVisibility(visible = hasPin.value) {
                        OutlinedTextField(
                            value = pinCode.value,
                            onValueChange = { pinCode.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true
                        )
                    }
                    Spacer(Modifier.height(24.dp))

                    // The name field's onValueChange sets errorState to null, so any typing hides
                    // the message. During the exit animation the content is still composed while
                    // errorState is already null, which is why the text falls back to "".
                    AnimatedVisibility(visible = errorState.value != null) {
                        Text(errorState.value ?: "", color = MaterialTheme.colorScheme.error)
                    }
                    Spacer(Modifier.height(32.dp))

                    // Botón Guardar Cambios (Main Primary Action)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .glassSurface(RoundedCornerShape(16.dp), scale = 1.05f)
                            .clip(RoundedCornerShape(16.dp))
                            .bounceClick {
                                // A tap does nothing while a save is running, or when the name is
                                // empty or whitespace only, such as "   ". The background below
                                // tests the same condition, written as !isBlank, so a greyed
                                // button always matches a tap that does nothing.
                                if (!isSaving.value && nameState.value.isNotBlank()) {
                                    // isSaving is set synchronously in the click handler, before
                                    // the coroutine starts. A second tap, even in the same frame,
                                    // is then rejected by the check above.
                                    isSaving.value = true
                                    // The previous error is cleared before the new attempt, so
                                    // only an error from this save can show afterwards.
                                    errorState.value = null
                                    // The save runs in the caller's scope, so its lifetime follows
                                    // that scope rather than this composable.
                                    scope.launch {
                                        // Arguments are positional. avatarUrl and avatarSource
                                        // fill the selectedAvatar and storedAvatar slots, so the saved
                                        // avatar is avatarUrl, or avatarSource when avatarUrl is
                                        // null.
                                        SaveProfileAction(
                                            profileRepository,
                                            profileId,
                                            nameState,
                                            avatarUrl,
                                            avatarSource,
                                            isKidsProfile,
                                            hasPin,
                                            pinCode,
                                            isSaving,
                                            onSaved,
                                            errorState
                                        ).invoke()
                                    }
                                }
                            }
                            .background(
                                if (!isSaving.value && !nameState.value.isBlank()) {
                                    // This is the enabled look: a horizontal gradient from
                                    // DefaultLabelColor to GradientEndColor.
                                    Brush.horizontalGradient(listOf(DefaultLabelColor, GradientEndColor))
                                } else {
                                    // This is the disabled look: a flat DisabledColor, used while
                                    // saving or when the name is blank.
                                    Brush.horizontalGradient(listOf(DisabledColor, DisabledColor))
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // While isSaving is true, a 24 dp spinner replaces the label. The box
                        // still takes taps, but the guard in the click handler ignores them.
                        if (isSaving.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = AccentColor,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                "Guardar Cambios",
                                color = AccentColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }

        // Because this block sits outside the loading branch, setting showAvatarDialog also opens
        // the picker during loading.
        if (showAvatarDialog.value) {
            // Dismissing by tapping outside or pressing back only hides the dialog and leaves
            // avatarUrl unchanged. usePlatformDefaultWidth = false lets the dialog size itself to
            // its row of thumbnails instead of the platform's default width.
            Dialog(
                onDismissRequest = { showAvatarDialog.value = false },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // Picking an option selects it and closes the dialog
                Row {
                    // Each URL gets one 72 dp thumbnail, in list order. A URL listed twice shows
                    // twice, and either copy selects the same value.
                    avatarUrls.value.forEach { option ->
                        AsyncImage(
                            model = option,
                            contentDescription = null,
                            modifier = Modifier
                                .size(72.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .clickable {
                                    // Selecting an option only updates the in-memory avatarUrl. It
                                    // is persisted when the save button runs.
                                    avatarUrl.value = option
                                    // The dialog closes in the same click, so each selection needs
                                    // the dialog to be opened again through "Cambiar Avatar".
                                    showAvatarDialog.value = false
                                }
                        )
                    }
                }
            }
        }
    }
}
