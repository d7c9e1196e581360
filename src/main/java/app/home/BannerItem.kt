package app.home

import androidx.compose.material3.p1_2
import androidx.compose.runtime.Composer

/**
 * The type of value depends on kind. It must be a Function3 for kind 0 and an m.c_2 otherwise. A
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
                val fontSize = l0.c_2.t(10)
                val font = E0.j_2.h
                val baseColor = b0.p_2.d
                p1_2.b(
                    "C I N E M A   E X P E R I E N C E",
                    null,
                    C.a_2.b((value as m.c_2).d() as Number, 0.5f, baseColor),
                    fontSize,
                    font,
                    l0.c_2.t(3),
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    12782598,
                    0,
                    130898
                )
            }
        }
    }
}
