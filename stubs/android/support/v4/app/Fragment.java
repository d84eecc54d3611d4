// Stand-in for the Android support library (support-v4 fragment): Fragment, its lifecycle driven by FragmentManager.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    int mContainerId;
    String mTag;
    boolean mDetached;
    ViewGroup mContainer;
    View mView;
    private Bundle mArguments;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public Fragment getParentFragment() {
        return mParentFragment;
    }

    /**
     * Before attach or after destroy mHost is null, so this throws NullPointerException, where the
     * library throws IllegalStateException for a fragment not attached.
     */
    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return mHost.getString(resId, formatArgs);
    }

    public FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.dispatchState(mState);
        }
        return mChildFragmentManager;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityFromFragment(this, intent, requestCode);
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Steps one lifecycle state up or down; the manager calls these in order.
    void performAttach(FragmentActivity host) {
        mHost = host;
        onAttach(host);
    }

    void performCreate() {
        // Always passes a null saved state, here and to onCreateView, unlike the library, which
        // passes the saved bundle when the fragment is being restored.
        onCreate(null);
        mState = CREATED;
        dispatchChildren(CREATED);
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        // Unlike the library, no onViewCreated or onActivityCreated call follows the view's
        // creation.
        mView = onCreateView(mHost.getLayoutInflater(), container, null);
        if (mView != null && container != null) {
            container.addView(mView);
        }
        mState = ACTIVITY_CREATED;
        dispatchChildren(ACTIVITY_CREATED);
    }

    void performStart() {
        onStart();
        mState = STARTED;
        dispatchChildren(STARTED);
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        dispatchChildren(RESUMED);
    }

    void performPause() {
        dispatchChildren(STARTED);
        onPause();
        mState = STARTED;
    }

    void performStop() {
        dispatchChildren(ACTIVITY_CREATED);
        onStop();
        mState = ACTIVITY_CREATED;
    }

    void performDestroyView() {
        dispatchChildren(CREATED);
        if (mView != null && mContainer != null) {
            mContainer.removeView(mView);
        }
        mView = null;
        mContainer = null;
        mState = CREATED;
    }

    void performDestroy() {
        dispatchChildren(INITIALIZING);
        onDestroy();
        onDetach();
        mHost = null;
        mState = INITIALIZING;
    }

    void performLowMemory() {
        onLowMemory();
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchLowMemory();
        }
    }

    private void dispatchChildren(int state) {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(state);
        }
    }
}
