/*
 * Lets plain code draw the server-selection and shimmer composables. Each @JvmStatic wrapper
 * builds a composable lambda that captures its arguments, then hands it to runComposable.
 * runComposable casts the lambda to a (Composer, Int) function and invokes it with the caller's
 * composer and flags. Null modifiers become the empty Modifier. For ShimmerBlock, the default bits
 * or a null shape choose the overload that keeps its default corners.
 */
package app.shimmer

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.velnovex.zalvolia.data.model.DbServer

/** A composable run from plain code with the caller's composer. */
private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    // A composable lambda takes the composer and the changed flags as trailing arguments at
    // runtime, which is what the cast relies on. The or 1 sets the lowest bit whatever the caller
    // passed: 6 becomes 7, and 1 stays 1.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed or 1)
}

/** The server-selection composables (ServerSelectionComposables.kt), called from plain code. */
object ServerSelectionComposables {
    /**
     * The calls inside the lambdas are fully qualified with app.shimmer, because inside this
     * object the bare names would resolve to these same wrapper members.
     */
    @JvmStatic
    fun ConnectingIndicator(serverName: String, modifier: Modifier?, composer: Composer, changed: Int) =
        runComposable(composer, changed) { app.shimmer.ConnectingIndicator(serverName, modifier ?: Modifier) }

    /**
     * ServerItem takes no modifier, so nothing needs a null fallback here.
     */
    @JvmStatic
    fun ServerItem(server: DbServer, index: Int, onClick: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer, changed) { app.shimmer.ServerItem(server, index, onClick) }

    @JvmStatic
    fun ServerSelectionSheet(
        servers: List<DbServer>,
        onServerSelected: (DbServer) -> Unit,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer, changed) { app.shimmer.ServerSelectionSheet(servers, onServerSelected, onDismiss) }

    /**
     * connecting and a nullable serverName are forwarded unchanged to the top-level dialog.
     */
    @JvmStatic
    fun ServerSelectionDialog(
        visible: Boolean,
        servers: List<DbServer>,
        connecting: Boolean,
        serverName: String?,
        onServerSelected: (DbServer) -> Unit,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer, changed) {
        app.shimmer.ServerSelectionDialog(visible, servers, connecting, serverName, onServerSelected, onDismiss)
    }
}

/** The shimmer blocks (ShimmerPlaceholders.kt), called from plain code. */
object ShimmerComponents {
    /** ShimmerBlock; bit 1 of [default] keeps the default 8 dp corners. */
    @JvmStatic
    fun ShimmerBlock(modifier: Modifier, shape: RoundedCornerShape?, composer: Composer, changed: Int, default: Int) =
        runComposable(composer, changed) {
            // Kotlin reads this as (default and 2) != 0. default 2 or 3 keeps the default corners.
            // default 0 with a non-null shape passes that shape. A null shape always uses the
            // default.
            if (default and 2 != 0 || shape == null) app.shimmer.ShimmerBlock(modifier) else app.shimmer.ShimmerBlock(modifier, shape)
        }

    /**
     * width is a plain Float and goes through unchanged; only the modifier gets a fallback.
     */
    @JvmStatic
    fun ShimmerSizedBox(width: Float, modifier: Modifier?, composer: Composer, changed: Int) =
        runComposable(composer, changed) { app.shimmer.ShimmerSizedBox(width, modifier ?: Modifier) }
}
