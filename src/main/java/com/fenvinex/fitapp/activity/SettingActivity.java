/*
 * Settings screen whose rows and buttons all send clicks to one onClick, which opens the matching
 * screen, asks for the version number over the network or signs the user out. onCreate registers
 * the activity as the listener for all seven bound views, and onClick tells them apart by
 * reference. The title comes from a string resource set in onInitAttribute.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitApp;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.contact.Friend;
import com.umeng.analytics.MobclickAgent;

import valsaria.model.BaseAttribute;
import valsaria.view.ButtonLinearLayout;

import io.rong.imkit.RongIM;

public class SettingActivity extends FitBaseActivity {
    @Bind(R.id.layout_system_msg)
    ButtonLinearLayout layout_system_msg;
    @Bind(R.id.layout_opinion)
    ButtonLinearLayout layout_opinion;
    @Bind(R.id.layout_about_us)
    ButtonLinearLayout layout_about_us;
    @Bind(R.id.layout_update)
    ButtonLinearLayout layout_update;
    @Bind(R.id.tv_system_out)
    TextView tv_system_out;
    @Bind(R.id.tv_change_pwd)
    TextView tv_change_pwd;
    @Bind(R.id.setting_address)
    ButtonLinearLayout setting_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields must already be set when super.onCreate returns; a null here would
        // throw.
        layout_system_msg.setOnClickListener(this);
        layout_opinion.setOnClickListener(this);
        layout_about_us.setOnClickListener(this);
        layout_update.setOnClickListener(this);
        tv_system_out.setOnClickListener(this);
        tv_change_pwd.setOnClickListener(this);
        setting_address.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Comparing by identity works because each branch matches the exact view instance bound to
        // a field.
        if (v == layout_system_msg){
            SystemMsgActivity.launch(this);
        }else if (v == layout_opinion){
            OpinionActivity.launch(this);
        }else if (v == layout_about_us){
            SimpleShowActivity.launch(this, 1);
        }else if (v == layout_update){
            // Asks the server for the version number through the base class, passing the request
            // code and the service method name.
            doGet(FitCode.getVersionNumber, "appInterfaceSrv.getVersionNumber");
        }else if(v == tv_system_out){
            // Sign-out clears the analytics profile, the chat session and the stored password,
            // opens login, then deletes the cached Friend table; this activity itself is not
            // finished here.
            MobclickAgent.onProfileSignOff();
            RongIM.getInstance().logout();
            spSetString("password", "");
            LoginActivity.launch(this);
            FitApp.mDbHelper.deleteTable(Friend.class);
        }else if (v == tv_change_pwd){
            mToastManager.show("没有这个功能，哈哈哈~~~");
        }else if (v == setting_address){
            AddressListActivity.launch(this);
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mTitleTextStringId = R.string.setting;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
