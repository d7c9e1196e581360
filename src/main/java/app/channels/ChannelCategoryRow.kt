/*
 * Runs ChannelUi.CategorySection inside a lazy-list item from plain code. invoke receives the item
 * scope, composer and flags, ignores the scope, and calls the section's composable lambda with the
 * caller's composer.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.tv.ChannelUi
import com.velnovex.zalvolia.data.model.DbTvChannel

/**
 * One category of the TV tab as a lazy-list item: its title and its channels (ChannelUi's
 * CategorySection). [onChannelClick] takes the channel's id.
 */
class ChannelCategoryRow(
    private val title: String,
    private val channels: List<*>,
    private val onChannelClick: Function1<*, *>,
) : (LazyItemScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // changed or 1 sets the force bit, so the section's body runs rather than being skipped;
        // the casts are unchecked, so a wrong element or callback type fails only when used.
        val content: @Composable () -> Unit = {
            ChannelUi.CategorySection(title, channels as List<DbTvChannel>, onChannelClick as (Int) -> Unit)
        }
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
