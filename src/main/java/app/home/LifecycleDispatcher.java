/*
 * Reacts to lifecycle events in one of two ways: it refreshes home view model data on resume, or
 * it starts and stops playback along with the owner. This lets one observer class be registered
 * for both uses.
 */
package app.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import x3.CoroutineBuilders;

/**
 * One observer serves two kinds of target: 0 the home view model, 1 the player. kind decides how
 * target is cast, so both must match when constructing.
 */
public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        // Any kind other than 0 or 1 ignores every event.
        switch (kind) {
            case 0:
                HomeViewModel viewModel = (HomeViewModel) target;
                // Each resume starts two separate coroutines in the view model's scope, one
                // reloading continue-watching data and one loading all sections. Earlier launches
                // are not cancelled here, so rapid repeated resumes can overlap.
                if (event == Lifecycle.Event.ON_RESUME) {
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, new ContinueWatchingReload(viewModel), 3);
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadAllSections(viewModel), 3);
                    break;
                }
                break;
            case 1:
                Player player = (ExoPlayer) target;
                // Only ON_START and ON_STOP change playWhenReady, so pause and resume leave
                // playback as it was.
                if (event == Lifecycle.Event.ON_START) {
                    player.setPlayWhenReady(true);
                } else {
                    Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_STOP;
                    if (event == lifecycleEvent) {
                        player.setPlayWhenReady(false);
                    }
                }
                break;
        }
    }
}
