/*
 * Captures the arguments of one PlayerScreens.playerScreen call so that Compose can run it again
 * as a Function2 with a Composer. Each invoke passes the stored fields back in the same order. The
 * Composer passed in is the only value taken from the caller.
 */
package app.player;

import androidx.compose.runtime.Composer;

import app.compose.callbacks.ComposeFlags;

import app.player2.VideoExtractorViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlsWrapper implements Function2 {

    public final VideoExtractorViewModel controller;
    public final int channelNumber;
    public final int flags;
    public final int position;
    public final int total;
    public final Function0 onDismiss;
    public final String genre;
    public final String streamUrl;
    public final String subtitle;
    public final String summary;
    public final String title;

    /**
     * The final changedFlag parameter is accepted but not stored, so it has no effect on later
     * calls.
     */
    public ControlsWrapper(
            int channelNumber,
            String title,
            String subtitle,
            String genre,
            String summary,
            int position,
            int total,
            String streamUrl,
            int flags,
            Function0 onDismiss,
            VideoExtractorViewModel controller,
            int changedFlag) {

        this.channelNumber = channelNumber;
        this.title = title;
        this.subtitle = subtitle;
        this.genre = genre;
        this.summary = summary;
        this.position = position;
        this.total = total;
        this.streamUrl = streamUrl;
        this.flags = flags;
        this.onDismiss = onDismiss;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlag) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedFlag).getClass();
        // Flags are rebuilt from the constant 1 on every run rather than from any captured bits,
        // and the incoming changed flag is only unboxed.
        int composerFlags = ComposeFlags.updateChangedFlags(1);
        PlayerScreens.playerScreen(
                this.channelNumber,
                this.title,
                this.subtitle,
                this.genre,
                this.summary,
                this.position,
                this.total,
                this.streamUrl,
                this.flags,
                this.onDismiss,
                this.controller,
                composer2,
                composerFlags);
        // Returns Unit regardless of what playerScreen does.
        return Unit.INSTANCE;
    }

}
