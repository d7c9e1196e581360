package app.transport;

import app.compose.callbacks.ComposeFlags;
import callbacks.DetailViewModel;

import persistent.InstanceHolder;

import app.geometry.Offset;

import density.ItemShape;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Parcel;
import android.util.Log;
import android.widget.Magnifier;

import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.FloatDecayAnimationSpec;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import androidx.compose.foundation.PlatformMagnifier;
import androidx.compose.foundation.lazy.LazyListPrefetchScope;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchScope;
import androidx.compose.foundation.text.KeyMapping;
import androidx.compose.foundation.text.input.internal.InputEventCallback2;
import androidx.compose.foundation.text.selection.J_2;
import androidx.compose.ui.platform.x_2;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback$ScrollCaptureSessionListener;
import androidx.compose.ui.semantics.SemanticsRegion;
import androidx.compose.ui.unit.Density;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller$DiagnosticsCallback;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient$BaseConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient$BaseOnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient$SignOutCallbacks;

import collection.HomeUiState;

import java.util.List;

import decay.DecayCalculator;
import decay.DecayDefaults;

import animation.TrieNode;
import animation.TrieNodeIterator;
import animation.TvChannelDetailViewModel;

import pointer.PointerChange;
import pointer.PointerEvent;
import pointer.PointerState;

import nodes.NodeComparator;
import nodes.NodeSet;

import brushes.BrushFactory;

import services.ApiServiceHolder;

import specs.SpecWrapper;

import springs.SpringAnimations;

import sizes.Sizes;

import checks.Errors;

import client.BaseClient;
import client.ParcelableRequest;
import client.Preconditions;
import client.TimeSource;

import service.ServiceClient;
import service.ServiceProxy;

import parcel.ParcelHelper;

/**
 * One class serving many interfaces. The type field records which kind of object delegate holds,
 * and each method casts delegate to the kind it needs. Calling a method meant for another type
 * throws ClassCastException.
 */
