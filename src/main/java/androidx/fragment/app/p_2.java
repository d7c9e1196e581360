/*
 * Creates the store view model for a ViewModelProvider. Every create call returns a new
 * ObserverStoreViewModel, whatever kind holds.
 */
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ObserverStoreViewModel;

/** The factory of the store view model (ObserverStoreViewModel.factory); kind numbers the call site. */
public final class p_2 implements ViewModelProvider.Factory {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // cast throws ClassCastException when the requested class is not a supertype of
        // ObserverStoreViewModel.
        return modelClass.cast(new ObserverStoreViewModel());
    }
}
