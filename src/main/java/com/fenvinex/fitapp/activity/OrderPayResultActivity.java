/*
 * Shows the result screen after a booking payment. onCreate picks an image and caption from the
 * static PayUtil.orderType. Both buttons and the back key leave through the inherited
 * retuenOrderCenter, and the check button first opens the order list.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.util.PayUtil;

import valsaria.model.BaseAttribute;

public class OrderPayResultActivity extends FitBaseActivity {

    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_check)
    TextView tv_check;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.iv_type)
    ImageView iv_type;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_back.setOnClickListener(this);
        tv_check.setOnClickListener(this);


        reSetSumIntegral();
        // orderType 0, 1 and 2 select the voice, video and clinic booking texts. Any other value
        // leaves the layout's own image and text.
        switch (PayUtil.orderType){
            case 0:
                iv_type.setImageResource(R.mipmap.bg_order_voice);
                tv_type.setText("语音服务预约成功");
                break;
            case 1:
                iv_type.setImageResource(R.mipmap.bg_order_video);
                tv_type.setText("视频服务预约成功");
                break;
            case 2:
                iv_type.setImageResource(R.mipmap.bg_order_doctor);
                tv_type.setText("门诊预约成功");
                break;

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_check) {
            MyOrderActivity.launch(this);
        }
        // Runs for either button, so tv_back needs no branch of its own. For tv_check it follows
        // MyOrderActivity.launch.
        retuenOrderCenter();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back goes only through retuenOrderCenter instead of the default
        // finish.
        retuenOrderCenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one when the
        // activity is reused.
        this.setIntent(intent);
    }

    @Override
    protected void onInitAttribute(BaseAttribute mBaseAttribute) {
        super.onInitAttribute(mBaseAttribute);
        mBaseAttribute.mTitleText = "支付";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, OrderPayResultActivity.class);
        // Started without a request code, so no result flows back to the caller.
        activity.startActivity(intent);
    }
}
