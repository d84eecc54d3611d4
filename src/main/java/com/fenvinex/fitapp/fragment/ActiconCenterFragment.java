/*
 * Lists activities in a recycler view in one of two modes, chosen by the "type" argument. Type 0
 * requests the activity center, shows ongoing activities in a banner head row and shows the rest
 * as list rows. Any other type requests the user's sign-up list and shows list rows only. Results
 * arrive in onRequestEnd, which fills the banner holder and the adapter; the adapter calls back
 * into getItemViewType, createItemHolder and onBindViewHolder to build rows. Tapping a row or a
 * banner page opens the activity's page through activeDetail.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.model.Active;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.fragment.RecylerFragment;
import valsaria.model.BaseAttribute;
import valsaria.model.ShareObj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiconCenterFragment extends RecylerFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface {
    private RecycleBaseAdapter commonBaseAdapter;
    /**
     * Set by createItemHolder when the head row is built; onRequestEnd feeds banner data through
     * it, so that row must exist before the activity center response is handled.
     */
    private BannerViewHolder bannerViewHolder;
    private int type;
    // 轮播图的提示文字
    private List<String> tips= new ArrayList<>();
    private List<Active> getOnActivity;
    private List<Active> otherActivity;
    private List<Active> myActivity;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // getArguments must be non-null, which holds when the fragment is created through
        // newInstance.
        type = getArguments().getInt("type");

        if (type == 0) {
            doGet(FitCode.activityCenter, "appInterfaceSrv.activityCenter");
        } else {
            doGet(FitCode.activitySignUpList, "appInterfaceSrv.activitySignUpList");
        }
        // The adapter argument is 1 only in type 0 mode, the one mode with a banner head;
        // setHeadSize(0) later drops the head when no ongoing activity comes back.
        commonBaseAdapter = new RecycleBaseAdapter(type == 0 ? 1 : 0);
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(commonBaseAdapter);
        hasMoreload(false);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    protected void setDataToView() {

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onRequestEnd(int requestCode, boolean success, String requestMsg, JSONObject dataObj) throws JSONException {
        super.onRequestEnd(requestCode, success, requestMsg, dataObj);

        // Both keys are read with JSONObject.getString, which throws JSONException if a key is
        // missing. Example: two ongoing and five other activities give an autoplaying two-page
        // banner above five rows; zero ongoing removes the head, so the five rows start at
        // position 0.
        if (requestCode == FitCode.activityCenter && success) {
            getOnActivity = JSON.parseArray(dataObj.getString("getOnActivity"), Active.class);

            otherActivity = JSON.parseArray(dataObj.getString("otherActivity"), Active.class);
            if (getOnActivity.size() != 0) {
                bannerViewHolder.setBannerData(getOnActivity);
            } else {
                commonBaseAdapter.setHeadSize(0);
            }
            commonBaseAdapter.replaceAll(otherActivity);
        } else if (requestCode == FitCode.activitySignUpList && success) {
            myActivity = JSON.parseArray(dataObj.getString("myActivity"), Active.class);
            commonBaseAdapter.replaceAll(myActivity);
        }

    }

    @Override
    protected void initData() {

    }

    public static ActiconCenterFragment newInstance(int type) {
        ActiconCenterFragment newFragment = new ActiconCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_actioncenter, null);
    }


    //当加入head时用
    @Override
    public int getItemViewType(int position) {
        if (type == 0) {
            if (position == 0) {
                if (commonBaseAdapter.getHeadSize() != 0) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // View type 0 is a list row; the other type is the banner head, whose holder is kept for
        // onRequestEnd.
        if (viewType == 0) {
            return new ActionViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_action, parent, false));
        } else {
            bannerViewHolder = new BannerViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_banner, parent, false));
            return bannerViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder viewHolder, Object model, int position) {
        // Banner rows are skipped here because the banner fills its own pages through
        // fillBannerItem.
        if (getItemViewType(position) == 0) {
            final ActionViewHolder holder = (ActionViewHolder) viewHolder;
            final Active active = (Active) model;
            mActivity.loadUrlImageNoLoading(holder.iv, active.getImg());
            // Status 0 shows "not started" in blue, 1 "ongoing" in red and 2 "ended" in gray;
            // other values set no tag.
            switch (active.getStatus()) {
                case 0: {
                    holder.tv_type_tag.setText("未开始");
                    holder.tv_type_tag.setBackgroundResource(R.drawable.button_blue_right);
                }
                break;
                case 1: {
                    holder.tv_type_tag.setText("正在进行");
                    holder.tv_type_tag.setBackgroundResource(R.drawable.button_redf44_right);
                }
                break;
                case 2: {
                    holder.tv_type_tag.setText("已结束");
                    holder.tv_type_tag.setBackgroundResource(R.drawable.button_gray_right);
                }
                break;
            }
            holder.tv_name.setText(active.getActivityName());
            // The sign-up mark shows for any nonzero signUp value and is hidden for 0.
            holder.tv_signup.setVisibility(active.getSignUp() == 0 ? View.GONE : View.VISIBLE);
            // Each bind sets a new listener that captures this row's model, so a recycled holder
            // opens the right activity.
            holder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activeDetail(active);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(false);
            }
        }, 1000);

    }

    @Override
    public void onMoreAsked(int overallItemsCount, final int itemsBeforeMore, int maxLastVisiblePosition) {

    }


    private void activeDetail(final Active active) {
        // The image and page addresses go through getRealUrl before the web view screen gets them,
        // and the activity id is attached to the share object.
        ShareObj shareObj = new ShareObj(active.getActivityName(), mActivity.getRealUrl(active.getImg()), active.getStartTime(), mActivity.getRealUrl(active.getUrl()));
        shareObj.setId(active.getActivityId());
        ProgressWebViewActivity.launch(mActivity, shareObj);
    }

    class BannerViewHolder extends BaseRecycleViewHolder implements BGABanner.Delegate<FrameLayout, Active>, BGABanner.Adapter<FrameLayout, Active> {
        @Bind(R.id.banner_main_zoom)
        BGABanner banner_main_zoom;
        ImageView iv;
        TextView tv_type_tag;
        TextView tv_name;
        TextView tv_signup;

        public BannerViewHolder(View itemView) {
            super(itemView);

        }

        public void setBannerData(final List<Active> mData) {
            // Autoplay runs only with more than one page, so a single activity stays still.
            banner_main_zoom.setAutoPlayAble(mData.size() > 1);
            // Each page is inflated from item_action, the same layout as a list row, and tips
            // supplies the page captions.
            banner_main_zoom.setData(R.layout.item_action, mData, tips);
            banner_main_zoom.setAdapter(this);
            banner_main_zoom.setDelegate(this);
        }


        @Override
        public void fillBannerItem(BGABanner banner, FrameLayout view, final Active m, int position) {
            // These fields are reassigned on every call, so they point at the views of whichever
            // page was filled last.
            iv = (ImageView) view.findViewById(R.id.iv);
            tv_type_tag = (TextView) view.findViewById(R.id.tv_type_tag);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_signup = (TextView) view.findViewById(R.id.tv_signup);
            mActivity.loadUrlImageNoLoading(iv, m.getImg());
            // Applies the same status and sign-up mapping as onBindViewHolder to a banner page.
            switch (m.getStatus()) {
                case 0: {
                    tv_type_tag.setText("未开始");
                    tv_type_tag.setBackgroundResource(R.drawable.button_blue_right);
                }
                break;
                case 1: {
                    tv_type_tag.setText("正在进行");
                    tv_type_tag.setBackgroundResource(R.drawable.button_redf44_right);
                }
                break;
                case 2: {
                    tv_type_tag.setText("已结束");
                    tv_type_tag.setBackgroundResource(R.drawable.button_gray_right);
                }
                break;
            }
            tv_name.setText(m.getActivityName());
            tv_signup.setVisibility(m.getSignUp() == 0 ? View.GONE : View.VISIBLE);
        }


        @Override
        public void onBannerItemClick(BGABanner banner, FrameLayout view, final Active model, int position) {
            // A banner page click opens the same detail screen as a list row click.
            activeDetail(model);
        }
    }


    class ActionViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_type_tag)
        TextView tv_type_tag;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_signup)
        TextView tv_signup;
        @Bind(R.id.layout_item)
        FrameLayout layout_item;


        public ActionViewHolder(View itemView) {
            super(itemView);
        }

    }
}
