package app.home

object GenreFilter {
	// Géneros familiares
	val kidsGenres = setOf(
		"animation", "animación", "family", "familia",
		"comedy", "comedia", "adventure", "aventura",
		"fantasy", "fantasía", "music", "música",
		"documentary", "documental"
	)

	// Géneros NO aptos para niños (para filtrar)
	val horrorGenres = setOf(
		"horror", "terror", "thriller", "suspense",
		"crime", "crimen", "war", "bélica",
		"guerra", "western", "mystery", "misterio"
	)

	/**
	 * A horror match wins over a kids match, so "animation, horror" returns false. Matching is by
	 * substring, so "dark comedy" counts as comedy.
	 */
	fun isKidsFriendly(genres: String?): Boolean {
		// Null or blank genres are excluded.
		if (genres.isNullOrBlank()) return false

		val genreList = genres.split(",").map { it.trim().lowercase() }

		// Si contiene géneros de horror/terror, no mostrar
		if (genreList.any { genre -> horrorGenres.any { genre.contains(it) } }) {
			return false
		}

		// Si contiene géneros familiares, mostrar
		return genreList.any { genre -> kidsGenres.any { genre.contains(it) } }
	}
}
