/*
 * Builds the main screen: a vertical rail of four icon tabs on the left and, beside it, the
 * selected tab's content, cross-faded when the selection changes. HomeScreen owns the shared
 * state, namely the selected tab (kept across recreation by its name) and the search tab's list,
 * and hands setters down, so both the rail and the tab content change it through callbacks.
 * NavigationRail widens and shows labels while any of its items holds focus. Each RailItem
 * animates its scale, colors and border from its own focus and selection, and fires its click on
 * Enter or D-pad center release. HomeScreenKt and AnimatedVisibilityContent run the same drawing
 * for callers that pass a Composer explicitly.
 */
@file:JvmName("HomeScreenUi")

package app.home2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import app.home.composeWith
import androidx.lifecycle.viewmodel.compose.viewModel
import app.search.SearchViewModel
import app.catalog.CatalogViewModelFactory
import app.zalvolia.repo.UserSessionHolder

/**
 * Palette shared by the rail, its items and the indicator bar; most gradients below pair
 * activeColor with secondaryColor at a lower alpha.
 */
private val activeColor = Color(0xFF9B6DFF)
private val secondaryColor = Color(0xFFE040FB)
private val inactiveColor = Color(0xFF0A0A0F)
private val surfaceColor = Color(0xFF1A1A24)
private val railGradientColor = Color(0xFF0E0E18)
private val idleIconColor = Color(0xFF8A8A9A)

@Composable
fun HomeScreen(
    onNavigateToDetail: (Int, String) -> Unit,
    onNavigateToProfileSelect: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onChannelClick: ((Int) -> Unit)?,
    onNavigateToCatalog: (String, Int?, String) -> Unit,
) {
    val ctx = LocalContext.current
    // remember keeps one UserSessionHolder while HomeScreen stays in composition, so recomposition
    // does not rebuild it.
    val userSession = remember { UserSessionHolder(ctx) }
    val scope = rememberCoroutineScope()

    // viewModel returns the instance held by the nearest ViewModelStoreOwner, so the factory is
    // used only on the first call, even though a new factory object is built on every
    // recomposition.
    val searchViewModel: SearchViewModel = viewModel(factory = CatalogViewModelFactory(ctx, 2))

    // The selected tab is saved by its name
    var selectedItem by rememberSaveable(
        stateSaver = Saver<NamedIcon, String>(
            save = { it.name },
            restore = { name ->
                listOf(HomeIcon.INSTANCE, PersonIcon.INSTANCE, SearchIcon.INSTANCE, TvIcon.INSTANCE).firstOrNull { it.name == name } ?: HomeIcon.INSTANCE
            }
        )
    ) { mutableStateOf<NamedIcon>(HomeIcon.INSTANCE) }
    var isProfileValid by remember { mutableStateOf<Boolean?>(null) }
    var hasProfiles by remember { mutableStateOf<Boolean?>(null) }
    var hasCheckedSession by remember { mutableStateOf<Boolean?>(null) }
    // The list the Buscar tab shows (type and title of a home row's "see all"), or null for a plain search.
    var searchList by remember { mutableStateOf<Pair<String, String>?>(null) }

    // Maps each tab label to the key handed to TabContent as tabsMap; several labels share one
    // key, e.g. "Películas" and "Series" both give "latest".
    val seriesTabsMap = mapOf(
        "Estrenos" to "release",
        "Recién Agregados" to "latest",
        "Top 10" to "popular",
        "Películas" to "latest",
        "Series" to "latest"
    )

    // Keyed on Unit, so the check runs once when HomeScreen enters composition and not on
    // recomposition; the Row below is still composed until the login navigation takes over.
    LaunchedEffect(Unit) {
        if (!userSession.isLoggedIn()) {
            onNavigateToLogin()
        }
    }

    // This order is the rail's top-to-bottom order. The saver's restore list repeats the same four
    // icons, so an icon added here must be added there too, or a saved selection of it restores to
    // HomeIcon.
    val items = listOf(HomeIcon.INSTANCE, PersonIcon.INSTANCE, SearchIcon.INSTANCE, TvIcon.INSTANCE)

    // The rail keeps its own animated width, and the content Box takes whatever width is left
    // through weight.
    Row(Modifier.fillMaxSize().background(inactiveColor)) {
        // NavigationRail emits two children into this Row: the rail column and, after it, a 1 dp
        // divider.
        NavigationRail(
            items = items,
            selectedItem = selectedItem,
            onSelect = { selectedItem = it }
        )

        Box(Modifier.weight(1f).fillMaxHeight()) {
            // Crossfade keys the content by the selected icon, so for 150 ms the outgoing and
            // incoming TabContent are both composed, each with its own tab. onSelectTab and
            // onOpenSearchList let tab content switch tabs or open a list in the search tab, and
            // searchList lives here, so it outlasts tab switches. Unlike selectedItem, it is not
            // saved across recreation.
            Crossfade(
                targetState = selectedItem,
                animationSpec = tween(150),
                label = "tab_content"
            ) { tab ->
                TabContent(
                    selectedItem = tab,
                    onNavigateToDetail = onNavigateToDetail,
                    searchViewModel = searchViewModel,
                    onChannelClick = onChannelClick,
                    onNavigateToProfileSelect = onNavigateToProfileSelect,
                    onNavigateToLogin = onNavigateToLogin,
                    tabsMap = seriesTabsMap,
                    isProfileValid = isProfileValid,
                    hasProfiles = hasProfiles,
                    hasCheckedSession = hasCheckedSession,
                    onNavigateToCatalog = onNavigateToCatalog,
                    searchList = searchList,
                    onOpenSearchList = { searchList = it },
                    onSelectTab = { selectedItem = it }
                )
            }
        }
    }
}

