/*
 * Edit clicks are guarded by the saving flag and ignored for a blank name. When
 * ProfileScreenKt.readFlag reports the PIN enabled, a PIN whose length is not four sets an error.
 * The state objects pass unchanged into the launched action together with profileId and onDone, so
 * whatever it writes to saving or error is visible to every other holder of those states.
 */
package app.profile.ui;

import kotlin.Unit;
import app.coroutines.Launcher;
import app.zalvolia.repo.DataRepository;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler for editing an existing profile. It runs the same checks as creating, then
 * launches SaveProfileAction for profileId, also carrying extraState.
 */
public final class ValidateAction implements Function0 {
    public final MutableState saving;
    public final MutableState name;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MutableState pinEnabled;
    public final MutableState pin;
    public final DataRepository repository;
    /**
     * Fixed for the life of this handler, so a handler built for one profile always passes that
     * same id on to SaveProfileAction.
     */
    public final int profileId;
    public final MutableState avatarState;
    public final MutableState typeState;
    public final MutableState extraState;
    public final Function0 onDone;

    public ValidateAction(int profileId, DataRepository repository, MutableState saving, MutableState name, MutableState error, MutableState pinEnabled, MutableState pin, MutableState avatarState, MutableState typeState, MutableState extraState, Function0 onDone, CoroutineScope scope) {
        this.saving = saving;
        this.name = name;
        this.scope = scope;
        this.error = error;
        this.pinEnabled = pinEnabled;
        this.pin = pin;
        this.repository = repository;
        this.profileId = profileId;
        this.avatarState = avatarState;
        this.typeState = typeState;
        this.extraState = extraState;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        int index = ProfileScreenKt.DefaultIndex;
        Unit unit = Unit.INSTANCE;
        MutableState saving = this.saving;
        // While saving is true each click returns at once, which keeps a second SaveProfileAction
        // from starting until the flag is cleared.
        if (!((Boolean) saving.getValue()).booleanValue()) {
            MutableState name = this.name;
            // A blank name, such as "   ", returns here without setting any error.
            if (!StringsKt.isBlank((String) name.getValue())) {
                boolean blank = StringsKt.isBlank((String) name.getValue());
                MutableState error = this.error;
                if (blank) {
                    error.setValue("El nombre es requerido");
                } else {
                    MutableState pinEnabled = this.pinEnabled;
                    // With the PIN enabled, "12" or "12345" sets the PIN error and "4321" passes.
                    // With it disabled, pin is not checked.
                    boolean pinInvalid = ProfileScreenKt.readFlag(pinEnabled) && ((String) this.pin.getValue()).length() != 4;
                    MutableState pin = this.pin;
                    if (pinInvalid) {
                        error.setValue("El PIN debe tener 4 d\u00edgitos");
                    } else {
                        // saving goes true before the launch, so a click that arrives while the
                        // save runs stops at the guard above.
                        saving.setValue(Boolean.TRUE);
                        error.setValue(null);
                        Launcher.launch(this.scope, null, new SaveProfileAction(this.repository, this.profileId, name, this.avatarState, this.typeState, this.extraState, pinEnabled, pin, saving, this.onDone, error, null), 3);
                    }
                }
            }
        }
        return unit;
    }
}
