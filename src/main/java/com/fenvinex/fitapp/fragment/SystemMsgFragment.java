/*
 * Shows a paged list of system messages, marks a message read when it is tapped, and tells the
 * hosting SystemMsgActivity whether any unread messages remain. getData requests a page, and
 * onRequestEnd either replaces the list for a first page or appends to it, then moves the cursor
 * feedbackId to the last item received. Depending on a message's status, it counts as read through
 * a server-side infoStatus flag or through a local preference keyed by its feedbackId.
 */
package com.fenvinex.fitapp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.SystemMsgActivity;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.SysTemMsg;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.fragment.RecylerFragment;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgFragment extends RecylerFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface {

    /**
     * Paging cursor. The value -1 means load from the start and sends no parameter. Otherwise it
     * holds the feedbackId of the last item received, so a page ending with id 42 makes the next
     * request carry feedbackId 42.
     */
    private long feedbackId = -1;
    private RecycleBaseAdapter commonBaseAdapter;
    private long id;

    /**
     * Exposed through isAllRead and recomputed by the private setAllRead overload.
     */
    private boolean allRead = true;

    public static SystemMsgFragment newInstance() {
        SystemMsgFragment myMsgFragment = new SystemMsgFragment();
        return myMsgFragment;
    }

    public boolean isAllRead() {
        return allRead;
    }

    public void setAllRead(boolean allRead) {
        this.allRead = allRead;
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
        ba.mHasTitle = false;
    }

    @Override
    protected void initView() {
        super.initView();
        commonBaseAdapter = new RecycleBaseAdapter<>();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(commonBaseAdapter);
    }

    /**
     * Resetting the cursor before fetching makes onRequestEnd treat the response as a first page,
     * so it replaces the list instead of appending.
     */
    @Override
    public void onRefresh() {
        feedbackId = -1;
        getData();
    }

    private void getData() {
        doGet(FitCode.getSystemNews, "appInterfaceSrv.SystemMsg", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                if (feedbackId != -1) {
                    request.put("feedbackId", feedbackId);
                }
            }
        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // An empty page stops further loading through hasMoreload(false) and leaves the cursor
        // unchanged. allRead is recomputed only for a non-empty first page, so an empty refresh
        // keeps the previous value.
        if (code == FitCode.getSystemNews && success) {
            List<SysTemMsg> sysTemMsgs = JSON.parseArray(result.getString("item"), SysTemMsg.class);
            if (feedbackId == -1) {
                commonBaseAdapter.replaceAll(sysTemMsgs);
                if (sysTemMsgs.size() > 0)
                    setAllRead(sysTemMsgs);
            } else {
                commonBaseAdapter.addAll(sysTemMsgs);
            }
            if (sysTemMsgs.size() > 0) {
                feedbackId = sysTemMsgs.get(sysTemMsgs.size() - 1).getFeedbackId();
                hasMoreload(true);
            } else {
                hasMoreload(false);
            }
        } else if (code == FitCode.modifyInformationStatus && success) {
            commonBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first unread message, so allRead ends true only when every given item reads as
     * read, or when the list is empty. The activity is notified either way.
     */
    private void setAllRead(List<SysTemMsg> sysTemMsgs) {
        allRead = true;
        for (SysTemMsg sysTemMsg : sysTemMsgs) {
            if (!getRead(sysTemMsg)) {
                allRead = false;
                break;
            }
        }
        ((SystemMsgActivity) mActivity).setRred();
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        getData();
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SystemMsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_msg, parent, false));
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * A read item's red dot is INVISIBLE rather than GONE, so the row layout does not shift when
     * the dot toggles.
     */
    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, final int position) {
        SystemMsgViewHolder systemMsgViewHolder = (SystemMsgViewHolder) holder;
        final SysTemMsg sysTemMsg = (SysTemMsg) object;
        systemMsgViewHolder.tv_name.setText(sysTemMsg.getTitle());
        systemMsgViewHolder.tv_creattime.setText(sysTemMsg.getCtratedate());
        systemMsgViewHolder.tv_msg.setText(sysTemMsg.getReply());
        systemMsgViewHolder.iv_red_point.setVisibility(getRead(sysTemMsg) ? View.INVISIBLE : View.VISIBLE);

        systemMsgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((SystemMsgActivity) mActivity).setRred();
                // Status 0 messages are marked read on the server, and infoStatus is set to 1
                // locally without waiting for the response. Other messages are marked only in
                // preferences under their feedbackId, and the list is redrawn at once.
                if (sysTemMsg.getStatus() == 0) {
                    doGet(FitCode.modifyInformationStatus, "modifyInformationStatus.jsp", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("feedbackId", sysTemMsg.getFeedbackId());
                            request.put("infoStatus", 1);
                        }
                    });
                    sysTemMsg.setInfoStatus(1);
                } else {
                    mActivity.spSetLong(sysTemMsg.getFeedbackId() + "", 1);
                    commonBaseAdapter.notifyDataSetChanged();
                }
                // Recomputed over every loaded item, not just the first page, after this message
                // was marked read above.
                setAllRead(commonBaseAdapter.getDatas());
                new NormalDialog(mActivity)
                        .setTitle(sysTemMsg.getTitle())
                        .setMsg(sysTemMsg.getReply())
                        .setNoCancel()
                        .setOKClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * For status 0 the server's infoStatus decides, and 1 means read. For any other status only a
     * stored preference value of 1 for that feedbackId counts as read, and the default of 0 means
     * unread.
     */
    private boolean getRead(SysTemMsg sysTemMsg) {
        if (sysTemMsg.getStatus() == 0) {
            if (sysTemMsg.getInfoStatus() == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            Calendar sysTaskThrowTime = Calendar.getInstance();
            sysTaskThrowTime.setTimeInMillis(FengDateUtil.getTime(sysTemMsg.getCtratedate()));
            Calendar lastVidetTime = Calendar.getInstance();
            return mActivity.spGetLong(sysTemMsg.getFeedbackId() + "", 0) == 1 ? true : false;
        }
    }

    class SystemMsgViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_creattime)
        TextView tv_creattime;
        @Bind(R.id.tv_msg)
        TextView tv_msg;
        @Bind(R.id.iv_red_point)
        ImageView iv_red_point;

        View itemView;

        public SystemMsgViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
