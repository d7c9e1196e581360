package app.catalog

data class Genre(val id: Int, val name: String, val icon: String, val movieId: Int?, val tvId: Int?)
