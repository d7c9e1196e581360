/*
 * Draws the TV tab's channel pieces in Compose. CategorySection lays out a header above a LazyRow
 * of ChannelCard. ChannelRow shows one channel with its programme and a favourite star. Both draw
 * pictures through the private ChannelLogo. Clicks travel up as channel ids, not channel objects,
 * through callbacks the caller supplies. The overloads taking a Composer let plain code run these
 * composables by invoking them as composable lambdas with a composer and change flags.
 */
package app.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.Palette
import coil.compose.AsyncImage
import com.velnovex.zalvolia.data.model.DbTvChannel

/** The TV tab's parts: a category's row of channel cards, the card, a list row and the loading card. */
object ChannelUi {

    /** A category title with its channel count, then its channels in a horizontal row. */
    @JvmStatic
    @Composable
    fun CategorySection(title: String, channels: List<DbTvChannel>, onChannelClick: (Int) -> Unit) {
        Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Row(Modifier.padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(8.dp))
                Text("${channels.size}", color = TvScreens.muted, fontSize = 12.sp)
            }
            Spacer(Modifier.height(10.dp))
            // Using content padding rather than row padding keeps the first and last cards 24 dp
            // from the edges while letting cards scroll into that margin.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keys are channel ids, so a card keeps its item state when channels move. LazyRow
                // rejects a key used twice, so ids must be unique within one category.
                items(channels, key = { it.id }) { channel ->
                    ChannelCard(channel) { onChannelClick(channel.id) }
                }
            }
        }
    }

    /** A channel's card: its logo (or a TV icon) over its name; focus and select open it. */
    @JvmStatic
    @Composable
    fun ChannelCard(channel: DbTvChannel, onClick: () -> Unit) {
        // Modifier order matters here. Clip comes before background and clickable, so the fill and
        // the ripple are rounded. Padding comes last, so the 10 dp inset sits inside the clickable
        // card.
        Column(
            Modifier.width(160.dp)
                .tvCard(onClick, RoundedCornerShape(12.dp), 2.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Palette.card)
                .clickable(onClick = onClick)
                .padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo box is 140 dp wide (160 dp less 10 dp padding on each side) and 80 dp tall.
            ChannelLogo(channel, Modifier.fillMaxWidth().height(80.dp))
            Spacer(Modifier.height(8.dp))
            Text(
                channel.name,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /** ChannelCard, called from plain Kotlin code (Java calls the composable itself). */
    @JvmName("channelCardFromCode")
    fun ChannelCard(channel: DbTvChannel, onClick: () -> Unit, composer: Composer, changed: Int) {
        // Wrapping the call in a composable lambda and invoking it with the given composer lets
        // non-composable code emit the card. Bit 0 of the change flags is set before the call.
        val content: @Composable () -> Unit = { ChannelCard(channel, onClick) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /**
     * A channel as a list row: logo, name and category, the programme [epg] lists for it (by id or
     * by name) and a star that hands the channel's id to [onToggleFav].
     */
    @JvmStatic
    @Composable
    fun ChannelRow(channel: DbTvChannel, epg: Map<*, *>, onToggleFav: (Int) -> Unit) {
        // The id is tried first, then the name. For example, if epg maps "Sports" to "Match", a
        // channel with id 12 named "Sports" finds nothing under 12 and shows "Match". Any value is
        // shown through toString.
        val programme = (epg[channel.id] ?: epg[channel.name])?.toString()
        Row(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Palette.card)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ChannelLogo(channel, Modifier.size(56.dp))
            // Weight 1 gives the text column all the width the logo and star leave, which keeps
            // the star at the row's end.
            Column(Modifier.weight(1f)) {
                Text(channel.name, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
                Text(channel.category, color = TvScreens.subtle, fontSize = 11.sp)
                if (programme != null) {
                    Text(programme, color = TvScreens.muted, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            // Only the channel's id is passed up; the caller decides what toggling means.
            IconButton(onClick = { onToggleFav(channel.id) }) {
                Icon(Icons.Filled.Star, "Favorito", tint = TvScreens.accent)
            }
        }
    }

    /** The loading card of the TV tab. */
    @JvmStatic
    @Composable
    fun LoadingIndicator() {
        TopBarContent.TopBarContentLambda()
    }

    /** LoadingIndicator, called from plain code (flags first, as its callers pass them). */
    fun LoadingIndicator(changed: Int, composer: Composer) {
        // Works the same way as channelCardFromCode, except the flags come as the first parameter.
        val content: @Composable () -> Unit = { LoadingIndicator() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    @Composable
    private fun ChannelLogo(channel: DbTvChannel, modifier: Modifier) {
        // Callers set the box's size through modifier, and the clip and surface fill are applied
        // after it, so both follow that size.
        Box(modifier.clip(RoundedCornerShape(8.dp)).background(Palette.surface), contentAlignment = Alignment.Center) {
            // With a logo URL, AsyncImage loads it and fits it inside a 10 dp inset without
            // cropping. Without one, a muted TV icon stands in.
            if (channel.logoUrl != null) {
                AsyncImage(
                    model = channel.logoUrl,
                    contentDescription = channel.name,
                    modifier = Modifier.fillMaxSize().padding(10.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                // The fallback icon has a null description, so accessibility services skip it;
                // only the loaded image is announced, by the channel name.
                Icon(ImageVectors.tv(), null, Modifier.size(32.dp), tint = TvScreens.muted)
            }
        }
    }
}
