package app.profile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velnovex.zalvolia.data.model.Profile
import kotlin.jvm.functions.Function4

class ProfileGridItem(

    val profiles: List<Profile>,

    val scope: kotlinx.coroutines.CoroutineScope,

    val viewModel: app.zalvolia.repo.DataRepository,

    val onProfileClick: () -> Unit,

    val showDeleteDialog: MutableState<Boolean>,

    val editingProfile: MutableState<Profile?>,

    val showEditDialog: MutableState<Boolean>,

    val errorMessage: MutableState<String?>,

    val isBusy: MutableState<Boolean>,

    val snackbarHostState: androidx.compose.material3.SnackbarHostState

) : Function4<LazyItemScope, Int, Composer, Int, Unit> {



    /** The card as its lazy item lambda (item scope, index, composer, changed). */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        app.compose.members.callComposable(composer, changed) { Content(scope, index, composer, changed) }

    @androidx.compose.runtime.Composable
    fun Content(
        `$this$items`: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The index must be within profiles, so the count given to items must match this list.
        val profile = profiles[index]

        // Only these four values rebuild the handler. A new state holder or snackbar host alone
        // keeps the cached handler with its earlier references.
        val onClick: () -> Unit = remember(profile, scope, viewModel, onProfileClick) {
            ProfileClickHandler(
                profile,
                showDeleteDialog,
                editingProfile,
                showEditDialog,
                scope,
                errorMessage,
                isBusy,
                viewModel,
                onProfileClick,
                snackbarHostState
            )
        }
        ProfileCard(profile, onClick)
    }
}
