/*
 * Shows a pull-to-refresh, load-more list of dated rows, each with an image grid whose taps open a
 * full-size viewer. onCreate attaches the layout manager, refresh listener, adapter and paging
 * listener to recyclerView, then requests the list, sending the "createdate" argument as "month".
 * Requests use code fitImgList for a full reload and fitImgList + 1 for a further page, and
 * onRequestEnd uses that code to replace or append the adapter's items. The adapter calls back
 * into this fragment for view type, holder creation and binding, and WeightPngViewHolder shows one
 * WeightpngBean per row.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.widgets.MultiImageView;
import com.fenvinex.fitapp.circle.circledemo.widgets.WeightMultiImageView;
import com.fenvinex.fitapp.model.WeightpngBean;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.activity.ShowBigPicActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.fragment.RecylerFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightPngFragment extends RecylerFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface{

    private LinearLayoutManager layoutManager;

    private RecycleBaseAdapter recycleBaseAdapter;
    /**
     * Sent as the "month" parameter of every request; it is null when the fragment was built with
     * the no-argument newInstance.
     */
    private String createdate;
    public interface RefreshListener{
        void refresh();
    }
    /**
     * onCreate overwrites this with its own listener and hands that object to recyclerView. A
     * listener set earlier is therefore replaced, and one set later is stored here but never
     * passed to the list.
     */
    private  SwipeRefreshLayout.OnRefreshListener refreshListener;
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener){
         this.refreshListener=refreshListener;
    }

    /**
     * Next page to request. The first load sends no page number, a successful reload resets this
     * to 2, and each successful next-page load adds one. For example, a reload followed by two
     * scrolls to the end requests pages 2 and 3 and leaves the value at 4.
     */
    private int pagenum=2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factories set an arguments bundle, so getArguments is not null here; when the key
        // is missing, createdate is null.
        createdate=getArguments().getString("createdate");
        layoutManager = new LinearLayoutManager(getActivity());
        // recyclerView must already be bound when super.onCreate returns, because it is used from
        // this point on.
        recyclerView.setLayoutManager(layoutManager);
        refreshListener=new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGet(FitCode.fitImgList, "appInterfaceSrv.fitImgList", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("user", UserUtil.loginUser.getUser());
                        request.put("month",  createdate);
                    }
                });
            }
        };
        recyclerView.setRefreshListener(refreshListener);
        recycleBaseAdapter = new RecycleBaseAdapter();
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(recycleBaseAdapter);
        doGet(FitCode.fitImgList, "appInterfaceSrv.fitImgList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("user", UserUtil.loginUser.getUser());
                request.put("month",  createdate);
            }
        });
        // pagenum is still 2 at this point, so the more listener is always installed.
        if (pagenum != 0) {
            // The 1 passed after the listener is the item threshold SuperRecyclerView uses to
            // decide when to fire onMoreAsked near the end of the list.
            recyclerView.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    // fitImgList + 1 marks a next-page request
                    doGet(FitCode.fitImgList + 1, "appInterfaceSrv.fitImgList", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            WeightpngBean beanlogin = (WeightpngBean) recycleBaseAdapter.getDatas().get(recycleBaseAdapter.getDatas()
                                    .size() - 1);
                            request.put("user", UserUtil.loginUser.getUser());
                            request.put("month",  createdate);
                            // pagenum only advances after a successful response, so a failed
                            // request asks for the same page again next time.
                            request.put("pagenum",  pagenum);

                        }
                    });
                }
            }, 1);
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.fitImgList) {
            if (success == true) {


                // The rows come from the "item" field of the response; if that field is missing,
                // getString throws JSONException, which this method declares.
                List<WeightpngBean> weightpngBean = JSON.parseArray(result.getString("item"), WeightpngBean.class);
                recycleBaseAdapter.replaceAll(weightpngBean);
                // A fresh reload restarts paging, so the next scroll to the end asks for page 2.
                pagenum = 2;
                if(weightpngBean.size()==0){
                    mToastManager.show("暂无数据");
                }

            }
        }else if(code==FitCode.fitImgList+1){
            if (success == true) {
                List<WeightpngBean> weightpngBean = JSON.parseArray(result.getString("item"), WeightpngBean.class);
                // Appends rather than replaces, keeping earlier pages on screen; an empty page
                // still advances pagenum.
                recycleBaseAdapter.addAll(weightpngBean);
                pagenum++;
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_weight_png, null);
    }

    @Override
    protected void initView() {


    }
    @Bind(R.id.recyclerView)
    SuperRecyclerView recyclerView;


    public void refresh(){
        // recyclerView is null until bound, so a call made before the view exists does nothing.
        if(recyclerView!=null){
            // Shows the spinner directly, because this path does not come from a swipe gesture.
            recyclerView.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        setNoShowDialog(true);
        // Uses the full-reload code, so the result replaces the list and resets pagenum.
        doGet(FitCode.fitImgList, "appInterfaceSrv.fitImgList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("user", UserUtil.loginUser.getUser());
                request.put("month", createdate);
            }
        });
    }

    @Override
    protected void setDataToView() {



    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }

    /**
     * There is only one row type, so createItemHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup);
    }

    private BaseRecycleViewHolder createViewHolder(ViewGroup viewGroup){

                // Inflated with the parent for layout params but not attached, because
                // RecyclerView attaches rows itself.
                return    new WeightPngViewHolder(LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_bean_weightpng, viewGroup, false));


    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {

            // The items this class adds are all WeightpngBean, and every holder comes from
            // createViewHolder, so both casts hold.
            WeightPngViewHolder weightPngViewHolder=(WeightPngViewHolder) holder;
            // The holder is passed as its own argument, so inside setData the parameter and this
            // refer to the same object.
            weightPngViewHolder.setData((WeightpngBean) object,weightPngViewHolder);


    }

    public class WeightPngViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_date)
        TextView tv_date;
        /**
         * Set by initSubView from the inflated stub; it stays null if the stub layout has no
         * multiImagView id.
         */
        public WeightMultiImageView multiImageView;


        public WeightPngViewHolder(View itemView) {
            super(itemView);
            // The stub is inflated here, once per holder, because a ViewStub can only be inflated
            // once and leaves the hierarchy afterwards.
            ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
            viewStub.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            initSubView(viewStub);
        }

        public void setData(WeightpngBean weightpngBean, WeightPngViewHolder weightPngViewHolder) {
            tv_date.setText(weightpngBean.getCreatedate());

            List<String> photos = weightpngBean.
                    getPng();
            // A null or empty photo list hides the grid and returns before the click listener is
            // set; a recycled row becomes visible again on its next non-empty bind.
            if (photos == null || photos.size() <= 0) {
                weightPngViewHolder.multiImageView.setVisibility(View.GONE);
                return;
            }
            weightPngViewHolder.multiImageView.setVisibility(View.VISIBLE);
            weightPngViewHolder. multiImageView.setList(photos);

        weightPngViewHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Copies the photos into an ArrayList for the viewer. position is the tapped
                // image's index in that list, so tapping the third image opens index 2.
                ArrayList<String> photoUrls = new ArrayList<>();
                for (String photoInfo : photos) {
                    photoUrls.add(photoInfo);
                }
                ShowBigPicActivity.launch(mActivity,photoUrls, position, view);

            }
        });
        }


        public void initSubView(ViewStub viewStub) {
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout must be set before inflate, which replaces the stub with this layout.
            viewStub.setLayoutResource(R.layout.viewstub_1_imgbody);
            View subView = viewStub.inflate();

            WeightMultiImageView multiImageView = ((WeightMultiImageView) subView.findViewById(R.id.multiImagView));
            if (multiImageView != null) {
                this.multiImageView = multiImageView;

            }


        }



    }



    public static WeightPngFragment newInstance() {
        WeightPngFragment newFragment = new WeightPngFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * createdate becomes the month filter of every request this fragment sends.
     */
    public static WeightPngFragment newInstance(String createdate) {
        WeightPngFragment newFragment = new WeightPngFragment();
        Bundle bundle = new Bundle();
        bundle.putString("createdate", createdate);
        newFragment.setArguments(bundle);
        return newFragment;
    }
}
