package app.profile.ui

import graphics.Color

// ─── Data classes ────────────────────────────────────────────────────────────

data class AvatarDisplayInfo(val emoji: String, val color: Color, val imageUrl: String?)
