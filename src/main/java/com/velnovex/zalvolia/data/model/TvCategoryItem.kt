/*
 * Holds one TV category, of which only its display name is kept.
 */
package com.velnovex.zalvolia.data.model

data class TvCategoryItem(
    val name: String
)
