/*
 * Stages a profile for deletion from a click. It records the card's profile as the selection,
 * clears any pending profile and opens the confirmation dialog, all through states shared with the
 * screen that owns them.
 */
package app.profile.ui;

import androidx.compose.runtime.MutableState;

import com.velnovex.zalvolia.data.model.Profile;

import kotlin.jvm.functions.Function0;

/**
 * The three states are held as references, so the writes in invoke() land in the screen's own
 * state objects.
 */
public final class RequestDeleteAction implements Function0 {
    public final Profile profile;
    public final MutableState selectedProfile;
    public final MutableState pendingProfile;
    public final MutableState showDialog;

    public RequestDeleteAction(Profile profile, MutableState selectedProfile, MutableState pendingProfile, MutableState showDialog) {
        this.profile = profile;
        this.selectedProfile = selectedProfile;
        this.pendingProfile = pendingProfile;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        // The selection is replaced and any pending profile cleared in the same action that sets
        // showDialog, so the dialog never opens next to an earlier pending value.
        this.selectedProfile.setValue(this.profile);
        this.pendingProfile.setValue(null);
        this.showDialog.setValue(Boolean.TRUE);
        return f3.l_2.a;
    }
}
