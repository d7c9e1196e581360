package app.player

import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function8

/**
 * Navega a `detail_simple/{id}/{type}` al elegir un elemento.
 */
class DetailSimpleNavigator(
    val nav: NavHostController,
) : Function8<Int, String, String, String, Any?, Any?, Any?, Any?, Unit> {

    /**
     * Only id and media type go into the route, and the other six arguments are ignored.
     */
    override fun invoke(
        id: Int, title: String, mediaType: String, overview: String,
        posterPath: Any?, backdropPath: Any?, rating: Any?, releaseDate: Any?,
    ) {
        val route = "detail_simple/$id/$mediaType"
        nav.navigate(route)
    }
}
