package app.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import k1.DetailSimpleSender;
import k1.ItemShape;

import s1.VisibilityTracker;

import x3.CoroutineBuilders;

/**
 * One observer serves four kinds of target. kind decides how target is cast, so both must match
 * when constructing.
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
        switch (kind) {
            case 0:
                HomeViewModel viewModel = (HomeViewModel) target;
                // Every resume launches both loads again in the view model scope, and nothing here
                // cancels earlier launches. Other events are ignored.
                if (event == Lifecycle.Event.ON_RESUME) {
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, new MoviesLoader(viewModel, null), 3);
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadAllSections(viewModel, null), 3);
                    break;
                }
                break;
            case 1:
                Player player = (ExoPlayer) target;
                // Start turns playback on and stop turns it off. Every other event leaves the
                // player unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    player.setPlayWhenReady(true);
                } else {
                    Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_STOP;
                    if (event == lifecycleEvent) {
                        player.setPlayWhenReady(false);
                    }
                }
                break;
            case 2:
                DetailSimpleSender sender = (DetailSimpleSender) target;
                // The sender's state is updated on every event. Its entries are updated only while
                // root is non-null.
                sender.lifecycleState = event.getTargetState();
                if (sender.root != null) {
                    for (ItemShape extra : (Iterable<ItemShape>) sender.entries) {
                        extra.getClass();
                        extra.lifecycleState = event.getTargetState();
                        extra.updateState();
                    }
                    break;
                }
                break;
            default:
                VisibilityTracker tracker = (VisibilityTracker) target;
                // Only start and stop change started. Other events keep its last value.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.started = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.started = false;
                }
                break;
        }
    }
}
