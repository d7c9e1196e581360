/*
 * Draws a card headed "Suscripción expirada" where the user types and submits a code. invoke
 * builds three nested node sequences (box, column, button box) and between them emits the title,
 * the expiry line, an optional message, a text input and a "Canjear código" label. Every piece of
 * state arrives as a MutableState field: invoke reads it to choose text, colours and enabled
 * flags, and passes it into InputStateUpdater, RedeemSubmitAction and FocusAction2, each kept
 * through the composer's read-compare-store pattern. One animated value tints the card border.
 */
package app.detail

import app.zalvolia.repo.AccessCheckResult
import app.zalvolia.repo.DataRepository
import app.login.ui.InputStateUpdater
import app.login.ui.RedeemSubmitAction
import app.shimmer.EpisodeComponents
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.material3.A0_2
import androidx.compose.material3.h
import androidx.compose.material3.i
import androidx.compose.material3.k
import androidx.compose.material3.l
import androidx.compose.material3.h0_2
import androidx.compose.material3.l1_2
import androidx.compose.material3.n0_2
import androidx.compose.material3.p1_2
import androidx.compose.material3.s1_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.u0_2
import androidx.compose.runtime.Composer
import app.compose.members.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap as PersistentCompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import b0.p_2
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own beyond these references; the handlers built in invoke capture the same
 * MutableState objects, so anything they write is read back on the next invoke.
 */
