/*
 * Shows one coupon passed in through the intent: its name, code, validity dates, status, and its
 * lists of amount and goods conditions. A button opens HospitalsActivity. A coupon that carries a
 * limit switches the code row to a use count and drops the status row.
 */
package com.fenvinex.fitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Coupon;

import valsaria.activity.FengBaseActivity;
import valsaria.model.BaseAttribute;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends FitBaseActivity {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_line)
    TextView tv_line;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_data)
    TextView tv_data;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_condition)
    TextView tv_condition;
    @Bind(R.id.tv_condition2)
    TextView tv_condition2;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.tv_code_title)
    TextView tv_code_title;
    @Bind(R.id.layout_state)
    LinearLayout layout_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coupon is the Serializable extra that launch writes under the "coupon" key.
        Coupon coupon= (Coupon) getIntent().getSerializableExtra("coupon");
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HospitalsActivity.launch(CouponDetailActivity.this);
            }
        });
        tv_name.setText(coupon.getCouponName());
        tv_code.setText(coupon.getCouponCode());
        tv_line.setText(coupon.getLine());
        tv_content.setText(coupon.getContent());
        tv_remark.setText(coupon.getRemark());
        // Status 0 shows as unused, 1 as used, and any other value as expired.
        tv_status.setText(coupon.getStatus()==0?"未使用":coupon.getStatus()==1?"已使用":"已过期");
        tv_data.setText(coupon.getStartDate()+"-"+coupon.getPastDate());
        // For a coupon with a limit, the code row is retitled to a count and shows the limit
        // instead of the code. The status row is hidden, and the date range is replaced by the
        // validity text.
        if (coupon.getLimit()!=null){
            tv_code_title.setText("次数");
            tv_code.setText(coupon.getLimit());
            layout_state.setVisibility(View.GONE);
            tv_data.setText(coupon.getValidity());
        }
        // Each condition is appended on its own line, so a list of two conditions gives two lines,
        // each ending in a newline.
        for (String string:coupon.getUseAmount()){
            tv_condition.append(string+"\n");
        }
        for (String string:coupon.getUseGoods()){
            tv_condition2.append(string+"\n");
        }

    }

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mTitleText = "优惠券详情";
    }

    /**
     * Puts the coupon into the intent that onCreate reads back.
     */
    public static void launch(FengBaseActivity mActivity, Coupon coupon) {
        Intent intent =new Intent(mActivity,CouponDetailActivity.class);
        intent.putExtra("coupon",coupon);
        mActivity.startActivity(intent);
    }
}
