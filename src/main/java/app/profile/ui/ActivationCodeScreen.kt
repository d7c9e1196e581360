/*
 * Builds a card where the user types an activation code and redeems it. The card is a callable
 * that receives a Composer and an Int change mask. On each call it reads the shared MutableState
 * fields (code text, loading flag, message and error flag) to decide what to draw. It passes those
 * same states into the handlers it creates: InputStateUpdater for typing, RedeemCodeAction for the
 * button and ResetStateAction for cancel. Handlers are stored with composer.E and read back
 * through composer.g, and they are rebuilt only when the value read back equals I.k_2.a or, for
 * redeem, when composer.l reports a change.
 */
package app.profile.ui

import app.compose.members.*
import androidx.compose.material3.A0_2
import androidx.compose.material3.h
import androidx.compose.material3.i
import androidx.compose.material3.k
import androidx.compose.material3.l
import androidx.compose.material3.p1_2
import androidx.compose.material3.s1_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.u0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.detail.ResetStateAction
import app.login.ui.InputStateUpdater
import app.zalvolia.repo.DataRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no UI state of its own: every value it shows or changes lives in the MutableState fields.
 * Those fields are shared with the handler objects built in invoke, so a change made by a handler
 * shows up on the next call. The wildcard-typed states are never read here; they are only
 * forwarded to RedeemCodeAction.
 */
