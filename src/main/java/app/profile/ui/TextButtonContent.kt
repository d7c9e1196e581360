package app.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws button content inside the button's RowScope. kind selects the variant.
 */
internal class TextButtonContent(
    private val kind: Int
) : Function1<RowScope, Unit> {
    @Composable
    override fun invoke(scope: RowScope) {
        // ManageProfilesButton draws an icon and a label. Any value other than the two constants,
        // for example 2, falls through to "Cancelar".
        when (kind) {
            ManageProfilesButton -> {
                Icon(manageProfilesIcon(), contentDescription = null, modifier = Modifier.size(24.dp), tint = defaultNameColor)
                Spacer(modifier = Modifier.width(12.dp))
                Text("Administrar perfiles", color = defaultNameColor, fontSize = 18.sp, fontWeight = FontWeight.Medium)
            }
            LogoutButton -> Text("Cerrar Sesión", color = colorRed, fontWeight = FontWeight.SemiBold)
            else -> Text("Cancelar", color = lightTextColor)
        }
    }

    /**
     * Plain Int constants, so callers can pass any Int and reach the else branch.
     */
    companion object {
        const val ManageProfilesButton = 0
        const val LogoutButton = 1
    }
}
