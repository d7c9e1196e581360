/*
 * Wraps the data transport library's manifest-based factory provider for one context. The provider
 * is built once in the constructor, and get forwards each lookup by backend name to it.
 */
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

/** The backend factories the app's manifest metadata declares (the library's factory provider). */
public final class BackendFactories {
    private final MetadataBackendRegistry.BackendFactoryProvider provider;

    public BackendFactories(Context context) {
        this.provider = new MetadataBackendRegistry.BackendFactoryProvider(context);
    }

    /** The factory registered for a backend name, or null. */
    public BackendFactory get(String name) {
        return provider.get(name);
    }
}