@Composable
private fun NavigationRail(
    items: List<NamedIcon>,
    selectedItem: NamedIcon,
    onSelect: (NamedIcon) -> Unit
) {
    // Expansion is plain remembered state driven only by focus, so it resets to collapsed whenever
    // the rail leaves composition.
    var isExpanded by remember { mutableStateOf(false) }

    // Width animates between 64 dp collapsed and 90 dp expanded over 200 ms, giving labels room
    // when they appear.
    val railWidth by animateDpAsState(
        targetValue = if (isExpanded) 90.dp else 64.dp,
        animationSpec = tween(200),
        label = "railWidth"
    )

    Column(
        modifier = Modifier
            .width(railWidth)
            .fillMaxHeight()
            .background(
                Brush.verticalGradient(
                    listOf(
                        railGradientColor,
                        railGradientColor.copy(alpha = 0.95f),
                        Color(0xFF08081A)
                    )
                )
            )
            .onFocusChanged { isExpanded = it.hasFocus }
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Brush.linearGradient(listOf(activeColor, secondaryColor))),
            contentAlignment = Alignment.Center
        ) {
            Text("A", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(32.dp))
        // Selection is decided by NamedIcon equality, and only the matching item gets selected =
        // true.
        items.forEach { item ->
            RailItem(
                item = item,
                selected = selectedItem == item,
                showLabel = isExpanded,
                onClick = { onSelect(item) }
            )
        }
        // The weighted spacer takes all leftover height, pushing the small gradient bar to the
        // bottom of the rail.
        Spacer(Modifier.weight(1f))
        Box(Modifier.width(32.dp).height(2.dp).clip(RoundedCornerShape(1.dp)).background(Brush.horizontalGradient(listOf(activeColor.copy(alpha = 0.4f), secondaryColor.copy(alpha = 0.2f)))))
    }
    // This divider sits outside the Column, so its placement depends on the caller's Row, which
    // puts it right of the rail. Its gradient fades to transparent at both ends.
    Box(Modifier.width(1.dp).fillMaxHeight().background(Brush.verticalGradient(listOf(Color.Transparent, activeColor.copy(alpha = 0.3f), secondaryColor.copy(alpha = 0.15f), Color.Transparent))))
}

