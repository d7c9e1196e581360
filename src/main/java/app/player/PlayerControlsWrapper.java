/*
 * Replays a PlayerScreens.videoPlayer call as a Function2 that takes a Composer, so the screen can
 * be recomposed with the arguments first given. The eleven argument fields go back in their
 * original order, and the two bit fields become the trailing flags. Only the Composer comes from
 * the caller; the incoming changed flag is unboxed but unused.
 */
package app.player;

import app.compose.callbacks.ComposeFlags;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsWrapper implements Function2 {

    /**
     * Changed bits from the original call; bit 0 is set before they are turned into composer
     * flags.
     */
    public final int changedBits;
    /**
     * Passed through ComposeFlags.updateChangedFlags as is, without bit 0 forced, and given to
     * videoPlayer as its last flags argument.
     */
    public final int defaultBits;
    public final int duration;
    public final int index;
    public final int progress;
    public final int rating;
    public final Function0 onDismiss;
    public final String genre;
    public final String posterUrl;
    public final String streamUrl;
    public final String subtitle;
    public final String summary;
    public final String title;

    public PlayerControlsWrapper(
            String title,
            int index,
            String subtitle,
            String genre,
            String summary,
            String posterUrl,
            int progress,
            int duration,
            String streamUrl,
            int rating,
            Function0 onDismiss,
            int changedBits,
            int defaultBits) {

        this.title = title;
        this.index = index;
        this.subtitle = subtitle;
        this.genre = genre;
        this.summary = summary;
        this.posterUrl = posterUrl;
        this.progress = progress;
        this.duration = duration;
        this.streamUrl = streamUrl;
        this.rating = rating;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlag) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedFlag).intValue();
        // For example, changedBits 6 becomes 7 before the update.
        int composerFlags = ComposeFlags.updateChangedFlags(this.changedBits | 1);
        int defaultsFlags = ComposeFlags.updateChangedFlags(this.defaultBits);
        PlayerScreens.videoPlayer(
                this.title,
                this.index,
                this.subtitle,
                this.genre,
                this.summary,
                this.posterUrl,
                this.progress,
                this.duration,
                this.streamUrl,
                this.rating,
                this.onDismiss,
                composer2,
                composerFlags,
                defaultsFlags);
        return Unit.INSTANCE;
    }

}
