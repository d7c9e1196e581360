/*
 * Singleton search filter for TV, labeled "TV". Equality is by class, and toString gives "Tv".
 */
package app.search;

public final class TvCategory extends Category {
    public static final TvCategory tv = new TvCategory("TV");

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Any two TvCategory instances are equal, which agrees with the fixed hash code.
        if (!(obj instanceof TvCategory)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1972854206;
    }

    @Override
    public String toString() {
        return "Tv";
    }

    public TvCategory(String label) {
        super(label);
    }
}
