/*
 * Draws animated loading placeholders: each composable here lays out rounded or circular blocks in
 * the shape of a screen, card or list row. Every animated block is painted by ShimmerBlock or
 * ShimmerSizedBox, using the diagonal gradient built by rememberShimmerBrush. Larger placeholders
 * are built from smaller ones: ShimmerPage stacks ShimmerCard, ShimmerButton and two
 * ShimmerListItem, and ShimmerFeed stacks ShimmerMediaItem over three ShimmerArticle. The three
 * top-level colors are the only shared state, and each block starts its own infinite transition,
 * so no animation clock passes between composables. All lazy rows and the grid turn off user
 * scrolling, so the placeholders cannot be dragged.
 */
package app.shimmer

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shimmer helpers
val shimmerBaseColor = Color(0xFF1A1A24)
/**
 * Together with the base color, these feed the gradient in rememberShimmerBrush, which orders them
 * base, highlight, peak, highlight, base.
 */
val shimmerHighlightColor = Color(0xFF2A2A3A)
val shimmerPeakColor = Color(0xFF353545)

/**
 * Clips first and then paints, so the gradient fills only the given shape; the default 8dp corners
 * apply unless a caller passes another shape, and RoundedCornerShape(0.dp) gives a plain rectangle
 * for full-bleed headers. The caller's modifier sets the size, because the Box has no content to
 * measure.
 */
@Composable
fun ShimmerBlock(modifier: Modifier, shape: RoundedCornerShape = RoundedCornerShape(8.dp)) {
    val brush = rememberShimmerBrush()
    Box(modifier = modifier.clip(shape).background(brush))
}

/**
 * Turns the float into dp and uses it for both sides, then clips to a circle, so width = 36f
 * yields a 36dp round dot; the modifier is applied before size and clip, so caller padding sits
 * outside the circle.
 */
@Composable
fun ShimmerSizedBox(width: Float, modifier: Modifier = Modifier) {
    val brush = rememberShimmerBrush()
    Box(modifier = modifier.size(width.dp).clip(CircleShape).background(brush))
}

/**
 * One section row: a title bar over a row of five ShimmerThumbnail. SpaceEvenly spreads the two
 * header blocks across the padded width rather than pushing them to the edges.
 */
@Composable
fun ShimmerListItem() {
    Column(modifier = Modifier.padding(top = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShimmerBlock(modifier = Modifier.width(120.dp).height(20.dp))
            ShimmerBlock(modifier = Modifier.width(60.dp).height(16.dp))
        }
        Spacer(modifier = Modifier.height(12.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            userScrollEnabled = false
        ) {
            // LazyRow composes only the thumbnails that fit in the viewport, so on a narrow screen
            // fewer than five may be built.
            items(5) { ShimmerThumbnail() }
        }
    }
}

/**
 * Detail-screen layout: a 300dp edge-to-edge header, then a title, a meta row, three text lines, a
 * pill button and a row of avatars.
 */
@Composable
fun ShimmerFullScreen() {
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth().height(300.dp)) {
            ShimmerBlock(modifier = Modifier.fillMaxSize(), shape = RoundedCornerShape(0.dp))
        }
        Column(modifier = Modifier.padding(16.dp)) {
            ShimmerBlock(modifier = Modifier.width(250.dp).height(24.dp))
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ShimmerBlock(modifier = Modifier.width(60.dp).height(16.dp))
                ShimmerBlock(modifier = Modifier.width(40.dp).height(16.dp))
                ShimmerBlock(modifier = Modifier.width(70.dp).height(16.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth().height(14.dp))
            Spacer(modifier = Modifier.height(6.dp))
            // Lines at 100%, 90% and 70% of the padded width mimic a ragged paragraph end.
            ShimmerBlock(modifier = Modifier.fillMaxWidth(0.9f).height(14.dp))
            Spacer(modifier = Modifier.height(6.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth(0.7f).height(14.dp))
            Spacer(modifier = Modifier.height(20.dp))
            // A 24dp radius on a 48dp height is half the height, so the ends are full semicircles.
            ShimmerBlock(modifier = Modifier.fillMaxWidth().height(48.dp), shape = RoundedCornerShape(24.dp))
            Spacer(modifier = Modifier.height(20.dp))
            ShimmerBlock(modifier = Modifier.width(80.dp).height(18.dp))
            Spacer(modifier = Modifier.height(12.dp))
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                userScrollEnabled = false
            ) {
                items(5) { ShimmerAvatar() }
            }
        }
    }
}

