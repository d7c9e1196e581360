/*
 * Runs when a detail screen opens: it gives the screen a fresh MediaPlayerHolder, writes the
 * opened title's data into the view model's UI state, then starts four background loads on the
 * view model's scope. Image paths become full TMDB image URLs unless they already start with
 * "http". The media type is narrowed to "movie" or "tv" for the watchlist and favourites checks,
 * while the details and cast loads get it exactly as passed in.
 */
package app.detail;

import app.player2.MediaPlayerHolder;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import x3.CoroutineBuilders;

public final class DetailsLoader extends l3.g_2 implements Function2 {
    public final Context $context;
    public final DetailViewModel $controller;
    public final int $tmdbId;
    public final String $title;
    public final String $overview;
    public final String $posterPath;
    public final String $backdropPath;
    public final double $rating;
    public final String $releaseDate;
    public final String $type;
    /**
     * Compose state owned by the caller; this loader writes a new MediaPlayerHolder into it each
     * time it runs.
     */
    public final MutableState $playerHolder;

    public DetailsLoader(Context context, DetailViewModel detailViewModel, int tmdbId, String title, String overview, String posterPath, String backdropPath, double rating, String releaseDate, String type, MutableState playerHolder, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$controller = detailViewModel;
        this.$tmdbId = tmdbId;
        this.$title = title;
        this.$overview = overview;
        this.$posterPath = posterPath;
        this.$backdropPath = backdropPath;
        this.$rating = rating;
        this.$releaseDate = releaseDate;
        this.$type = type;
        this.$playerHolder = playerHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own copy holding the same captured arguments, bound to the new
        // continuation.
        return new DetailsLoader(this.$context, this.$controller, this.$tmdbId, this.$title, this.$overview, this.$posterPath, this.$backdropPath, this.$rating, this.$releaseDate, this.$type, this.$playerHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body once with the same result value; what
        // invokeSuspend returns is discarded.
        DetailsLoader detailsLoader = (DetailsLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = f3.l_2.a;
        detailsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        com.google.common.base.n_2.t(obj);
        // The player holder is set before the UI state changes and before any load starts.
        this.$playerHolder.setValue(new MediaPlayerHolder(this.$context));
        DetailViewModel controller = this.$controller;
        MutableStateFlow uiState = controller.get_uiState();
        DetailUiState value = (DetailUiState) uiState.getValue();
        String posterPath = this.$posterPath;
        // Null or blank (for example "  ") gives null; "/abc.jpg" gets the w342 TMDB image base
        // prepended; a value starting with "http" is kept unchanged.
        String posterUrl = posterPath != null && !posterPath.trim().isEmpty()
                ? posterPath.startsWith("http") ? posterPath : "https://image.tmdb.org/t/p/w342".concat(posterPath) : null;
        String backdropPath = this.$backdropPath;
        // Same rule as the poster, but with the wider w780 base for backdrops.
        String backdropUrl = backdropPath != null && !backdropPath.trim().isEmpty()
                ? backdropPath.startsWith("http") ? backdropPath : "https://image.tmdb.org/t/p/w780".concat(backdropPath) : null;
        int tmdbId = this.$tmdbId;
        String mediaType = this.$type;
        // The raw paths are stored next to the built URLs.
        uiState.setValue(DetailActionsKt.openedWith(value, tmdbId, this.$title, this.$overview, posterUrl, backdropUrl, posterPath, backdropPath, this.$rating, this.$releaseDate, mediaType));
        // Details and cast loads receive the raw type string, so they see "Movie" or "movie"
        // exactly as given.
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(controller), null, new DetailLoadCoroutine(tmdbId, controller, mediaType, null), 3);
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(controller), null, new LoadCastCoroutine(tmdbId, controller, mediaType, null), 3);
        // type must not be null, since equals is called on it; only "Movie" and "movie" map to
        // "movie", so "MOVIE" or "series" both become "tv".
        if (mediaType.equals("Movie") || mediaType.equals("movie")) {
            str = "movie";
        } else {
            str = "tv";
        }
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(controller), null, new CheckWatchlistCoroutine(tmdbId, controller, str, null), 3);
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(controller), null, new CheckFavoritesCoroutine(tmdbId, controller, str, null), 3);
        return f3.l_2.a;
    }
}
