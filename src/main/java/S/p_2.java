/*
 * Recreates AbstractSavedState from a parcel for the framework; the only value it ever yields is
 * the shared EMPTY instance, after checking the parcel's super state.
 */
package S;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.AbstractSavedState;

/**
 * The creator of AbstractSavedState.CREATOR (kind 1): only the empty state can be unparceled
 * here, so a parcel holding a super state is rejected.
 */
public final class p_2 implements Parcelable.ClassLoaderCreator<AbstractSavedState> {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public AbstractSavedState createFromParcel(Parcel source, ClassLoader loader) {
        // EMPTY can't carry a non-null super state, so the read fails with an exception.
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbstractSavedState.EMPTY;
    }

    @Override
    public AbstractSavedState createFromParcel(Parcel source) {
        // A null loader means the default class loader.
        return createFromParcel(source, null);
    }

    @Override
    public AbstractSavedState[] newArray(int size) {
        return new AbstractSavedState[size];
    }
}