@Composable
private fun RailItem(
    item: NamedIcon,
    selected: Boolean,
    showLabel: Boolean,
    onClick: () -> Unit
) {
    // Despite its name, isHovered tracks keyboard/D-pad focus, set from onFocusChanged below.
    var isHovered by remember { mutableStateOf(false) }

    // A focused item springs to 112% size, and the spring lets it overshoot slightly before
    // settling.
    val scale by animateFloatAsState(
        targetValue = if (isHovered) 1.12f else 1f,
        animationSpec = spring(dampingRatio = 0.7f, stiffness = 500f),
        label = "railItemScale"
    )

    // Focus outranks selection in each animated value. A selected, unfocused item targets
    // activeColor with background alpha 0.12 and border alpha 0.4; focusing it moves those to
    // white, 0.25 and 1.
    val contentColor by animateColorAsState(
        targetValue = when {
            isHovered -> Color.White
            selected -> activeColor
            else -> idleIconColor
        },
        animationSpec = tween(200),
        label = "railIconColor"
    )

    val bgAlpha by animateFloatAsState(
        targetValue = when {
            isHovered -> 0.25f
            selected -> 0.12f
            else -> 0f
        },
        animationSpec = tween(200),
        label = "railBgAlpha"
    )

    val borderAlpha by animateFloatAsState(
        targetValue = when {
            isHovered -> 1f
            selected -> 0.4f
            else -> 0f
        },
        animationSpec = tween(200),
        label = "railBorderAlpha"
    )

    Box(
        modifier = Modifier
            .scale(scale)
            .clip(RoundedCornerShape(14.dp))
            .background(Brush.verticalGradient(listOf(activeColor.copy(alpha = bgAlpha), secondaryColor.copy(alpha = bgAlpha * 0.4f))))
            .then(
                if (borderAlpha > 0f) {
                    Modifier.border(
                        2.dp,
                        Brush.linearGradient(
                            listOf(
                                activeColor.copy(alpha = borderAlpha),
                                secondaryColor.copy(alpha = borderAlpha * 0.6f)
                            )
                        ),
                        RoundedCornerShape(14.dp)
                    )
                } else Modifier
            )
            .onFocusChanged { isHovered = it.isFocused }
            .focusable()
            // Enter or the D-pad center key activates the item
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp &&
                    (event.key == Key.Enter || event.key == Key.DirectionCenter)
                ) {
                    onClick()
                    true
                } else {
                    false
                }
            }
            .padding(12.dp, 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The filled variant shows whenever the item is selected or focused, and the outlined
            // one otherwise.
            Icon(
                imageVector = if (selected || isHovered) item.filled else item.outlined,
                contentDescription = item.name,
                modifier = Modifier.size(26.dp),
                tint = contentColor
            )
            // Labels follow the rail's expansion, so they appear for every item at once when any
            // item gains focus.
            AnimatedVisibility(
                visible = showLabel,
                enter = fadeIn(tween(150)) + expandVertically(),
                exit = fadeOut(tween(100)) + shrinkVertically()
            ) {
                Text(
                    item.name,
                    color = contentColor,
                    fontSize = 12.sp,
                    fontWeight = if (selected || isHovered) FontWeight.SemiBold else FontWeight.Normal
                )
            }
            // The indicator bar pops in with a bouncy scale only under the selected item.
            AnimatedVisibility(
                visible = selected,
                enter = scaleIn(spring(dampingRatio = 0.5f, stiffness = 600f), initialScale = 0f) + fadeIn(tween(150)),
                exit = scaleOut(tween(100), targetScale = 0f) + fadeOut(tween(100))
            ) {
                Box(
                    Modifier
                        .padding(top = 4.dp)
                        .size(width = 16.dp, height = 3.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(activeColor)
                )
            }
        }
    }
}

/**
 * The main screen and its rail, called from plain code with the caller's composer: the route
 * table's "main" route and the restart lambdas in Java.
 */
object HomeScreenKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun HomeScreen(
        onNavigateToDetail: Function2<*, *, *>,
        onNavigateToProfileSelect: Function0<*>,
        onNavigateToLogin: Function0<*>,
        onChannelClick: Function1<*, *>?,
        onNavigateToCatalog: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer) {
        // The casts are unchecked, so a lambda of the wrong shape fails with ClassCastException
        // only when it is invoked. The Function0 callbacks are wrapped to discard their results
        // and fit the () -> Unit parameters.
        app.home2.HomeScreen(
            onNavigateToDetail as (Int, String) -> Unit,
            { onNavigateToProfileSelect() },
            { onNavigateToLogin() },
            onChannelClick as ((Int) -> Unit)?,
            onNavigateToCatalog as (String, Int?, String) -> Unit,
        )
    }

    /**
     * Same bridge as above for the rail: onSelect is cast unchecked to take a NamedIcon.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun NavigationRail(items: List<NamedIcon>, selectedItem: NamedIcon, onSelect: Function1<*, *>, composer: Composer, changed: Int) =
        composeWith(composer) { app.home2.NavigationRail(items, selectedItem, onSelect as (NamedIcon) -> Unit) }

    /**
     * onClick is wrapped so its result is dropped, matching RailItem's () -> Unit parameter.
     */
    @JvmStatic
    fun RailItem(item: NamedIcon, selected: Boolean, showLabel: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { app.home2.RailItem(item, selected, showLabel) { onClick() } }
}

/** The selected item's indicator bar under a rail icon, as AnimatedVisibility content (SingletonLambda). */
object AnimatedVisibilityContent : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Draws the same 16 × 3 dp activeColor bar as RailItem's indicator, so size, padding and
     * corner radius must be changed in both places together.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composeWith(composer) {
        Box(
            Modifier
                .padding(top = 4.dp)
                .size(width = 16.dp, height = 3.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(activeColor)
        )
    }
}
