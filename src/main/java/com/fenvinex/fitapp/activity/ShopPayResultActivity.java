/*
 * Payment result screen that shows the stored integration value and sends the user to the order
 * center on any exit. Clicks on both labels and the back key lead to retuenOrderCenter, and the
 * check label first opens the order list.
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

public class ShopPayResultActivity extends FitBaseActivity {
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_check)
    TextView tv_check;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_integration)
    TextView tv_integration;
    @Bind(R.id.iv_type)
    ImageView iv_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_back.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        // Concatenating with an empty string turns PayUtil.integration into the text to show,
        // whatever its type.
        tv_integration.setText(PayUtil.integration+"");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_check) {
            MyOrderListActivity.launch(this);
        }
        retuenOrderCenter();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen here.
        retuenOrderCenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent when the activity is reused.
        setIntent(intent);
    }

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mTitleText = "支付成功";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShopPayResultActivity.class);
        activity.startActivity(intent);
    }
}
