/*
 * Lays out the profile-creation screen as a row: an avatar preview on the left and a form column
 * on the right, plus a picker dialog drawn over them when requested. The form holds the name
 * field, three option cards, an optional PIN field, an error line and the create button. Every
 * control writes straight into its holder, and reading those holders drives recomposition, so the
 * preview, card subtitles and button colour follow the latest values. The create button is the
 * only path here that starts a request, and the dialog is the only place that sets avatarUrl.
 */
package app.profile.ui

import app.focus.focusClickable
import app.focus.focusHighlight
import app.zalvolia.repo.DataRepository
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All state lives in caller-owned MutableState holders, so this composable only reads and writes
 * them. Creating a profile hands the same holders to CreateProfileAction, which clears
 * loadingState and then either calls onCreated or fills errorState.
 */
@Composable
fun CreateProfileFormContent(
    avatarUrl: MutableState<String?>,
    scope: CoroutineScope,
    repository: DataRepository,
    onCreated: () -> Unit,
    nameState: MutableState<String>,
    errorState: MutableState<String?>,
    showAvatarDialog: MutableState<Boolean>,
    kidsProfileState: MutableState<Boolean>,
    pinEnabledState: MutableState<Boolean>,
    pinState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    avatarUrls: MutableState<List<String>>,
    paddingValues: PaddingValues
) {
    // paddingValues carries the caller's insets, and the fixed 48/24 dp padding is added inside
    // them.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 48.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.4 and 0.6 split the width left after padding, so the preview column gets
        // two parts for every three of the form column.
        Column(
            modifier = Modifier
                .weight(0.4f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Avatar preview
            val avatarBackground = if (avatarUrl.value != null) {
                // Two equal stops give a solid fill while keeping both branches a Brush, which is
                // what background() takes here.
                Brush.linearGradient(listOf(AvatarBackgroundColor, AvatarBackgroundColor))
            } else {
                // With no avatar chosen, the tile shows an accent gradient behind the "?"
                // placeholder.
                Brush.linearGradient(listOf(AccentColor, AccentColor.copy(alpha = 0.5f)))
            }
            // The background is applied after the 28 dp clip and the border uses the same rounded
            // shape, so neither the fill nor the outline shows past the corners.
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(avatarBackground)
                    .border(
                        3.dp,
                        Brush.linearGradient(
                            listOf(AccentColor.copy(alpha = 0.8f), AccentColor.copy(alpha = 0.3f))
                        ),
                        RoundedCornerShape(28.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Reading avatarUrl.value here and in the background choice ties the tile to the
                // holder, so picking an avatar in the dialog switches both the image and the fill
                // on the next recomposition.
                if (avatarUrl.value != null) {
                    // Crop fills the 120 dp square, and the clip keeps the image inside the
                    // rounded corners.
                    AsyncImage(
                        model = avatarUrl.value,
                        contentDescription = "Avatar seleccionado",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(28.dp)),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // The placeholder is a single 56 sp question mark, centred by the Box's
                    // contentAlignment.
                    Text("?", color = TextColor, fontSize = 56.sp)
                }
            }
        }

            // The form column takes the remaining 0.6 weight and scrolls vertically, so the PIN
            // field and the error line can expand without making the create button unreachable.
            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .padding(start = 48.dp, top = 24.dp, bottom = 24.dp)
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center
            ) {
                // Editing the name clears any shown error, so the message from a failed attempt
                // disappears as soon as the user retries.
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = {
                        nameState.value = it
                        errorState.value = null
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusHighlight(RoundedCornerShape(12.dp)),
                    label = { Text("Nombre del Perfil") },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = TextColor,
                        unfocusedTextColor = TextColor,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        cursorColor = AccentColor,
                        focusedBorderColor = AccentColor,
                        unfocusedBorderColor = SurfaceColor,
                        focusedLabelColor = AccentColor,
                        unfocusedLabelColor = HintColor
                    )
                )
                // The spacers set fixed gaps: 20 dp after the name field, 12 dp between the cards,
                // then 24 dp and 32 dp around the error line.
                Spacer(Modifier.height(20.dp))

                // Avatar selection
                OptionCard(
                    Icons.Default.Person,
                    "Elegir Avatar",
                    "Selecciona de la galería",
                    { showAvatarDialog.value = true }
                )
                // The avatar card only opens the dialog, and the chosen URL reaches avatarUrl from
                // the dialog's tiles.
                Spacer(Modifier.height(12.dp))

                // Tapping flips kidsProfileState, and the subtitle and the highlighted state both
                // read it, so Activado and Desactivado match the stored flag after each
                // recomposition.
                OptionCard(
                    Icons.Default.Face,
                    "Perfil Infantil",
                    if (kidsProfileState.value) "Activado" else "Desactivado",
                    { kidsProfileState.value = !kidsProfileState.value },
                    kidsProfileState.value,
                    KidsColor
                )
                Spacer(Modifier.height(12.dp))

                // The PIN card's subtitle reflects only whether protection is on, not whether a
                // PIN has been typed, so Configurado shows even while pinState is still null.
                OptionCard(
                    Icons.Default.Lock,
                    "Protección con PIN",
                    if (pinEnabledState.value) "Configurado" else "No configurado",
                    {
                        // Turning PIN protection off drops the typed PIN, so re-enabling starts
                        // with an empty field rather than the old value.
                        pinEnabledState.value = !pinEnabledState.value
                        // The check reads the value just flipped, so the PIN is cleared only on
                        // the on-to-off transition.
                        if (!pinEnabledState.value) pinState.value = null
                    },
                    pinEnabledState.value,
                    AccentColor
                )
                // A null PIN shows as an empty field, and the first keystroke stores a non-null
                // string.
                AnimatedVisibility(visible = pinEnabledState.value) {
                    // The field sets no keyboard type or length limit, so whatever text is typed
                    // is stored as-is in pinState.
                    OutlinedTextField(
                        value = pinState.value ?: "",
                        onValueChange = { pinState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation()
                    )
                }
                Spacer(Modifier.height(24.dp))

                AnimatedVisibility(visible = errorState.value != null) {
                    // AnimatedVisibility keeps composing its content during the exit animation,
                    // when errorState is already null, so the text falls back to "".
                    Text(errorState.value ?: "", color = MaterialTheme.colorScheme.error)
                }
                Spacer(Modifier.height(32.dp))

                // Create button
                val buttonBrush = if (!loadingState.value && !nameState.value.isBlank()) {
                    // The enabled look uses the same test as the click handler, loading off and a
                    // non-blank name, so a coloured button is one that will start a request.
                    Brush.horizontalGradient(listOf(AccentColor, AccentSecondaryColor))
                } else {
                    // Two equal SurfaceColor stops give a flat fill for the idle state, for
                    // example while loading or when the name holds only spaces.
                    Brush.horizontalGradient(listOf(SurfaceColor, SurfaceColor))
                }
                // The background is applied after the clip, so the button fill takes the 16 dp
                // rounded shape that focusHighlight is also given.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .focusHighlight(RoundedCornerShape(16.dp), focusedScale = 1.05f)
                        .clip(RoundedCornerShape(16.dp))
                        .focusClickable {
                            // loadingState is set before the coroutine starts, so a second tap in
                            // between is ignored and only one create request runs. Blank or
                            // whitespace-only names never reach the repository.
                            if (!loadingState.value && nameState.value.isNotBlank()) {
                                loadingState.value = true
                                // Clearing the error here hides the message from a previous
                                // attempt before the new one starts.
                                errorState.value = null
                                // The action runs in the caller's scope and resets loadingState
                                // itself once the repository answers.
                                scope.launch {
                                    // A new CreateProfileAction is built for each accepted tap and
                                    // invoked inside the launched coroutine, so its suspending
                                    // work runs outside the click handler.
                                    CreateProfileAction(
                                        repository,
                                        nameState,
                                        avatarUrl,
                                        kidsProfileState,
                                        pinEnabledState,
                                        pinState,
                                        loadingState,
                                        onCreated,
                                        errorState
                                    ).invoke()
                                }
                            }
                        }
                        .background(buttonBrush),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner replaces the label while the request is in flight.
                    if (loadingState.value) {
                        // At 24 dp with a 2 dp stroke, the spinner fits inside the fixed 56 dp
                        // button height.
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = TextColor,
                            strokeWidth = 2.dp
                        )
                    } else {
                        // The label shows whenever loading is off, including while the button is
                        // in its flat disabled look.
                        Text(
                            "Crear Perfil",
                            color = TextColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
    }

    // Avatar picker dialog
    if (showAvatarDialog.value) {
        // Disabling the platform default width lets the dialog size itself to its row of 80 dp
        // avatars.
        Dialog(
            onDismissRequest = { showAvatarDialog.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Each URL in avatarUrls becomes an 80 dp cropped tile in a single row, in list order.
            Row {
                // With an empty list the dialog shows nothing and can only be closed through
                // onDismissRequest.
                avatarUrls.value.forEach { avatar ->
                    AsyncImage(
                        model = avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(80.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .clickable {
                                // Picking an avatar stores it and closes the dialog in one tap.
                                avatarUrl.value = avatar
                                // Clearing showAvatarDialog removes the Dialog on the next
                                // recomposition, the same effect as dismissing it.
                                showAvatarDialog.value = false
                            },
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
