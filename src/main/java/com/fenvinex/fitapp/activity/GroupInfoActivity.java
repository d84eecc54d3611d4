/*
 * Shows a chat group's details: a member grid, the group notice, a do-not-disturb switch and a
 * button that clears the group's messages. The members, the group info and a lord GroupMember
 * arrive as serializable intent extras written by launch and are read once in onCreate. The
 * activity serves as the adapter callback for the grid, supplying cell views and MemberViewHolder
 * instances that render each GroupMember. The switch is first set from the group's Rong IM
 * notification status, and later changes are sent back through setConverstionNotif. Tapping a
 * member opens one of two profile screens, chosen by the numeric range of the user id.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.Expert;
import com.fenvinex.fitapp.model.GroupInfo;
import com.fenvinex.fitapp.model.GroupMember;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class GroupInfoActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface{

    @Bind(R.id.gv_member)
    GridView gv_member;
    @Bind(R.id.tv_group_notice)
    TextView tv_group_notice;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.switch_hide)
    Switch switch_hide;

    //小组成员
    private ArrayList<GroupMember> groupMembers;
    /**
     * The adapter gets its cell views and holders through this activity's createItemView,
     * createItemHolder and checkeCreateNewView.
     */
    private CommonBaseAdapter commonBaseAdapter;

    /**
     * Not displayed on this screen; it is only forwarded to GroupNoticeActivity when the notice is
     * tapped.
     */
    private GroupMember lord;
    /**
     * Supplies the notice text and the group id used for every Rong IM call on this screen.
     */
    private GroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones written by launch; getSerializableExtra returns null for a key
        // that was not put.
        groupMembers = (ArrayList<GroupMember>) getIntent().getSerializableExtra("groupMembers");
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        lord = (GroupMember) getIntent().getSerializableExtra("lord");

        commonBaseAdapter = new CommonBaseAdapter();
        // Registers this activity as the adapter's source of cell views and holders before the
        // grid starts asking for rows.
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        gv_member.setAdapter(commonBaseAdapter);
        commonBaseAdapter.replaceAll(groupMembers);

        tv_group_notice.setText(groupInfo.getNotice());
        //获取消息免打扰
        RongIM.getInstance().getConversationNotificationStatus(
                Conversation.ConversationType.GROUP, groupInfo.getGroupid(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        // Any status other than DO_NOT_DISTURB, including NOTIFY, shows the switch
                        // as off.
                        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                            switch_hide.setChecked(true);
                        } else {
                            switch_hide.setChecked(false);
                        }
                    }

                    // On failure the switch keeps whatever checked state the layout gave it.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
        // Because setChecked notifies this listener when the state changes, a status loaded by the
        // callback above also runs through this listener if it arrives after this registration.
        switch_hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hands the new choice to spSetNoDisturbing and then applies it to the Rong
                // conversation for this group.
                spSetNoDisturbing(groupInfo.getGroupid(), isChecked);
                setConverstionNotif(Conversation.ConversationType.GROUP, groupInfo.getGroupid(), isChecked);
            }
        });
        tv_clear.setOnClickListener(this);
        gv_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The user id must be numeric; a non-numeric id throws NumberFormatException,
                    // which is caught below, so the tap opens nothing.
                    long uId = Long.parseLong(((GroupMember) parent.getItemAtPosition(position)).getUserId());
                    // For example, an id of 1000001 opens FriendDataActivity, while 1000000 or any
                    // smaller id takes the else branch.
                    if (uId > 1000000){//用户id大于1000000认为是普通会员，否则认为是医生
                        FriendDataActivity.launch(GroupInfoActivity.this, ((GroupMember) parent.getItemAtPosition(position)).getUserId());
                    }else{
                        GroupMember groupMember = (GroupMember) parent.getItemAtPosition(position);
                        Expert expert = new Expert();
                        expert.setName(groupMember.getName());
                        expert.setDoctorId(uId);
                        expert.setHeadUrl(groupMember.getHeadUrl());
                        // The parsed id is turned back into a decimal string, so an original such
                        // as "007" reaches SSDataActivity as "7".
                        SSDataActivity.launch(GroupInfoActivity.this, uId + "");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_group_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the lord and the group info on, so the notice screen can show the lord's
                // avatar and name with the notice time and text.
                GroupNoticeActivity.launch(GroupInfoActivity.this, lord, groupInfo);
            }
        });
    }

    /**
     * 会话免打扰
     *
     * @param type    会话类型。
     * @param targetId   目标 Id。根据不同的 conversationType，可能是用户 Id、讨论组 Id 或群组 Id。
     * @param state  是否免打扰。
     */
    public void setConverstionNotif(Conversation.ConversationType type, String targetId, final boolean state) {
        // Maps the flag onto Rong's two states: true becomes DO_NOT_DISTURB and false becomes
        // NOTIFY.
        Conversation.ConversationNotificationStatus cns;
        if(state){
            cns = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }else{
            cns = Conversation.ConversationNotificationStatus.NOTIFY;
        }
        // The call is asynchronous, so this method returns before Rong reports the outcome.
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, cns, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB){
                }else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY){
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; only tv_clear is handled here.
        super.onClick(view);
        if (view == tv_clear){
            // Without a Rong instance the tap does nothing.
            if (RongIM.getInstance() != null){
                // Messages are cleared only after the user confirms with the dialog's OK button.
                new NormalDialog(this)
                        .setTitle("清空群消息")
                        .setOKClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the messages of this group conversation and reports
                                // success or failure with a toast.
                                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP,
                                        groupInfo.getGroupid(), new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                mToastManager.show("清除成功");
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                mToastManager.show("清除失败");
                                            }
                                        });
                            }
                        })
                        .show();

            }
        }
    }


    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Sets the title text for this screen through the base class's attribute object.
        ba.mTitleText = "群详情";
    }

    /**
     * 启动activity
     * @param activity
     * @param groupMembers
     */
    public static void launch(Activity activity, ArrayList<GroupMember> groupMembers, GroupMember lord, GroupInfo groupInfo){
        // The extra keys must match those read in onCreate, and the member list, the lord and the
        // group info are read back with getSerializableExtra, so they must be Serializable.
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra("groupMembers", groupMembers);
        intent.putExtra("groupInfo", groupInfo);
        intent.putExtra("lord", lord);
        activity.startActivity(intent);
    }

    /**
     * Inflates the cell with no parent, so layout params declared on the root of item_group_member
     * are not applied.
     */
    @Override
    public View createItemView() {
        return LayoutInflater.from(this).inflate(R.layout.item_group_member, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new MemberViewHolder(view);
    }

    /**
     * Returns true only when no recycled view is offered, so existing cells are reused and only
     * re-rendered.
     */
    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        return convertView == null? true : false;
    }

    /**
     * Holds one grid cell's avatar and name; its fields are set by the generated binder.
     */
    class MemberViewHolder extends ViewHolder{

        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_name)
        TextView tv_name;

        public MemberViewHolder(View parentView) {
            super(parentView);
        }

        /**
         * The data is an element of the list given to replaceAll, so it is expected to be a
         * GroupMember.
         */
        @Override
        public void updateView(Object data, int position) {
            GroupMember groupMember = ((GroupMember)data);
            loadUrlImage(iv_head, groupMember.getHeadUrl());
            tv_name.setText(groupMember.getName());
        }
    }
}
