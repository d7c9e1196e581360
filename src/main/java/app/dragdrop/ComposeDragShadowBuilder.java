package app.dragdrop;

import M0.l_2;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

/**
 * Drag shadow whose content is drawn by a draw block.
 */
public final class ComposeDragShadowBuilder extends View.DragShadowBuilder {

    public final M0.c_2 density;
    public final long size;
    public final Function1 block; // invoked with the drawing context

    /**
     * The size is kept packed: width float bits in the high 32 bits, height float bits in the low
     * 32.
     */
    public ComposeDragShadowBuilder(M0.c_2 density, long size, Function1 block) {
        super();
        this.density = density;
        this.size = size;
        this.block = block;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        d0.b_2 drawScope = new d0.b_2();
        Canvas defaultCanvas = b0.b_2.a;
        b0.a_2 composeCanvas = new b0.a_2();
        composeCanvas.a = canvas;
        d0.a_2 params = drawScope.d;
        // Keep the current parameters so they can be restored after drawing
        Density previousDensity = params.a;
        l_2 previousDirection = params.b;
        androidx.compose.ui.graphics.Canvas previousCanvas = params.c;
        long previousSize = params.d;
        params.a = density;
        params.b = l_2.Ltr;
        params.c = composeCanvas;
        params.d = size;
        // The draw block runs only between g() and q() on the wrapping canvas; keep the calls
        // paired in this order.
        composeCanvas.g();
        block.invoke(drawScope);
        composeCanvas.q();
        // Put back the values read before drawing, in the same order they were replaced.
        params.a = previousDensity;
        params.b = previousDirection;
        params.c = previousCanvas;
        params.d = previousSize;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outTouchPoint) {
        long size = this.size;
        // Unpack the width and height. For example, a size of 96 by 48 gives rawW 96 and rawH 48.
        float rawW = Float.intBitsToFloat((int)(size >> 32));
        float rawH = Float.intBitsToFloat((int)size);
        int w = density.c1(rawW / density.getDensity());
        int h = density.c1(rawH / density.getDensity());
        outShadowSize.set(w, h);
        // The touch point is the shadow's center; integer division rounds down, so a width of 101
        // gives 50.
        outTouchPoint.set(w / 2, h / 2);
    }
}
