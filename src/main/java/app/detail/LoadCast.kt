/*
 * Fills the detail page's cast from the repository's credits for a title. The first ten members
 * become CastMember entries, and each profilePath holds a full w185 image URL built from the
 * credit's path, not the bare path.
 */
package app.detail

/**
 * Obtiene el reparto desde TMDB (los primeros 10).
 */
suspend fun loadCast(viewModel: DetailViewModel, tmdbId: Int, mediaType: String) {
    // Any exception from the credits call or the state write is swallowed here, so a cast problem
    // never reaches the page's error field.
    try {
        // On a failed result the existing cast is left unchanged. Members without a profile path
        // get a null profileUrl.
        viewModel.repository.getCredits(tmdbId, mediaType).onSuccess { credits ->
            viewModel.uiState.value = viewModel.uiState.value.copy(
                cast = credits.cast.take(10).map { member ->
                    CastMember(
                        id           = member.id,
                        name         = member.name,
                        character    = member.character,
                        profilePath  = member.profilePath?.let { "https://image.tmdb.org/t/p/w185$it" }
                    )
                }
            )
        }
    } catch (_: Exception) { /* falla silenciosa */ }
}
