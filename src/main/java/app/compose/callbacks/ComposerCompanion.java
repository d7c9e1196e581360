/*
 * The runtime's empty-slot marker as Java fields.
 */
package app.compose.callbacks;

import androidx.compose.runtime.Composer;

/** The marker Composer.rememberedValue() returns for an empty slot (Composer.Empty). */
public final class ComposerCompanion {
    public static final Object Empty = Composer.Companion.getEmpty();
    /**
     * The same object as Empty, so comparing with either name gives the same answer.
     */
    public static final Object empty = Empty;

    private ComposerCompanion() {
    }
}
