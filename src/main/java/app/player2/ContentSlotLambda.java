/*
 * Holds a snapshot of player-controls state, stream options, list and live-chat callbacks, and
 * bitrate limits, and replays it into PlayerComponents.PlayerControlsContent whenever the
 * composition runtime calls invoke. The constructor copies each argument into a final field, and
 * invoke passes those fields back in the same order together with the runtime's composer. The
 * lambda therefore acts as a frozen argument list for one restartable call.
 */
package app.player2;

import androidx.compose.runtime.Composer;

import app.compose.callbacks.ComposeFlags;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentSlotLambda implements Function2 {

    public final boolean isPlaying;

    /**
     * Position, duration and buffered position are longs forwarded untouched. Nothing here checks
     * that position lies within duration.
     */
    public final long position;

    public final long duration;

    public final long bufferedPosition;

    public final boolean isBuffering;

    public final boolean isFullscreen;

    /**
     * qualities and profileName are raw Lists, so their element types are not checked at this
     * point.
     */
    public final List qualities;

    public final QualityOption qualityOption;

    public final boolean selected;

    public final boolean enabled;

    /**
     * profileImage holds a ResizeModeOption and is passed as the eleventh argument.
     */
    public final ResizeModeOption profileImage;

    public final List profileName;

    public final AudioOption audioOptions;

    public final boolean isChangingStream;

    /**
     * From here most fields are callbacks: the Function0 ones take no argument and the Function1
     * ones take one. They are stored and forwarded here, never called.
     */
    public final Function0 onEpisodesLoadMore;

    public final Function1 onQualitySelected;

    public final Function1 onEpisodeSelected;

    public final Function1 onOptionSelected;

    public final Function0 onDialogDismiss;

    public final Function0 onRetryClick;

    public final Function0 onCommentsRetry;

    public final Function0 onCommentsClose;

    public final Function1 onLiveChatResend;

    public final Function0 onCommentsCommentsUndo;

    public final Function1 onLiveChatLoadMore;

    public final Function0 onLiveChatReset;

    public final Function1 onLiveChatSendComment;

    /**
     * A submit-in-progress flag placed between the live-chat callbacks and onRefresh. Its position
     * in the argument list is what counts, not its name.
     */
    public final boolean isLiveChatCommentSubmitting;

    public final Function0 onRefresh;

    public final boolean hasNextPage;

    public final Function0 onLoadMore;

    public final String options;

    public final String lastError;

    /**
     * minBitrate and maxBitrate are forwarded as given. Nothing here checks that min does not
     * exceed max.
     */
    public final int minBitrate;

    public final int maxBitrate;

    public final String minRatio;

    // The trailing changed value is not stored; invoke forwards fixed flags instead.
    public ContentSlotLambda(boolean isPlaying, long position, long duration, long bufferedPosition, boolean isBuffering, boolean isFullscreen, List qualities, QualityOption qualityOption, boolean selected, boolean enabled, ResizeModeOption profileImage, List profileName, AudioOption audioOptions, boolean isChangingStream, Function0 onEpisodesLoadMore, Function1 onQualitySelected, Function1 onEpisodeSelected, Function1 onOptionSelected, Function0 onDialogDismiss, Function0 onRetryClick, Function0 onCommentsRetry, Function0 onCommentsClose, Function1 onLiveChatResend, Function0 onCommentsCommentsUndo, Function1 onLiveChatLoadMore, Function0 onLiveChatReset, Function1 onLiveChatSendComment, boolean isLiveChatCommentSubmitting, Function0 onRefresh, boolean hasNextPage, Function0 onLoadMore, String options, String lastError, int minBitrate, int maxBitrate, String minRatio, int changed) {

        // Each assignment pairs a parameter with the field of the same name. Many parameters share
        // a type (nine Function0, several booleans and three Strings), so swapping two in a
        // constructor call compiles but wires the wrong value.
        this.isPlaying = isPlaying;

        this.position = position;

        this.duration = duration;

        this.bufferedPosition = bufferedPosition;

        this.isBuffering = isBuffering;

        this.isFullscreen = isFullscreen;

        this.qualities = qualities;

        this.qualityOption = qualityOption;

        this.selected = selected;

        this.enabled = enabled;

        this.profileImage = profileImage;

        this.profileName = profileName;

        this.audioOptions = audioOptions;

        this.isChangingStream = isChangingStream;

        this.onEpisodesLoadMore = onEpisodesLoadMore;

        this.onQualitySelected = onQualitySelected;

        this.onEpisodeSelected = onEpisodeSelected;

        this.onOptionSelected = onOptionSelected;

        this.onDialogDismiss = onDialogDismiss;

        this.onRetryClick = onRetryClick;

        this.onCommentsRetry = onCommentsRetry;

        this.onCommentsClose = onCommentsClose;

        this.onLiveChatResend = onLiveChatResend;

        this.onCommentsCommentsUndo = onCommentsCommentsUndo;

        this.onLiveChatLoadMore = onLiveChatLoadMore;

        this.onLiveChatReset = onLiveChatReset;

        this.onLiveChatSendComment = onLiveChatSendComment;

        this.isLiveChatCommentSubmitting = isLiveChatCommentSubmitting;

        this.onRefresh = onRefresh;

        this.hasNextPage = hasNextPage;

        this.onLoadMore = onLoadMore;

        this.options = options;

        this.lastError = lastError;

        this.minBitrate = minBitrate;

        this.maxBitrate = maxBitrate;

        this.minRatio = minRatio;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The constant 196609 goes through updateChangedFlags on every run in place of stored
        // flags, and the runtime's changedArg is unboxed but unused. The arguments must stay in
        // constructor order.
        PlayerComponents.PlayerControlsContent(this.isPlaying, this.position, this.duration, this.bufferedPosition, this.isBuffering, this.isFullscreen, this.qualities, this.qualityOption, this.selected, this.enabled, this.profileImage, this.profileName, this.audioOptions, this.isChangingStream, this.onEpisodesLoadMore, this.onQualitySelected, this.onEpisodeSelected, this.onOptionSelected, this.onDialogDismiss, this.onRetryClick, this.onCommentsRetry, this.onCommentsClose, this.onLiveChatResend, this.onCommentsCommentsUndo, this.onLiveChatLoadMore, this.onLiveChatReset, this.onLiveChatSendComment, this.isLiveChatCommentSubmitting, this.onRefresh, this.hasNextPage, this.onLoadMore, this.options, this.lastError, this.minBitrate, this.maxBitrate, this.minRatio, composer, ComposeFlags.updateChangedFlags(196609));
        return kotlin.Unit.INSTANCE;
    }
}
