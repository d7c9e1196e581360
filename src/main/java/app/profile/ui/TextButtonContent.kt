/*
 * Supplies the inner content of three text buttons from one class, switched by an integer kind.
 * That content is exposed both as a composable Content function and as a Function3 over row scope,
 * composer and changed flags. The companion holds one shared instance per kind, so callers pass,
 * for example, ManageProfilesButton instead of building a lambda.
 */
package app.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.members.callComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class TextButtonContent(
    private val kind: Int
) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    fun Content(scope: RowScope) {
        // Kind 0 draws an icon, a 12 dp gap and a label in the row; kind 1 draws the red logout
        // label. Every other value, including 2, falls through to the cancel label.
        when (kind) {
            0 -> {
                Icon(manageProfilesIcon(), contentDescription = null, modifier = Modifier.size(24.dp), tint = defaultNameColor)
                Spacer(modifier = Modifier.width(12.dp))
                Text("Administrar perfiles", color = defaultNameColor, fontSize = 18.sp, fontWeight = FontWeight.Medium)
            }
            1 -> Text("Cerrar Sesión", color = colorRed, fontWeight = FontWeight.SemiBold)
            else -> Text("Cancelar", color = lightTextColor)
        }
    }

    /**
     * The three buttons as composable-lambda singletons (kind 0, 1 and 2).
     */
    companion object {
        @JvmField val ManageProfilesButton = TextButtonContent(0)
        @JvmField val LogoutButton = TextButtonContent(1)
        @JvmField val CancelButton = TextButtonContent(2)
    }

    /** The button content as its composable lambda (row scope, composer, changed). */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = callComposable(composer, changed) { Content(scope) }
}
