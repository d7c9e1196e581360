/*
 * Comparator whose sortKey selects the element type and field: 0 compares QualityOption by height,
 * 1 compares UrlQualityOption by height, and any other key compares VideoCandidate by score. Each
 * case passes the second element's value before the first's to f_2.n.
 */
package app.player2;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int sortKey;

    public SortComparator(int i) {
        this.sortKey = i;
    }

    // Sorts in descending order
    @Override
    public final int compare(Object first, Object second) {
        switch (this.sortKey) {
            case 0:
                return com.google.common.math.f_2.n(((QualityOption) second).getHeight(), ((QualityOption) first).getHeight());
            case 1:
                return com.google.common.math.f_2.n(((UrlQualityOption) second).getHeight(), ((UrlQualityOption) first).getHeight());
            default:
                return com.google.common.math.f_2.n(((VideoCandidate) second).getScore(), ((VideoCandidate) first).getScore());
        }
    }
}
