/*
 * Exposes each shimmer placeholder to plain code as a same-named overload taking (changed,
 * composer). Every placeholder has one private composable lambda, created once when the file is
 * initialised and shared by all calls. Each overload casts its lambda to a (Composer, Int)
 * function and invokes it with the arguments in reversed order. Unlike runComposable in
 * ServerSelectionComposables, the changed value is passed exactly as given, with no bit added.
 * Inside the lambdas, the calls with no arguments resolve to the composable placeholders, not to
 * these two-argument overloads.
 */
package app.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// The shimmer placeholders called from plain code (R.MultiLambda's restart lambdas) as
// (changed, composer): each runs the composable through a composable lambda with that composer.

private val shimmerAvatarBody: @Composable () -> Unit = { ShimmerAvatar() }
/**
 * Like every body here, this holds one fixed call with no captured arguments, so a single shared
 * instance can serve every caller.
 */
private val shimmerFeedBody: @Composable () -> Unit = { ShimmerFeed() }
private val shimmerListItemBody: @Composable () -> Unit = { ShimmerListItem() }
private val shimmerButtonBody: @Composable () -> Unit = { ShimmerButton() }
private val shimmerCardBody: @Composable () -> Unit = { ShimmerCard() }
private val shimmerArticleBody: @Composable () -> Unit = { ShimmerArticle() }
private val shimmerFullScreenBody: @Composable () -> Unit = { ShimmerFullScreen() }
private val shimmerMediaItemBody: @Composable () -> Unit = { ShimmerMediaItem() }
private val shimmerProfileSectionBody: @Composable () -> Unit = { ShimmerProfileSection() }
private val shimmerTextBlockBody: @Composable () -> Unit = { ShimmerTextBlock() }
private val shimmerPageBody: @Composable () -> Unit = { ShimmerPage() }
private val shimmerGridBody: @Composable () -> Unit = { ShimmerGrid() }
private val shimmerDetailPageBody: @Composable () -> Unit = { ShimmerDetailPage() }
private val shimmerThumbnailBody: @Composable () -> Unit = { ShimmerThumbnail() }

/**
 * The argument order flips when invoking: ShimmerAvatar(5, composer) runs the body as (composer,
 * 5).
 */
@Suppress("UNCHECKED_CAST")
fun ShimmerAvatar(changed: Int, composer: Composer) = (shimmerAvatarBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerFeed(changed: Int, composer: Composer) = (shimmerFeedBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerListItem(changed: Int, composer: Composer) = (shimmerListItemBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerButton(changed: Int, composer: Composer) = (shimmerButtonBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerCard(changed: Int, composer: Composer) = (shimmerCardBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerArticle(changed: Int, composer: Composer) = (shimmerArticleBody as Function2<Composer, Int, Unit>)(composer, changed)

/**
 * Same pattern as the others: the lambda draws ShimmerFullScreen with its default parameters,
 * because no modifier or size can be passed through this overload.
 */
@Suppress("UNCHECKED_CAST")
fun ShimmerFullScreen(changed: Int, composer: Composer) = (shimmerFullScreenBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerMediaItem(changed: Int, composer: Composer) = (shimmerMediaItemBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerProfileSection(changed: Int, composer: Composer) = (shimmerProfileSectionBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerTextBlock(changed: Int, composer: Composer) = (shimmerTextBlockBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerPage(changed: Int, composer: Composer) = (shimmerPageBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerGrid(changed: Int, composer: Composer) = (shimmerGridBody as Function2<Composer, Int, Unit>)(composer, changed)

@Suppress("UNCHECKED_CAST")
fun ShimmerDetailPage(changed: Int, composer: Composer) = (shimmerDetailPageBody as Function2<Composer, Int, Unit>)(composer, changed)

/**
 * The last of the fourteen overloads; a new placeholder needs both a body lambda and an overload
 * like this one to be reachable from plain code.
 */
@Suppress("UNCHECKED_CAST")
fun ShimmerThumbnail(changed: Int, composer: Composer) = (shimmerThumbnailBody as Function2<Composer, Int, Unit>)(composer, changed)
