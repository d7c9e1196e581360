/*
 * Supplies the home icon as one shared instance named "Inicio" with filled and outlined vector
 * images. Each builder method returns a vector cached in a static field of another class. When
 * that field is null, it appends path commands to a node list, adds the list with its fill to a
 * new builder, builds the vector and stores it back.
 */
package app.home2;

import androidx.compose.ui.graphics.vector.ImageVector;

import b0.K_2;
import b0.p_2;

import g0.H_2;

public final class HomeIcon extends NamedIcon {
    /**
     * Both builders run here during class initialization, before INSTANCE can be read.
     */
    public static final HomeIcon INSTANCE = new HomeIcon("Inicio", getFilledHome(), getOutlinedHome());

    public HomeIcon(String name, ImageVector filled, ImageVector outlined) {
        super(name, filled, outlined);
    }

    // -------- Filled --------
    private static ImageVector getFilledHome() {
        ImageVector current = android.support.v4.media.session.b_2.d;
        if (current == null) {
            g0.d_2 b = new g0.d_2(
                    "Filled.Home",
                    24f, 24f,
                    24f, 24f,
                    0L,
                    0,
                    false,
                    96
            );
            int defaultValue = H_2.a;

            // Relleno: color sólido
            K_2 fill = new K_2(p_2.b);

            // Construir path de la casa
            g0.f_2 pb = new g0.f_2();
            // Commands go into pb.d in call order, so reordering any call changes the drawn shape.
            pb.h(10f, 20f);
            pb.l(-6f);
            pb.e(4f);
            pb.l(6f);
            pb.e(5f);
            pb.l(-8f);
            pb.e(3f);
            pb.f(12f, 3f);
            pb.f(2f, 12f);
            pb.e(3f);
            pb.l(8f);
            pb.a();

            // Agregar el path al builder
            g0.d_2.a(b, pb.d, fill);

            current = b.b();
            // Stored so later calls return this same object instead of building again.
            android.support.v4.media.session.b_2.d = current;
        }
        return current;
    }

    // -------- Outlined --------
    private static ImageVector getOutlinedHome() {
        // Uses its own cache field, separate from the filled variant.
        ImageVector current = s3.a_2.g;
        if (current == null) {
            g0.d_2 b = new g0.d_2(
                    "Outlined.Home",
                    24f, 24f,
                    24f, 24f,
                    0L,
                    0,
                    false,
                    96
            );
            int defaultValue = H_2.a;

            K_2 fill = new K_2(p_2.b);

            g0.f_2 pb = new g0.f_2();

            // outer shape
            pb.h(12f, 5.69f);
            pb.g(5f, 4.5f);
            pb.k(18f);
            pb.e(-2f);
            pb.l(-6f);
            pb.d(9f);
            pb.l(6f);
            pb.d(7f);
            pb.l(-7.81f);
            pb.g(5f, -4.5f);

            // A second contour starts after pb.a() ends the first; both share one node list and
            // one fill.
            pb.h(12f, 3f);
            pb.f(2f, 12f);
            pb.e(3f);
            pb.l(8f);
            pb.e(6f);
            pb.l(-6f);
            pb.e(2f);
            pb.l(6f);
            pb.e(6f);
            pb.l(-8f);
            pb.e(3f);
            pb.f(12f, 3f);
            pb.a();

            g0.d_2.a(b, pb.d, fill);

            current = b.b();
            s3.a_2.g = current;
        }
        return current;
    }

    /**
     * Any HomeIcon equals any other regardless of its fields, so the constant hash code stays
     * consistent with equals.
     */
    @Override
    public boolean equals(Object other) { return other instanceof HomeIcon; }
    @Override public int hashCode() { return 889081279; }
    @Override public String toString() { return "Home"; }
}
