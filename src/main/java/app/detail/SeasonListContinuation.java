package app.detail;

/**
 * Resume point for DetailViewModel.playPreviousEpisode, holding the view model, a series id,
 * next-episode info, the resumed value and state bits across a suspension.
 */
public final class SeasonListContinuation extends l3.c_2 {

    public DetailViewModel controller;

    public String seriesId;

    public NextEpisodeInfo seriesDetails;

    public Object result;

    public int stateBits;

    public final DetailViewModel owner;



    public SeasonListContinuation(DetailViewModel detailViewModel, l3.c_2 continuation) {
        super(continuation);

        this.owner = detailViewModel;


    }



    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;

        // Sets the sign bit before re-entering playPreviousEpisode with this continuation.
        this.stateBits |= Integer.MIN_VALUE;

        return owner.playPreviousEpisode(null, this);

    }

}
