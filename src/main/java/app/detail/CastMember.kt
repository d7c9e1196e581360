/*
 * Immutable record of a single cast credit for a title.
 */
package app.detail

data class CastMember(
    val id: Int,
    val name: String,
    val character: String,
    val profilePath: String?
)
