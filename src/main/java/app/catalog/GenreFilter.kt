/*
 * Supplies the fixed genres for filtering and decides from a comma-separated genre string whether
 * content suits kids.
 */
package app.catalog

object GenreFilter {
    /**
     * The movie and TV ids can differ from id. Acción and Aventura share TV id 10759, and Terror
     * and Romance have none.
     */
    val genres =
        listOf(
            Genre(28, "Acción", "💥", 28, 10759),
            Genre(16, "Animación", "🎨", 16, 16),
            Genre(35, "Comedia", "😂", 35, 35),
            Genre(27, "Terror", "👻", 27, null),
            Genre(878, "Sci-Fi", "🚀", 878, 10765),
            Genre(18, "Drama", "🎭", 18, 18),
            Genre(10749, "Romance", "💕", 10749, null),
            Genre(12, "Aventura", "\ud83d\uddfa\ufe0f", 12, 10759),
        )

    /**
     * Matched as lowercase substrings, in English and Spanish.
     */
    val kidFriendlyKeywords =
        setOf(
            "animation",
            "animación",
            "family",
            "familia",
            "comedy",
            "comedia",
            "adventure",
            "aventura",
            "fantasy",
            "fantasía",
            "music",
            "música",
            "documentary",
            "documental",
        )

    val adultKeywords =
        setOf(
            "horror",
            "terror",
            "thriller",
            "suspense",
            "crime",
            "crimen",
            "war",
            "bélica",
            "guerra",
            "western",
            "mystery",
            "misterio",
        )

    /**
     * Each trimmed, lowercased name is checked. Any adult match makes the result false, and
     * otherwise one kid match makes it true. "Animation, Horror" gives false, "Comedia" gives
     * true, and "Drama" or a blank string gives false.
     */
    fun isKidsFriendly(genresStr: String?): Boolean {
        if (genresStr.isNullOrBlank()) return false
        val genresList =
            genresStr
                .split(",")
                .map { it.trim().lowercase() }
        if (genresList.any { g -> adultKeywords.any { g.contains(it) } }) return false
        return genresList.any { g -> kidFriendlyKeywords.any { g.contains(it) } }
    }
}
