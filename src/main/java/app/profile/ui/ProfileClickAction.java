/*
 * Reacts to a choice of one Profile. A profile with a PIN only opens the PIN dialog. A profile
 * without one starts a selection run by passing a SelectProfileAction to
 * x3.CoroutineBuilders.launch. isLaunching and pendingProfile are set here and handed to that
 * action together with the dialog, error and snackbar state. invoke returns f3.l_2.a on every
 * path.
 */
package app.profile.ui;

import app.zalvolia.repo.DataRepository;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import com.velnovex.zalvolia.data.model.Profile;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileClickAction implements Function0 {
    /**
     * Fixed per instance, so each profile shown needs its own ProfileClickAction.
     */
    public final Profile profile;
    public final MutableState selectedProfile;
    public final MutableState pinErrorText;
    public final MutableState showPinDialog;
    public final CoroutineScope scope;
    public final MutableState isLaunching;
    public final MutableState pendingProfile;
    public final DataRepository repository;
    public final Function0 onUnlocked;
    public final SnackbarHostState snackbarState;

    public ProfileClickAction(Profile profile, MutableState selectedProfile, MutableState pinErrorText, MutableState showPinDialog, CoroutineScope scope, MutableState isLaunching, MutableState pendingProfile, DataRepository repository, Function0 onUnlocked, SnackbarHostState snackbarState) {
        this.profile = profile;
        this.selectedProfile = selectedProfile;
        this.pinErrorText = pinErrorText;
        this.showPinDialog = showPinDialog;
        this.scope = scope;
        this.isLaunching = isLaunching;
        this.pendingProfile = pendingProfile;
        this.repository = repository;
        this.onUnlocked = onUnlocked;
        this.snackbarState = snackbarState;
    }

    @Override
    public final Object invoke() {
        Profile profile = this.profile;
        // A PIN-protected profile only opens the PIN dialog, with pinErrorText cleared. This
        // branch does not check isLaunching, so the dialog can open while a launch is running.
        if (ProfileScreenKt3.hasPin(profile)) {
            this.selectedProfile.setValue(profile);
            this.pinErrorText.setValue(null);
            this.showPinDialog.setValue(Boolean.TRUE);
        } else if (!((Boolean) this.isLaunching.getValue()).booleanValue()) {
            this.isLaunching.setValue(Boolean.TRUE);
            this.pendingProfile.setValue(this.profile);
            // SelectProfileAction receives this object's state holders, the repository and
            // onUnlocked, plus two null arguments.
            x3.CoroutineBuilders.launch(this.scope, null, new SelectProfileAction(this.repository, this.profile, null, this.onUnlocked, this.showPinDialog, this.snackbarState, this.isLaunching, this.pendingProfile, this.pinErrorText, null), 3);
        }
        return f3.l_2.a;
    }
}
