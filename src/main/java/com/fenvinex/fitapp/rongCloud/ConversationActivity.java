/*
 * Hosts a chat screen whose target id and conversation type are read from the launching intent's
 * URI. URIs opened from a push restore the saved user session and reconnect first, while other
 * URIs take the type from the last path segment. For group chats, setGroup stores the members, the
 * lord member and the group info, and the title-bar button later hands these to the group info
 * screen. For other chats the button opens a friend or statistics screen, depending on the numeric
 * target id.
 */
package com.fenvinex.fitapp.rongCloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.FitMainActivity;
import com.fenvinex.fitapp.activity.FriendDataActivity;
import com.fenvinex.fitapp.activity.GroupInfoActivity;
import com.fenvinex.fitapp.activity.SSDataActivity;
import com.fenvinex.fitapp.model.GroupInfo;
import com.fenvinex.fitapp.model.GroupMember;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.model.BaseAttribute;

import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationActivity extends FitBaseActivity {

    private String name;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private boolean isFromPush = false;
    private GroupInfo groupInfo;//群组信息
    private ArrayList<GroupMember> groupMembers;
    private GroupMember lord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Assumes getData() is non-null. A "rong" URI without isFromPush falls to the else branch.
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {
            mTargetId = intent.getData().getQueryParameter("targetId");

            //通过intent.getData().getQueryParameter("isFromPush") 为true，判断消息是否是 push 消息
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                isFromPush = true;
                // A push launch may arrive with no live session, so the user, login and token are
                // restored from shared preferences.
                UserUtil.loginUser.setUser(spGetString("user"));
                login(spGetString("phone"), spGetString("password"), spGetLong("role"));
                connect(spGetString("token"));
                //记录推送通知事件
                if (!TextUtils.isEmpty(mTargetId)) {
                    RongPushClient.recordNotificationEvent(mTargetId);
                }
            }

            // This checks for a substring anywhere in the URI. Other push URIs leave the type
            // null, which later code treats as a non-group chat.
            if (intent.getData().toString().contains("group")) {
                mConversationType = Conversation.ConversationType.GROUP;
            }
        } else {
            mTargetId = getIntent().getData().getQueryParameter("targetId");
            // For example, the segment "private" becomes PRIVATE. An unknown segment makes valueOf
            // throw IllegalArgumentException.
            mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment()
                    .toUpperCase(Locale.US));
        }



        // The one listed target id gets neither a refresh nor the info button.
        if (mTargetId != null && !mTargetId.equals("KEFU151539317124436")) {
            if (mConversationType != null && mConversationType.equals(Conversation.ConversationType.GROUP)) {
                upDateGroup(mTargetId);

                addTitleRightImageView(R.mipmap.icon_my_data).setId(R.id.title_info);


            } else {

                upDateFriend(mTargetId);

                addTitleRightImageView(R.mipmap.icon_my_data).setId(R.id.title_info);

            }
        }


    }

    @Override
    public void onBackPressed() {
        // Main is opened only when a user name was restored, so that leaving the chat does not end
        // on an empty back stack.
        if (isFromPush && UserUtil.loginUser.getName() != null)
            FitMainActivity.luanch(this);

        super.onBackPressed();
    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        if (mConversationType != null && mConversationType.equals(Conversation.ConversationType.GROUP)) {

            // groupInfo is set only in setGroup, so the button does nothing until the group data
            // arrives.
            if (groupInfo == null)
                return;
            groupInfo.setGroupid(mTargetId);
            GroupInfoActivity.launch(this, groupMembers, lord, groupInfo);

        } else if (mTargetId != null && Integer.parseInt(mTargetId) > 1000000) {
            FriendDataActivity.launch(this, mTargetId, true);

        } else {
            //前往统计图
            SSDataActivity.launch(this, mTargetId, true);

        }


    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mActivityLayoutId = R.layout.conversation;

        name =  getIntent().getData().getQueryParameter("title");

        // When the URI has no "title" parameter, the title is empty.
        ba.mTitleText = name==null?"":name;
    }


    @Override
    public void setTitle(final String title) {
        // Empty titles are ignored, so the title taken from the URI stays in place.
        if (!TextUtils.isEmpty(title)) {
            this.name = title;
            super.setTitle(title);
        }
    }

    @Override
    public void setGroup(List<GroupMember> groupMembers, GroupMember lord, GroupInfo groupInfo) {
        super.setGroup(groupMembers, lord, groupInfo);
        // The members are copied into an ArrayList because GroupInfoActivity.launch takes that
        // type.
        this.groupMembers = new ArrayList<>(groupMembers);
        this.groupInfo = groupInfo;
        this.lord = lord;
        setTitle(groupInfo.getGroupName());

    }


}
