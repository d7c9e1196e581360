/*
 * Click handler that turns on the loading state and starts ActivateCodeAction in the given
 * coroutine scope. It holds the repository and the screen's mutable states and passes all of them,
 * including loading, to that action.
 */
package app.profile.ui;

import kotlin.Unit;
import app.coroutines.Launcher;
import app.zalvolia.repo.DataRepository;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ResetAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState loading;
    public final DataRepository repository;
    public final MutableState codeText;
    public final MutableState errorText;
    public final MutableState infoText;
    public final MutableState accountState;
    public final MutableState planState;
    public final MutableState expiryState;
    public final MutableState devicesState;
    public final MutableState statusState;
    public final MutableState resultState;
    public final MutableState dialogState;

    /**
     * Stores the thirteen collaborators as given. scope comes last in the argument list but first
     * among the fields.
     */
    public ResetAction(DataRepository repository, MutableState loading, MutableState codeText, MutableState errorText, MutableState infoText, MutableState accountState, MutableState planState, MutableState expiryState, MutableState devicesState, MutableState statusState, MutableState resultState, MutableState dialogState, CoroutineScope scope) {
        this.scope = scope;
        this.loading = loading;
        this.repository = repository;
        this.codeText = codeText;
        this.errorText = errorText;
        this.infoText = infoText;
        this.accountState = accountState;
        this.planState = planState;
        this.expiryState = expiryState;
        this.devicesState = devicesState;
        this.statusState = statusState;
        this.resultState = resultState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        int index = AccountScreen.initialIndex;
        MutableState loading = this.loading;
        // loading is set before the launch so it is already true when the action starts. The
        // current value is not checked first, so every invocation sets it and starts another
        // action.
        loading.setValue(Boolean.TRUE);
        // The action receives these same state objects, so its writes are seen by every other
        // holder of them. The null and 3 are passed to Launcher.launch as given.
        Launcher.launch(this.scope, null, new ActivateCodeAction(this.repository, this.codeText, this.errorText, this.infoText, this.accountState, this.planState, this.expiryState, this.devicesState, this.statusState, this.resultState, this.dialogState, loading, null), 3);
        return Unit.INSTANCE;
    }
}
