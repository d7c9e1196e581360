/*
 * One favourite of a profile, read from snake_case JSON fields, and the list reply that wraps them
 * under favorites.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Entrada de "Favoritos" de un perfil
data class FavoriteItem(
    @SerializedName("tmdb_id")     val tmdbId: Int,
    @SerializedName("title")       val title: String,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("media_type")  val mediaType: String
)

data class FavoritesResponse(
    @SerializedName("favorites") val favorites: List<FavoriteItem>
)
