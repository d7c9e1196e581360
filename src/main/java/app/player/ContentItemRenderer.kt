/*
 * Renders one row of a lazy list. The caller passes the whole list, the tap callback and a kind;
 * invoke takes items[index], casts it to the type that kind expects and draws the matching card.
 * Each branch opens an outer replace group around the card and an inner one that caches the click
 * action in the composer. The action is rebuilt only when the callback or the item changes. Poster
 * cards get their image address from posterUrlOf.
 */
package app.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.catalog.CatalogItemAction
import app.home.HomeSectionsKt
import app.home.composeWith
import app.shimmer.ServerItem
import app.tv.ChannelUi
import app.tv.TvScreens
import com.velnovex.zalvolia.data.model.ContinueWatchingItem
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries
import com.velnovex.zalvolia.data.model.DbServer
import com.velnovex.zalvolia.data.model.DbTvChannel
import com.velnovex.zalvolia.data.model.DbTvServer
import com.velnovex.zalvolia.data.model.FavoriteItem
import com.velnovex.zalvolia.data.model.RecentItem
import com.velnovex.zalvolia.data.model.WatchlistItem

/** Dibuja un elemento de una lista perezosa; kind elige el tipo de elemento y su tarjeta. */
class ContentItemRenderer(
    val items: List<*>,
    val onItemClick: (Any) -> Unit,
    val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * changedFlags carries bits for lazyItemScope and index. Missing bits are filled in from the
     * composer before deciding whether the row can be skipped.
     */
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        var dirty = changedFlags
        // Bits under mask 6 describe lazyItemScope. When the caller left them at 0, dirty gets 4
        // if the composer reports the scope changed and 2 if not. Example: changedFlags 0 with an
        // unchanged scope gives dirty 2.
        if ((changedFlags and 6) == 0) {
            dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changedFlags
        }
        // The same is done for index under mask 48: 32 if it changed, 16 if not. The running
        // example becomes 2 or 16 = 18.
        if ((dirty and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs dirty and 147 to equal 146, meaning bits 2, 16 and 128 set and bit 1
        // clear. The example value 18 lacks 128, so that row always redraws. Only a caller passing
        // 128, with both arguments unchanged, lets a skipping composer jump to the group end.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Any kind outside 0 to 8, negatives included, falls through to the channel branch.
            when (kind) {
                0 -> {
                    // This cast throws if the list does not hold servers. Every branch works the
                    // same way for its own type, so kind must match the list's element type.
                    val server = items[index] as DbServer
                    // Groups must close in reverse order of opening. Dropping or reordering an end
                    // call leaves the composer's groups unbalanced.
                    composer.startReplaceGroup(810973017)
                    composer.startReplaceGroup(-1913499799)
                    // changed compares by equals, so a new but equal server keeps the cached
                    // action.
                    val invalid = composer.changed(onItemClick) or composer.changed(server)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never held a value, so the first
                    // composition always creates the action.
                    if (invalid || action === Composer.Empty) {
                        action = ServerSelectAction(onClick, server, 0)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    PlayerScreens.serverItem(server, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                1 -> {
                    val server2 = items[index] as DbServer
                    composer.startReplaceGroup(1722944360)
                    composer.startReplaceGroup(886866727)
                    val invalid = composer.changed(onItemClick) or composer.changed(server2)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = ServerSelectAction(onClick, server2, 1)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    // Unlike kind 0, this card also receives the row index and is called inside a
                    // composeWith block rather than with explicit composer arguments.
                    composeWith(composer) { ServerItem(server2, index, action as () -> Unit) }
                    composer.endReplaceGroup()
                }
                2 -> {
                    val item = items[index] as ContinueWatchingItem
                    composer.startReplaceGroup(-16700190)
                    composer.startReplaceGroup(969295226)
                    val invalid = composer.changed(onItemClick) or composer.changed(item)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = CatalogItemAction(3, onClick, item)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    HomeSectionsKt.ContinueWatchingCard(item, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                3 -> {
                    val item2 = items[index] as FavoriteItem
                    composer.startReplaceGroup(1056006042)
                    // posterUrl and title are computed outside the inner group and are not
                    // remembered, so they are recomputed on every composition.
                    val posterUrl = posterUrlOf(item2.posterPath)
                    val title = item2.title
                    composer.startReplaceGroup(-2044139957)
                    val invalid = composer.changed(onItemClick) or composer.changed(item2)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = CatalogItemAction(4, onClick, item2)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    HomeSectionsKt.TileCard(posterUrl, title, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                4 -> {
                    val movie = items[index] as DbMovie
                    composer.startReplaceGroup(-783574865)
                    val posterUrl = posterUrlOf(movie.posterPath)
                    val title = movie.title
                    composer.startReplaceGroup(667465428)
                    // changedInstance compares by identity, so an equal but newly created movie
                    // still rebuilds the action. Series and channels are compared the same way.
                    val invalid = composer.changed(onItemClick) or composer.changedInstance(movie)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = CatalogItemAction(5, onClick, movie)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    HomeSectionsKt.TileCard(posterUrl, title, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                5 -> {
                    val recentItem = items[index] as RecentItem
                    composer.startReplaceGroup(229300058)
                    val posterUrl = posterUrlOf(recentItem.posterPath)
                    val title = recentItem.title
                    composer.startReplaceGroup(1115780747)
                    val invalid = composer.changed(onItemClick) or composer.changed(recentItem)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = CatalogItemAction(6, onClick, recentItem)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    HomeSectionsKt.TileCard(posterUrl, title, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                6 -> {
                    val series = items[index] as DbSeries
                    composer.startReplaceGroup(1649113788)
                    val posterUrl = posterUrlOf(series.posterPath)
                    val title = series.title
                    composer.startReplaceGroup(191749865)
                    val invalid = composer.changed(onItemClick) or composer.changedInstance(series)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = CatalogItemAction(7, onClick, series)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    HomeSectionsKt.TileCard(posterUrl, title, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                7 -> {
                    val watchlistItem = items[index] as WatchlistItem
                    composer.startReplaceGroup(1257294032)
                    val posterUrl = posterUrlOf(watchlistItem.posterPath)
                    val title = watchlistItem.title
                    composer.startReplaceGroup(-929268139)
                    val invalid = composer.changed(onItemClick) or composer.changed(watchlistItem)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = CatalogItemAction(8, onClick, watchlistItem)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    HomeSectionsKt.TileCard(posterUrl, title, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                8 -> {
                    val tvServer = items[index] as DbTvServer
                    composer.startReplaceGroup(-1464449113)
                    composer.startReplaceGroup(-2125445226)
                    val invalid = composer.changed(onItemClick) or composer.changed(tvServer)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = CatalogItemAction(10, onClick, tvServer)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    // Only this card receives bits from dirty. Masking with 112 keeps the index
                    // bits (16 or 32) plus bit 64, so the card can reuse the index check done
                    // above.
                    TvScreens.ServerItem(tvServer, index, action as () -> Unit, composer, dirty and 112)
                    composer.endReplaceGroup()
                }
                else -> {
                    val channel = items[index] as DbTvChannel
                    composer.startReplaceGroup(-952363022)
                    composer.startReplaceGroup(939112523)
                    val invalid = composer.changed(onItemClick) or composer.changedInstance(channel)
                    val onClick = onItemClick
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = CatalogItemAction(11, onClick, channel)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    // The card's change flags are 0, not bits from dirty.
                    ChannelUi.ChannelCard(channel, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
            }
        }
    }

    private fun posterUrlOf(str: String?): String? {
        return if (str == null || str.isBlank()) null else if (!str.startsWith("http", false)) "https://image.tmdb.org/t/p/w185" + str else str
    }
}
