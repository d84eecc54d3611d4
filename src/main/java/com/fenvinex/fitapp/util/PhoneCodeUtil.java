/*
 * Runs a 60-second resend countdown on a verification-code label, recording a start time per code
 * type in a static map. startCountDown records that time and posts a Runnable that rewrites the
 * label once per second. CountDown resumes a countdown that is still running onto another
 * TextView, such as one on a recreated screen. All state is static and shared, so one label counts
 * down at a time and the latest call's type decides the styling.
 */
package com.fenvinex.fitapp.util;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.fenvinex.fitapp.FitApp;
import com.fenvinex.fitapp.R;

import java.util.HashMap;
import java.util.Timer;

public class PhoneCodeUtil {
    /**
     * Start time in milliseconds per type constant; entries are overwritten but never removed.
     */
    private static HashMap<Integer, Long> time = new HashMap<>();

    public static boolean count_down;
    public static final int Regist = 1;
    public static final int Forget = 2;
    public static final int Money = 3;
    public static final int ShopTransPswd = 4;
    public static final int ShopClerkTransPswd = 5;
    public static final int ShopClerkInfo = 6;
    private static int mType = 0;
    private static TextView mTextView;
    private static Handler mHandler;
    private static Timer timer;
    public static int count;

    /**
     * True while under 59 seconds have passed since the last start for this type; a type never
     * started gives false.
     */
    public static boolean isCount_down(int type) {
        if (time.get(type) == null
                || System.currentTimeMillis() - time.get(type) >= 59000) {
            return false;
        } else {
            return true;
        }
    }

    public static void startCountDown(TextView Textview, int type) {
        mTextView = Textview;
        mType = type;
        setTextViewStyle(mTextView);
        time.put(type, System.currentTimeMillis());
        // Starting from 60, the runnable shows 60 down to 01 and resets on the following tick, one
        // step per second.
        count = 60;
        if (mHandler == null) {
            // Created lazily on the calling thread's looper, so ticks run on that thread.
            mHandler = new Handler();
        }
        mHandler.post(runnable);

    }

    // 倒计时代码
    public static Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mTextView != null) {
                // If the hosting Activity is finishing, pending ticks are dropped and the
                // references cleared, so the view is neither updated nor held.
                if (mTextView.getContext() instanceof Activity
                        && ((Activity) mTextView.getContext()).isFinishing()) {
                    mHandler.removeCallbacks(runnable);
                    mHandler = null;
                    mTextView = null;
                    return;
                }
                if (count != 0) {
                    // Pads single digits, so a count of 5 shows 已发送(05).
                    mTextView.setText("已发送(" + (count > 9 ? "" : "0") + count + ")");
                    mHandler.postDelayed(runnable, 1000);
                    count--;
                } else {
                    // Clearing the Handler lets a later CountDown call create and post a new one.
                    mHandler = null;
                    mTextView.setText("获取验证码");
                    setTextViewStyle(mTextView);
                    mTextView = null;
                }
            }
        }
    };

    public static void CountDown(TextView Textview, int type) {
        mType = type;
        mTextView = Textview;
        // Resumes only if under 59 seconds have passed for this type; otherwise nothing changes.
        if (time.get(type) != null
                && System.currentTimeMillis() - time.get(type) < 59000) {
            setTextViewStyle(mTextView);
            // Remaining seconds come from elapsed time, e.g. 12.5 s elapsed gives 60 - 12 = 48.
            count = 60 - (int) ((System.currentTimeMillis() - time.get(type)) / 1000);
            // Posts only when no countdown is running; otherwise the running runnable picks up the
            // new view and count.
            if (mHandler == null) {
                mHandler = new Handler();
                mHandler.post(runnable);
            }
        }
    }

    /**
     * Styling follows the static mType rather than a parameter, so both callers set mType before
     * calling it.
     */
    private static void setTextViewStyle(TextView mTextView) {
        if (Regist == mType) {
            mTextView.setBackgroundColor(ContextCompat.getColor(FitApp.getContext(), R.color.white));
            mTextView.setTextColor(ContextCompat.getColor(FitApp.getContext(), R.color.app_color));
        } else {
            // Other types change only the background and keep the current text color.
            mTextView.setBackgroundColor(ContextCompat.getColor(FitApp.getContext(), R.color.gray_9));
        }

    }


}
