/*
 * Fetches avatars from the repository into caller-owned Compose state, preselecting the first
 * avatar's image URL.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.ProfileAvatar

internal class LoadAvatarsAction(
    private val repository: DataRepository,
    private val avatars: MutableState<List<ProfileAvatar>>,
    private val avatarUrl: MutableState<String?>,
    private val isLoading: MutableState<Boolean>
) {
    suspend fun run() {
        repository.getAvatars().onSuccess { list ->
            avatars.value = list
            if (list.isNotEmpty()) avatarUrl.value = list[0].imageUrl
        }
        // Reached on success and failure alike, so loading always ends; a failed fetch leaves the
        // list and URL unchanged.
        isLoading.value = false
    }
}
