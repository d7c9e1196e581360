package app.zalvolia.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileAccessTask(
    private val profileId: Int,
    private val accessRepository: ContentRatingRepository
) {
    suspend fun invoke(): Pair<Int, Boolean> {
        val hasAccess = withContext(Dispatchers.IO) {
            movieRatingCheck(profileId, accessRepository)
        }
        // The id is returned with its flag so parallel results stay paired; null counts as no
        // access.
        return Pair(profileId, hasAccess ?: false)
    }
}
