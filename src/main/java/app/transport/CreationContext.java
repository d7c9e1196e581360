/*
 * Bundles the application context with a wall clock and a monotonic clock for building transport
 * backends.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public final class CreationContext {

    public final Context applicationContext;
    public final Clock monotonicClock;
    public final Clock wallClock;

    public CreationContext(Context context, Clock clock, Clock clock2) {
        this.applicationContext = context;
        // The constructor takes the wall clock before the monotonic clock, the opposite of the
        // field order.
        this.wallClock = clock;
        this.monotonicClock = clock2;
    }
}
