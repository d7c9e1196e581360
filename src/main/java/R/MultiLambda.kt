/*
 * Stands in for many two-argument lambdas in one class, with the variant choosing the body. Most
 * variants treat the first argument as a Composer and call a placeholder or loading composable
 * with ComposeFlags.updateChangedFlags(1). Those variants ignore the second argument and return
 * Unit. The rest compute a value. Variant 0 hands back its second argument, 19 reads an icon name,
 * and 23 builds a string key. Variant 26 and the default act as fold steps over coroutine context
 * elements.
 */
package R

import app.compose.callbacks.ComposeFlags

import app.shimmer.ShimmerAvatar
import app.shimmer.ShimmerFeed
import app.shimmer.ShimmerListItem
import app.shimmer.ShimmerButton
import app.shimmer.ShimmerCard
import app.shimmer.ShimmerArticle
import app.shimmer.ShimmerFullScreen
import app.shimmer.ShimmerMediaItem
import app.shimmer.ShimmerProfileSection
import app.shimmer.ShimmerTextBlock
import app.shimmer.ShimmerPage
import app.shimmer.ShimmerGrid
import app.shimmer.ShimmerDetailPage
import app.shimmer.ShimmerThumbnail

import app.detail.SeriesDetailKt
import app.player2.AnimationComponents
import app.home2.NamedIcon
import app.search.SearchResult
import app.tv.TvScreens
import app.tv.ChannelUi

import androidx.compose.runtime.Composer

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

class MultiLambda(@JvmField val variant: Int) : Function2<Any?, Any?, Any?> {

	/**
	 * The arity is discarded, so two instances with the same variant behave identically whatever
	 * arity they were built with.
	 */
	constructor(arity: Int, variant: Int) : this(variant)

	override fun invoke(obj: Any?, obj2: Any?): Any? {
		when (variant) {
			0 -> {
				// Values are saved unchanged.
				return obj2
			}
			1 -> {
				val composer = obj as Composer
				ShimmerAvatar(ComposeFlags.updateChangedFlags(1), composer)
			}
			2 -> {
				val composer = obj as Composer
				ShimmerFeed(ComposeFlags.updateChangedFlags(1), composer)
			}
			3 -> {
				val composer = obj as Composer
				ShimmerListItem(ComposeFlags.updateChangedFlags(1), composer)
			}
			4 -> {
				val composer = obj as Composer
				ShimmerButton(ComposeFlags.updateChangedFlags(1), composer)
			}
			5 -> {
				val composer = obj as Composer
				ShimmerCard(ComposeFlags.updateChangedFlags(1), composer)
			}
			6 -> {
				val composer = obj as Composer
				ShimmerArticle(ComposeFlags.updateChangedFlags(1), composer)
			}
			7 -> {
				val composer = obj as Composer
				ShimmerFullScreen(ComposeFlags.updateChangedFlags(1), composer)
			}
			8 -> {
				val composer = obj as Composer
				ShimmerMediaItem(ComposeFlags.updateChangedFlags(1), composer)
			}
			9 -> {
				val composer = obj as Composer
				ShimmerProfileSection(ComposeFlags.updateChangedFlags(1), composer)
			}
			10 -> {
				val composer = obj as Composer
				ShimmerTextBlock(ComposeFlags.updateChangedFlags(1), composer)
			}
			11 -> {
				val composer = obj as Composer
				ShimmerPage(ComposeFlags.updateChangedFlags(1), composer)
			}
			12 -> {
				val composer = obj as Composer
				ShimmerGrid(ComposeFlags.updateChangedFlags(1), composer)
			}
			13 -> {
				val composer = obj as Composer
				ShimmerDetailPage(ComposeFlags.updateChangedFlags(1), composer)
			}
			14 -> {
				val composer = obj as Composer
				ShimmerThumbnail(ComposeFlags.updateChangedFlags(1), composer)
			}
			15 -> {
				val composer = obj as Composer
				SeriesDetailKt.ComingSoonBanner(ComposeFlags.updateChangedFlags(1), composer)
			}
			16 -> {
				val composer = obj as Composer
				SeriesDetailKt.ServersLoading(ComposeFlags.updateChangedFlags(1), composer)
			}
			17 -> {
				val composer = obj as Composer
				SeriesDetailKt.EpisodesLoading(ComposeFlags.updateChangedFlags(1), composer)
			}
			18 -> {
				val composer = obj as Composer
				SeriesDetailKt.ComingSoonEpisode(ComposeFlags.updateChangedFlags(1), composer)
			}
			19 -> {
				// The first argument is ignored; only the icon's name is returned.
				return (obj2 as NamedIcon).name
			}
			20 -> {
				val composer = obj as Composer
				AnimationComponents.BufferingIndicator(ComposeFlags.updateChangedFlags(1), composer)
			}
			21 -> {
				val composer = obj as Composer
				AnimationComponents.LoadingScreen(ComposeFlags.updateChangedFlags(1), composer)
			}
			22 -> {
				val composer = obj as Composer
				AnimationComponents.DotsLoader(ComposeFlags.updateChangedFlags(1), composer)
			}
			23 -> {
				val index = obj as Int
				val searchResult = obj2 as SearchResult
				// For id 42, mediaType "movie" and index 3 this gives "42_movie_3". The index
				// keeps keys distinct when the same id and type appear more than once.
				return "${searchResult.id}_${searchResult.mediaType}_$index"
			}
			24 -> {
				val composer = obj as Composer
				TvScreens.Placeholder(ComposeFlags.updateChangedFlags(1), composer)
			}
			25 -> {
				val composer = obj as Composer
				ChannelUi.LoadingIndicator(ComposeFlags.updateChangedFlags(1), composer)
			}
			26 -> {
				// Works as a fold step: each element is added to the accumulated context.
				val acc = obj as CoroutineContext
				val element = obj2 as CoroutineContext.Element
				// A copyable thread context element is replaced by its copyForChild() result, so
				// the accumulated context holds a child copy rather than the parent's element.
				if (element is CopyableThreadContextElement<*>) {
					return acc + element.copyForChild()
				}
				return acc + element
			}
			else -> {
				// Used as a fold step, the result becomes true once any element is a
				// CopyableThreadContextElement and then stays true.
				return (obj as Boolean) || obj2 is CopyableThreadContextElement<*>
			}
		}
		// Every composable variant falls through to here, so it returns Unit.
		return Unit
	}
}
