/*
 * Click handler for creating a profile. It ignores clicks while saving is true or while the name
 * is blank, and it rejects an enabled PIN whose length is not four. Otherwise it sets saving,
 * clears error and launches CreateProfileAction with the form states and onDone.
 */
package app.profile.ui;

import kotlin.Unit;
import app.coroutines.Launcher;
import app.zalvolia.repo.DataRepository;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class SubmitAction implements Function0 {
    public final MutableState saving;
    public final MutableState name;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MutableState pinEnabled;
    public final MutableState pin;
    public final DataRepository repository;
    public final MutableState avatarState;
    public final MutableState typeState;
    public final Function0 onDone;

    public SubmitAction(MutableState saving, MutableState name, CoroutineScope scope, MutableState error, MutableState pinEnabled, MutableState pin, DataRepository repository, MutableState avatarState, MutableState typeState, Function0 onDone) {
        this.saving = saving;
        this.name = name;
        this.scope = scope;
        this.error = error;
        this.pinEnabled = pinEnabled;
        this.pin = pin;
        this.repository = repository;
        this.avatarState = avatarState;
        this.typeState = typeState;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        int index = ProfileScreensKt.initialIndex;
        Unit unit = Unit.INSTANCE;
        MutableState saving = this.saving;
        // Guards against double submission: once an accepted click sets saving, later clicks
        // return here until the flag is cleared.
        if (!((Boolean) saving.getValue()).booleanValue()) {
            MutableState name = this.name;
            // A blank or whitespace-only name, such as "  ", returns here without setting any
            // error.
            if (!StringsKt.isBlank((String) name.getValue())) {
                boolean blank = StringsKt.isBlank((String) name.getValue());
                MutableState error = this.error;
                if (blank) {
                    error.setValue("El nombre es requerido");
                } else {
                    MutableState pinEnabled = this.pinEnabled;
                    // The PIN rule applies only when pinEnabled reads true, and it counts
                    // characters: "123" sets the error and "1234" passes. With the PIN off, any
                    // pin text is accepted.
                    boolean pinInvalid = ProfileScreensKt.isStateTrue(pinEnabled) && ((String) this.pin.getValue()).length() != 4;
                    MutableState pin = this.pin;
                    if (pinInvalid) {
                        error.setValue("El PIN debe tener 4 d\u00edgitos");
                    } else {
                        // saving is set and the old error cleared before the launch, so the busy
                        // flag is already on when CreateProfileAction starts. That action receives
                        // the same saving and error objects.
                        saving.setValue(Boolean.TRUE);
                        error.setValue(null);
                        Launcher.launch(this.scope, null, new CreateProfileAction(this.repository, name, this.avatarState, this.typeState, pinEnabled, pin, saving, this.onDone, error, null), 3);
                    }
                }
            }
        }
        return unit;
    }
}
