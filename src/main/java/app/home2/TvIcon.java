/*
 * Supplies the TV icon as a shared instance named "TV", with filled and outlined vectors built
 * during class initialization. Each builder checks its own static cache field. On first use it
 * appends an outer contour and an inner contour, each ended by pb.a(), to the builder's node list.
 * It then adds that list with its fill, builds the vector and stores it.
 */
package app.home2;

import androidx.compose.ui.graphics.vector.ImageVector;

import b0.K_2;
import b0.p_2;

import g0.H_2;

public final class TvIcon extends NamedIcon {
    /**
     * toString returns "Tv", not the name field given here.
     */
    public static final TvIcon INSTANCE = new TvIcon("TV", getFilledTv(), getOutlinedTv());

    public TvIcon(String name, ImageVector filled, ImageVector outlined) {
        super(name, filled, outlined);
    }

    // -------- Filled --------
    private static ImageVector getFilledTv() {
        // A null field means the filled vector has not been built yet; any other value is returned
        // as is.
        ImageVector current = l0.c_2.f;
        if (current == null) {
            g0.d_2 b = new g0.d_2(
                    "Filled.Tv",
                    24f, 24f, 24f, 24f,
                    0L, 0, false, 96
            );
            int defaultValue = H_2.a;

            K_2 fill = new K_2(p_2.b);

            g0.f_2 pb = new g0.f_2();
            // borde exterior
            pb.h(21f, 3f);
            pb.f(3f, 3f);
            pb.c(-1.1f, 0f, -2f, .9f, -2f, 2f);
            pb.l(12f);
            pb.c(0f, 1.1f, .9f, 2f, 2f, 2f);
            pb.e(5f);
            pb.l(2f);
            pb.e(8f);
            pb.l(-2f);
            pb.e(5f);
            pb.c(1.1f, 0f, 1.99f, -.9f, 1.99f, -2f);
            pb.f(23f, 5f);
            pb.c(0f, -1.1f, -.9f, -2f, -2f, -2f);
            pb.a();
            // hueco interior
            pb.h(21f, 17f);
            pb.f(3f, 17f);
            pb.f(3f, 5f);
            pb.e(18f);
            pb.l(12f);
            pb.a();

            g0.d_2.a(b, pb.d, fill);

            current = b.b();
            l0.c_2.f = current;
        }
        return current;
    }

    // -------- Outlined --------
    private static ImageVector getOutlinedTv() {
        // The outlined vector is cached in a different field from the filled one, so building one
        // never fills the other's cache.
        ImageVector current = android.support.v4.media.a_2.h;
        if (current == null) {
            g0.d_2 b = new g0.d_2(
                    "Outlined.Tv",
                    24f, 24f, 24f, 24f,
                    0L, 0, false, 96
            );
            int defaultValue = H_2.a;

            K_2 fill = new K_2(p_2.b);

            g0.f_2 pb = new g0.f_2();

            // outer frame
            pb.h(21f, 3f);
            pb.f(3f, 3f);
            pb.c(-1.1f, 0f, -2f, .9f, -2f, 2f);
            pb.l(12f);
            pb.c(0f, 1.1f, .9f, 2f, 2f, 2f);
            pb.e(5f);
            pb.l(2f);
            pb.e(8f);
            pb.l(-2f);
            pb.e(5f);
            pb.c(1.1f, 0f, 1.99f, -.9f, 1.99f, -2f);
            pb.f(23f, 5f);
            pb.c(0f, -1.1f, -.9f, -2f, -2f, -2f);
            pb.a();
            // inner frame
            pb.h(21f, 17f);
            pb.f(3f, 17f);
            pb.f(3f, 5f);
            pb.e(18f);
            pb.l(12f);
            pb.a();

            g0.d_2.a(b, pb.d, fill);

            current = b.b();
            // Written back so the next call skips the build.
            android.support.v4.media.a_2.h = current;
        }
        return current;
    }

    /**
     * All TvIcon instances are equal, so the hash code is a constant.
     */
    @Override public boolean equals(Object other) { return other instanceof TvIcon; }
    @Override public int hashCode() { return 925538; }
    @Override public String toString() { return "Tv"; }
}
