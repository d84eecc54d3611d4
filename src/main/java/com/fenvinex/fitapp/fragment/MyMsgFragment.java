/*
 * Lists stored comment notifications in a refreshable, load-more list and marks them read when
 * tapped. onRefresh and onMoreAsked both read a page from the host activity's getAllCommnet, keyed
 * by id, the id of the last row loaded. Refresh restarts from 0 and replaces the rows, while
 * load-more appends them. Each row shows the comment time and text, with a red dot while unread. A
 * tap marks every row with the same fid as read, saves each one, asks the host to update, and
 * opens that fid's circle page.
 */
package com.fenvinex.fitapp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.FriendPersonalCircleActivity;
import com.fenvinex.fitapp.activity.SystemMsgActivity;
import com.fenvinex.fitapp.model.SQLComment;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.fragment.RecylerFragment;
import valsaria.model.BaseAttribute;

import java.util.List;

public class MyMsgFragment extends RecylerFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface{

    private RecycleBaseAdapter commonBaseAdapter;

    public static MyMsgFragment newInstance(){
        MyMsgFragment myMsgFragment = new MyMsgFragment();
        return myMsgFragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void setDataToView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle=false;
    }

    /**
     * Paging key: the id of the last comment shown, or 0 before the first page.
     */
    private long id;

    @Override
    protected void initView() {
        super.initView();
        commonBaseAdapter = new RecycleBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(commonBaseAdapter);
    }

    @Override
    public void onRefresh() {
        // Reset so the first page is read again.
        id=0;
        List<SQLComment> sqlComments = ((FitBaseActivity) mActivity).getAllCommnet(id);
        commonBaseAdapter.replaceAll(sqlComments);
        // An empty page turns load-more off. Otherwise the key moves to the last row's id, so a
        // page ending with id 5 leaves id at 5 for the next call.
        if (sqlComments.size() > 0) {
            id = sqlComments.get(sqlComments.size() - 1).getId();
            hasMoreload(true);
        }else{
            hasMoreload(false);
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The host activity must be a FitBaseActivity, or this cast fails.
        List<SQLComment> sqlComments = ((FitBaseActivity) mActivity).getAllCommnet(id);
        // Appended after the existing rows; the paging key follows the same rules as in onRefresh.
        commonBaseAdapter.addAll(sqlComments);
        if (sqlComments.size() > 0) {
            id = sqlComments.get(sqlComments.size() - 1).getId();
            hasMoreload(true);
        }else{
            hasMoreload(false);
        }
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SystemMsgViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_system_msg, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        SystemMsgViewHolder systemMsgViewHolder = (SystemMsgViewHolder) holder;
        final SQLComment sqlComment = (SQLComment) object;

        // Every row gets the same fixed heading.
        systemMsgViewHolder.tv_name.setText("每日动态回复");
        systemMsgViewHolder.tv_creattime.setText(sqlComment.getCreatetime());
        systemMsgViewHolder.tv_msg.setText(sqlComment.getMsg());
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift once
        // read.
        systemMsgViewHolder.iv_red_point.setVisibility(sqlComment.isRead()?View.INVISIBLE:View.VISIBLE);

        systemMsgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All rows with the tapped row's fid are marked, not just the tapped one, and each
                // is saved through the host activity.
                List<SQLComment> sqlComments = commonBaseAdapter.getDatas();
                for (SQLComment sc:sqlComments){
                    if (sc.getFid().equals(sqlComment.getFid())){
                        sc.setRead(true);
                        ((FitBaseActivity)mActivity).saveSQLComment(sc);
                    }
                }
                ((SystemMsgActivity)mActivity).setRred();
                // Redraws the rows so their red dots disappear.
                commonBaseAdapter.notifyDataSetChanged();
                // The circle page opens only after the rows have been updated.
                FriendPersonalCircleActivity.launchFid(mActivity,sqlComment.getFid());
            }
        });
    }

    class SystemMsgViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name ;
        @Bind(R.id.tv_creattime)
        TextView tv_creattime;
        @Bind(R.id.tv_msg)
        TextView tv_msg;
        @Bind(R.id.iv_red_point)
        ImageView iv_red_point ;
        /**
         * Kept for the click listener set in onBindViewHolder.
         */
        View itemView;
        public SystemMsgViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
        }
    }
}
