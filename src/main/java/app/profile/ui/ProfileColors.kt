/*
 * Keeps ten private colours and exposes them under many public aliases, so every profile screen
 * reads one shared value under the name it already uses. It also supplies the manage-profiles icon
 * and packed Long copies of three colours.
 */
package app.profile.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// The profile and account screens' palette under the names each screen reads it by: violet
// accent, pink second accent, cyan highlight, near-black background, dark cards, grey secondary
// text, green for kids/success, red for errors and amber for warnings.

private val Violet = Color(0xFF9B6DFF)
private val Pink = Color(0xFFE040FB)
private val Cyan = Color(0xFF00E5FF)
private val Background = Color(0xFF0A0A0F)
private val Card = Color(0xFF1A1A24)
private val CardLight = Color(0xFF2A2A3A)
private val Muted = Color(0xFF8A8A9A)
private val Green = Color(0xFF4CAF50)
private val Red = Color(0xFFFF5252)
private val Amber = Color(0xFFFFB74D)

/**
 * Each alias is the same Color value as its private source, so changing a private colour changes
 * every alias built on it.
 */
val PrimaryColor = Violet
val AccentPrimary = Violet
val ColorAccent = Violet
val AccentSecondary = Pink
val AccentSecondaryColor = Pink
val colorSecondary = Pink
val GradientEndColor = Pink
val SecondaryHighlightColor = Pink
val TertiaryHighlightColor = Cyan
val BackgroundDark = Background
val editProfileBackground = Background
val SurfaceDark = Card
val AvatarBackgroundColor = Card
val SurfaceColor = CardLight
val DisabledColor = CardLight
val colorBorder = CardLight
/**
 * colorBorder and ColorBorder differ only in case, which would give both of them the JVM getter
 * getColorBorder. This name keeps the two apart.
 */
@get:JvmName("getColorBorderCard")
val ColorBorder = CardLight
val BorderColor = CardLight
val TextColor = Color.White
val NameTextColor = Color.White
val ColorTextPrimary = Color.White
val TextPrimaryColor = Color.White
val editProfileTextColor = Color.White
val TextSecondary = Muted
val HintColor = Muted
val UnfocusedLabelColor = Muted
val editProfileMutedColor = Muted
val lightTextColor = Muted
val KidsColor = Green
val KidsProfileColor = Green
val ErrorRed = Red
val colorRed = Red
val ColorWarning = Amber

/** The "Administrar perfiles" button's icon. */
fun manageProfilesIcon(): ImageVector = Icons.Filled.ManageAccounts

/** The activation card's colours, packed as its drawing code passes them. */
object ProfileColors {
    /**
     * Color.value is the colour's packed 64-bit ULong, and toLong keeps the same bits as a signed
     * Long.
     */
    val accent: Long = Violet.value.toLong()
    val accentSecondary: Long = Pink.value.toLong()
    val mutedText: Long = Muted.value.toLong()
}
