/*
 * Supplies the profile icon as a shared instance named "Perfil". The filled vector comes from an
 * outside call. The outlined one is built once from path commands and cached in a static field.
 * Two relative moves are inserted straight into the builder's node list between builder calls.
 */
package app.home2;

import androidx.compose.ui.graphics.vector.ImageVector;

import b0.K_2;
import b0.p_2;

import g0.H_2;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;

public final class PersonIcon extends NamedIcon {
    public static final PersonIcon INSTANCE = new PersonIcon("Perfil", getFilledPerson(), getOutlinedPerson());

    public PersonIcon(String name, ImageVector filled, ImageVector outlined) {
        super(name, filled, outlined);
    }

    private static ImageVector getFilledPerson() {

        return android.support.v4.media.a_2.l();
    }

    private static ImageVector getOutlinedPerson() {
        ImageVector current = B2.a_2.j;
        if (current == null) {
            g0.d_2 b = new g0.d_2(
                    "Outlined.Person",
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
            // cabeza
            pb.h(12f, 6f);
            pb.c(1.1f, 0f, 2f, .9f, 2f, 2f);
            pb.j(-.9f, 2f, -2f, 2f);
            pb.j(-2f, -.9f, -2f, -2f);
            pb.j(.9f, -2f, 2f, -2f);
            // los movimientos relativos se añaden directamente a los nodos
            ArrayList nodes = pb.d;
            // nodes is the same list object as pb.d, so this move lands in order between the
            // surrounding builder calls. Its 0, 10 offset is measured from wherever the previous
            // command left the current point.
            nodes.add(new PathNode.RelativeMoveTo(0f, 10f));
            pb.c(2.7f, 0f, 5.8f, 1.29f, 6f, 2f);
            pb.f(6f, 18f);
            pb.c(.23f, -.72f, 3.31f, -2f, 6f, -2f);
            // This is a 0, -12 offset, so moving or removing the commands before it would shift
            // the contour that follows.
            nodes.add(new PathNode.RelativeMoveTo(0f, -12f));
            pb.b(9.79f, 4f, 8f, 5.79f, 8f, 8f);
            pb.j(1.79f, 4f, 4f, 4f);
            pb.j(4f, -1.79f, 4f, -4f);
            pb.j(-1.79f, -4f, -4f, -4f);
            pb.a();

            // torso
            pb.h(12f, 14f);
            pb.c(-2.67f, 0f, -8f, 1.34f, -8f, 4f);
            pb.l(2f);
            pb.e(16f);
            pb.l(-2f);
            pb.c(0f, -2.66f, -5.33f, -4f, -8f, -4f);
            pb.a();

            // Passing nodes rather than pb.d is equivalent because both refer to the same list.
            g0.d_2.a(b, nodes, fill);

            current = b.b();
            B2.a_2.j = current;
        }
        return current;
    }

    @Override
    public boolean equals(Object other) { return other instanceof PersonIcon; }
    @Override public int hashCode() { return -1844968247; }
    @Override public String toString() { return "Profile"; }
}
