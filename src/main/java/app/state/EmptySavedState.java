package app.state;

/** The saved state of a view that has nothing of its own to save (AbstractSavedState.EMPTY). */
public final class EmptySavedState extends AbstractSavedState {
}
