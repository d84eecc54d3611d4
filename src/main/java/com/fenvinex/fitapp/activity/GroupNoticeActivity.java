/*
 * Displays a group's notice together with the lord member's avatar and name and the notice time,
 * all taken from intent extras written by launch.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.GroupInfo;
import com.fenvinex.fitapp.model.GroupMember;

import valsaria.model.BaseAttribute;

public class GroupNoticeActivity extends FitBaseActivity {

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_group_notice)
    TextView tv_group_notice;

    private GroupMember lord;
    private GroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be present, because lord and groupInfo are dereferenced just below.
        lord = (GroupMember) getIntent().getSerializableExtra("lord");
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");

        loadHeadImage(iv_head, lord.getHeadUrl(), 1);
        tv_name.setText(lord.getName());
        // The notice time is shown exactly as stored in GroupInfo, with no formatting here.
        tv_time.setText(groupInfo.getNoticeTime());
        tv_group_notice.setText(groupInfo.getNotice());
    }


    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Title shown for this screen.
        ba.mTitleText = "群公告";
    }

    /**
     * 启动activity
     * @param activity
     * @param groupMember
     * @param groupInfo
     */
    public static void launch(Activity activity, GroupMember groupMember, GroupInfo groupInfo){
        // The member is stored under the key "lord", matching the key read in onCreate.
        Intent intent = new Intent(activity, GroupNoticeActivity.class);
        intent.putExtra("lord", groupMember);
        intent.putExtra("groupInfo", groupInfo);
        activity.startActivity(intent);
    }
}
