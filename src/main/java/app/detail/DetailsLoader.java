package app.detail;

import app.player2.MediaPlayerHolder;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import x3.CoroutineBuilders;

/**
 * Opens a detail screen. It installs a new player holder, writes the passed metadata into the UI
 * state, then starts four independent loads.
 */
public final class DetailsLoader extends l3.g_2 implements Function2 {
    public final Context $context;
    public final DetailViewModel $controller;
    public final int $seasonNumber;
    public final String $tmdbId;
    public final String $title;
    public final String $posterPath;
    public final String $backdropPath;
    public final double $rating;
    public final String $type;
    public final String $mediaType;
    public final MutableState $playerHolder;

    public DetailsLoader(Context context, DetailViewModel detailViewModel, int i, String str, String str2, String str3, String str4, double d, String str5, String str6, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$controller = detailViewModel;
        this.$seasonNumber = i;
        this.$tmdbId = str;
        this.$title = str2;
        this.$posterPath = str3;
        this.$backdropPath = str4;
        this.$rating = d;
        this.$type = str5;
        this.$mediaType = str6;
        this.$playerHolder = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DetailsLoader(this.$context, this.$controller, this.$seasonNumber, this.$tmdbId, this.$title, this.$posterPath, this.$backdropPath, this.$rating, this.$type, this.$mediaType, this.$playerHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DetailsLoader detailsLoader = (DetailsLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = f3.l_2.a;
        detailsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        com.google.common.base.n_2.t(obj);
        // Every run installs a fresh MediaPlayerHolder. The previous holder is replaced here, not
        // released.
        this.$playerHolder.setValue(new MediaPlayerHolder(this.$context));
        DetailViewModel controller = this.$controller;
        MutableStateFlow uiState = controller.get_uiState();
        DetailUiState value = (DetailUiState) uiState.getValue();
        String posterPath = this.$posterPath;
        // A null or blank path gives a null URL. A path starting with "http" is used as is. Any
        // other path is appended to the base URL, e.g. "/a.jpg" becomes ".../w342/a.jpg".
        String posterUrl = posterPath != null && !posterPath.trim().isEmpty()
                ? posterPath.startsWith("http") ? posterPath : "https://image.tmdb.org/t/p/w342".concat(posterPath) : null;
        String backdropPath = this.$backdropPath;
        // Backdrops use the wider w780 base, with the same blank and "http" rules as posters.
        String backdropUrl = backdropPath != null && !backdropPath.trim().isEmpty()
                ? backdropPath.startsWith("http") ? backdropPath : "https://image.tmdb.org/t/p/w780".concat(backdropPath) : null;
        int seasonNumber = this.$seasonNumber;
        String mediaType = this.$mediaType;
        // The raw paths are stored next to the built URLs.
        uiState.setValue(DetailActionsKt.openedWith(value, seasonNumber, this.$tmdbId, this.$title, posterUrl, backdropUrl, posterPath, backdropPath, this.$rating, this.$type, mediaType));
        // The loads are launched into a scope taken from the controller, not this effect's scope.
        // They run concurrently, and their order of completion is not fixed.
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(controller), null, new DetailLoadCoroutine(seasonNumber, controller, mediaType, null), 3);
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(controller), null, new LoadCastCoroutine(seasonNumber, controller, mediaType, null), 3);
        // Only "Movie" and "movie" map to "movie". Every other value, including other casings, is
        // treated as "tv" by the watchlist and favorites checks.
        if (mediaType.equals("Movie") || mediaType.equals("movie")) {
            str = "movie";
        } else {
            str = "tv";
        }
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(controller), null, new CheckWatchlistCoroutine(seasonNumber, controller, str, null), 3);
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(controller), null, new CheckFavoritesCoroutine(seasonNumber, controller, str, null), 3);
        return f3.l_2.a;
    }
}
