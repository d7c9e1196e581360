package app.home2;

/**
 * Holds a display name plus filled and outlined images that subclasses supply.
 */
public abstract class NamedIcon {
    public final String name;
    public final g0.e_2 filled;
    public final g0.e_2 outlined;

    public NamedIcon(String name,
                     g0.e_2 filled,
                     g0.e_2 outlined) {
        this.name = name;
        this.filled = filled;
        this.outlined = outlined;
    }
}
