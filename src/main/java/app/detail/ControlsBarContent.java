/*
 * Captures every argument of SeriesDetailKt.WatchScreen together with a change mask, so that
 * calling invoke with a Composer redraws that screen with the same season, ids, paths, rating,
 * types, close callback and view model.
 */
package app.detail;

import androidx.compose.runtime.Composer;

import app.compose.callbacks.ComposeFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlsBarContent implements Function2 {
    public final String $backdropPath;
    public final DetailViewModel $controller;
    public final String $mediaType;
    public final Function0 $onClose;
    public final String $posterPath;
    public final double $rating;
    public final int $seasonNumber;
    public final String $title;
    public final String $tmdbId;
    public final String $type;
    /**
     * Change mask captured from the caller; invoke forwards it with its lowest bit set.
     */
    public final int $$changed;

    public ControlsBarContent(int i, String str, String str2, String str3, String str4, double d, String str5, String str6, Function0 function0, DetailViewModel detailViewModel, int i2) {
        this.$seasonNumber = i;
        this.$tmdbId = str;
        this.$title = str2;
        this.$posterPath = str3;
        this.$backdropPath = str4;
        this.$rating = d;
        this.$type = str5;
        this.$mediaType = str6;
        this.$onClose = function0;
        this.$controller = detailViewModel;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, so a non-Integer throws ClassCastException;
        // its value is otherwise ignored in favour of the captured mask.
        SeriesDetailKt.WatchScreen(this.$seasonNumber, this.$tmdbId, this.$title, this.$posterPath, this.$backdropPath, this.$rating, this.$type, this.$mediaType, this.$onClose, this.$controller, composer, ComposeFlags.updateChangedFlags(this.$$changed | 1), 0);
        return f3.l_2.a;
    }
}
