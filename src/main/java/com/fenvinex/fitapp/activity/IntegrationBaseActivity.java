/*
 * Base for the points-detail list screens: it reads the points type from the launch intent to pick
 * the title, adds a help icon at the top right and turns off paged loading.
 */
package com.fenvinex.fitapp.activity;

import android.os.Bundle;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

/**
 * 积分明细：type 1 购物积分，3 邀请好友积分；右上角为积分说明
 */
public abstract class IntegrationBaseActivity extends RecylerActivity {
    protected int type;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        type = getIntent().getIntExtra("type", 1);
        ba.mTitleText = type == 3 ? "邀请好友积分" : "购物积分";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTitleRightImageView(R.mipmap.icon_white_ask);
        hasMoreload(false);
    }
}
