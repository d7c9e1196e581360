package app.search;

public final class AllCategory extends Category {
    public static final AllCategory all = new AllCategory("Todo");

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two AllCategory instances are equal, which agrees with the fixed hash code.
        if (!(obj instanceof AllCategory)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1028956703;
    }

    @Override
    public String toString() {
        return "All";
    }

    public AllCategory(String label) {
        super(label);
    }
}
