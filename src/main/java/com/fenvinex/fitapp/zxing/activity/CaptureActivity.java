package com.fenvinex.fitapp.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvinex.fitapp.activity.FitBaseActivity;

import valsaria.model.BaseAttribute;

/**
 * 扫一扫：扫到的内容以 "sweep_result" 返回（请求码 8001）
 */
public class CaptureActivity extends FitBaseActivity {
    public static final int REQUEST_CODE = 8001;
    public static final String RESULT = "sweep_result";

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "扫一扫";
    }

    /**
     * 解码成功：返回扫到的内容
     */
    public void handleDecode(String text) {
        Intent data = new Intent();
        data.putExtra(RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_CODE);
    }

    public static void launch(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CaptureActivity.class), REQUEST_CODE);
    }
}
