package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Upcoming
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons the screens name by what they show. */
object AppIcons {
    /** Episodes announced but not out yet. */
    val UpcomingEpisodes: ImageVector get() = Icons.Filled.Upcoming
}

/** A streaming server. */
val ServerIcon: ImageVector get() = androidx.compose.material.icons.Icons.Filled.Dns
