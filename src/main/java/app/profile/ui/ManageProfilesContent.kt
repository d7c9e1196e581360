/*
 * Builds the body of the manage-profiles screen from the given padding and the holders passed in.
 * While isLoading is true it composes only a progress indicator in ProfileScreenKt2.progressColor.
 * Otherwise it composes a padded column with a hint line and a grid whose items call a
 * ProfileEditLambda. Both branches run the same sequence of composer calls and differ only in
 * group key, modifier, alignment and children, while the edit callback is kept in a composer slot
 * between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.profile.ui

import app.compose.members.*
import B2.a_2
import I.k_2
import I.y_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.material3.A0_2
import androidx.compose.material3.p1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.b_2
import app.detail.ProfileEditLambda
import app.transport.d_2
import l0.c_2
import s0.h_2

class ManageProfilesContent(
    private val isLoading: MutableState<Boolean>,
    private val onEditProfile: (Any) -> Unit,
    private val onBack: () -> Unit,
    private val selectedProfileState: MutableState<Any?>,
    private val nameState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val confirmState: MutableState<Boolean>,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * The padding is used only in the content branch, since the loading branch builds its node
     * from W_2.c alone and reads padding only through the skip test.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, flags: Int) {
        // Only bits 0x6 are filled in here. The skip test keeps bits 0x13 and requires exactly
        // 0x12, e.g. flags 0x12 with composer.s() true.
        val mask = if ((flags and 6) == 0) (flags or (if (composer.K(padding)) 4 else 2)) else flags
        // For example, flags 0x10 with composer.K true for padding becomes 0x14, and 0x14 and 0x13
        // gives 0x10, so the body runs. With K false it becomes 0x12, and composer.s() then
        // decides whether to skip.
        if ((mask and 0x13) == 0x12 && composer.s()) {
            composer.v()
            return
        }
        // While isLoading is true only the progress indicator is composed. The hint and the grid
        // are left out entirely.
        if (isLoading.value) {
            // Each branch passes its own key to composer.L and ends with composer.J() then
            // composer.D(). That keeps the L/D and node calls balanced whichever branch runs.
            composer.L(630322341)
            val indicatorColumn = W_2.c
            val indicatorAlignment = p_2.e(b_2.e, false)
            val outerGroup = composer.F()
            val compositionLocals = composer.z()
            val indicatorModifier = a_2.B(composer, indicatorColumn)
            val factory2 = h_2.b
            if (composer.t() == null) y_2.l()
            composer.r()
            if (composer.m()) {
                composer.u(factory2)
            } else {
                composer.A()
            }
            y_2.r(composer, indicatorAlignment, h_2.e)
            y_2.r(composer, compositionLocals, h_2.d)
            val setter2 = h_2.f
            if (composer.m() || composer.g() != outerGroup) {
                d_2.q(outerGroup, composer, outerGroup, setter2)
            }
            y_2.r(composer, indicatorModifier, h_2.c)
            A0_2.a(null, ProfileScreenKt2.progressColor, 0.0F, 0L, 0, composer, 48, 29)
            composer.J()
            composer.D()
        } else {
            composer.L(630598644)
            val fillMod = W_2.c
            // The screen padding is applied first and the 24 horizontal margin inside it, so with
            // a padding of 16 on each side the content starts 40 from the edge.
            val paddedMod = j_2.m(fillMod, padding)
            // The same 24 is the column's horizontal padding and the spacing given to e_2, so the
            // grid gaps match the side margins.
            val horizontal24 = 24f
            val contentPadded = j_2.p(paddedMod, horizontal24, 0.0F, 2)
            val columnAlignment = u_2.a(i_2.c, b_2.m, composer, 0)
            val outerGroup = composer.F()
            val compositionLocals = composer.z()
            val contentModifier = a_2.B(composer, contentPadded)
            val factory2 = h_2.b
            if (composer.t() == null) y_2.l()
            composer.r()
            if (composer.m()) {
                composer.u(factory2)
            } else {
                composer.A()
            }
            y_2.r(composer, columnAlignment, h_2.e)
            y_2.r(composer, compositionLocals, h_2.d)
            val setter2 = h_2.f
            if (composer.m() || composer.g() != outerGroup) {
                d_2.q(outerGroup, composer, outerGroup, setter2)
            }
            y_2.r(composer, contentModifier, h_2.c)
            val columnModifier = androidx.compose.ui.j_2.a
            val spacerA = W_2.g(columnModifier, 16f)
            j_2.d(composer, spacerA)
            val hintSize = c_2.t(14)
            // The hint (Spanish for tapping a profile to edit it) sits between a 16 spacer and a
            // 32 spacer, in 14-size text.
            p1_2.b("Toca un perfil para editarlo", null, ProfileScreenKt2.unselectedNameColor, hintSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
            val spacerB = W_2.g(columnModifier, 32f)
            j_2.d(composer, spacerB)
            val gridLayout = e_2(horizontal24, true, g_2(2))
            // gridPadding is built from 48 alone and does not depend on the screen padding, which
            // the column has already applied.
            val gridPadding = j_2.b(48f, 2)
            // weight(1.0f) in the column scope gives the grid the column height left after the
            // hint and its two spacers.
            val gridModifier = W_2.e(with(ColumnScopeInstance) { columnModifier.weight(1.0f) }, 1.0f)
            composer.L(-383139275)
            // The edit callback is rebuilt only when composer.K is true for onEditProfile or
            // onBack, or the slot holds k_2.a. The five state holders are not checked, so a cached
            // ProfileEditLambda keeps the holders it was first built with.
            val editNeedsEdit = composer.K(onEditProfile) or composer.K(onBack)
            var editCallback = composer.g()
            if (editNeedsEdit || editCallback == k_2.a) {
                // The fresh instance is handed to composer.E and also used directly for this call,
                // so the first composition does not depend on reading it back from the slot.
                val lambdaInstance = ProfileEditLambda(selectedProfileState, onEditProfile, nameState, errorState, loadingState, confirmState, onBack)
                composer.E(lambdaInstance)
                editCallback = lambdaInstance
            }
            composer.D()
            // Elements passed to onEdit are typed Any?, so ProfileEditLambda receives whatever the
            // grid hands it.
            val onEdit = editCallback as (Any?) -> Unit
            // onEdit is the only callback the grid receives, so every item selection reaches
            // ProfileEditLambda with the holders it was built with.
            r.d_2.b(gridModifier, null, gridPadding, gridLayout, b_2.k, null, false, onEdit, composer, 221568, 202)
            composer.J()
            composer.D()
        }
    }
}
