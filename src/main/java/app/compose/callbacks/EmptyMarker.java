/*
 * Shares ComposerCompanion's marker object, so identity checks against either class agree.
 */
package app.compose.callbacks;

/** Composer.Empty under the name the TV screens compare remembered slots with. */
public final class EmptyMarker {
    public static final Object empty = ComposerCompanion.Empty;

    private EmptyMarker() {
    }
}
