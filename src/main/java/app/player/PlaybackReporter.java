/*
 * Serves as the disposal handle for a player screen. When the effect leaves, it reads the
 * ExoPlayer's position and duration. If the content id and both readings are positive, it launches
 * a background save of the progress together with the content's metadata. It then releases the
 * player in every case.
 */
package app.player;

import app.zalvolia.repo.DataRepository;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackReporter implements DisposableEffectResult {
    public final ExoPlayer player;
    public final int contentId;
    public final Context context;
    public final String mediaType;
    public final int season;
    public final String title;
    public final String posterUrl;
    public final String backdropUrl;
    public final int episode;
    public final String episodeTitle;
    public final int totalSeasons;

    public PlaybackReporter(ExoPlayer player, int contentId, Context context, String mediaType, int season, String title, String posterUrl, String backdropUrl, int episode, String episodeTitle, int totalSeasons) {
        this.player = player;
        this.contentId = contentId;
        this.context = context;
        this.mediaType = mediaType;
        this.season = season;
        this.title = title;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.episode = episode;
        this.episodeTitle = episodeTitle;
        this.totalSeasons = totalSeasons;
    }

    @Override
    public final void dispose() {

        ExoPlayer exoPlayer = this.player;
        // Both readings are taken before release() at the end of dispose, because they depend on
        // the player still being live.
        long currentPosition = exoPlayer.getCurrentPosition();
        long duration = exoPlayer.getDuration();

        // Save the playback progress in seconds before the player is released
        if (this.contentId > 0 && duration > 0 && currentPosition > 0) {

            // Integer division truncates: 125,900 ms becomes 125 seconds and 999 ms becomes 0.
            int positionSeconds = (int) (currentPosition / 1000);
            int durationSeconds = (int) (duration / 1000);

            Context context = this.context;

            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();

            // The save is launched in GlobalScope on the IO dispatcher, so it is not cancelled
            // when the composition goes away. The task receives plain values and a new
            // DataRepository, not the player. Duration is passed before position.
            x3.CoroutineBuilders.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, new StreamRetryTask(this.mediaType, this.season, new DataRepository(context), this.contentId, this.title, this.posterUrl, this.backdropUrl, this.episode, this.episodeTitle, durationSeconds, positionSeconds, this.totalSeasons, null), 2);

        }

        // The player is released whether or not a save was launched, and the launched task does
        // not depend on it.
        exoPlayer.release();
    }
}
