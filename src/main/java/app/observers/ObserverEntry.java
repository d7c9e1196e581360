/*
 * Pairs one lifecycle observer with its state wrapper as a Map.Entry whose value cannot be
 * replaced, and carries next and previous links so entries can be chained in both directions.
 * Equality and hashing use only the key and the value.
 */
package app.observers;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

public final class ObserverEntry implements Map.Entry {
    /**
     * These two links are the only mutable fields; equals and hashCode ignore them, so relinking
     * an entry never changes its equality or its hash.
     */
    public ObserverEntry next;
    public ObserverEntry previous;
    public final Object key;
    public final LifecycleRegistry.ObserverWithState value;

    public ObserverEntry(LifecycleObserver lifecycleObserver, LifecycleRegistry.ObserverWithState observerWithState) {
        this.key = lifecycleObserver;
        this.value = observerWithState;
    }

    public final boolean equals(Object object) {
        boolean result;
        if (object != this) {
            result = false;
            if (object instanceof ObserverEntry) {
                ObserverEntry observerEntry2 = (ObserverEntry) object;
                // Key and value must be non-null, since both are dereferenced here and in
                // hashCode.
                if (this.key.equals(observerEntry2.key) && this.value.equals(observerEntry2.value)) {
                    result = true;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        int hashCode = this.key.hashCode();
        // XOR of the two hashes, the formula Map.Entry specifies, so the hash agrees with equals.
        return hashCode ^ this.value.hashCode();
    }

    public final Object setValue(Object object) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
