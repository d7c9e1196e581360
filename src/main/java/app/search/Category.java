package app.search;

public abstract class Category {
    /** The four filters, under the names the search reads them by. */
    public static final Category all = AllCategory.all;
    public static final Category movies = MoviesCategory.movies;
    public static final Category series = SeriesCategory.series;
    public static final Category tv = TvCategory.tv;

    /**
     * Display text only; no subclass's equals or hashCode reads it.
     */
    public final String label;

    public Category(String label) {
        this.label = label;
    }
}
