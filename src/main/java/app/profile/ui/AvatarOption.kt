package app.profile.ui

import androidx.compose.ui.graphics.Color

// ─── Data classes ────────────────────────────────────────────────────────────

data class AvatarOption(
    val key: String,
    val emoji: String,
    val color: Color,
    val label: String
)
