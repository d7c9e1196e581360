package k3;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Shrunk name of CoroutineSingletons: the marker a suspend call returns when it suspends. */
public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
