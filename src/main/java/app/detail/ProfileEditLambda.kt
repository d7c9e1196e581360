/*
 * Builds the profile-management grid as a LazyListScope builder. It reads the profile list from
 * shared state and emits one card item per profile plus an optional add card. Card actions go back
 * through the MutableStates and callbacks that the screen owns.
 */
package app.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.profile.ui.ProfileScreenKt2
import com.velnovex.zalvolia.data.model.Profile

/**
 * The management row of the profile grid (ManageProfilesContent): one card per profile held in
 * [profilesState]. A card opens its profile for editing ([onEditProfile]); while more than one
 * profile exists its delete button puts the profile's name in [pendingDeleteName], clears
 * [errorState] and raises [confirmState] (the screen asks, then deletes). [onCreate] is the last
 * card, shown unless a deletion is running ([deletingState]).
 */
class ProfileEditLambda(
    private val profilesState: MutableState<Any?>,
    private val onEditProfile: (Any) -> Unit,
    private val pendingDeleteName: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val deletingState: MutableState<Boolean>,
    private val confirmState: MutableState<Boolean>,
    private val onCreate: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        @Suppress("UNCHECKED_CAST")
        val profiles = profilesState.value as? List<Profile> ?: emptyList()
        scope.items(profiles.size) { index ->
            val profile = profiles[index]
            // Each click and delete lambda captures this item's own profile, so the actions never
            // mix up cards.
            val onClick = { onEditProfile(profile) }
            val onDelete = {
                pendingDeleteName.value = profile.name
                errorState.value = null
                confirmState.value = true
            }
            // The second argument is whether more than one profile exists, the condition the
            // delete button depends on.
            ProfileScreenKt2.Card(profile, profiles.size > 1, onClick, onDelete)
        }
        // While a deletion runs, the add card is left out entirely rather than disabled.
        if (!deletingState.value) {
            scope.item { ProfileScreenKt2.AddCard(onCreate) }
        }
    }
}
