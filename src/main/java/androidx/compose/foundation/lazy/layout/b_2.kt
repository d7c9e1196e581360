/*
 * Implements the three-argument function that a saveable-state provider calls with its holder,
 * composer and flags, and draws LazyLayout with the captured modifier, prefetch state and measure
 * policy. The item provider is read from its State each time the body composes, so a replaced
 * provider reaches LazyLayout.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier

/**
 * The body of a lazy layout inside its saveable-state provider (k_2.a): LazyLayout with the
 * current item provider, [modifier], [prefetchState] and [measurePolicy]. LazyLayout keeps its own
 * saveable state for the items.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class b_2(
    private val prefetchState: LazyLayoutPrefetchState?,
    private val modifier: Modifier,
    private val measurePolicy: Function2<*, *, *>,
    private val itemProvider: State<Function0<*>>,
) : Function3<SaveableStateHolder, Composer, Int, Unit> {
    /**
     * The body is built once per instance, and its casts are unchecked, so the measure policy must
     * really be a LazyLayoutMeasureScope extension of that shape.
     */
    @Suppress("UNCHECKED_CAST")
    private val body: @Composable () -> Unit = {
        LazyLayout(
            itemProvider = itemProvider.value as () -> LazyLayoutItemProvider,
            modifier = modifier,
            prefetchState = prefetchState,
            measurePolicy = measurePolicy as LazyLayoutMeasureScope.(androidx.compose.ui.unit.Constraints) -> androidx.compose.ui.layout.MeasureResult,
        )
    }

    /**
     * Each call runs the body on the given composer, so it must come from within composition, as
     * the provider's content slot does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(holder: SaveableStateHolder, composer: Composer, changed: Int) {
        (body as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
