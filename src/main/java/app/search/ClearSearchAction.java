package app.search;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 clears the search, any other kind retries it.
 */
public final class ClearSearchAction implements Function0 {
    public final int kind;
    public final SearchViewModel viewModel;

    // Resets the query, filters and paging, then searches again from the start.
    Object clear(SearchViewModel model) {
        // Every field is reset before the search call, so the new search runs with page 1 and no
        // genre or sort.
        model.query.setValue("");
        model.lastGenre.setValue(null);
        model.lastSort.setValue(null);
        model.page.setIntValue(1);
        model.maxPages.setIntValue(1);
        model.moviePages.setIntValue(1);
        model.seriesPages.setIntValue(1);
        model.setError(null);
        model.search("", 1, false, null);
        return f3.l_2.a;
    }

    // Clears the error and repeats the search for the current query.
    Object retry(SearchViewModel model) {
        model.setError(null);
        // Passes the current query, so a retry keeps the same text.
        model.search(model.getQuery(), 1, false, null);
        return f3.l_2.a;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return clear(viewModel);
            default: return retry(viewModel);
        }
    }

    public ClearSearchAction(SearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

}
