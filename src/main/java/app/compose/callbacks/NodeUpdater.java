/*
 * Static Java entry points for two node-update calls, each handing on to the runtime.
 */
package app.compose.callbacks;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The node-update calls an inlined Layout makes: the bad-applier report and Updater.set. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void reportInvalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /**
     * Goes through NodeUpdates because Updater is a Kotlin value class that Java cannot build
     * directly.
     */
    public static void set(Composer composer, Object value, Function2 setter) {
        NodeUpdates.set(composer, value, setter);
    }
}
