package app.runtime

import androidx.compose.runtime.Composer
import app.compose.callbacks.NodeUpdater

/** The flags a restarted composable passes on. */
fun updateChangedFlags(flags: Int): Int = app.compose.callbacks.ComposeFlags.updateChangedFlags(flags)

/** Reports a composer whose applier is not the layout-node applier. */
fun invalidApplier() = NodeUpdater.reportInvalidApplier()

/** Updater.set on the current layout node. */
fun updateNode(composer: Composer, value: Any?, setter: Function2<*, *, *>) = NodeUpdater.set(composer, value, setter)
