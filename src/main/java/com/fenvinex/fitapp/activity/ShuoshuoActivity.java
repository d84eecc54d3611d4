/*
 * Timeline list of posts with pull-to-refresh and paging. getTimeLine sends the current pagenum,
 * and onRequestEnd replaces the list on page 1 or appends later pages, turning paging off once a
 * page comes back empty. Replies and deletions store the affected post's id in changedId; when the
 * server confirms, onRequestEnd finds that post in the adapter's data and either removes it or
 * swaps in the returned copy, and a reply to someone else's post is also sent to its author as a
 * RongIM message. TimeLineViewHolder lays out each post's text, picture grid and full-height reply
 * list.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.adapter.GridAdapter;
import com.fenvinex.fitapp.dialog.SendMsgDialog;
import com.fenvinex.fitapp.model.TimeLine;
import com.fenvinex.fitapp.rongCloud.CommentMessage;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.ShowBigPicActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.CommentAdapter;
import valsaria.model.BaseAttribute;
import valsaria.util.Screen;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说说：自己发布的动态，可删除、回复；右上角发布
 */
public class ShuoshuoActivity extends RecylerActivity {
    /**
     * Shared by onRefresh, onMoreAsked and onRequestEnd: page 1 means the response replaces the
     * list, and any higher page appends to it.
     */
    protected int pagenum = 1;
    /**
     * Id of the post whose reply or deletion is awaiting a response; onRequestEnd matches rows
     * against it.
     */
    private String changedId;
    /**
     * Trimmed text of the latest reply, read again by sendCommentMsg when it builds the
     * notification.
     */
    private String reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exact class check, so subclasses inherit the list but not the 发布 button.
        if (getClass() == ShuoshuoActivity.class) {
            addTitleRightTextView("发布").setId(R.id.title_post);
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.shuoshuo;
        ba.mActivityLayoutId = R.layout.activity_shuoshuo;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShuoshuoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onTitleRightViewClick(View v) {
        AddShuoshuoActivity.launch(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for request code 2333 with RESULT_OK; other results leave the
        // list as it is.
        if (requestCode == 2333 && resultCode == RESULT_OK) {
            super_rc.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        pagenum = 1;
        getTimeLine();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Advanced first: getTimeLine reads pagenum when building the request, and onRequestEnd
        // reads it again to decide whether to append.
        pagenum++;
        getTimeLine();
    }

    protected void getTimeLine() {
        setNoShowDialog(true);
        doGet(FitCode.getTimeLine, "appInterfaceSrv.getTimeLine", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("status", 1);
                request.put("pagenum", pagenum);
            }
        });
    }

    private void reply(final TimeLine timeLine) {
        final SendMsgDialog sendMsgDialog = new SendMsgDialog(this);
        sendMsgDialog.setSendMsgListener(new SendMsgDialog.SendMsgListener() {
            @Override
            public void sendMsg(String msg) {
                // Whitespace-only text is rejected with a prompt, and the dialog stays open.
                if (TextUtils.isEmpty(msg.trim())) {
                    mToastManager.show("请输入评论内容");
                    return;
                }
                // Stored before the request because both the request map and the later
                // sendCommentMsg read these fields.
                reply = msg.trim();
                changedId = timeLine.getId();
                doGet(FitCode.addReply, "appInterfaceSrv.modTimeLine", new Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("fid", timeLine.getId());
                        request.put("reply", reply);
                    }
                });
                sendMsgDialog.dismiss();
            }
        });
        sendMsgDialog.show();
    }

    private void delete(final TimeLine timeLine) {
        // Nothing is sent until the user confirms in the askAgain dialog.
        askAgain("确定删除这条动态吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changedId = timeLine.getId();
                doGet(FitCode.deleteTimeLine, "appInterfaceSrv.deleteTimeLine", new Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("id", timeLine.getId());
                    }
                });
            }
        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Three timeline codes share this path; this class itself only sends getTimeLine.
        if ((code == FitCode.getTimeLine || code == FitCode.getUserTimeLine || code == FitCode.getCurrentTimeLine) && success) {
            List<TimeLine> timeLines = JSON.parseArray(result.getString("item"), TimeLine.class);
            if (pagenum == 1) {
                recycleBaseAdapter.replaceAll(timeLines);
            } else {
                recycleBaseAdapter.addAll(timeLines);
            }
            // Paging stays on only while pages are non-empty and never for getCurrentTimeLine;
            // e.g. a page-3 response with 0 items turns load-more off.
            hasMoreload(timeLines.size() != 0 && code != FitCode.getCurrentTimeLine);
        } else if ((code == FitCode.addReply || code == FitCode.deleteTimeLine) && success) {
            List<TimeLine> timeLines = recycleBaseAdapter.getDatas();
            // Walks backwards so that remove(i) does not shift rows that are still to be checked.
            for (int i = timeLines.size() - 1; i >= 0; i--) {
                if (timeLines.get(i).getId().equals(changedId)) {
                    if (code == FitCode.deleteTimeLine) {
                        timeLines.remove(i);
                    } else {
                        // The row is replaced by the post parsed from the response's item field,
                        // and then its author is notified.
                        timeLines.set(i, JSON.parseObject(result.getString("item"), TimeLine.class));
                        sendCommentMsg(timeLines.get(i));
                    }
                }
            }
            // The removals and replacements above act on the list from getDatas(); this redraw
            // makes them visible.
            recycleBaseAdapter.notifyDataSetChanged();
        }
    }

    /** 回复别人的动态时，以回复消息通知作者（我的消息 → 每日动态回复） */
    private void sendCommentMsg(TimeLine timeLine) {
        // Compares the post's owner with the logged-in user, so a reply to one's own post sends
        // nothing.
        if (!timeLine.getUser().equals(UserUtil.loginUser.getUser())) {
            // Carries the post id and the replier's name joined to the reply text by a full-width
            // colon; no send callback is given.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, timeLine.getUser(),
                    new CommentMessage(timeLine.getId(), UserUtil.loginUser.getName() + "：" + reply), null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new TimeLineViewHolder(LayoutInflater.from(this).inflate(R.layout.item_state_news, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object data, int position) {
        ((TimeLineViewHolder) holder).setData((TimeLine) data);
    }

    class TimeLineViewHolder extends BaseRecycleViewHolder {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_remark;
        GridView gv_pics;
        TextView tv_delete;
        TextView tv_reply;
        ListView lv_comment;

        public TimeLineViewHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            gv_pics = (GridView) itemView.findViewById(R.id.gv_pics);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            lv_comment = (ListView) itemView.findViewById(R.id.lv_comment);
            // The favour control in the shared row layout is hidden on this screen.
            itemView.findViewById(R.id.ptv_favour).setVisibility(View.GONE);
        }

        public void setData(final TimeLine timeLine) {
            loadThumbHeadImage(iv_head, timeLine.getHeadUrl(), timeLine.getSex());
            tv_name.setText(timeLine.getName());
            tv_time.setText(timeLine.getCreatedate());
            tv_remark.setText(timeLine.getRemark());
            tv_remark.setVisibility(TextUtils.isEmpty(timeLine.getRemark()) ? View.GONE : View.VISIBLE);
            // A copy of the post's pictures, shared by the grid adapter and the full-screen
            // viewer.
            final ArrayList<String> pics = new ArrayList<>(timeLine.getPng());
            // 1 picture uses one column, 2 to 4 use two, and 5 or more use three; an empty list
            // gets two columns.
            int columns = pics.size() == 1 ? 1 : pics.size() <= 4 ? 2 : 3;
            gv_pics.setNumColumns(columns);
            gv_pics.setAdapter(new GridAdapter(ShuoshuoActivity.this, pics));
            // Rows times cell size: rows = ceil(count / columns), and each cell is (screen width −
            // 20 dp) / columns. E.g. 5 pictures on a 1080 px screen at density 3 give 3 columns
            // and 2 rows, so 2 × 1020 / 3 = 680 px; zero pictures give a height of 0.
            gv_pics.getLayoutParams().height = (pics.size() + columns - 1) / columns * (Screen.width - (int) (20 * Screen.density)) / columns;
            gv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShowBigPicActivity.launch(ShuoshuoActivity.this, pics, position, view);
                }
            });
            CommentAdapter commentAdapter = new CommentAdapter(ShuoshuoActivity.this, timeLine.getReplies(), null);
            lv_comment.setAdapter(commentAdapter);
            // Sums the height of every reply row, each measured at up to screen width with free
            // height, then fixes the ListView to that total so it shows all replies inside the
            // scrolling list.
            int height = 0;
            for (int i = 0; i < commentAdapter.getCount(); i++) {
                View item = commentAdapter.getView(i, null, lv_comment);
                item.measure(View.MeasureSpec.makeMeasureSpec(Screen.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
                height += item.getMeasuredHeight();
            }
            lv_comment.getLayoutParams().height = height;
            // Delete shows only on the logged-in user's own posts.
            tv_delete.setVisibility(timeLine.getUser().equals(UserUtil.loginUser.getUser()) ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind so they act on the post this recycled row currently
            // shows.
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete(timeLine);
                }
            });
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reply(timeLine);
                }
            });
        }
    }
}
