/*
 * Resume point for DetailViewModel.playNextEpisode, keeping its locals and the resumed value
 * between suspensions.
 */
package app.detail;

public final class SeriesLoadContinuation extends l3.c_2 {
    public DetailViewModel controller;
    public String seriesId;
    public NextEpisodeInfo seriesDetails;
    public Object result;
    public int label;
    public final DetailViewModel owner;

    public SeriesLoadContinuation(DetailViewModel detailViewModel, l3.c_2 continuation) {
        super(continuation);
        this.owner = detailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering playNextEpisode with a null first
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.playNextEpisode(null, this);
    }
}
