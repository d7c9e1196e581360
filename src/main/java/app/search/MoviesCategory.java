/*
 * Singleton search filter for movies, labeled "Películas". Equality is by class, and toString
 * gives "Movies".
 */
package app.search;

public final class MoviesCategory extends Category {
    public static final MoviesCategory movies = new MoviesCategory("Películas");

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Any two MoviesCategory instances are equal, which agrees with the fixed hash code.
        if (!(obj instanceof MoviesCategory)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -120825085;
    }

    @Override
    public String toString() {
        return "Movies";
    }

    public MoviesCategory(String label) {
        super(label);
    }
}
