/*
 * Body of the add-to-favourites call. Gson writes each property under its SerializedName, so
 * contentId goes out as tmdb_id and posterUrl as poster_path.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class AddToFavoritesRequest(
    @SerializedName("profile_id")  val profileId: Int,
    @SerializedName("tmdb_id")     val contentId: Int,
    @SerializedName("media_type")  val contentType: String,
    @SerializedName("title")       val title: String,
    @SerializedName("poster_path") val posterUrl: String? = null
)
