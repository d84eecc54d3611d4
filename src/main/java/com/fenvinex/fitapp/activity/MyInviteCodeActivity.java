/*
 * Shows the logged-in user's invite code twice: as a text label and as an 800 by 800 QR image
 * built by QRCodeUtil, which is also given the app icon bitmap. Tapping the title bar's right view
 * opens the invite record screen. The code is read from UserUtil.loginUser, so that user must be
 * set before launch.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.util.QRCodeUtil;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.model.BaseAttribute;

public class MyInviteCodeActivity extends FitBaseActivity {

    @Bind(R.id.iv_code)
    ImageView iv_code;

    @Bind(R.id.tv_code)
    TextView tv_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tv_code and iv_code are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setTitlesBackgroundColor(ContextCompat.getColor(this, R.color.transparency));

        tv_code.setText("邀请码：" + UserUtil.loginUser.getErcode());

        QRCodeUtil.createQRImage(iv_code,UserUtil.loginUser.getErcode(),800, 800, BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));

    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        InviteRecordActivity.launch(this);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.my_invite_code;
    }

    /**
     * Only forwards to the base class, so it adds no behaviour.
     */
    @Override
    public void setTitlesBackgroundColor(int color) {
        super.setTitlesBackgroundColor(color);
    }

    public static void launch(Activity activity) {
        final Intent intent = new Intent(activity, MyInviteCodeActivity.class);
        activity.startActivity(intent);
    }
}
