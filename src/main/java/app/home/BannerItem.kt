package app.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.home.HomeSectionsKt.ExploreGenresHeader

/**
 * The type of value depends on kind. It must be a Function3 for kind 0 and a float State otherwise. A
 * mismatched pair fails at the cast below.
 */
class BannerItem(val kind: Int, val value: Any) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    ExploreGenresHeader(value as Function3<Any, Any, Any, Any>, composer, 0)
                }
            }

            else -> {
                // This branch has no skip check, so the text is emitted again on every invocation.
                val alpha = ((value as State<*>).value as Number).toFloat()
                composeWith(composer) {
                    Text(
                        "C I N E M A   E X P E R I E N C E",
                        color = Color.White.copy(alpha = alpha * 0.5f),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Light,
                        letterSpacing = 3.sp,
                    )
                }
            }
        }
    }
}
