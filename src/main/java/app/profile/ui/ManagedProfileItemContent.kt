/*
 * Supplies the per-item content for the management screen's LazyRow of profiles.
 * ProfileManagementScreen builds one instance from its list snapshot and its remembered state
 * holders, casts it to a composable item lambda and hands it to items(list.size). For each index,
 * invoke reads the profile from the snapshot, builds or reuses a select callback and a delete
 * callback through the composer's slots, and draws the card through
 * ProfileScreenKt2.ManagedProfileCard. Whether delete is offered follows the live profilesState,
 * while the drawn profile comes from the snapshot.
 */
package app.profile.ui

import app.compose.members.*
import I.k_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.profile.ui.RequestDeleteAction
import com.velnovex.zalvolia.data.model.Profile

/**
 * Implementing Function4 of scope, index, composer and flags lets an instance stand in for a
 * composable item lambda. Its constructor values are fixed, so a new list needs a new instance.
 */
class ManagedProfileItemContent(
    private val profiles: List<Profile>,
    private val onProfileSelected: (Profile) -> Unit,
    private val profilesState: MutableState<List<Profile>>,
    private val selectedProfileState: MutableState<Profile?>,
    private val editingState: MutableState<Boolean>,
    private val deletingState: MutableState<Boolean>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // When bits 0x6 of flags are clear they are filled with 4 or 2 from composer.K(item);
        // otherwise flags pass through unchanged.
        val itemFlags = if ((flags and 6) == 0) (flags or (if (composer.K(item)) 4 else 2)) else flags
        // Bits 0x30 get the same treatment from composer.i(index) (32 or 16), then only bits 0x93
        // are kept. Example: flags 0x92 passes both steps unchanged and masks to 0x92.
        val mask = (if ((flags and 0x30) == 0) (itemFlags or (if (composer.i(index)) 32 else 16)) else itemFlags) and 0x93
        // The body is skipped only when the masked value is exactly 0x92 and composer.s() is true.
        // In that case composer.v() runs and no item is emitted.
        if (mask == 0x92 && composer.s()) {
            composer.v()
            return
        }
        // The caller passes profiles.size as the item count, so index stays within this snapshot.
        val currentProfile = profiles[index]
        composer.L(2010081445)
        // Deleting is only offered while more than one profile exists
        val canDelete = profilesState.value.size > 1
        composer.L(1311772085)
        val selectNeedsEdit = (composer.K(onProfileSelected) or composer.K(currentProfile))
        var selectCallback = composer.g()
        // A new SelectProfileAction is built when composer.K is true for either input or the slot
        // holds k_2.a. Otherwise the stored callback is reused.
        if (selectNeedsEdit || selectCallback == k_2.a) {
            // The lambda captures this index's profile, so a tap reports that profile to
            // onProfileSelected.
            selectCallback = { onProfileSelected(currentProfile) }
            composer.E(selectCallback)
        }
        composer.D()
        // The slot value comes back untyped and is cast to the zero-argument function the card
        // takes.
        val onSelect = selectCallback as () -> Unit
        composer.L(1311774492)
        // Only the profile is checked here. The three state holders come from remember in
        // ProfileManagementScreen, so they are the same objects on every pass.
        var deleteNeedsEdit = composer.K(currentProfile)
        var deleteCallback = composer.g()
        if (deleteNeedsEdit || deleteCallback == k_2.a) {
            deleteCallback = RequestDeleteAction(currentProfile, selectedProfileState, editingState, deletingState)
            composer.E(deleteCallback)
        }
        composer.D()
        val onDelete = deleteCallback as () -> Unit
        ProfileScreenKt2.ManagedProfileCard(
            profile = currentProfile,
            showDelete = canDelete,
            onClick = onSelect,
            onDelete = onDelete,
            composer = composer, changed = 0,
        )
        // Pairs with composer.L(2010081445). Both inner L/D pairs close before it.
        composer.D()
    }
}
