package app.player;

import app.zalvolia.repo.DataRepository;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * On dispose, queues a progress save for the session and then releases the player.
 */
public final class PlaybackReporter implements DisposableEffectResult {
    public final ExoPlayer player;
    public final int sessionId;
    public final Context context;
    public final String mediaTitle;
    public final int mediaYear;
    public final String serverName;
    public final String serverUrl;
    public final String videoUrl;
    public final int quality;
    public final String language;
    public final int retryCount;

    public PlaybackReporter(ExoPlayer player, int sessionId, Context context, String mediaTitle, int mediaYear, String serverName, String serverUrl, String videoUrl, int quality, String language, int retryCount) {
        this.player = player;
        this.sessionId = sessionId;
        this.context = context;
        this.mediaTitle = mediaTitle;
        this.mediaYear = mediaYear;
        this.serverName = serverName;
        this.serverUrl = serverUrl;
        this.videoUrl = videoUrl;
        this.quality = quality;
        this.language = language;
        this.retryCount = retryCount;
    }

    @Override
    public final void dispose() {

        ExoPlayer exoPlayer = this.player;
        long currentPosition = exoPlayer.getCurrentPosition();
        long duration = exoPlayer.getDuration();

        // Save the playback progress in seconds before the player is released
        if (this.sessionId > 0 && duration > 0 && currentPosition > 0) {

            // Milliseconds become whole seconds by truncation, e.g. 125999 ms becomes 125 s.
            int i = (int) (currentPosition / 1000);
            int i2 = (int) (duration / 1000);

            Context context = this.context;

            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();

            // Duration seconds are passed before position seconds, so the two must not be swapped.
            // The task is launched rather than awaited, so release below does not wait for it.
            x3.CoroutineBuilders.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, new StreamRetryTask(this.mediaTitle, this.mediaYear, new DataRepository(context), this.sessionId, this.serverName, this.serverUrl, this.videoUrl, this.quality, this.language, i2, i, this.retryCount, null), 2);

        }

        // Release runs whether or not a save was queued. Position and duration were read above
        // because they must come from the player before it is released.
        exoPlayer.release();
    }
}
