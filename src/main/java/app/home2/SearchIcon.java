/*
 * Supplies the search icon as a shared instance named "Buscar". The filled vector is delegated to
 * an outside call. The outlined one is built from two contours into a single node list with one
 * fill, then cached in a static field so later calls reuse it.
 */
package app.home2;

import androidx.compose.ui.graphics.vector.ImageVector;

import b0.K_2;
import b0.p_2;

import g0.H_2;

public final class SearchIcon extends NamedIcon {
    public static final SearchIcon INSTANCE = new SearchIcon("Buscar", getFilledSearch(), getOutlinedSearch());

    public SearchIcon(String name, ImageVector filled, ImageVector outlined) {
        super(name, filled, outlined);
    }

    private static ImageVector getFilledSearch() {
        return s3.a_2.x();
    }

    private static ImageVector getOutlinedSearch() {
        ImageVector current = a.a_2.h;
        // Built only when the cache field is null; the result is written back at the end.
        if (current == null) {
            g0.d_2 b = new g0.d_2(
                    "Outlined.Search", 24f, 24f, 24f, 24f,
                    0L, 0, false, 96
            );
            int defaultValue = H_2.a;

            K_2 fill = new K_2(p_2.b);

            g0.f_2 pb = new g0.f_2();
            pb.h(15.5f, 14f);
            pb.e(-.79f);
            pb.g(-.28f, -.27f);
            pb.b(15.41f, 12.59f, 16f, 11.11f, 16f, 9.5f);
            pb.b(16f, 5.91f, 13.09f, 3f, 9.5f, 3f);
            pb.i(3f, 5.91f, 3f, 9.5f);
            pb.i(5.91f, 16f, 9.5f, 16f);
            pb.c(1.61f, 0f, 3.09f, -.59f, 4.23f, -1.57f);
            pb.g(.27f, .28f);
            pb.l(.79f);
            pb.g(5f, 4.99f);
            pb.f(20.49f, 19f);
            pb.g(-4.99f, -5f);
            pb.a();
            // The second contour begins after pb.a() closes the first; both share the list and
            // fill passed below.
            pb.h(9.5f, 14f);
            pb.b(7.01f, 14f, 5f, 11.99f, 5f, 9.5f);
            pb.i(7.01f, 5f, 9.5f, 5f);
            pb.i(14f, 7.01f, 14f, 9.5f);
            pb.i(11.99f, 14f, 9.5f, 14f);
            pb.a();

            g0.d_2.a(b, pb.d, fill);

            current = b.b();
            a.a_2.h = current;
        }
        return current;
    }

    @Override
    public boolean equals(Object other) { return other instanceof SearchIcon; }
    @Override public int hashCode() { return 13960840; }
    @Override public String toString() { return "Search"; }
}
