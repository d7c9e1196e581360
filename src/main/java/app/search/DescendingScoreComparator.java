/*
 * Orders search results from highest to lowest vote average by comparing the second against the
 * first.
 */
package app.search;

import java.util.Comparator;

public final class DescendingScoreComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return Double.compare(((SearchResult) second).getVoteAverage(), ((SearchResult) first).getVoteAverage());
    }
}