/**
 * Despite its name, this lays out five ShimmerAvatar poster blocks in a non-scrolling row, with an
 * 8dp gap above it.
 */
@Composable
fun ShimmerButton() {
    LazyRow(
        modifier = Modifier.padding(top = 8.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = false
    ) {
        items(5) { ShimmerAvatar() }
    }
}

/**
 * Box draws its children in order, so the full-size block is the backdrop and the column placed at
 * the bottom-start corner draws over it. Each overlaid block's gradient uses its own local
 * coordinates, so its band sits at a different screen spot from the backdrop's band.
 */
@Composable
fun ShimmerCard() {
    Box(modifier = Modifier.fillMaxWidth().height(320.dp)) {
        ShimmerBlock(modifier = Modifier.fillMaxSize(), shape = RoundedCornerShape(0.dp))
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(16.dp)) {
            ShimmerBlock(modifier = Modifier.width(60.dp).height(20.dp))
            Spacer(modifier = Modifier.height(10.dp))
            ShimmerBlock(modifier = Modifier.width(220.dp).height(28.dp))
            Spacer(modifier = Modifier.height(8.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth(0.9f).height(14.dp))
            Spacer(modifier = Modifier.height(4.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth(0.6f).height(14.dp))
            Spacer(modifier = Modifier.height(16.dp))
            ShimmerBlock(modifier = Modifier.width(130.dp).height(42.dp), shape = RoundedCornerShape(24.dp))
        }
    }
}

/**
 * A full page made of fixed pieces in a plain Column with no scrolling: 48dp top gap, a 160x40dp
 * heading, then card, avatar row and two list sections.
 */
@Composable
fun ShimmerPage() {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(48.dp))
        // Padding comes before width, so the 16dp inset is added outside the 160dp block rather
        // than taken out of it.
        ShimmerBlock(modifier = Modifier.padding(horizontal = 16.dp).width(160.dp).height(40.dp))
        Spacer(modifier = Modifier.height(16.dp))
        ShimmerCard()
        ShimmerButton()
        ShimmerListItem()
        ShimmerListItem()
    }
}

/**
 * Wraps a single 130x195dp block; ShimmerButton and ShimmerFullScreen repeat it five times.
 */
@Composable
fun ShimmerAvatar() {
    Column {
        ShimmerBlock(modifier = Modifier.width(130.dp).height(195.dp), shape = RoundedCornerShape(8.dp))
    }
}

/**
 * One icon tile: a 110dp square over an 80dp label, centered on each other.
 */
@Composable
fun ShimmerTextBlock() {
    Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ShimmerBlock(modifier = Modifier.size(110.dp), shape = RoundedCornerShape(16.dp))
        Spacer(modifier = Modifier.height(16.dp))
        ShimmerBlock(modifier = Modifier.width(80.dp).height(16.dp), shape = RoundedCornerShape(4.dp))
    }
}

/**
 * Profile layout, centered horizontally: heading, name and subtitle bars, a weighted row of tiles,
 * then a footer row.
 */
@Composable
fun ShimmerProfileSection() {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(60.dp))
        ShimmerBlock(modifier = Modifier.width(160.dp).height(44.dp), shape = RoundedCornerShape(8.dp))
        Spacer(modifier = Modifier.height(24.dp))
        ShimmerBlock(modifier = Modifier.width(220.dp).height(28.dp), shape = RoundedCornerShape(6.dp))
        Spacer(modifier = Modifier.height(12.dp))
        ShimmerBlock(modifier = Modifier.width(260.dp).height(14.dp), shape = RoundedCornerShape(4.dp))
        Spacer(modifier = Modifier.height(48.dp))
        // weight(1f) gives this row all the height left after the fixed children are measured,
        // which pushes the footer row to the bottom of the padded column and centers the tiles
        // vertically in that space.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(36.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Three standard tiles followed by a fourth whose label is 60x14dp instead of 80x16dp.
            // Each tile is 134dp wide with its padding, so the group with three 36dp gaps is 644dp
            // wide.
            repeat(3) {
                ShimmerTextBlock()
            }
            Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                ShimmerBlock(modifier = Modifier.size(110.dp), shape = RoundedCornerShape(16.dp))
                Spacer(modifier = Modifier.height(16.dp))
                ShimmerBlock(modifier = Modifier.width(60.dp).height(14.dp), shape = RoundedCornerShape(4.dp))
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            ShimmerBlock(modifier = Modifier.size(24.dp), shape = RoundedCornerShape(4.dp))
            ShimmerBlock(modifier = Modifier.width(160.dp).height(18.dp), shape = RoundedCornerShape(4.dp))
        }
    }
}

