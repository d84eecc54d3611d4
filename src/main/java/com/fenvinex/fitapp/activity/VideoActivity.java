/*
 * Plays an exercise guidance video described by a FitAlarm passed in the intent, with the alarm's
 * label and introduction shown beneath the player. The GiraffePlayer follows the activity
 * lifecycle: it pauses in onPause, resumes and plays the URL in onResume, is destroyed in
 * onDestroy, and gets first chance at configuration changes and back presses. Two player listeners
 * share mScreenOrientation and mState. Together these decide whether the title bar, close button,
 * divider and text scroll view are shown.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.alarm.FitAlarm;

import valsaria.model.BaseAttribute;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class VideoActivity extends FitBaseActivity {


    /**
     * FitAlarm travels as a Serializable extra and is read back with getSerializableExtra in
     * onCreate.
     */
    public static void launch(Activity activity, FitAlarm fitAlarm) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("fitAlarm", fitAlarm);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "运动指导";
    }

    GiraffePlayer player;
    private String url;
    private FitAlarm fitAlarm;

    @Bind(R.id.app_video_finish)
    ImageView app_video_finish;


    @Bind(R.id.app_video_box)
    RelativeLayout app_video_box;

    @Bind(R.id.tv_tittle)
    TextView tv_tittle;

    @Bind(R.id.tv_remack)
    TextView tv_remack;

    @Bind(R.id.scollView)
    ScrollView scollView;

    @Bind(R.id.iv_line)
    ImageView iv_line;

    /**
     * Starts at 1 so the normal layout is assumed until the player reports otherwise.
     * fullScreenChange treats 0 as the full-screen layout.
     */
    private int mScreenOrientation=1;

    /**
     * Last state reported by a double tap: 1 hides the text area, any other value shows it. It
     * starts at 0.
     */
    private int mState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate expects the extra to be present. Without it, fitAlarm is null and getVideo
        // throws, so the screen should be opened through launch.
        fitAlarm = (FitAlarm) getIntent().getSerializableExtra("fitAlarm");

        player = new GiraffePlayer(this);

        url = fitAlarm.getVideo();

        player.setTitle(fitAlarm.getLabel());

        tv_tittle.setText(fitAlarm.getLabel());

        tv_remack.setText(fitAlarm.getIntroduction());

        // Completion and error each show a short toast. The info callback does nothing.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "video play completed", Toast.LENGTH_SHORT).show();
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
            }
        });


        player.setFullScreenListener(new GiraffePlayer.FullScreenListener() {
            @Override
            public void fullScreenChange(int orientation) {
                mScreenOrientation = orientation;
                // Full screen hides the title bar, divider and text, shows the close button and
                // turns the video box black. Leaving it restores the title bar and a transparent
                // box. The text area comes back only when mState is 0, so text hidden by a double
                // tap stays hidden.
                if(orientation==0){
                    mRelativeLayoutTitle.setVisibility(View.GONE);
                    app_video_finish.setVisibility(View.VISIBLE);
                    app_video_box.setBackgroundColor(ContextCompat.getColor(VideoActivity.this,R.color.black));
                    iv_line.setVisibility(View.GONE);
                    scollView.setVisibility(View.GONE);
                }else {
                    mRelativeLayoutTitle.setVisibility(View.VISIBLE);
                    app_video_finish.setVisibility(View.GONE);
                    app_video_box.setBackgroundColor(ContextCompat.getColor(VideoActivity.this,R.color.transparent));
                    if(mState ==0) {
                        iv_line.setVisibility(View.VISIBLE);
                        scollView.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
        player.setDoubleTapListener(new GiraffePlayer.DoubleTapListener() {
            @Override
            public void setDoubleTap(int state) {
                mState = state;
                // In full screen the double tap only records its state. The text area is already
                // hidden, and the state is applied when full screen ends.
                if(mScreenOrientation==0)
                    return;
                if(state==1){
                    iv_line.setVisibility(View.GONE);
                    scollView.setVisibility(View.GONE);
                }else{
                    iv_line.setVisibility(View.VISIBLE);
                    scollView.setVisibility(View.VISIBLE);
                }
            }
        });
    }




    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
            // play is called with the URL on every resume, including the first one after onCreate.
            player.play(url);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first. The activity only closes when the player does not consume
        // the press.
        if (player == null || !player.onBackPressed())
            super.onBackPressed();
    }


}
