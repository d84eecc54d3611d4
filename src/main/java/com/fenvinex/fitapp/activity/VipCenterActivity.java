/*
 * Shows the membership centre. A join button is visible only to non-members, and it opens a
 * confirmation dialog whose OK action places a phone call. onCreate wires the button to the
 * activity's own onClick, which checks whether the clicked view is tv_vip.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.model.BaseAttribute;

public class VipCenterActivity extends FitBaseActivity {
    @Bind(R.id.tv_vip)
    TextView tv_vip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is the listener, so clicks on tv_vip arrive in onClick below.
        tv_vip.setOnClickListener(this);
        // Only a member value of exactly 1 hides the button; any other value shows it.
        tv_vip.setVisibility(UserUtil.loginUser.getIsMember() ==1?View.GONE:View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if( v == tv_vip){
          // The dialog shows the number in readable form, and only OK calls call with the
          // digits-only form.
          new NormalDialog(this).setTitle("联系营养师").setMsg("400-555-0100").setOKClick(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  call("4005550100");
              }
          }).show();
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.vip_center;
    }

    public static void launch(final Activity activity){
     Intent intent = new Intent(activity,VipCenterActivity.class);
        activity.startActivity(intent);
    }
}
