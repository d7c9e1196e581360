/*
 * Draws the hero item at the top of a lazy list. HeroContent is a function object shaped like
 * compiled lazy-item content (scope, composer, changed flags). It picks the channel or movie hero
 * by kind, casts the stored item and callback, and runs the composable through composeWith in the
 * given composer. ChannelHero stacks an image, a shade that fades from left to right, and a text
 * column in one rounded, clipped box.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbTvChannel

/**
 * The hero at the top of a list, as a lazy item. Kind 2 is the featured live channel of the TV
 * tab (a click hands the channel id to [onClick]); any other kind is a featured movie (its TMDB id).
 */
class HeroContent(
    private val kind: Int,
    private val item: Any,
    private val onClick: Function1<*, *>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The cast is unchecked and cannot fail here, but the callback must accept an Int, since
        // both branches pass an Int id.
        val open = onClick as (Int) -> Unit
        // The kind and the item type must agree: a kind-2 hero given a DbMovie, or any other kind
        // given a DbTvChannel, throws ClassCastException at the casts below.
        if (kind == 2) {
            val channel = item as DbTvChannel
            // The scope and changed arguments are unused; composeWith always passes changed = 1.
            composeWith(composer) { ChannelHero(channel) { open(channel.id) } }
        } else {
            val movie = item as DbMovie
            composeWith(composer) { FeaturedBanner(movie) { open(movie.tmdbId) } }
        }
    }
}

/** The featured channel: backdrop or logo, "EN VIVO", name, category and description. */
@Composable
internal fun ChannelHero(channel: DbTvChannel, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().height(240.dp).padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp)).background(HomeSurface)) {
        // A backdrop is chosen over a logo; with neither, only the HomeSurface background shows
        // behind the text.
        val image = channel.backdropUrl ?: channel.logoUrl
        if (image != null) {
            // Crop makes a backdrop fill the box, and Fit keeps a whole logo visible on the
            // surface colour.
            AsyncImage(
                model = image,
                contentDescription = channel.name,
                contentScale = if (channel.backdropUrl != null) ContentScale.Crop else ContentScale.Fit,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // Drawn after the image, this shade runs from a nearly opaque background at the start edge
        // to clear at the end, so the text column on that side stays legible.
        Box(Modifier.fillMaxSize().background(Brush.horizontalGradient(listOf(HomeBackground.copy(alpha = 0.95f), Color.Transparent))))
        // The text takes 60% of the width and sits centred vertically at the start edge, over the
        // dark end of the shade.
        Column(
            Modifier.align(Alignment.CenterStart).fillMaxWidth(0.6f).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                Modifier.background(Color(0xFFE53935), RoundedCornerShape(6.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.size(6.dp).background(Color.White, CircleShape))
                Spacer(Modifier.width(4.dp))
                Text("EN VIVO", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            Text(channel.name, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(channel.category, color = HomeTextSecondary, fontSize = 13.sp)
            // A null, empty or whitespace-only description is skipped, so no empty line takes up
            // spacing.
            channel.description?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            // The button runs the lambda built in invoke, which passes channel.id to the hero's
            // callback.
            PlayButton("Ver canal", onClick)
        }
    }
}
