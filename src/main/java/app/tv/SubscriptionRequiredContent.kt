/*
 * Draws a "subscription required" card whose only action hides it by setting `visibleState` to
 * false. A rounded, gradient-filled and bordered card holds a column with an icon badge, a title,
 * a two-line message and an "Entendido" button. The four layout nodes (card, column, icon badge,
 * button) are emitted inline with the same step sequence. The card's node is opened first and,
 * like the column and button, is closed by one of the three `composer.J()` calls at the end; the
 * icon badge is closed right after its icon. The texts, colors and sizes come from fixed values
 * and `EpisodeComponents` and `TvScreens` constants.
 */
package app.tv

import androidx.compose.material3.h
import androidx.compose.material3.k
import app.compose.members.*
import androidx.compose.foundation.layout.W_2
import androidx.compose.material3.h0_2
import androidx.compose.material3.p1_2
import androidx.compose.material3.s1_2
import androidx.compose.material3.t1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.brush.BrushFactory
import app.compose.callbacks.EmptyMarker
import app.compose.callbacks.NodeUpdater
import app.compose.draw.DrawModifiers
import app.compose.fonts.FontWeights
import app.compose.graphics.Color
import app.compose.graphics.ColorFactory
import app.compose.callbacks.CompositionLocalTypography
import app.compose.keys.CompositeKeyHelper
import app.compose.modifiers.ModifierMaterializer
import app.compose.nodes.ComposeNodeSetters
import app.compose.shapes.CornerShapes
import app.compose.text.TextAlignValue
import app.shimmer.EpisodeComponents

