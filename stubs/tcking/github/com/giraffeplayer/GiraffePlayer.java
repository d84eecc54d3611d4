// Stand-in for GiraffePlayer (tcking.github.com.giraffeplayer), in the modified form the app calls (full-screen and
// double-tap listeners). A video renderer: it plays the URL in a platform VideoView placed in the activity's
// app_video_box, passes on completion, info and errors, reports turning to landscape (0, full screen) or portrait
// (1), turns back to portrait on Back, and a double tap on the video toggles a state (1/0) for the listener.
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Wraps a platform VideoView that it adds itself to app_video_box, forwarding the VideoView's
 * completion, info and error events to the app's callbacks; the full-screen listener hears only of
 * changes passed in through onConfigurationChanged, and the double-tap state starts at 0, so the
 * first double tap reports 1 and the next reports 0.
 */
public class GiraffePlayer {

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface FullScreenListener {
        void fullScreenChange(int orientation);
    }

    public interface DoubleTapListener {
        void setDoubleTap(int state);
    }

    private final Activity activity;
    private final VideoView videoView;
    private FullScreenListener fullScreenListener;
    private DoubleTapListener doubleTapListener;
    private int doubleTapState;

    public GiraffePlayer(Activity activity) {
        this.activity = activity;
        videoView = new VideoView(activity);
        View box = activity.findViewById(activity.getResources().getIdentifier("app_video_box", "id", activity.getPackageName()));
        if (box instanceof ViewGroup) {
            ((ViewGroup) box).addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                doubleTapState = 1 - doubleTapState;
                if (doubleTapListener != null) {
                    doubleTapListener.setDoubleTap(doubleTapState);
                }
                return true;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
    }

    public void setTitle(String title) {
        videoView.setContentDescription(title);
    }

    public GiraffePlayer onComplete(final Runnable callback) {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.run();
            }
        });
        return this;
    }

    public GiraffePlayer onInfo(final OnInfoListener listener) {
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                listener.onInfo(what, extra);
                return false;
            }
        });
        return this;
    }

    public GiraffePlayer onError(final OnErrorListener listener) {
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onError(what, extra);
                return true;
            }
        });
        return this;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    public void setDoubleTapListener(DoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        videoView.resume();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fullScreenListener != null) {
            fullScreenListener.fullScreenChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** In full screen, Back turns to portrait and is used up (true). */
    public boolean onBackPressed() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}