class RedeemCodeScreen(
    val scope: CoroutineScope,
    val viewModel: DataRepository,
    val redeemInfo: MutableState<AccessCheckResult?>,
    val errorText: MutableState<String?>,
    val isError: MutableState<Boolean>,
    val codeText: MutableState<String>,
    val isSubmitting: MutableState<Boolean>,
    val dialogVisible: MutableState<Boolean>,
    val redeemed: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Skips the whole body when the low two bits of flags equal 2 and composer.s() is true:
        // flags 6 gives 6 and 3 = 2, so only composer.v() runs, while flags 7 gives 3 and always
        // draws.
        if ((flags and 3) == 2 && composer.s()) {
            composer.v()
            return
        }

        val glowAnimation = m.d_2.b(
            m.d_2.f("e", composer, 0),
            0.3f,
            0.7f,
            m.d_2.e(m.d_2.h(2500, 0, m.t_2.a, 2), 2, 4),
            "glow",
            composer,
            29112,
            0,
        )

        val modifierCompanion: Modifier = androidx.compose.ui.j_2.a

        val sizedModifier = W_2.e(
            W_2.o(modifierCompanion, 420f),
            0.9f,
        )
        val clippedModifier = a.a_2.k(sizedModifier, v.d_2.a(20f))

        val accent = EpisodeComponents.accent
        // glowAnimation.g.value is read twice, here and for the secondary colour, and must be a
        // Number or the cast throws; the secondary colour passes it through withScaledAlpha with
        // 0.5f instead of using it directly.
        val glowColor = p_2.c(accent, (glowAnimation.g.value as Number).toFloat())
        val accentSecondary = EpisodeComponents.accentSecondary
        val glowSecondaryColor = colors.AlphaColors.withScaledAlpha(glowAnimation.g.value as Number, 0.5f, accentSecondary)

        val borderedModifier = com.google.common.base.n_2.i(
            clippedModifier,
            1f,
            s2.g_2.t(listOf(p_2(glowColor), p_2(glowSecondaryColor)), 0L, 0L, 14),
            v.d_2.a(20f),
        )

        val cardModifier = j_2.n(
            androidx.compose.foundation.a_2.a(
                borderedModifier,
                s2.g_2.x(
                    listOf(
                        p_2(b0.E.d(4280163888L)),
                        p_2(b0.E.d(4279571748L)),
                    ),
                    0f,
                    0f,
                    14,
                ),
                null,
                6,
            ),
            20f,
        )

        // Outer box node
        val boxPolicy: MeasurePolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
        // Each node follows the same order: read the key hash, locals and modifier first, check
        // composer.t(), then call composer.u(nodeFactory) or composer.A() depending on
        // composer.m(), then set policy, locals, key hash and modifier through the s0.h_2 setters.
        // The column and button box repeat this order exactly, so keep the three copies in step.
        val boxKeyHash = composer.F()
        val boxLocals: PersistentCompositionLocalMap = composer.z()
        val boxModifier = B2.a_2.B(composer, cardModifier)
        val nodeFactory = s0.h_2.b
        // A null composer.t() ends invoke here: I.y_2.l() is called and a NullPointerException is
        // thrown before composer.r() runs.
        if (composer.t() == null) {
            I.y_2.l()
            throw NullPointerException()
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
        // The key hash is written only when composer.m() is true or the value read from
        // composer.g() differs from boxKeyHash, so an unchanged hash skips the write.
        if (composer.m() || composer.g() != boxKeyHash) {
            i2.d_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = s0.h_2.c
        I.y_2.r(composer, boxModifier, setModifier)

        // Column node
        val columnModifier = W_2.e(modifierCompanion, 1f)
        val columnPolicy = androidx.compose.foundation.layout.u_2.a(
            androidx.compose.foundation.layout.i_2.c,
            androidx.compose.ui.b_2.n,
            composer,
            48,
        )
        // Same node order as the box, reusing nodeFactory and the three setters; it is opened
        // before the box's closing composer.J(), so the column sits inside the box.
        val columnKeyHash = composer.F()
        val columnLocals: PersistentCompositionLocalMap = composer.z()
        val columnNodeModifier = B2.a_2.B(composer, columnModifier)
        if (composer.t() == null) {
            I.y_2.l()
            throw NullPointerException()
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
        I.y_2.r(composer, columnNodeModifier, setModifier)

        h0_2.b(
            B2.a_2.s(),
            "Suscripción expirada",
            W_2.k(modifierCompanion, 36f),
            accent,
            composer,
            432,
            0,
        )

        j_2.d(
            composer,
            W_2.g(modifierCompanion, 8f),
        )

        p1_2.b(
            "Suscripción expirada",
            null,
            p_2.d,
            0L,
            E0.j_2.i,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            (composer.x(t1_2.a) as s1_2).h,
            composer,
            196998,
            0,
            65498,
        )

        j_2.d(
            composer,
            W_2.g(modifierCompanion, 4f),
        )

        // access is read once so the null check and the expirationDate lookup see the same value.
        val access = redeemInfo.value

        // Turns an ISO date ("yyyy-MM-ddT...") into day/month/year.
        val expiredDate = if (access != null) {
            // Three outcomes: no access gives null, access with a null expirationDate also gives
            // null through let, and any string gives either the formatted line or "Ingresa un
            // código".
            access.expirationDate?.let {
                try {
                    val datePart = it.split("T").firstOrNull()
                    val parts = datePart?.split("-")

                    // Only exactly three hyphen-separated parts are reordered; a date part with no
                    // hyphen gives one part and falls to "Ingresa un código", as does one with an
                    // extra hyphen giving four.
                    if (parts != null && parts.size == 3) {
                        val day = parts[2]
                        val month = parts[1]
                        val year = parts[0]
                        "Expiró: $day/$month/$year"
                    } else
                        "Ingresa un código"
                } catch (e: Exception) {
                    "Ingresa un código"
                }
            }
        } else
            null

        val secondaryText = EpisodeComponents.textSecondary

        // The null results from above map to the same "Ingresa un código" text the parser uses, so
        // every failure path reads alike.
        p1_2.b(
            expiredDate ?: "Ingresa un código",
            null,
            secondaryText,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            (composer.x(t1_2.a) as s1_2).l,
            composer,
            0,
            0,
            65530,
        )

        j_2.d(
            composer,
            W_2.g(modifierCompanion, 16f),
        )

        val error = errorText.value

        // This L call and the matching D below run whether or not error is null, so invoke makes
        // the same calls in the same order in both cases; only the message inside changes.
        composer.L(-1172943361)

        if (error != null) {
            val errorStyle = (composer.x(t1_2.a) as s1_2).l
            // isError only chooses which of two literal values is passed to b0.E.d; whether the
            // message shows at all depends only on errorText being non-null.
            val errorColor = b0.E.d(
                if (isError.value) 4294922834L else 4283215696L
            )

            p1_2.b(
                error,
                j_2.q(modifierCompanion, 0f, 0f, 0f, 8f, 7),
                errorColor,
                0L,
                null,
                0L,
                L0.k_2(3),
                0L,
                0,
                false,
                0,
                0,
                errorStyle,
                composer,
                48,
                0,
                65016,
            )
        }

        composer.D()

        val code = codeText.value
        // The input is disabled while isSubmitting is true, the same condition that replaces the
        // button label with A0_2.a below.
        val enabled = !isSubmitting.value
        val fieldStyle = B0.S_2.a(
            (composer.x(t1_2.a) as s1_2).k,
            0L,
            0L,
            E0.j_2.h,
            null,
            l0.c_2.s(1.5),
            0L,
            null,
            16744315,
        )
        val white = p_2.d
        val colors: l1_2 = n0_2.c(
            white,
            white,
            0L,
            0L,
            accent,
            accent,
            p_2.c(white, 0.15f),
            0L,
            0L,
            composer,
            2147477244,
        )
        val fieldShape = v.d_2.a(12f)
        val fieldModifier = W_2.e(modifierCompanion, 1f)

        composer.L(-1172925163)
        // Read-compare-store: the value from composer.g() is used as it is unless it is the same
        // object as I.k_2.a, in which case a new InputStateUpdater is built and handed to
        // composer.E.
        var rememberedChange = composer.g()
        val empty = I.k_2.a
        if (rememberedChange === empty) {
            rememberedChange = InputStateUpdater(codeText as MutableState<Any?>, errorText as MutableState<Any?>, 2)
            composer.E(rememberedChange)
        }
        // The cast assumes the stored value is a (String) -> Unit; anything else read back from
        // composer.g() throws here.
        val onValueChange = rememberedChange as (String) -> Unit
        composer.D()

        u0_2.a(
            code,
            onValueChange,
            fieldModifier,
            enabled,
            fieldStyle,
            null,
            RedeemCodeComposables.placeholder,
            null,
            null,
            null,
            null,
            null,
            true,
            0,
            0,
            fieldShape,
            colors,
            composer,
            12583344,
            12582912,
            1965904,
        )

        j_2.d(
            composer,
            W_2.g(modifierCompanion, 12f),
        )

        val buttonShapeModifier = a.a_2.k(
            W_2.g(
                W_2.e(
                    modifierCompanion,
                    1f,
                ),
                44f,
            ),
            v.d_2.a(12f),
        )

        // A blank code or an active submit picks the flat background; this condition is the exact
        // negation of buttonEnabled below, so keep the two in step.
        val buttonBackground = if (codeText.value.isBlank() || isSubmitting.value) {
            s2.g_2.s(
                listOf(
                    p_2(p_2.c(white, 0.08f)),
                    p_2(p_2.c(white, 0.08f)),
                ),
                0f,
                0f,
                14,
            )
        } else {
            s2.g_2.s(
                listOf(
                    p_2(accent),
                    p_2(EpisodeComponents.accentSecondary),
                ),
                0f,
                0f,
                14,
            )
        }

        val backgroundModifier = androidx.compose.foundation.a_2.a(
            buttonShapeModifier,
            buttonBackground,
            null,
            6,
        )

        val buttonEnabled = !codeText.value.isBlank() && !isSubmitting.value

        composer.L(-1172862420)

        // Uses or rather than ||, so composer.l(viewModel) is called even when composer.l(scope)
        // already returned true.
        val scopeChanged = composer.l(scope)
        val inputsChanged = scopeChanged or composer.l(viewModel)
        var rememberedClick = composer.g()

        // A new RedeemSubmitAction is built when either composer.l check returns true or the read
        // value is I.k_2.a, since it captures scope and viewModel; the other two handlers capture
        // only MutableState fields and are built only on the I.k_2.a case.
        if (inputsChanged || rememberedClick === empty) {
            val submitAction = RedeemSubmitAction(
                scope,
                isSubmitting,
                viewModel,
                codeText,
                errorText,
                isError,
                dialogVisible,
                redeemed,
            )
            composer.E(submitAction)
            rememberedClick = submitAction
        }

        val onClick = rememberedClick as () -> Unit

        composer.D()

        val buttonMod = androidx.compose.foundation.a_2.f(
            6,
            backgroundModifier,
            null,
            onClick,
            buttonEnabled,
        )

        // Button box node
        val buttonPolicy: MeasurePolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.e, false)
        val buttonKeyHash = composer.F()
        val buttonLocals: PersistentCompositionLocalMap = composer.z()
        val buttonNodeModifier = B2.a_2.B(composer, buttonMod)
        if (composer.t() == null) {
            I.y_2.l()
            throw NullPointerException()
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

        // Each branch is wrapped in its own L key, 35313629 for the submitting case and 35462708
        // otherwise, so the two branches never share a key.
        if (isSubmitting.value) {
            composer.L(35313629)
            A0_2.a(
                W_2.k(modifierCompanion, 20f),
                white,
                2f,
                0L,
                0,
                composer,
                438,
                24,
            )
            composer.D()
        } else {
            composer.L(35462708)
            val buttonStyle = (composer.x(t1_2.a) as s1_2).i
            // The label dims only for a blank code; the submitting case never reaches here because
            // A0_2.a is drawn instead.
            p1_2.b(
                "Canjear código",
                null,
                if (codeText.value.isBlank()) p_2.c(white, 0.3f) else white,
                0L,
                E0.j_2.i,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                buttonStyle,
                composer,
                196614,
                0,
                65498,
            )
            composer.D()
        }

        // Pairs with the button box node sequence; the two composer.J() calls at the end pair with
        // the column and then the box.
        composer.J()

        j_2.d(
            composer,
            W_2.g(modifierCompanion, 8f),
        )

        val closeStyle = (composer.x(t1_2.a) as s1_2).l
        val closeColor = p_2.c(secondaryText, 0.5f)

        composer.L(-1172792252)
        var rememberedClose = composer.g()
        // FocusAction2 is built under the same read-compare-store pattern as the input handler,
        // with no inputs checked; it receives dialogVisible, codeText, errorText and the literal
        // 1.
        if (rememberedClose === empty) {
            rememberedClose = FocusAction2(
                dialogVisible,
                codeText,
                errorText,
                1,
            )
            composer.E(rememberedClose)
        }
        val onClose = rememberedClose as () -> Unit
        composer.D()

        p1_2.b(
            "Cerrar",
            j_2.n(
                androidx.compose.foundation.a_2.f(7, modifierCompanion, null, onClose, false),
                6f,
            ),
            closeColor,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            closeStyle,
            composer,
            6,
            0,
            65528,
        )

        // These last two composer.J() calls close the column and then the box, innermost first.
        composer.J()

        composer.J()
    }
}
