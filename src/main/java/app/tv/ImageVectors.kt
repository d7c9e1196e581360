/*
 * Returns the Material icons the live-TV screens draw. Each icon is fetched from Icons through a
 * named function, so callers depend on these names rather than on icon sets.
 */
package app.tv

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.TvOff
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the live-TV screens. */
object ImageVectors {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, so back always points toward the
     * start edge.
     */
    fun arrowBack(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    fun category(): ImageVector = Icons.Filled.Category
    fun language(): ImageVector = Icons.Filled.Language
    /**
     * globe returns the Public icon; language returns the separate Language icon.
     */
    fun globe(): ImageVector = Icons.Filled.Public
    fun playButton(): ImageVector = Icons.Filled.PlayCircle
    fun play(): ImageVector = Icons.Filled.PlayArrow
    fun tv(): ImageVector = Icons.Filled.Tv
    fun tvOff(): ImageVector = Icons.Filled.TvOff
}
