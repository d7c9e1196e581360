/*
 * Builds one BackendFactories from the given context and answers every lookup by backend name
 * through it.
 */
package services;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendFactories;
import com.google.android.datatransport.runtime.backends.BackendFactory;

/** Looks up transport backend factories by name (TransportBackendRegistry's provider). */
public final class ApiServiceHolder {
    private final BackendFactories factories;

    public ApiServiceHolder(Context context) {
        // Built once per holder and reused by every lookup.
        this.factories = new BackendFactories(context);
    }

    /**
     * Adds no caching or checks of its own; each call goes straight to the factories.
     */
    public BackendFactory getBackendFactory(String name) {
        return factories.get(name);
    }
}
