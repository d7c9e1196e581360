/*
 * Orders episodes by episode number or season summaries by season number, with the variant
 * choosing both the element type and the direction.
 */
package app.detail;

import com.velnovex.zalvolia.data.model.DbEpisode;
import com.velnovex.zalvolia.data.model.DbSeasonSummary;

import java.util.Comparator;

public final class EpisodeSortComparator implements Comparator {
    public final int variant;

    public EpisodeSortComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            // Cases 0, 1 and 4 pass the first argument first; cases 2, 3 and every other value
            // pass the arguments swapped, reversing the order.
            case 0:
                return com.google.common.math.f_2.n(((DbEpisode) obj).getEpisodeNumber(), ((DbEpisode) obj2).getEpisodeNumber());
            case 1:
                // Variants 1 and 3 expect DbSeasonSummary elements; all others cast to DbEpisode,
                // so a list of the wrong type throws ClassCastException.
                return com.google.common.math.f_2.n(((DbSeasonSummary) obj).getSeasonNumber(), ((DbSeasonSummary) obj2).getSeasonNumber());
            case 2:
                return com.google.common.math.f_2.n(((DbEpisode) obj2).getEpisodeNumber(), ((DbEpisode) obj).getEpisodeNumber());
            case 3:
                return com.google.common.math.f_2.n(((DbSeasonSummary) obj2).getSeasonNumber(), ((DbSeasonSummary) obj).getSeasonNumber());
            case 4:
                return com.google.common.math.f_2.n(((DbEpisode) obj).getEpisodeNumber(), ((DbEpisode) obj2).getEpisodeNumber());
            default:
                return com.google.common.math.f_2.n(((DbEpisode) obj2).getEpisodeNumber(), ((DbEpisode) obj).getEpisodeNumber());
        }
    }
}