class ActivationCodeScreen(
    val repository: DataRepository,
    val message: MutableState<String?>,
    val isError: MutableState<Boolean>,
    val codeInput: MutableState<String>,
    val isLoading: MutableState<Boolean>,
    val redeemResult: MutableState<*>,
    val redeemToken: MutableState<*>,
    val redeemTag: MutableState<*>,
    val redeemItems: MutableState<*>,
    val pickerVisible: MutableState<*>,
    val dialogVisible: MutableState<*>,
    val pickerSelection: MutableState<*>,
    val scope: CoroutineScope,
) : (Composer, Int) -> Unit {

    /**
     * Emits the whole card in a fixed order: outer box, then column, then icon, texts, optional
     * message, field, button and cancel text. Nodes and groups must be opened and closed in the
     * same nesting every time.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The UI is skipped only when the low two bits of changed equal 2 and composer.s() also
        // returns true. For example, changed = 6 gives 6 and 3 = 2, so composer.s() decides;
        // changed = 0 or 1 always builds the UI.
        if ((changed and 3) == 2 && composer.s()) {
            composer.v()
        } else {
            // The glow value is later read from glow.g.value as a Number and becomes the alpha of
            // both border colors, so the border tracks whatever that value holds on each pass.
            val glow = m.d_2.b(
                m.d_2.f("cg", composer, 0), 0.3f, 0.7f,
                m.d_2.e(m.d_2.h(2500, 0, m.t_2.a, 2), 2, 4),
                "cgGlow", composer, 29112, 0
            )
            val base = androidx.compose.ui.j_2.a
            val fullWidth = androidx.compose.foundation.layout.W_2.e(base, 1.0f)
            val cornerRadius = 20f
            val clipped = a.a_2.k(fullWidth, v.d_2.a(cornerRadius))
            val accent = ProfileColors.accent
            val glowAccent = b0.p_2.c(accent, (glow.g.value as Number).toFloat())
            val accentSecondary = ProfileColors.accentSecondary
            // The secondary border color goes through withScaledAlpha with an extra 0.5f factor.
            // With the same glow value, it ends up weaker than the accent color.
            val glowSecondary = colors.AlphaColors.withScaledAlpha(glow.g.value as Number, 0.5f, accentSecondary)
            val bordered = com.google.common.base.n_2.i(
                clipped, 1f,
                s2.g_2.t(listOf(b0.p_2(glowAccent), b0.p_2(glowSecondary)), 0L, 0L, 14),
                v.d_2.a(cornerRadius)
            )
            val backgroundStart = b0.E.d(4280163888L)
            val backgroundEnd = b0.E.d(4279571748L)
            val cardModifier = androidx.compose.foundation.layout.j_2.n(
                androidx.compose.foundation.a_2.a(
                    bordered,
                    s2.g_2.x(listOf(b0.p_2(backgroundStart), b0.p_2(backgroundEnd)), 0.0f, 0.0f, 14),
                    null, 6
                ),
                cornerRadius
            )

            // Outer box
            val boxPolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
            // The same setup order repeats for the box, the column and the button: read the key
            // hash, the locals and the modifier, check composer.t(), call composer.r(), then
            // either u(nodeFactory) or A() depending on composer.m(), and finally apply the
            // measure policy, locals, key hash and modifier through the shared setters.
            val boxKeyHash = composer.F()
            val boxLocals = composer.z()
            val boxModifier = B2.a_2.B(composer, cardModifier)
            val nodeFactory = s0.h_2.b
            if (composer.t() == null) {
                I.y_2.l()
            }
            composer.r()
            if (composer.m()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            val setMeasurePolicy = s0.h_2.e
            I.y_2.r(composer, boxPolicy, setMeasurePolicy)
            val setLocals = s0.h_2.d
            I.y_2.r(composer, boxLocals, setLocals)
            val setKeyHash = s0.h_2.f
            // The key hash is only written when composer.m() is true or the stored value read by
            // composer.g() differs from it. An unchanged hash is left alone.
            if (composer.m() || composer.g() != boxKeyHash) {
                i2.d_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = s0.h_2.c
            I.y_2.r(composer, boxModifier, setModifier)

            // Content column
            val columnWidth = androidx.compose.foundation.layout.W_2.e(base, 1.0f)
            // The column uses boxPolicy's counterpart with its own arrangement and alignment. Its
            // modifier is the plain full-width base, not the bordered card modifier, so the column
            // does not repeat the border or background.
            val columnPolicy = androidx.compose.foundation.layout.u_2.a(
                androidx.compose.foundation.layout.i_2.c,
                androidx.compose.ui.b_2.n, composer, 48
            )
            val columnKeyHash = composer.F()
            val columnLocals = composer.z()
            val columnModifier = B2.a_2.B(composer, columnWidth)
            if (composer.t() == null) {
                I.y_2.l()
            }
            composer.r()
            if (composer.m()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            I.y_2.r(composer, columnPolicy, setMeasurePolicy)
            I.y_2.r(composer, columnLocals, setLocals)
            if (composer.m() || composer.g() != columnKeyHash) {
                i2.d_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            I.y_2.r(composer, columnModifier, setModifier)

            // Key icon, built once and cached
            var keyIcon = a.a_2.g
            // The icon is built only on the first pass while a.a_2.g is null. After that, the
            // stored vector is reused by every later call and by any other code that reads the
            // same field.
            if (keyIcon == null) {
                val builder = g0.d_2("Filled.VpnKey", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = g0.H_2.a
                val fill = b0.K_2(b0.p_2.b)
                val pathBuilder = C.a_2.e(12.65f, 10.0f)
                pathBuilder.b(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f)
                pathBuilder.c(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f)
                pathBuilder.j(2.69f, 6.0f, 6.0f, 6.0f)
                pathBuilder.c(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f)
                pathBuilder.d(17.0f)
                pathBuilder.l(4.0f)
                pathBuilder.e(4.0f)
                pathBuilder.l(-4.0f)
                pathBuilder.e(2.0f)
                pathBuilder.l(-4.0f)
                pathBuilder.d(12.65f)
                // The path is closed twice, giving two subpaths: the outer key outline and a small
                // circle around (7, 14) traced by the following relative curves.
                pathBuilder.a()
                pathBuilder.h(7.0f, 14.0f)
                pathBuilder.c(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                pathBuilder.j(0.9f, -2.0f, 2.0f, -2.0f)
                pathBuilder.j(2.0f, 0.9f, 2.0f, 2.0f)
                pathBuilder.j(-0.9f, 2.0f, -2.0f, 2.0f)
                pathBuilder.a()
                g0.d_2.a(builder, pathBuilder.d, fill)
                keyIcon = builder.b()
                a.a_2.g = keyIcon
            }
            androidx.compose.material3.h0_2.b(
                keyIcon, "Código", androidx.compose.foundation.layout.W_2.k(base, 36f), accent,
                composer, 3504, 0
            )
            val spacing = 8f
            androidx.compose.foundation.layout.j_2.d(composer, androidx.compose.foundation.layout.W_2.g(base, spacing))
            val typographyLocal = t1_2.a
            val titleStyle = (composer.x(typographyLocal) as s1_2).h
            val bold = E0.j_2.i
            val white = b0.p_2.d
            p1_2.b(
                "Activar Código", null, white, 0L, bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                196998, 0, 65498
            )
            androidx.compose.foundation.layout.j_2.d(composer, androidx.compose.foundation.layout.W_2.g(base, 4f))
            val bodyStyle = (composer.x(typographyLocal) as s1_2).l
            val mutedText = ProfileColors.mutedText
            p1_2.b(
                "Ingresa tu código de activación", null, mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                bodyStyle, composer, 390, 0, 65530
            )
            androidx.compose.foundation.layout.j_2.d(composer, androidx.compose.foundation.layout.W_2.g(base, 16f))

            // Status message, red on error and green otherwise
            val messageText = message.value
            // The L call at this point and the D call after the if bracket the optional message.
            // The bracket is emitted whether or not messageText is null, so the surrounding
            // structure stays the same in both cases.
            composer.L(-520263879)
            if (messageText != null) {
                val messageStyle = (composer.x(typographyLocal) as s1_2).l
                val messageColor = b0.E.d(if (isError.value) 4294922834L else 4283215696L)
                p1_2.b(
                    messageText, androidx.compose.foundation.layout.j_2.q(base, 0.0f, 0.0f, 0.0f, spacing, 7),
                    messageColor, 0L, null, 0L, L0.k_2(3), 0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 65016
                )
            }
            composer.D()

            // Code input
            val code = codeInput.value
            // While isLoading is true, the field is disabled, the button click is disabled and the
            // button shows a loader instead of its label.
            val enabled = !isLoading.value
            val fieldStyle = B0.S_2.a(
                (composer.x(typographyLocal) as s1_2).k, 0L, 0L, E0.j_2.h, null, l0.c_2.s(1.5), 0L, null,
                16744315
            )
            val fieldColors = androidx.compose.material3.n0_2.c(
                white, white, 0L, 0L, accent, accent, b0.p_2.c(white, 0.15f), 0L, 0L,
                composer, 2147477244
            )
            val fieldRadius = 12f
            val fieldShape = v.d_2.a(fieldRadius)
            val fieldModifier = androidx.compose.foundation.layout.W_2.e(base, 1.0f)
            composer.L(-520247099)
            // The input handler is created once and then reused. It captures codeInput and
            // message, so the handler, not this method, updates the typed text and the message.
            var onCodeChange = composer.g()
            val empty = I.k_2.a
            if (onCodeChange == empty) {
                @Suppress("UNCHECKED_CAST")
                onCodeChange = InputStateUpdater(codeInput as MutableState<Any?>, message as MutableState<Any?>, 6)
                composer.E(onCodeChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChange = onCodeChange as (String) -> Unit
            composer.D()
            u0_2.a(
                code, onValueChange, fieldModifier, enabled, fieldStyle, null, ProfileComposables.codePlaceholder,
                null, null, null, null, null, true, 0, 0, fieldShape, fieldColors,
                composer, 12583344, 12582912, 1965904
            )
            androidx.compose.foundation.layout.j_2.d(composer, androidx.compose.foundation.layout.W_2.g(base, fieldRadius))

            // Redeem button
            val buttonBase = a.a_2.k(
                androidx.compose.foundation.layout.W_2.g(androidx.compose.foundation.layout.W_2.e(base, 1.0f), 44f),
                v.d_2.a(fieldRadius)
            )
            // The bright gradient requires a non-blank code and no loading. Otherwise both stops
            // use white at 0.08 alpha, which makes a flat dim fill. For example, "  " and
            // loading=false gives the dim fill because the text is blank.
            val buttonBrush = if (!codeInput.value.isBlank() && !isLoading.value) {
                s2.g_2.s(listOf(b0.p_2(accent), b0.p_2(accentSecondary)), 0.0f, 0.0f, 14)
            } else {
                val dimStart = b0.p_2.c(white, 0.08f)
                val dimEnd = b0.p_2.c(white, 0.08f)
                s2.g_2.s(listOf(b0.p_2(dimStart), b0.p_2(dimEnd)), 0.0f, 0.0f, 14)
            }
            val buttonBackground = androidx.compose.foundation.a_2.a(buttonBase, buttonBrush, null, 6)
            // The same test as the brush feeds the click. For example, code "ABC" with
            // isLoading=false gives true, while the same code during loading gives false.
            val canRedeem = !codeInput.value.isBlank() && !isLoading.value
            composer.L(-520184747)
            val scopeChanged = composer.l(scope)
            // The Boolean `or` does not short-circuit, so composer.l(repository) is still called
            // when scope has already changed. The number of l calls stays the same on every pass.
            val repositoryChanged = composer.l(repository) or scopeChanged
            var onRedeem = composer.g()
            // RedeemCodeAction is rebuilt whenever the repository or scope reported a change, or
            // when nothing is stored yet. It receives every state field, so all redeem results
            // flow back through those states.
            if (repositoryChanged || onRedeem == empty) {
                onRedeem = RedeemCodeAction(
                    repository, isLoading, codeInput, redeemResult, isError, message, redeemToken,
                    redeemTag, redeemItems, pickerVisible, dialogVisible, pickerSelection, scope
                )
                composer.E(onRedeem)
            }
            @Suppress("UNCHECKED_CAST")
            val onRedeemClick = onRedeem as () -> Unit
            composer.D()
            val buttonModifier = androidx.compose.foundation.a_2.f(6, buttonBackground, null, onRedeemClick, canRedeem)
            val buttonPolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.e, false)
            val buttonKeyHash = composer.F()
            val buttonLocals = composer.z()
            val buttonNodeModifier = B2.a_2.B(composer, buttonModifier)
            if (composer.t() == null) {
                I.y_2.l()
            }
            composer.r()
            if (composer.m()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            I.y_2.r(composer, buttonPolicy, setMeasurePolicy)
            I.y_2.r(composer, buttonLocals, setLocals)
            if (composer.m() || composer.g() != buttonKeyHash) {
                i2.d_2.q(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
            }
            I.y_2.r(composer, buttonNodeModifier, setModifier)
            // Each branch has its own L key with a matching D call, so the loader and the label
            // occupy separate groups and switching isLoading swaps one for the other.
            if (isLoading.value) {
                composer.L(741811267)
                A0_2.a(androidx.compose.foundation.layout.W_2.k(base, cornerRadius), white, 2f, 0L, 0, composer, 438, 24)
                composer.D()
            } else {
                composer.L(741960036)
                val buttonStyle = (composer.x(typographyLocal) as s1_2).i
                p1_2.b(
                    "Canjear código", null,
                    if (!codeInput.value.isBlank()) white else b0.p_2.c(white, 0.3f), 0L, bold, 0L, null, 0L, 0,
                    false, 0, 0, buttonStyle, composer, 196614, 0, 65498
                )
                composer.D()
            }
            // This J call ends the button node opened above. The two J calls at the end close the
            // column and then the box, in reverse order of their setup.
            composer.J()

            // Cancel
            androidx.compose.foundation.layout.j_2.d(composer, androidx.compose.foundation.layout.W_2.g(base, spacing))
            val cancelStyle = (composer.x(typographyLocal) as s1_2).l
            val cancelColor = b0.p_2.c(mutedText, 0.5f)
            composer.L(-520097511)
            var onCancel = composer.g()
            // The cancel handler is created once with no change check. It captures dialogVisible,
            // message and isError and is reused on every later call.
            if (onCancel == empty) {
                onCancel = ResetStateAction(dialogVisible, message, isError, 4)
                composer.E(onCancel)
            }
            @Suppress("UNCHECKED_CAST")
            val onCancelClick = onCancel as () -> Unit
            composer.D()
            p1_2.b(
                "Cancelar",
                androidx.compose.foundation.layout.j_2.n(
                    androidx.compose.foundation.a_2.f(7, base, null, onCancelClick, false), 6f
                ),
                cancelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, cancelStyle, composer, 390, 0, 65528
            )
            composer.J()
            // This J call ends the outer box, so the opened and closed nodes balance at three
            // each.
            composer.J()
        }
    }
}