/**
 * Seven fixed columns and fourteen items give exactly two rows of circles. Each cell gets (width −
 * 32dp padding − 72dp of gaps) / 7; on a 360dp screen that is about 36.6dp, just above the 36dp
 * circle.
 */
@Composable
fun ShimmerGrid() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = false
    ) {
        items(14) { ShimmerSizedBox(width = 36f) }
    }
}

/**
 * Section placeholder: an icon, a title and a trailing tag, over five ShimmerThumbnail.
 */
@Composable
fun ShimmerArticle() {
    Column(modifier = Modifier.padding(top = 20.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShimmerBlock(modifier = Modifier.size(28.dp), shape = RoundedCornerShape(6.dp))
            Spacer(modifier = Modifier.width(10.dp))
            ShimmerBlock(modifier = Modifier.width(100.dp).height(18.dp))
            // The weighted spacer takes every pixel left in the row, pinning the 55dp block to the
            // end edge.
            Spacer(modifier = Modifier.weight(1f))
            ShimmerBlock(modifier = Modifier.width(55.dp).height(12.dp))
        }
        Spacer(modifier = Modifier.height(12.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = false
        ) {
            items(5) { ShimmerThumbnail() }
        }
    }
}

/**
 * A 140dp column: the image block fills that width at 90dp tall, and the caption is a narrower
 * 100dp bar.
 */
@Composable
fun ShimmerThumbnail() {
    Column(modifier = Modifier.width(140.dp)) {
        ShimmerBlock(modifier = Modifier.fillMaxWidth().height(90.dp), shape = RoundedCornerShape(10.dp))
        Spacer(modifier = Modifier.height(6.dp))
        ShimmerBlock(modifier = Modifier.width(100.dp).height(10.dp), shape = RoundedCornerShape(4.dp))
    }
}

/**
 * Detail page: a 320dp hero with overlaid controls, a title row, tags, description lines, an
 * action button and a comment-style card.
 */
@Composable
fun ShimmerDetailPage() {
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth().height(320.dp)) {
            ShimmerBlock(modifier = Modifier.fillMaxSize(), shape = RoundedCornerShape(0.dp))
            // The chained paddings add up, so the 36dp circle sits 16dp from the start edge and
            // 40dp from the top.
            ShimmerBlock(modifier = Modifier.padding(16.dp).padding(top = 24.dp).size(36.dp), shape = CircleShape)
            ShimmerBlock(
                modifier = Modifier.align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .width(120.dp)
                    .height(40.dp),
                shape = RoundedCornerShape(8.dp)
            )
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight makes the title bar fill whatever the 10dp gap and the 75dp block leave
                // in the row.
                ShimmerBlock(modifier = Modifier.weight(1f).height(26.dp))
                Spacer(modifier = Modifier.width(10.dp))
                ShimmerBlock(modifier = Modifier.width(75.dp).height(24.dp), shape = RoundedCornerShape(4.dp))
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ShimmerBlock(modifier = Modifier.width(85.dp).height(26.dp), shape = RoundedCornerShape(6.dp))
                ShimmerBlock(modifier = Modifier.width(72.dp).height(26.dp), shape = RoundedCornerShape(6.dp))
                ShimmerBlock(modifier = Modifier.width(65.dp).height(26.dp), shape = RoundedCornerShape(6.dp))
            }
            Spacer(modifier = Modifier.height(20.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth().height(14.dp))
            Spacer(modifier = Modifier.height(6.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth(0.85f).height(14.dp))
            Spacer(modifier = Modifier.height(6.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth(0.6f).height(14.dp))
            Spacer(modifier = Modifier.height(24.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(12.dp))
            Spacer(modifier = Modifier.height(6.dp))
            // align works here because the enclosing Column provides ColumnScope; it centers only
            // this caption, not its siblings.
            ShimmerBlock(modifier = Modifier.align(Alignment.CenterHorizontally).width(140.dp).height(12.dp))
            Spacer(modifier = Modifier.height(24.dp))
            // This container uses a fixed background color instead of the gradient, so only the
            // blocks inside it shimmer.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF1A1A2E))
                    .padding(20.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                    ShimmerBlock(modifier = Modifier.size(44.dp), shape = CircleShape)
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        ShimmerBlock(modifier = Modifier.width(150.dp).height(16.dp))
                        ShimmerBlock(modifier = Modifier.fillMaxWidth().height(12.dp))
                        ShimmerBlock(modifier = Modifier.fillMaxWidth(0.9f).height(12.dp))
                        ShimmerBlock(modifier = Modifier.fillMaxWidth(0.7f).height(12.dp))
                        // The column's spacedBy adds 8dp on both sides of this spacer, so the gap
                        // before the tag row totals 8 + 4 + 8 = 20dp.
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            ShimmerBlock(modifier = Modifier.width(70.dp).height(22.dp), shape = RoundedCornerShape(6.dp))
                            ShimmerBlock(modifier = Modifier.width(85.dp).height(22.dp), shape = RoundedCornerShape(6.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * A 280dp full-bleed block with a column of labels, a title, a line and a button overlaid at the
 * bottom-start corner, like ShimmerCard.
 */
@Composable
fun ShimmerMediaItem() {
    Box(modifier = Modifier.fillMaxWidth().height(280.dp)) {
        ShimmerBlock(modifier = Modifier.fillMaxSize(), shape = RoundedCornerShape(0.dp))
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(16.dp)) {
            ShimmerBlock(modifier = Modifier.width(70.dp).height(20.dp), shape = RoundedCornerShape(4.dp))
            Spacer(modifier = Modifier.height(8.dp))
            ShimmerBlock(modifier = Modifier.width(100.dp).height(32.dp), shape = RoundedCornerShape(6.dp))
            Spacer(modifier = Modifier.height(8.dp))
            ShimmerBlock(modifier = Modifier.width(180.dp).height(24.dp))
            Spacer(modifier = Modifier.height(6.dp))
            ShimmerBlock(modifier = Modifier.fillMaxWidth(0.8f).height(14.dp))
            Spacer(modifier = Modifier.height(10.dp))
            ShimmerBlock(modifier = Modifier.width(130.dp).height(36.dp), shape = RoundedCornerShape(8.dp))
        }
    }
}

/**
 * Feed layout: 48dp top gap, a heading, a media hero, then three ShimmerArticle sections in a
 * non-scrolling Column.
 */
@Composable
fun ShimmerFeed() {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(48.dp))
        ShimmerBlock(
            modifier = Modifier.padding(horizontal = 16.dp).width(120.dp).height(32.dp),
            shape = RoundedCornerShape(6.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        ShimmerMediaItem()
        ShimmerArticle()
        ShimmerArticle()
        ShimmerArticle()
    }
}

/**
 * Returns a fresh Brush each frame. translate is a State read during composition, and a composable
 * that returns a value has no restart scope of its own, so each new value recomposes the calling
 * block. The offsets are pixels in the painted element's own coordinates.
 */
@Composable
private fun rememberShimmerBrush(): Brush {
    // The transition is remembered per call site, so each ShimmerBlock or ShimmerSizedBox runs its
    // own clock starting from when it entered composition.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // With linear easing over 1200ms, translate climbs evenly from 0 to 1000 and then jumps back
    // to 0 (Restart), with no reverse pass. After 600ms it reads 500.
    val translate by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer_translate"
    )
    // Five colors spread evenly along the gradient stop at 0, 0.25, 0.5, 0.75 and 1, so the peak
    // falls in the middle of the band and the band is symmetric.
    val colors = listOf(shimmerBaseColor, shimmerHighlightColor, shimmerPeakColor, shimmerHighlightColor, shimmerBaseColor)
    // The band runs diagonally from (t−200, t−200) to (t, t); at t = 500 it spans (300,300) to
    // (500,500) with its peak at (400,400). linearGradient's default clamp mode paints everything
    // outside the band in the base color, so at t = 0 the element is base color.
    return Brush.linearGradient(
        colors = colors,
        start = Offset(translate - 200f, translate - 200f),
        end = Offset(translate, translate)
    )
}
