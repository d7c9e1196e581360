/*
 * Singleton search filter for series, labeled "Series". Equality is by class, and toString gives
 * "TvShows".
 */
package app.search;

public final class SeriesCategory extends Category {
    public static final SeriesCategory series = new SeriesCategory("Series");

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Any two SeriesCategory instances are equal, which agrees with the fixed hash code.
        if (!(obj instanceof SeriesCategory)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1659958284;
    }

    @Override
    public String toString() {
        return "TvShows";
    }

    public SeriesCategory(String label) {
        super(label);
    }
}
