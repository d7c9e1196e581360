/*
 * Fills a LazyListScope with one item per entry of the available list, each drawn by
 * AvatarListItem with the shared selection and error holders. The list is read once per invoke,
 * and the item lambdas index that same captured list, so the item count and the entries they read
 * always agree.
 */
package app.profile.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.player.ListItemAccessor
import com.velnovex.zalvolia.data.model.ProfileAvatar

/**
 * Both variants list every avatar; they differ only in the tags handed to ListItemAccessor and
 * AvatarListItem.
 */
class AvatarRowContent(
    private val available: MutableState<List<Any?>>,
    private val selectedPlan: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val variant: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> {
                // Each entry is cast to ProfileAvatar only when its item composes, so a non-avatar
                // entry fails there rather than here.
                val plans = available.value
                // With key null, items are identified by position, so reordering plans rebinds
                // content by index.
                scope.items(count = plans.size, key = null, contentType = ListItemAccessor(plans, 10), itemContent = { index -> AvatarListItem(plans[index] as ProfileAvatar, selectedPlan as MutableState<String>, errorMessage as MutableState<Boolean>) })
            }
            else -> {
                val plans = available.value
                scope.items(count = plans.size, key = null, contentType = ListItemAccessor(plans, 11), itemContent = { index -> AvatarListItem(plans[index] as ProfileAvatar, selectedPlan as MutableState<String>, errorMessage as MutableState<Boolean>) })
            }
        }
    }
}
