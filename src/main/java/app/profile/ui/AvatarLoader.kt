/*
 * Loads the avatar list into shared Compose state, picks the image to show, and clears the loading
 * flag even when the fetch fails.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.ProfileAvatar

class AvatarLoader(
    private val repository: DataRepository,
    private val avatarsState: MutableState<List<ProfileAvatar>>,
    private val urlState: MutableState<String>,
    private val imageState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        repository.getAvatars().onSuccess { list ->
            avatarsState.value = list

            // An http address already in urlState wins; otherwise the first avatar is used only if
            // no image is set yet.
            if (urlState.value.startsWith("http"))
            {
                imageState.value = urlState.value
            }
            else if (imageState.value == null && list.isNotEmpty())
            {
                imageState.value = list[0].imageUrl
            }
        }

        loadingState.value = false
    }

}