public final class TypedDelegate implements Factory, FloatDecayAnimationSpec, Animations, VectorizedFiniteAnimationSpec,
        PlatformMagnifier, ProfileInstaller$DiagnosticsCallback, LazyListPrefetchScope, LazyGridPrefetchScope,
        BaseGmsClient$SignOutCallbacks, BaseGmsClient$BaseConnectionCallbacks,
        BaseGmsClient$BaseOnConnectionFailedListener, KeyMapping,
        ComposeScrollCaptureCallback$ScrollCaptureSessionListener, RemoteCall, InputEventCallback2, SemanticsRegion {

    public final int type;
    public Object delegate;

    public TypedDelegate(Density density) {
        this.type = 3;
        this.delegate = new DecayCalculator(DecayDefaults.DEFAULT, density);
    }

    /**
     * delegate stays null here.
     */
    public TypedDelegate(int typeId, boolean isLastDown) {
        this.type = typeId;
    }

    public TypedDelegate(int typeId, Object delegate) {
        this.type = typeId;
        this.delegate = delegate;
    }

    // Builds one row of segments per interval, one segment per pair of coordinates.
    public TypedDelegate(int[] modes, float[] times, float[][] values) {
        this.type = 4;
        // times has one entry more than there are intervals. An empty times array gives a negative
        // size and throws NegativeArraySizeException.
        int segmentCount = times.length - 1;
        TrieNodeIterator[][] segments = new TrieNodeIterator[segmentCount][];
        // lastMode remembers the last choice between 1 and 2, and mode 3 flips it. For example,
        // modes {3, 3, 1, 3} give 2, 1, 1, 2.
        int lastMode = 1;
        int mode = 1;
        for (int i = 0; i < segmentCount; i++) {
            switch (modes[i]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    lastMode = 1;
                    mode = lastMode;
                    break;
                case 2:
                    lastMode = 2;
                    mode = lastMode;
                    break;
                case 3:
                    lastMode = lastMode == 1 ? 2 : 1;
                    mode = lastMode;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                // An unknown mode keeps the previous interval's mode, or 1 for the first interval.
                default:
                    break;
            }
            float[] point = values[i];
            // Number of coordinate pairs in row i; 4 values give 2 segments.
            int count = point.length / 2 + point.length % 2;
            TrieNodeIterator[] row = new TrieNodeIterator[count];
            for (int k = 0; k < count; k++) {
                int index = k * 2;
                // Each segment runs from pair k of row i at times[i] to pair k of row i + 1 at
                // times[i + 1]. values therefore needs one row per time, and row i + 1 must be at
                // least as long as row i.
                row[k] = new TrieNodeIterator(mode, times[i], times[i + 1], values[i][index], values[i][index + 1],
                        values[i + 1][index], values[i + 1][index + 1]);
            }
            segments[i] = row;
        }
        this.delegate = segments;
    }

    /**
     * Only ids 9, 13, 20 and 23 get their own delegate. Any other id gets a nested
     * TypedDelegate(1, false) whose delegate is null.
     */
    public TypedDelegate(int typeId) {
        this.type = typeId;
        switch (typeId) {
            case 9:
                this.delegate = new HomeUiState(null);
                return;
            case 13:
                this.delegate = new NodeSet(NodeComparator.INSTANCE);
                return;
            case 20:
                this.delegate = ComposeFlags.newState(Boolean.FALSE);
                return;
            case 23:
                this.delegate = new Region();
                return;
            default:
                this.delegate = new TypedDelegate(1, false);
                return;
        }
    }

    public TypedDelegate(float f, float f1, TrieNode trieNode) {
        this.type = 7;
        // Uses SpringAnimations when a node is given, otherwise a type 5 TypedDelegate with the
        // same two floats. Either one is wrapped in a SpecWrapper.
        Animations animations = trieNode != null ? new SpringAnimations(f, f1, trieNode) : new TypedDelegate(f, f1);
        this.delegate = new SpecWrapper(animations);
    }

    public TypedDelegate(float f, float f1) {
        this.type = 5;
        this.delegate = new TvChannelDetailViewModel(f, f1, 0.01F);
    }

    /**
     * i is ignored. Both branches return delegate and differ only in the cast.
     */
    public FloatAnimationSpec get(int i) {
        switch (this.type) {
            case 5:
                return (TvChannelDetailViewModel) this.delegate;
            default:
                return (FloatAnimationSpec) this.delegate;
        }
    }

    public long c(TrieNode trieNode, TrieNode trieNode2, TrieNode trieNode3) {
        return ((SpecWrapper) this.delegate).c(trieNode, trieNode2, trieNode3);
    }

    public void dismiss() {
        ((Magnifier) this.delegate).dismiss();
    }

    public TrieNode l(TrieNode trieNode, TrieNode trieNode2, TrieNode trieNode3) {
        return ((SpecWrapper) this.delegate).l(trieNode, trieNode2, trieNode3);
    }

    public TrieNode d(long l, TrieNode trieNode, TrieNode trieNode2, TrieNode trieNode3) {
        return ((SpecWrapper) this.delegate).d(l, trieNode, trieNode2, trieNode3);
    }

    public long a() {
        Magnifier magnifier = (Magnifier)this.delegate;
        // Width and height are combined into one long through b.
        return android.support.v4.media.session.b_2.b(magnifier.getWidth(), magnifier.getHeight());
    }

    /**
     * Only type 13 prints its node set; every other type uses Object's default text.
     */
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 13: 
        }
        return ((NodeSet)this.delegate).toString();
    }

    /**
     * delegate holds each pointer's state from earlier calls, keyed by id, and this method changes
     * it. A pointer with no saved state uses its own uptime and position as the previous values,
     * with previous down false.
     */
    public J_2 updateItems(ApiServiceHolder apiServiceHolder, x_2 x_22) {
        HomeUiState previous = (HomeUiState) this.delegate;
        List events = (List) apiServiceHolder.items;
        HomeUiState changes = new HomeUiState(events.size());
        int size = events.size();
        for (int i = 0; i < size; i++) {
            PointerEvent event = (PointerEvent) events.get(i);
            long id = event.id;
            PointerState state = (PointerState) previous.get(id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            if (state == null) {
                previousUptime = event.uptime;
                previousPosition = event.position;
                previousDown = false;
            } else {
                previousUptime = state.uptime;
                previousDown = state.down;
                // The previous position comes from the saved screen position, passed through n.
                previousPosition = x_22.n(state.positionOnScreen);
            }
            long changeId = event.id;
            changes.put(changeId, new PointerChange(changeId, event.uptime, event.position, event.down, event.pressure,
                    previousUptime, previousPosition, previousDown, event.type, event.historical, event.scrollDelta,
                    event.originalPosition));
            // State is kept only while the pointer is down. Releasing the pointer removes it, so
            // the next press starts fresh.
            boolean down = event.down;
            if (down) {
                previous.put(id, new PointerState(event.uptime, event.positionOnScreen, down));
            } else {
                previous.remove(id);
            }
        }
        return new J_2(changes, apiServiceHolder);
    }

    public void g() {
        ((Magnifier)this.delegate).update();
    }

    public void j(long l, long l2) {
        Magnifier magnifier = (Magnifier) this.delegate;
        // The zoom value is NaN, so the zoom is never changed.
        if (!Float.isNaN(Float.NaN)) {
            magnifier.setZoom(Float.NaN);
        }
        // With l2 specified, the magnifier is also placed at l2. Otherwise only the source center
        // l is given.
        if (Sizes.isSpecified(l2)) {
            magnifier.show(Offset.x(l), Offset.y(l), Offset.x(l2), Offset.y(l2));
            return;
        }
        magnifier.show(Offset.x(l), Offset.y(l));
    }

    public ItemShape getBounds2() {
        Rect rect = ((Region)this.delegate).getBounds();
        return new ItemShape(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Replaces the whole region with the single rectangle.
     */
    public void setBounds(ItemShape itemShape) {
        ((Region) this.delegate).set(itemShape.left, itemShape.top, itemShape.right, itemShape.bottom);
    }

    /**
     * Each call builds new clocks: TimeSource as the wall clock and BrushFactory as the monotonic
     * clock.
     */
    public Object get() {
        Context context = (Context) ((InstanceHolder) this.delegate).instance;
        TimeSource wallClock = new TimeSource(27);
        BrushFactory monotonicClock = new BrushFactory(27);
        return new CreationContext(context, wallClock, monotonicClock);
    }

    /**
     * Checks d() before touching the set and reports a failure through Errors.illegalState.
     * removeNode below does the same.
     */
    public void addNode(androidx.compose.ui.node.c_2 c_2) {
        if (!c_2.d()) {
            Errors.illegalState("DepthSortedSet.add called on an unattached node");
        }
        ((NodeSet) this.delegate).add(c_2);
    }

    public boolean removeNode(androidx.compose.ui.node.c_2 c_2) {
        if (!c_2.d()) {
            Errors.illegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeSet) this.delegate).remove(c_2);
    }

    /**
     * The lock is held only while reading the connection state and service, so the binder call
     * runs outside it. Connection state 5 throws DeadObjectException before any parcel is written.
     */
    public void transact(Object object, Object object2) {
        try {
            ParcelableRequest request = (ParcelableRequest) this.delegate;
            BaseClient client = (ServiceClient) object;
            com.google.android.gms.tasks.d_2 completion = (com.google.android.gms.tasks.d_2) object2;
            IInterface service;
            synchronized (client.lock) {
                if (client.connectionState == 5) {
                    throw new DeadObjectException();
                }
                if (!client.isConnected()) {
                    throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
                }
                service = client.service;
                Preconditions.checkNotNull(service, "Client is connected but service is null");
            }
            ServiceProxy proxy = (ServiceProxy) service;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int flag = ParcelHelper.FLAG;
            // The 0 or 1 marker tells the reader whether a request body follows.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with FLAG_ONEWAY and no reply parcel. The finally block
                // recycles the parcel even when transact throws.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The completion is signalled only after transact returns.
            completion.a(null);
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always returns false. It still fails if delegate is null or is not a SpecWrapper.
     */
    public boolean b() {
        ((SpecWrapper)this.delegate).getClass();
        return false;
    }

    public TrieNode h(long l, TrieNode trieNode, TrieNode trieNode2, TrieNode trieNode3) {
        return ((SpecWrapper)this.delegate).h(l, trieNode, trieNode2, trieNode3);
    }

    /**
     * The name serves only as the log message, and codes 9 and unknown codes get an empty one.
     * Codes 6, 7 and 8 log object as a Throwable, so object must be a Throwable or null for them.
     * The receiver's result code is set for every code.
     */
    public void f(int n, Object object) {
        String s;
        switch (n) {
            case 1:
                s = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                s = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                s = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                s = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                s = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                s = "";
                break;
        }
        if (n == 6 || n == 7 || n == 8) {
            Log.e("ProfileInstaller", s, (Throwable) object);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(n);
    }

    public void m() {
        ((DetailViewModel)this.delegate).setValue(Boolean.FALSE);
    }

    public void e() {
        ((DetailViewModel)this.delegate).setValue(Boolean.TRUE);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast only lets callers write "throw sneakyThrow(...)". At run time the
        // throwable is thrown as it is.
        throw (T) thrown;
    }
}
