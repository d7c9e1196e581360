package app.player

import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries

/**
 * Key and content-type selectors of the catalog grid's posters: 27 the movie key (its id), 28 the
 * movie content type, any other kind the series key (its id).
 */
class SelectorLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        27 -> (item as DbMovie).id
        28 -> {
            item as DbMovie
            "catalog_card"
        }
        else -> (item as DbSeries).id
    }
}
