/*
 * Health circle feed. A SuperRecyclerView pages through posts from communityApp.fitList, and the
 * adapter together with CirclePresenter send likes and comments back into this activity. Every
 * request goes through doGet and is answered in onRequestEnd by its FitCode. List replies replace
 * or extend the adapter depending on page, and like or comment replies swap the updated post in
 * place by changedId. A RESULT_OK on request code 2333 reloads from page one.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.adapter.HealthCircleAdapter;
import com.fenvinex.fitapp.circle.circledemo.bean.CommentConfig;
import com.fenvinex.fitapp.circle.circledemo.mvp.presenter.CirclePresenter;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;
import com.fenvinex.fitapp.model.FitCircle;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康圈：会员发布的帖子，可点赞、评论；右上角发布
 */
public class HealthCircleActivity extends FitBaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private SuperRecyclerView super_rc;
    private View editTextBodyLl;
    private EditText circleEt;
    private View sendTv;
    private HealthCircleAdapter adapter;
    private CirclePresenter presenter;
    /**
     * One-based page for the list request. onRefresh resets it to 1, each load-more adds one, and
     * onRequestEnd reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Id of the post last liked or commented on. onRequestEnd replaces every adapter entry with
     * this id by the post the server returns. It holds only one id, so it always reflects the
     * latest action sent.
     */
    private String changedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super_rc = (SuperRecyclerView) findViewById(R.id.super_rc);
        editTextBodyLl = findViewById(R.id.editTextBodyLl);
        circleEt = (EditText) findViewById(R.id.circleEt);
        sendTv = findViewById(R.id.sendTv);
        sendTv.setOnClickListener(this);
        addTitleRightTextView("发布").setId(R.id.title_post);
        adapter = new HealthCircleAdapter(this, 1);
        presenter = new CirclePresenter(this);
        adapter.setCirclePresenter(presenter);
        super_rc.setLayoutManager(new LinearLayoutManager(this));
        super_rc.setAdapter(adapter);
        super_rc.setRefreshListener(this);
        // Posted to the swipe layout's queue so the spinner is set and the first page is requested
        // once the layout is attached, rather than during onCreate.
        super_rc.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                super_rc.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "健康圈";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HealthCircleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onTitleRightViewClick(View v) {
        AddShuoshuoActivity.launch(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2333 && resultCode == RESULT_OK) {
            super_rc.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getFitList();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Moves to the next page before requesting it. The more listener is installed only after a
        // non-empty page, so an empty page stops further calls.
        page++;
        getFitList();
    }

    private void getFitList() {
        setNoShowDialog(true);
        doGet(FitCode.communityAppFitList, "communityApp.fitList", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("page", page);
                request.put("typeId", 0);
            }
        });
    }

    /**
     * Sends the like request for this post and remembers its id, so the refreshed post in the
     * reply can replace it in the list.
     */
    public void addFavort(final FitCircle item, HealthCircleAdapter adapter) {
        changedId = item.getId();
        doGet(FitCode.communitPraiseOper, "communityApp.praiseOper", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("detailsId", item.getId());
            }
        });
    }

    /** 显示或收起评论框 */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        editTextBodyLl.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            circleEt.requestFocus();
            CommonUtils.showSoftInput(this, circleEt);
        } else {
            CommonUtils.hideSoftInput(this, circleEt);
        }
    }

    /**
     * The post is identified by commentConfig.fid. It is stored as changedId before sending so the
     * reply can be matched to the listed post.
     */
    public void saveComment(final CommentConfig commentConfig, final String content) {
        changedId = commentConfig.fid;
        doGet(FitCode.communitySaveComment, "communityApp.saveComment", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("detailsId", commentConfig.fid);
                request.put("content", content);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == sendTv) {
            String content = circleEt.getText().toString().trim();
            // Text that is empty or only whitespace stops here with a toast. Otherwise the trimmed
            // text goes to the presenter's addComment.
            if (TextUtils.isEmpty(content)) {
                mToastManager.show("评论内容不能为空");
            } else {
                presenter.addComment(content);
            }
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (FitCode.communityAppFitList == code && success) {
            List<FitCircle> fitCircles = JSON.parseArray(result.getString("item"), FitCircle.class);
            // Page 1 replaces the whole list, so a refresh discards earlier pages; later pages are
            // appended.
            if (page == 1) {
                adapter.replaceAll(fitCircles);
            } else {
                adapter.addAll(fitCircles);
            }
            // An empty page marks the end: the load-more listener and its progress are removed
            // until a refresh brings a non-empty page again. After every non-empty page,
            // setupMoreListener re-arms it.
            if (fitCircles.size() != 0) {
                super_rc.setupMoreListener(this, 1);
            } else {
                super_rc.removeMoreListener();
                super_rc.hideMoreProgress();
            }
        } else if ((FitCode.communitPraiseOper == code || FitCode.communitySaveComment == code) && success) {
            // Like and comment replies both carry the updated post under "item". Every listed
            // entry whose id equals changedId is replaced by that post, and then the list is
            // redrawn.
            FitCircle fitCircle = JSON.parseObject(result.getString("item"), FitCircle.class);
            List<FitCircle> fitCircles = adapter.getDatas();
            for (int i = 0; i < fitCircles.size(); i++) {
                if (fitCircles.get(i).getId().equals(changedId)) {
                    fitCircles.set(i, fitCircle);
                }
            }
            adapter.notifyDataSetChanged();
            // Only a saved comment clears the input and closes the box and the keyboard.
            if (FitCode.communitySaveComment == code) {
                circleEt.setText("");
                updateEditTextBodyVisible(View.GONE, null);
            }
        }
    }
}
