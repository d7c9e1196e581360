/*
 * Coroutine body that loads the next page of the current query when the shouldRefresh state reads
 * true at the moment it runs. invoke builds a fresh copy through create with the same view model
 * and state, then runs invokeSuspend. That call rethrows a failed result before checking the
 * state. It never suspends, so the check happens once per launch.
 */
package app.search;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SearchChangeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public final State shouldRefresh;

    // Searches the next page of the current query while shouldRefresh is true.
    Object refresh(Object result) {
        ResultKt.throwOnFailure(result);
        // With page at 3, this requests page 4, with the third argument true and a null last
        // argument.
        if ((Boolean) shouldRefresh.getValue()) viewModel.search(viewModel.getQuery(), viewModel.page.getIntValue() + 1, true, null);
        return f3.l_2.a;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SearchChangeEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(f3.l_2.a);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new SearchChangeEffect(viewModel, shouldRefresh, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return refresh(result);
    }

    public SearchChangeEffect(SearchViewModel viewModel, State shouldRefresh, Continuation continuation) {
        // Arity 2 matches the scope and continuation taken by invoke.
        super(2, continuation);
        this.viewModel = viewModel;
        this.shouldRefresh = shouldRefresh;
    }
}
