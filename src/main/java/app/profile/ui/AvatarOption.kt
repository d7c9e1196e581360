package app.profile.ui

import graphics.Color

// ─── Data classes ────────────────────────────────────────────────────────────

data class AvatarOption(
    val key: String,
    val emoji: String,
    val color: Color,
    val label: String
)
