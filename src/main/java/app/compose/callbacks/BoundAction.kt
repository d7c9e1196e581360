/*
 * A click action holding the activity and the channel view model; invoking it calls closePlayer on
 * the view model.
 */
package app.compose.callbacks

import android.app.Activity
import app.tv.TvChannelDetailViewModel

/**
 * The TV channel player's exit: closes the player of [viewModel], so the channel page shows again.
 * [kind] numbers the call site; the activity stays open.
 */
class BoundAction(val kind: Int, val activity: Activity, private val viewModel: TvChannelDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.closePlayer()
    }
}
