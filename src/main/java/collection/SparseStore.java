/*
 * A new store has ten empty slots and count 0; size and get read those fields as they stand.
 */
package collection;

/**
 * The view model's store of entries by index (a sparse array's values): count used slots of
 * items, and dirty once removals left gaps to compact.
 */
public final class SparseStore {
    public Object[] items;
    public int count;
    public boolean dirty;

    /** An empty store; the argument (an initial map) is not used. */
    public SparseStore(Object initial) {
        this.items = new Object[10];
    }

    public int size() {
        return count;
    }

    public Object get(int index) {
        // Reads items directly, with no check against count.
        return items[index];
    }
}
