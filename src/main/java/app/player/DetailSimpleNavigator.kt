package app.player

import app.navigation.DetailSimpleSender
import kotlin.jvm.functions.Function8

/**
 * Navega a `detail_simple/{id}/{title}` al elegir un elemento.
 */
class DetailSimpleNavigator(
    val nav: DetailSimpleSender,
) : Function8<Int, String, String, String, Any?, Any?, Any?, Any?, Unit> {

    /**
     * Only id and title go into the route, and the other six arguments are ignored. The title is
     * inserted exactly as received, with no encoding here.
     */
    override fun invoke(
        id: Int, title: String, mediaType: String, overview: String,
        posterPath: Any?, backdropPath: Any?, rating: Any?, releaseDate: Any?,
    ) {
        val route = "detail_simple/$id/$title"
        DetailSimpleSender.navigate(nav, route, null, 6)
    }
}
