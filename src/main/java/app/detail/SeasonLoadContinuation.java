/*
 * Resume point for DetailViewModel.resolveServer, holding the view model, an episode, a key string
 * and the resumed value across a suspension.
 */
package app.detail;

import com.velnovex.zalvolia.data.model.DbEpisode;

import java.util.List;

public final class SeasonLoadContinuation extends l3.c_2 {
    public DetailViewModel controller;
    public DbEpisode episode;
    public String episodeKey;
    public Object result;
    public int label;
    public final DetailViewModel owner;

    public SeasonLoadContinuation(DetailViewModel detailViewModel, l3.c_2 continuation) {
        super(continuation);
        this.owner = detailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before this continuation goes back into resolveServer with
        // both other arguments null.
        this.label |= Integer.MIN_VALUE;
        List list = DetailViewModel.defaultList;
        return this.owner.resolveServer(null, null, this);
    }
}
