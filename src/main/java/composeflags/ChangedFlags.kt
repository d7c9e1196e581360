package composeflags

import app.compose.callbacks.ComposeFlags

/** The flags a restarted composable passes on (updateChangedFlags). */
object ChangedFlags {
    @JvmStatic
    fun update(flags: Int): Int = ComposeFlags.updateChangedFlags(flags)
}