class SubscriptionRequiredContent(
    private val visibleState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 3) == 2 && composer.s()) {
            composer.v()
        } else {
            val base = androidx.compose.ui.Modifier
            val widthModifier = W_2.e(base, 0.9f)
            // This 24 radius is shared by the clip, the border shape and the `j_2.n` call, so all
            // three outlines match.
            val cornerRadius = 24f
            // The clip comes before the background in the chain, so the gradient is confined to
            // the rounded shape.
            val clipped = DrawModifiers.clip(widthModifier, CornerShapes.rounded(cornerRadius))
            val backgroundColors = arrayOf(
                Color(EpisodeComponents.gradientTop),
                Color(EpisodeComponents.gradientBottom)
            )
            val withBackground = backgroundBrush(
                clipped,
                BrushFactory.vertical(backgroundColors.toList(), 0.0f, 0.0f, 14), null, 6
            )
            val accent = TvScreens.accentColor
            // The border brush runs from the accent at 50% alpha to `borderHighlight` at 30%
            // alpha.
            val borderColors = arrayOf(
                Color(Color.withAlpha(accent, 0.5f)),
                Color(Color.withAlpha(EpisodeComponents.borderHighlight, 0.3f))
            )
            // `n_2.i` receives the filled card, 1f, the border brush and the same 24 rounded
            // shape; `j_2.n` then gets the radius again.
            val cardModifier = androidx.compose.foundation.layout.j_2.n(
                com.google.common.base.n_2.i(
                    withBackground, 1f,
                    BrushFactory.vertical(borderColors.toList(), 0.0f, 0.0f, 14),
                    CornerShapes.rounded(cornerRadius)
                ), cornerRadius
            )

            // Card container node
            val topStart = androidx.compose.ui.b_2.a
            // Every node follows this order: measure policy, `composer.F()` hash, `composer.z()`
            // locals and materialized modifier; then the applier check, node creation or reuse,
            // and the setters for policy, locals, key hash and modifier. Keep this order when
            // adding a node.
            val cardPolicy = androidx.compose.foundation.layout.p_2.e(topStart, false)
            val cardHash = composer.F()
            val cardLocals = composer.z()
            val cardMaterialized = ModifierMaterializer.materialize(composer, cardModifier)
            val nodeFactory = ComposeNodeSetters.factory
            // `reportInvalidApplier` is called before emitting whenever `composer.t()` is null.
            if (composer.t() == null) {
                NodeUpdater.reportInvalidApplier()
            }
            composer.r()
            // `composer.m()` chooses between `u(nodeFactory)` and `A()`; the same `nodeFactory`
            // and setters are reused by all four nodes.
            if (composer.m()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, cardPolicy, setMeasurePolicy)
            val setLocals = ComposeNodeSetters.setCompositionLocals
            NodeUpdater.set(composer, cardLocals, setLocals)
            val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
            // The key hash setter runs only when `composer.m()` is true or `composer.g()` differs
            // from `cardHash`.
            if (composer.m() || composer.g() != cardHash) {
                CompositeKeyHelper.apply(cardHash, composer, cardHash, setKeyHash)
            }
            val setModifier = ComposeNodeSetters.setModifier
            NodeUpdater.set(composer, cardMaterialized, setModifier)

            // Column node
            val columnModifier = W_2.e(base, 1.0f)
            // The column policy comes from `i_2.c`, `b_2.n` and the flag 48, computed before the
            // column's hash and locals.
            val columnPolicy = androidx.compose.foundation.layout.u_2.a(
                androidx.compose.foundation.layout.i_2.c,
                androidx.compose.ui.b_2.n, composer, 48
            )
            val columnHash = composer.F()
            val columnLocals = composer.z()
            val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
            if (composer.t() == null) {
                NodeUpdater.reportInvalidApplier()
            }
            composer.r()
            if (composer.m()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, columnLocals, setLocals)
            if (composer.m() || composer.g() != columnHash) {
                CompositeKeyHelper.apply(columnHash, composer, columnHash, setKeyHash)
            }
            NodeUpdater.set(composer, columnMaterialized, setModifier)

            // Icon badge node
            val iconClip = DrawModifiers.clip(W_2.k(base, 56f), CornerShapes.roundShape)
            val iconColors = arrayOf(
                Color(Color.withAlpha(accent, 0.2f)),
                Color(Color.withAlpha(TvScreens.accentSecondaryColor, 0.15f))
            )
            val iconBoxModifier = backgroundBrush(
                iconClip,
                BrushFactory.linear(iconColors.toList(), 0L, 0L, 14), null, 6
            )
            val iconPolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.e, false)
            val iconHash = composer.F()
            val iconLocals = composer.z()
            val iconMaterialized = ModifierMaterializer.materialize(composer, iconBoxModifier)
            if (composer.t() == null) {
                NodeUpdater.reportInvalidApplier()
            }
            composer.r()
            if (composer.m()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            NodeUpdater.set(composer, iconPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, iconLocals, setLocals)
            if (composer.m() || composer.g() != iconHash) {
                CompositeKeyHelper.apply(iconHash, composer, iconHash, setKeyHash)
            }
            NodeUpdater.set(composer, iconMaterialized, setModifier)
            // The icon is tinted with the same accent as the border and button text.
            h0_2.b(CompositionLocalTypography.subscriptionIcon(), null, W_2.k(base, 28f), accent, composer, 3504, 0)
            // This `J` balances the icon badge node, so the spacers and texts that follow belong
            // to the column.
            composer.J()

            // Spacers of 16, 8 and 20 separate badge, title, message and button.
            androidx.compose.foundation.layout.j_2.d(composer, W_2.g(base, 16f))
            val typographyLocal = t1_2.a
            // Title and body styles are read from the typography local's `h` and `k` fields on
            // each composition.
            val titleStyle = (composer.x(typographyLocal) as s1_2).h
            val titleWeight = FontWeights.titleWeight
            p1_2.b(
                "Suscripci\u00f3n requerida", null, Color.titleText, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0,
                titleStyle, composer, 196998, 0, 65498
            )
            androidx.compose.foundation.layout.j_2.d(composer, W_2.g(base, 8f))
            val bodyStyle = (composer.x(typographyLocal) as s1_2).k
            // The message is split into two lines by the embedded newline.
            p1_2.b(
                "Tu suscripci\u00f3n ha expirado o no est\u00e1 activa.\nContacta al administrador para renovarla.",
                null, TvScreens.mutedTextColor, 0L, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, bodyStyle,
                composer, 390, 0, 65018
            )
            androidx.compose.foundation.layout.j_2.d(composer, W_2.g(base, 20f))

            // Dismiss button node
            val buttonModifier = backgroundColor(
                DrawModifiers.clip(base, CornerShapes.rounded(12f)), Color.withAlpha(accent, 0.15f),
                ColorFactory.defaultShape
            )
            // Unlike the keyed remember blocks elsewhere, this lambda is created only when the
            // slot holds `EmptyMarker.empty`, and then reused on every recomposition.
            composer.L(1641565220)
            var remembered = composer.g()
            if (remembered === EmptyMarker.empty) {
                remembered = { visibleState.value = false }
                composer.E(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = remembered as Function0<Unit>
            composer.D()
            // The click handler wraps the tinted, 12-radius clipped background; `j_2.o` then gets
            // 32f and 10f.
            val buttonClickable = androidx.compose.foundation.layout.j_2.o(
                clickableFlags(7, buttonModifier, null, onDismiss, false), 32f, 10f
            )
            val buttonPolicy = androidx.compose.foundation.layout.p_2.e(topStart, false)
            val buttonHash = composer.F()
            val buttonLocals = composer.z()
            val buttonMaterialized = ModifierMaterializer.materialize(composer, buttonClickable)
            if (composer.t() == null) {
                NodeUpdater.reportInvalidApplier()
            }
            composer.r()
            if (composer.m()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            NodeUpdater.set(composer, buttonPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, buttonLocals, setLocals)
            if (composer.m() || composer.g() != buttonHash) {
                CompositeKeyHelper.apply(buttonHash, composer, buttonHash, setKeyHash)
            }
            NodeUpdater.set(composer, buttonMaterialized, setModifier)
            // The button label uses the accent color and `buttonWeight`, matching the badge tint.
            p1_2.b(
                "Entendido", null, accent, 0L, FontWeights.buttonWeight, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 196998, 0, 131034
            )
            // These three `J` calls balance the button, column and card nodes, in that order, and
            // must stay last.
            composer.J()
            composer.J()
            composer.J()
        }
    }
}
