/*
 * Looks up transport backends by name, creating each one lazily through the factory found for that
 * name and caching the result. The map is read and written only while holding the registry's lock,
 * so concurrent get calls for one name create at most one backend.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;

import services.ApiServiceHolder;

public final class TransportBackendRegistry implements BackendRegistry {
    public final CreationContext creationContext;
    public final ApiServiceHolder factoryProvider;
    public final HashMap<String, TransportBackend> backends;

    public TransportBackendRegistry(Context context, CreationContext context2) {
        ApiServiceHolder apiServiceHolder = new ApiServiceHolder(context);
        this.backends = new HashMap<>();
        this.factoryProvider = apiServiceHolder;
        this.creationContext = context2;
    }

    public final TransportBackend get(String string) {
        TransportBackend backend;
        synchronized (this) {
            if (!this.backends.containsKey(string)) {
                BackendFactory backendFactory = this.factoryProvider.getBackendFactory(string);
                // With no factory, nothing is cached, so a later call looks the name up again.
                if (backendFactory == null) {
                    return null;
                }
                CreationContext creationContext = this.creationContext;
                Context context = creationContext.applicationContext;
                Clock wallClock = creationContext.wallClock;
                Clock monotonicClock = creationContext.monotonicClock;
                // The backend receives the context and both clocks, plus its own name.
                TransportBackend transportBackend = backendFactory.create(new BackendCreationContext(context, wallClock, monotonicClock, string));
                // A null backend from the factory is cached as well; containsKey then stays true,
                // and later calls return null without calling the factory again.
                this.backends.put(string, transportBackend);
                return transportBackend;
            }
            backend = this.backends.get(string);
        }
        return backend;
    }
}
