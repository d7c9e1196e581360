package app.search;

public abstract class Category {
    /**
     * Display text only; no subclass's equals or hashCode reads it.
     */
    public final String label;

    public Category(String label) {
        this.label = label;
    }
}
