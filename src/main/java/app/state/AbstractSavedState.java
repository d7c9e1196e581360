package app.state;

import S.p_2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base {@link Parcelable} state that carries the saved state of a superclass.
 */
public abstract class AbstractSavedState implements Parcelable {

    /**
     * The superState given to the constructor with {@link #AbstractSavedState(Parcelable)}.
     */
    public final Parcelable superState;

    /**
     * Constructor that leaves the superclass state empty.
     */
    public AbstractSavedState() {
        superState = null;
    }

    /**
     * Constructor called by derived classes when creating their state instances.
     *
     * @param superState The state of the superclass; {@link #EMPTY} is stored as null
     * @throws IllegalArgumentException if superState is null
     */
    public AbstractSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY is stored as null, so writeToParcel writes null for it and reading the parcel back
        // yields EMPTY again.
        this.superState = superState != EMPTY ? superState : null;
    }

    /**
     * Reads the superclass state from a parcel; a missing state becomes {@link #EMPTY}.
     */
    public AbstractSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // After unparceling, superState is never null: a null read is replaced by EMPTY.
        this.superState = superState != null ? superState : EMPTY;
    }

    @Override
    public final int describeContents() {
        // Final, so no subclass can report parcel contents that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null superState is written as null; the parcel constructor turns it into EMPTY.
        dest.writeParcelable(superState, flags);
    }

    /**
     * Marker used in place of an absent superclass state.
     */
    public static final EmptySavedState EMPTY = new EmptySavedState();

    public static final Parcelable.Creator<AbstractSavedState> CREATOR = new p_2(1);
}
