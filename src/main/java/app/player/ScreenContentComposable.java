/*
 * Provides composable bodies for a server error screen, with one body per static singleton.
 * Indexes 0 and 4 pass the text "Volver" to h0_2.b. Index 1 passes "Error" with W_2.k at 36. Index
 * 2 shows the title "Servidor no disponible", and index 3 shows a two-paragraph message asking the
 * user to choose another option. ComposableSingletons wraps these singletons.
 */
package app.player;

import androidx.compose.foundation.layout.W_2;
import androidx.compose.material3.h0_2;
import androidx.compose.material3.p1_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    /**
     * Each constant fixes the index that invoke switches on. New instances made with other indexes
     * fall through to the "Volver" branch.
     */
    public static final ScreenContentComposable backButtonContent = new ScreenContentComposable(0);
    public static final ScreenContentComposable errorContent = new ScreenContentComposable(1);
    public static final ScreenContentComposable serverUnavailableContent = new ScreenContentComposable(2);
    public static final ScreenContentComposable connectionFailedContent = new ScreenContentComposable(3);
    public static final ScreenContentComposable fallbackBackContent = new ScreenContentComposable(4);

    public final int index;

    public ScreenContentComposable(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        int intValue;
        int i2 = this.index;
        Composer composer = (Composer) obj;
        Object unit = f3.l_2.a;

        switch (i2) {
            case 0:
            // Indexes 0 and 4 share one branch, so backButtonContent and fallbackBackContent
            // render the same content.
            case 4:
                intValue = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the flags equal 2 and
                // composer.getSkipping() is true. For example, flags 6 (binary 110) give 2.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // This is the same call as the code after the switch, and it uses the same
                // b0.p_2.d value that the index 2 title passes to p1_2.b.
                h0_2.b(B2.a_2.j(), "Volver", null, b0.p_2.d, composer, 3120, 4);
                return unit;
            case 1:
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                h0_2.b(android.support.v4.media.a_2.p(), "Error", W_2.k(androidx.compose.ui.j_2.a, 36), b0.E.d(4294929259L), composer, 3504, 0);
                return unit;

            case 2:
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The title passes b0.p_2.d to p1_2.b, the same value that the "Volver" call
                // passes to h0_2.b.
                p1_2.b("Servidor no disponible", null, b0.p_2.d, 0L, E0.j_2.i, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034);
                return unit;
            case 3:
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                p1_2.b("No se pudo conectar al servidor seleccionado.\n\nPor favor, selecciona otra opci\u00f3n.", null, b0.p_2.c(b0.p_2.d, 0.8f), 0L, null, 0L, L0.TextAligns.textAlignOf(3), 0L, 0, false, 0, 0, null, composer, 390, 0, 130554);
                return unit;
        }

        // This code runs only for indexes outside 0 to 4 and repeats the "Volver" call used by
        // indexes 0 and 4.
        intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return unit;
        } else {
            h0_2.b(B2.a_2.j(), "Volver", null, b0.p_2.d, composer, 3120, 4);
            return unit;
        }
    }
}
