package app.detail;

import app.player2.MediaPlayerHolder;
import A3.MutableHomeState;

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
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DetailsLoader(this.$context, this.$controller, this.$seasonNumber, this.$tmdbId, this.$title, this.$posterPath, this.$backdropPath, this.$rating, this.$type, this.$mediaType, this.$playerHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DetailsLoader detailsLoader = (DetailsLoader) create((CoroutineScope) obj, (Continuation) obj2);
        f3.l_2 unit = f3.l_2.a;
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
        MutableHomeState uiState = controller.uiState;
        DetailUiState value = (DetailUiState) uiState.getValue();
        String posterPath = this.$posterPath;
        // A null or blank path gives a null URL. A path starting with "http" is used as is. Any
        // other path is appended to the base URL, e.g. "/a.jpg" becomes ".../w342/a.jpg".
        String posterUrl = posterPath != null && !kotlin.text.h_2.V(posterPath)
                ? kotlin.text.o_2.H(posterPath, "http", false) ? posterPath : "https://image.tmdb.org/t/p/w342".concat(posterPath) : null;
        String backdropPath = this.$backdropPath;
        // Backdrops use the wider w780 base, with the same blank and "http" rules as posters.
        String backdropUrl = backdropPath != null && !kotlin.text.h_2.V(backdropPath)
                ? kotlin.text.o_2.H(backdropPath, "http", false) ? backdropPath : "https://image.tmdb.org/t/p/w780".concat(backdropPath) : null;
        int seasonNumber = this.$seasonNumber;
        String mediaType = this.$mediaType;
        // The raw paths are stored next to the built URLs. The copy arguments and the trailing
        // mask go together, so they must change together.
        uiState.update(null, DetailUiState.copy$default(value, seasonNumber, 0, this.$tmdbId, this.$title, posterUrl, backdropUrl, posterPath, backdropPath, this.$rating, this.$type, mediaType, null, null, null, null, null, null, null, null, null, null, null, false, true, false, false, null, null, null, null, false, false, -8390654, 1));
        // The loads are launched into a scope taken from the controller, not this effect's scope.
        // They run concurrently, and their order of completion is not fixed.
        CoroutineBuilders.launch$default(androidx.lifecycle.B.k(controller), null, new DetailLoadCoroutine(seasonNumber, controller, mediaType, null), 3);
        CoroutineBuilders.launch$default(androidx.lifecycle.B.k(controller), null, new LoadCastCoroutine(seasonNumber, controller, mediaType, null), 3);
        // Only "Movie" and "movie" map to "movie". Every other value, including other casings, is
        // treated as "tv" by the watchlist and favorites checks.
        if (mediaType.equals("Movie") || mediaType.equals("movie")) {
            str = "movie";
        } else {
            str = "tv";
        }
        CoroutineBuilders.launch$default(androidx.lifecycle.B.k(controller), null, new CheckWatchlistCoroutine(seasonNumber, controller, str, null), 3);
        CoroutineBuilders.launch$default(androidx.lifecycle.B.k(controller), null, new CheckFavoritesCoroutine(seasonNumber, controller, str, null), 3);
        return f3.l_2.a;
    }
}
