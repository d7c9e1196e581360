/*
 * Holds one selectable quality with its size, bitrate, and track and group indices.
 */
package app.player2

data class QualityOption(
        val label: String,
        val width: Int,
        val height: Int,
        val bitrate: Int,
        val trackIndex: Int,
        val groupIndex: Int
)
