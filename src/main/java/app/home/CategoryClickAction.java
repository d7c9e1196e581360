/*
 * Maps a fixed index to one call of a three-argument callback: a content type key, null and a
 * label. This lets one class serve a set of numbered entries.
 */
package app.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CategoryClickAction implements Function0 {
    public final int index;
    public final Function3 callback;

    public CategoryClickAction(Function3 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 4 and 6 all send "movie" and differ only by label. Any index outside 0 to 6,
        // negatives included, falls to the last entry, so index 9 sends ("tv", null, "Top 10").
        switch (this.index) {
            case 0:
                callback.invoke("movie", null, "Películas");
                break;
            case 1:
                callback.invoke("tv", null, "Series");
                break;
            case 2:
                callback.invoke("watchlist", null, "Mi Lista");
                break;
            case 3:
                callback.invoke("favorites", null, "Favoritos");
                break;
            case 4:
                callback.invoke("movie", null, "Estrenos");
                break;
            case 5:
                callback.invoke("all", null, "Recién Agregados");
                break;
            case 6:
                callback.invoke("movie", null, "Top 10");
                break;
            default:
                callback.invoke("tv", null, "Top 10");
                break;
        }
        return Unit.INSTANCE;
    }
}
