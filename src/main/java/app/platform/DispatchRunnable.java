package app.platform;

import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.util.LongSparseArray;

import androidx.activity.ComponentActivity;
import androidx.activity.w_2;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import app.frame.FrameCallbackHelper;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.v_2;

/**
 * A single Runnable whose classId picks one of nine actions. receiver and argument are cast to the
 * types that case expects, so a mismatched pair throws ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    public final int classId;
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.classId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.classId;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                FrameCallbackHelper.process((SuspendingFlowCollector) obj2, (LongSparseArray) obj);
                break;
            case 1:
                ComponentActivity componentActivity = (ComponentActivity) obj2;
                w_2 target = (w_2) obj;
                int unused = ComponentActivity.w;
                componentActivity.d_3.a(new androidx.activity.d_2(target, componentActivity));
                break;
            case 2:
                SimpleBasePlayer.p((SimpleBasePlayer) obj2, (ListenableFuture) obj);
                break;
            case 3:
                NetworkTypeObserver.a((NetworkTypeObserver) obj2, (NetworkTypeObserver.Listener) obj);
                break;
            case 4:
                Util.b((v_2) obj2, (ListenableFuture) obj);
                break;
            case 5:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) obj2, (String) obj);
                break;
            case 6:
                DefaultAudioSink.b((AudioSink.Listener) obj2, (AudioSink.AudioTrackConfig) obj);
                break;
            case 7:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) obj2, (SurfaceTexture) obj);
                break;
            // Every classId outside 0 to 7 lands here. The job is finished with reschedule set to
            // false, so the scheduler does not run it again.
            default:
                int unusedValue = JobInfoSchedulerService.d;
                ((JobInfoSchedulerService) obj2).jobFinished((JobParameters) obj, false);
                return;
        }
    }
}
