/*
 * Finds the profile matching profileId and copies its name, avatar, kids flag and PIN into shared
 * Compose states. It then clears the loading flag, even if the fetch fails or no profile matches.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.ProfileAvatar

class ProfileLoader(
    private val repository: DataRepository,
    private val profileId: Int,
    private val nameState: MutableState<String>,
    private val avatarState: MutableState<String?>,
    private val avatarUrlState: MutableState<String?>,
    private val avatarsState: MutableState<List<ProfileAvatar>>,
    private val kidsState: MutableState<Boolean?>,
    private val pinEnabledState: MutableState<Boolean>,
    private val pinState: MutableState<String>,
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        repository.getProfiles().onSuccess { response ->
            val profile = response.profiles.find { it.id == profileId }

            if (profile != null) {
                nameState.value = profile.name
                avatarState.value = profile.avatar

                // A non-http avatar falls back to the first catalogue image. That image exists
                // only if avatarsState was filled before this runs; otherwise the URL is left
                // unchanged.
                if (profile.avatar.startsWith("http")) {
                    avatarUrlState.value = profile.avatar
                } else if (avatarsState.value.isNotEmpty()) {
                    avatarUrlState.value = avatarsState.value[0].imageUrl
                }

                kidsState.value = profile.isKids
                // A null or blank PIN, such as "  ", counts as disabled and leaves pinState as "".
                pinEnabledState.value = !profile.pin.isNullOrBlank()
                pinState.value = if (pinEnabledState.value) profile.pin.orEmpty() else ""
            }
        }

        loadingState.value = false
    }
}
