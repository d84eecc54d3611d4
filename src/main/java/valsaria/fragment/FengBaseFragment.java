/*
 * Base fragment that builds its whole view and title in onCreate instead of onCreateView, and
 * registers itself with the hosting activity on each start so the activity knows the front
 * fragment. Subclasses fill in abstract hooks that onCreate calls in a fixed order: initRootView,
 * view binding, initData, initView, setTitle, then setDataToView once the activity has built the
 * title bar. GET requests go through the activity, and their parsed successes, HTTP errors and
 * network failures are passed on to onRequestEnd. A counted overlay spinner can be laid over a
 * FrameLayout root and shown or hidden in nested pairs.
 */
package valsaria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.google.gson.JsonObject;

import valsaria.R;
import valsaria.activity.BaseActivity;
import valsaria.activity.FengBaseActivity;
import valsaria.model.BaseAttribute;
import valsaria.view.toast.ToastManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class FengBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreate by casting the host, so a host that is not a FengBaseActivity fails there
     * with a ClassCastException.
     */
    public FengBaseActivity mActivity;
    public ToastManager mToastManager;

    private ImageView iv_right;
    protected BackHandledInterface mBackHandledInterface;
    public RelativeLayout mTitle;
    public View rootView;


    private boolean noShowDialog;

    private TextView mTextViewXProgress;
    private View mViewXProgressDialog;
    /**
     * Raised by each show and lowered by each dismiss; the overlay hides only when this returns to
     * zero.
     */
    private int mXProgressDialogShowCount;
    private boolean mIsXProgressDialogShowing;
    /**
     * The overlay view is inflated and added to the root once; later shows only change its
     * visibility.
     */
    private boolean mIsXProgressAdded;
    /**
     * Read only when the overlay is first added, to make the root clickable.
     */
    private boolean mIsXProgressFocusable;

    /**
     * Only request code 8001 with RESULT_OK is handled: its "sweep_result" extra goes to
     * sweepResult, and all other results do nothing beyond super.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8001: scan (sweep) request code
        if (requestCode == 8001) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("sweep_result");
                sweepResult(result);
                return;
            }
        }
    }

    /**
     * Hook reached through onClick when the image view from addTitleRightImageView is tapped;
     * empty by default.
     */
    public void onTitleRightViewClick(View view) {

    }

    /**
     * Receives the scan text from onActivityResult; the default ignores it.
     */
    public void sweepResult(String result) {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (FengBaseActivity) getActivity();
        mToastManager = ToastManager.getInstance(mActivity);
        // Checked at creation so onStart can call mBackHandledInterface without a null check.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }
        // initRootView must assign rootView here, because binding, initView, the title setup and
        // onCreateView all use it.
        initRootView(LayoutInflater.from(mActivity));
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        // A fresh attribute with title defaults is handed through setTitle and the optional hooks
        // before the activity builds the title into rootView.
        BaseAttribute ba = new BaseAttribute();
        ba.mHasTitle = true;
        ba.mTitleTextLayoutId = R.id.layout_title;
        setTitle(ba);
        setUmeng(ba);
        setPageNameFromTitle(ba);
        mActivity.initFragmentTitle(ba, rootView);
        // Read after initFragmentTitle so it points at the title layout the activity has just set
        // up.
        mTitle = mActivity.mRelativeLayoutTitle;

        // Runs last, when bound views and the title already exist.
        setDataToView();
    }

    /**
     * Each call makes a new view and replaces iv_right, so onClick routes only taps on the most
     * recently added image.
     */
    public View addTitleRightImageView(int nResId) {
        iv_right = mActivity.onCreateTitleImageView(nResId, 1.0d);
        iv_right.setOnClickListener(this);
        mActivity.mLineLayoutTitleRight.addView(iv_right);
        return iv_right;
    }

    /**
     * Implementations must assign rootView; onCreateView returns it unchanged.
     */
    protected abstract void initRootView(LayoutInflater inflater);

    protected abstract void initData();

    protected abstract void initView();

    public abstract boolean onBackPressed();

    protected abstract void setDataToView();

    protected abstract void setTitle(BaseAttribute baseAttribute);

    public void setUmeng(BaseAttribute ba) {
    }

    /**
     * *http get请求
     * @param http_code 请求标记类别
     * @param url api名称
     */
    public void doGet(final int http_code, final String url) {
        // Same request with no parameters.
        doGet(http_code, url, null);
    }

    public void doGet(final int http_code, final String url, BaseActivity.Parma param) {
        // Each callback below hides this dialog again before handling the result.
        mActivity.showLoadingDialog();
        {
            Log.e("url", url);
        }
        mActivity.doGet(http_code, url, param, new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mActivity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    Log.e("devlog", "获取成功");
                    // The Gson body is reparsed as org.json; "msg" falls back to "" when absent,
                    // while a missing "success" makes getBoolean throw, which is caught here, so
                    // onRequestEnd is skipped.
                    JsonObject phoneResult = response.body();

                    try {
                        String msg ="";
                        if(new JSONObject(phoneResult.toString()).has("msg")){
                            msg= new JSONObject(phoneResult.toString()).getString("msg");
                        }
                        onRequestEnd(http_code, new JSONObject(phoneResult.toString()).getBoolean("success"), msg, new JSONObject(phoneResult.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-2xx statuses become text such as "404:Not Found", passed to responseFail
                    // and also toasted here; the default onRequestEnd toasts the same text.
                    responseFail(http_code, response.code() + ":" + response.message());
                    mToastManager.show(response.code() + ":" + response.message());
                }
            }

            // Transport failure: onRequestEnd gets an empty message and a null result, so
            // overrides must accept null.
            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                mActivity.hideLoadingDialog();
                try {
                    onRequestEnd(http_code, false, "", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mActivity.toast(getString(R.string.not_net));

            }
        });
    }

    /**
     * Routes a failure to onRequestEnd with a null result, printing any JSONException the override
     * throws.
     */
    public void responseFail(int http_code, String msg) {
        try {
            onRequestEnd(http_code, false, msg, null);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    protected void setPageNameFromTitle(BaseAttribute ba) {
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }



    @Override public void onStart() {
        super.onStart();
        // Repeated on every start, so the host's selected fragment follows whichever fragment
        // started most recently.
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view was already built in onCreate, so the inflater and container are not used here.
        return rootView;
    }

    @Override public void onClick(View view) {
        if (view == iv_right) {
            onTitleRightViewClick(view);
        }
    }

    /**
     * *请求返回方法
     * @param http_code 请求标记类别,用于区分是哪个api返回的
     * @param result_code 请求是否成功
     * @param msg http请求返回的结果描述
     * @param result 具体结果的json
     */
    public void onRequestEnd(int http_code, boolean result_code, String msg, JSONObject result) throws JSONException {

        // Default handling only toasts failures, swapping any message containing "time out" for a
        // connection-timeout notice; msg must be non-null, which the callers in this class ensure.
        if(result_code==false){
            if (msg.contains("time out")) {
                mToastManager.show("连接超时，请检查网络");
            } else {
                mToastManager.show(msg);
            }
        }

    }

    public boolean isNoShowDialog() {
        return noShowDialog;
    }

    public void setNoShowDialog(boolean noShowDialog) {
        this.noShowDialog = noShowDialog;
    }

    public void showXProgressDialog() {
        // Empty text hides the label line.
        showXProgressDialog("");
    }

    public void showXProgressDialog(String text) {
        // The count rises even when already showing, so two shows followed by one dismiss leave
        // the overlay visible with a count of 1.
        ++mXProgressDialogShowCount;
        if (mIsXProgressDialogShowing) {
            setXProgressText(text);
            return;
        }
        if (mIsXProgressAdded) {
            mViewXProgressDialog.setVisibility(View.VISIBLE);
            mIsXProgressDialogShowing = true;
        } else {
            View layout = createXProgressDialog();
            mTextViewXProgress = (TextView) layout.findViewById(R.id.tv);
            setXProgressText(text);
            // Requires the fragment root to be a FrameLayout, otherwise this cast throws.
            FrameLayout wrap = (FrameLayout) rootView;
            // 是否可以获得焦点
            if (mIsXProgressFocusable) {
                wrap.setClickable(true);
            }
            // Added last with centered wrap-content bounds, so it draws over the existing content.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            wrap.addView(layout, lp);
            mViewXProgressDialog = layout;
            mIsXProgressDialogShowing = true;
            mIsXProgressAdded = true;
        }
    }

    public void dismissXProgressDialog() {
        // Calls must pair with shows: a dismiss with no prior show drives the count to -1, and the
        // next show-dismiss pair then ends at -1 without hiding.
        --mXProgressDialogShowCount;
        if (mIsXProgressDialogShowing && (mXProgressDialogShowCount == 0)) {
            mViewXProgressDialog.setVisibility(View.GONE);
            mIsXProgressDialogShowing = false;
        }
    }

    private void setXProgressText(String text) {
        // Null or empty text hides the label rather than showing a blank line.
        if (TextUtils.isEmpty(text)) {
            mTextViewXProgress.setVisibility(View.GONE);
        } else {
            mTextViewXProgress.setVisibility(View.VISIBLE);
            mTextViewXProgress.setText(text);
        }
    }

    /** 创建一个风车对话框 */
    public View createXProgressDialog() {
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated with no parent, so the layout's own root layout parameters are ignored and the
        // caller supplies new ones.
        View layout = inflater.inflate(R.layout.layout_dialog, null);

        return layout;
    }



    /***
     * 拍照片 选择照片之后的方法
     *
     * @param result0
     */
    public void onPicChoose(List<MediaBean> result0) {

    }
}
