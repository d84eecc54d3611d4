// Stand-in for the Android support library (support-v4 fragment): FragmentManager, runs transactions and moves
// each fragment to its host's lifecycle state (the activity's, or the parent fragment's for a child manager).
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity mActivity;
    private final Fragment mParent;
    private final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };
    private int mCurState = Fragment.INITIALIZING;
    private boolean mExecuting;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag != null) {
            for (int i = mActive.size() - 1; i >= 0; i--) {
                if (tag.equals(mActive.get(i).mTag)) {
                    return mActive.get(i);
                }
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (mActive.get(i).mContainerId == id) {
                return mActive.get(i);
            }
        }
        return null;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    void execPendingActions() {
        // A nested call returns at once in this stub, and the outer loop runs anything queued
        // meanwhile; the support library throws IllegalStateException instead.
        if (mExecuting) {
            return;
        }
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
            }
        } finally {
            mExecuting = false;
        }
    }

    void addFragment(Fragment f, int containerId, String tag) {
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        f.mContainerId = containerId;
        if (tag != null) {
            f.mTag = tag;
        }
        mActive.add(f);
        moveToState(f);
    }

    void setDetached(Fragment f, boolean detached) {
        f.mDetached = detached;
        moveToState(f);
    }

    void dispatchState(int state) {
        mCurState = state;
        execPendingActions();
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToState(f);
        }
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(mActive)) {
            f.performLowMemory();
        }
    }

    private void moveToState(Fragment f) {
        int target = f.mDetached ? Math.min(mCurState, Fragment.CREATED) : mCurState;
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performAttach(mParent != null ? mParent.mHost : mActivity);
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroy();
                    break;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View container = mParent == null ? mActivity.findViewById(f.mContainerId)
                : mParent.mView == null ? null : mParent.mView.findViewById(f.mContainerId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) container;
    }
}
