/*
 * Draws the profile picker: a gradient backdrop holding either a loading shimmer or the logo,
 * heading, profile row and manage button, plus a PIN dialog and an entering-profile overlay driven
 * by shared flags. The row content is built once by ProfileRowContent and handed to a LazyRow. The
 * dialog appears only while showPinDialog is true and activeProfile is non-null. Submitting a PIN
 * clears the text, raises the overlay and runs SelectProfileAction in the given scope, passing it
 * the same holders.
 */
package app.profile.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Screen content that receives the padding as its argument. All dialog and overlay flags are
 * shared MutableState holders, so the PIN dialog, the row and SelectProfileAction read and write
 * the same state.
 */
internal class ProfileSelectionContent(
    private val scope: CoroutineScope,
    private val repository: DataRepository,
    private val onDismiss: () -> Unit,
    private val isManaging: MutableState<Boolean>,
    private val onComplete: () -> Unit,
    private val onClose: () -> Unit,
    private val pinDialogVisible: MutableState<Boolean>,
    private val activeProfile: MutableState<Profile?>,
    private val pinText: MutableState<String>,
    private val showPinDialog: MutableState<Boolean>,
    private val showProfileOptions: MutableState<Boolean>,
    private val pendingProfile: MutableState<Profile?>,
    private val snackbarHostState: SnackbarHostState,
    private val errorMessage: MutableState<String?>
) {
    @Composable
    fun invoke(padding: PaddingValues) {
        // The gradient runs from surfaceColor through an 80 percent alpha copy to black. Padding
        // is applied after the background, so the gradient also fills the insets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(surfaceColor, surfaceColor.copy(alpha = 0.8f), Color.Black)))
                .padding(padding)
        ) {
            // While isManaging is true, a centered shimmer replaces the whole column, manage
            // button included. The PIN dialog and overlay below still follow their own flags.
            if (isManaging.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    ShimmerProfileSection()
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(60.dp))
                    // Logo image resource
                    Image(
                        painter = painterResource(id = 2131034114),
                        contentDescription = "StreamBox",
                        modifier = Modifier.height(44.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Text("¿Quién está viendo?", color = whiteColor, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                    Text("Selecciona tu perfil para continuar", modifier = Modifier.padding(top = 8.dp), color = defaultNameColor, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(48.dp))
                    // Only scope, repository, onDismiss and onComplete are keys. The MutableState
                    // holders captured on first composition stay in use even if different holders
                    // are passed later.
                    val profileRowContent = remember(scope, repository, onDismiss, onComplete) {
                        ProfileRowContent(
                            pinDialogVisible, scope, repository, onDismiss, activeProfile, pinText, showPinDialog,
                            showProfileOptions, pendingProfile, snackbarHostState, errorMessage, onComplete
                        )
                    }
                    // weight(1f) gives the row whatever height the fixed spacers, logo, texts and
                    // button leave. Items sit 36 dp apart and stay centered when they don't fill
                    // the width.
                    LazyRow(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 48.dp),
                        horizontalArrangement = Arrangement.spacedBy(36.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                        content = profileRowContent
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // The wrapper keeps one lambda instance while onClose is unchanged, so
                    // onSelectKey isn't handed a new callback on each recomposition. Both the
                    // click and the select key end in onClose.
                    val onManageKey: () -> Unit = remember(onClose) { { onClose() } }
                    TextButton(
                        onClick = onClose,
                        modifier = Modifier
                            .focusHighlight(shape = RoundedCornerShape(8.dp), focusScale = 1.05f)
                            .clip(RoundedCornerShape(8.dp))
                            .onSelectKey(onManageKey)
                    ) {
                        TextButtonContent.ManageProfilesButton.Content(this)
                    }
                }
            }
        }

        // PIN dialog for the chosen profile
        if (showPinDialog.value) {
            if (activeProfile.value != null) {
                // The check just above makes the assertion hold. profile and pinMessage are
                // snapshots for this composition only.
                val profile = activeProfile.value!!
                val pinMessage = pinText.value
                // This is remembered without keys, so the first lambda is kept for good. That
                // works because it goes through the holders rather than captured values.
                // Dismissing also lowers showProfileOptions, which hides the overlay.
                val onPinDismiss: () -> Unit = remember {
                    {
                        showPinDialog.value = false
                        pinText.value = ""
                        showProfileOptions.value = false
                    }
                }
                // The selection is read from activeProfile at submit time, not from profile above,
                // so a kept lambda still acts on the current choice. A null selection makes
                // submitting a no-op.
                val onPinSubmit: (String) -> Unit = remember(scope, repository, onDismiss) {
                    { pin ->
                        activeProfile.value?.let { selected ->
                            pinText.value = ""
                            // Setting both flags makes the overlay below visible while the
                            // selection runs.
                            showProfileOptions.value = true
                            pendingProfile.value = selected
                            // The action runs as a coroutine, so this callback returns at once.
                            // The dialog, loading and pin-text holders are passed so that the
                            // action can change what is shown.
                            scope.launch {
                                // Argument order maps showPinDialog to isPinRequired,
                                // showProfileOptions to isLoading and pinText to
                                // pinErrorText.
                                SelectProfileAction(
                                    repository, selected, pin, onDismiss, showPinDialog, snackbarHostState,
                                    showProfileOptions, pendingProfile, pinText
                                ).run()
                            }
                        }
                    }
                }
                PinDialog(profile, pinMessage, onPinDismiss, onPinSubmit)
            }
        }

        // Overlay shown while the selected profile is being entered
        AnimatedVisibility(
            visible = showProfileOptions.value && pendingProfile.value != null,
            enter = fadeIn(animationSpec = tween(400)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            // AnimatedVisibility keeps composing this during the 300 ms fade-out. If
            // pendingProfile is already null by then, the let draws nothing.
            pendingProfile.value?.let { profile -> SelectedProfileOverlay(profile) }
        }
    }
}
