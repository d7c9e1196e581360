/*
 * Builds the content of an animated-visibility block: an icon given the description "Error",
 * followed by the message text. Both take the color from one ErrorColor.packed() call made on each
 * invocation. Every call from composer.r() to composer.J() must run in this fixed order, and any
 * new child must be placed before composer.J(). The scope and flags parameters are never read.
 */
package app.profile.ui

import app.compose.members.*
import B2.a_2
import I.y_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.material3.h0_2
import androidx.compose.material3.p1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.b_2
import app.transport.d_2
import l0.c_2
import s0.h_2

class ErrorMessageContent(
    private val message: String?,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val errorMod = j_2.q(androidx.compose.ui.j_2.a, 0.0F, 14f, 0.0F, 0.0F, 13)
        val rowPolicy = S_2.a(i_2.h(6f), b_2.k, composer, 54)
        val rowOuterGroup = composer.F()
        val rowCompositionLocals = composer.z()
        val rowModifier = a_2.B(composer, errorMod)
        val rowFactory = h_2.b
        if (composer.t() == null) y_2.l()
        composer.r()
        if (composer.m()) composer.u(rowFactory) else composer.A()
        y_2.r(composer, rowPolicy, h_2.e)
        y_2.r(composer, rowCompositionLocals, h_2.d)
        val rowSetter = h_2.f
        if (composer.m() || composer.g() != rowOuterGroup) d_2.q(rowOuterGroup, composer, rowOuterGroup, rowSetter)
        y_2.r(composer, rowModifier, h_2.c)
        val errorIcon = android.support.v4.media.a_2.p()
        val iconMod = W_2.k(androidx.compose.ui.j_2.a, 16f)
        val errorColor = ErrorColor.packed()
        // The icon and the text both use ErrorColor, so changing it recolors both.
        h0_2.b(errorIcon, "Error", iconMod, errorColor, composer, 3504, 0)
        val textSize = c_2.t(13)
        val fontFamily = E0.j_2.h
        val textAlign = L0.k_2(3)
        // A null message is passed as an empty string, so the text call still runs and a missing
        // message never throws.
        p1_2.b(
            message ?: "",
            null,
            errorColor,
            textSize,
            null,
            0L,
            textAlign,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            200064,
            0,
            130514,
        )
        // This must stay the last call, after both the icon and the text have been emitted.
        composer.J()
    }
}
