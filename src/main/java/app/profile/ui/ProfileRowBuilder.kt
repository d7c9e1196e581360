/*
 * Builds the content of a lazy profile list: one item per profile, then an optional add entry at
 * the end. An instance is passed where a LazyListScope lambda is expected. Each invocation reads
 * the current profile list and the add-button flag. It then hands the captured states, scope,
 * repository, snackbar host and select callback to ProfileGridItem, which serves as the content of
 * every profile row.
 */
package app.profile.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.player.ListItemAccessor
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.Profile
import compose.ComposableLambdaImpl
import kotlinx.coroutines.CoroutineScope

class ProfileRowBuilder(
    private val profilesState: MutableState<List<Profile>>,
    private val scope: CoroutineScope,
    private val repository: DataRepository,
    private val onSelect: () -> Unit,
    private val primaryFlagState: MutableState<Boolean>,
    private val profileState: MutableState<Profile?>,
    private val secondaryFlagState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val extraFlagState: MutableState<Boolean>,
    private val lazyScopeHelper: SnackbarHostState,
    private val showAddButtonState: MutableState<Boolean>,
    private val onAdd: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The list is read once per invocation, so the item count and the list given to every row
        // come from the same snapshot.
        val profiles = profilesState.value
        // With a null key, Compose keys rows by position, so row state follows the index rather
        // than the profile when the list is reordered.
        listScope.items(
            count = profiles.size,
            key = null,
            contentType = ListItemAccessor(profiles, 13),
            itemContent = ComposableLambdaImpl(
                -632812321,
                ProfileGridItem(
                    profiles,
                    scope,
                    repository,
                    onSelect,
                    primaryFlagState,
                    profileState,
                    secondaryFlagState,
                    textState,
                    extraFlagState,
                    lazyScopeHelper
                ),
                true
            )
        )
        // This runs after the profile items are declared, so the add entry, when shown, is always
        // last.
        if (showAddButtonState.value) {
            listScope.item(
                key = null,
                contentType = null,
                content = ComposableLambdaImpl(
                    -514963041,
                    LazyItemContent(onAdd, 1),
                    true
                )
            )
        }
    }
}
