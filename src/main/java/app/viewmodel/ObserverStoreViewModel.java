/*
 * View model that owns a sparse store and empties it when the view model is cleared.
 */
package app.viewmodel;

import androidx.fragment.app.p_2;
import androidx.lifecycle.ViewModel;

import collection.SparseStore;

public class ObserverStoreViewModel extends ViewModel {

    public static final p_2 factory = new p_2(1);
    public final SparseStore store = new SparseStore(null);

    protected final void onCleared() {
        SparseStore detailUiState = this.store;
        int size = detailUiState.size();
        if (size > 0) {
            // A stored entry can never have the expected type, so any entry fails here.
            detailUiState.get(0).getClass();
            throw new ClassCastException();
        }
        // Sets each slot below count to null so the backing array drops its references, then
        // resets count and the dirty flag.
        int i = detailUiState.count;
        Object[] objArr = detailUiState.items;
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        detailUiState.count = 0;
        detailUiState.dirty = false;
    }
}
