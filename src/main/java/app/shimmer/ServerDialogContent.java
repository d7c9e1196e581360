/*
 * Holds the arguments of one server-selection dialog so it can be drawn again as a (composer,
 * changed) function. The constructor keeps the visibility, servers, loading state, server name and
 * two callbacks. invoke passes them to ServerSelectionComposables.ServerSelectionDialog, which
 * wraps them in a composable lambda and runs it with the given composer.
 */
package app.shimmer;

import app.compose.callbacks.ComposeFlags;
import app.lang.UnitValue;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls ServerSelectionDialog with the captured visibility, server list, loading state, server
 * name and both callbacks.
 */
public final class ServerDialogContent implements Function2 {
    public final boolean visible;
    /**
     * A raw List; its elements reach the dialog as its server list without being checked here.
     */
    public final List servers;
    /**
     * Passed to the dialog as its connecting parameter.
     */
    public final boolean loading;
    /**
     * May be null, because the dialog's serverName parameter is nullable and the value passes
     * through unchanged.
     */
    public final String serverName;
    public final Function1 onServerSelected;
    public final Function0 onDismiss;

    public ServerDialogContent(boolean visible, List servers, boolean loading, String serverName, Function1 onServerSelected, Function0 onDismiss, int changed) {
        this.visible = visible;
        this.servers = servers;
        this.loading = loading;
        this.serverName = serverName;
        this.onServerSelected = onServerSelected;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The base flags are the fixed 196609 rather than 1. The constructor's changed argument is
        // not kept, so the flags never depend on it.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(196609);
        // Goes through runComposable, which sets the lowest bit of these flags before the dialog
        // lambda runs. The six fields keep their constructor order as arguments.
        ServerSelectionComposables.ServerSelectionDialog(this.visible, this.servers, this.loading, this.serverName, this.onServerSelected, this.onDismiss, composer, updateChangedFlags);
        // Always returns UnitValue.INSTANCE; the dialog is drawn as a side effect.
        return UnitValue.INSTANCE;
    }
}
