package app.profile.ui

import androidx.compose.ui.graphics.Color

// ─── Data classes ────────────────────────────────────────────────────────────

data class AvatarDisplayInfo(val color: Color, val emoji: String, val imageUrl: String?)

// The same three values under the names the avatar screens read.
val AvatarDisplayInfo.label: String get() = emoji
val AvatarDisplayInfo.resolvedUrl: String? get() = imageUrl
val AvatarDisplayInfo.avatarIcon: String? get() = imageUrl
val AvatarDisplayInfo.avatarColor: Color get() = color
val AvatarDisplayInfo.avatarText: String get() = emoji

/** The avatar path's style, as an extension for callers holding the path. */
fun String.toAvatarStyle(): AvatarDisplayInfo = toAvatarStyle(this)
