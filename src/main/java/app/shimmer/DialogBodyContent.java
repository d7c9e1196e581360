/*
 * Composable body for a server dialog that takes a loading Boolean plus the Composer and change
 * int. While loading it shows ServerSelectionComposables.ConnectingIndicator with the server name;
 * otherwise it shows ServerSelectionSheet with the stored list and callbacks.
 */
package app.shimmer;

import app.lang.UnitValue;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DialogBodyContent implements Function3 {
    public final Function1 onServerSelected;
    public final List servers;
    public final Function0 onDismiss;
    public final String serverName;

    public DialogBodyContent(String serverName, List servers, Function1 onServerSelected, Function0 onDismiss) {
        this.serverName = serverName;
        this.servers = servers;
        this.onServerSelected = onServerSelected;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object loadingArg, Object composerArg, Object changedArg) {
        boolean loading = (Boolean) loadingArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When bits 1 and 2 carry no change state, the composer is asked whether loading changed,
        // and the code records 4 if it changed or 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(loading) ? 4 : 2;
        }
        // Skips only when the masked value is 18. For example, a caller value of 16 with loading
        // unchanged gives 18 and may skip, while 16 with loading changed gives 20, which masks to
        // 16 and recomposes.
        if ((intValue & 19) != 18 || !composer.getSkipping()) {
            if (loading) {
                composer.startReplaceGroup(-2075520069);
                String name = this.serverName;
                // A null server name falls back to the fixed word "servidor".
                if (name == null) {
                    name = "servidor";
                }
                ServerSelectionComposables.ConnectingIndicator(name, null, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2075359365);
                ServerSelectionComposables.ServerSelectionSheet(this.servers, this.onServerSelected, this.onDismiss, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
