package composenav

import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.compose.ComposeNavigator

/** A composable destination of [navigator] whose content is [content]. */
@Suppress("UNCHECKED_CAST")
fun ComposeDestinationBuilder(navigator: ComposeNavigator, content: ComposableLambda): ComposeNavigator.Destination =
    ComposeNavigator.Destination(navigator, content as @androidx.compose.runtime.Composable androidx.compose.animation.AnimatedContentScope.(androidx.navigation.NavBackStackEntry) -> Unit)
