/*
 * Posts a text-and-picture entry and picks the endpoint from the type extra: 0 sends
 * appInterfaceSrv.addTimeLine with status 1, and any other value sends communityApp.addFit. send
 * requires text or at least one picture. With pictures, the parent uploads them and uploadPicOk
 * calls sendRecord; without pictures, the request goes out at once. A successful reply to either
 * request closes the screen through the parent's onRequestEnd.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;

public class AddShuoshuoActivity extends AddPicActivity {


    private int type;
    @Bind(R.id.et_context)
    EditText et_context;
    @Bind(R.id.layout_white)
    LinearLayout layout_white;
    private String remark;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout_white.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Read here so the title and layout can depend on it; a non-zero type switches to the
        // activity_add_health layout.
        type = getIntent().getIntExtra("type", 0);
        if (type != 0) {
            ba.mTitleText = "发布健康圈";
            ba.mActivityLayoutId = R.layout.activity_add_health;
        }
        ba.mTitleTextStringId = R.string.shuoshuo;

    }

    /**
     * Both launch overloads use request code 2333; this one adds no extra, so type is 0.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AddShuoshuoActivity.class);
        activity.startActivityForResult(intent, 2333);
    }

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, AddShuoshuoActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 2333);
    }

    @Override
    public void send() {
        remark = et_context.getText().toString().trim();
        // pics.size() == 1 means only the add entry is present.
        if (TextUtils.isEmpty(remark) && pics.size() == 1) {
            mToastManager.show("请输入文字或者选择图片");
        } else {
            if (pics.size() == 1) {
                // Without pictures, type 0 posts just the text directly, while other types go
                // through sendRecord with an empty image list.
                if (type == 0) {
                    doGet(FitCode.addTimeLine, "appInterfaceSrv.addTimeLine", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("status", 1);
                            request.put("remark", remark);
                        }
                    });
                } else {
                    sendRecord();
                }
            } else {
                super.send();
            }
        }
    }

    @Override
    public void uploadPicOk(ArrayList<String> uploadpath) {
        super.uploadPicOk(uploadpath);
        sendRecord();
    }

    @Override
    protected void sendRecord() {
        // The base sendRecord is empty, so this call adds nothing.
        super.sendRecord();
        if (type == 0) {
            doGet(FitCode.addTimeLine, "appInterfaceSrv.addTimeLine", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("status", 1);
                    request.put("png", JSON.toJSONString(uploadpath).toString());
                    // Empty text is left out here, whereas the addFit request below always sends
                    // detail.
                    if (!TextUtils.isEmpty(remark)) {
                        request.put("remark", remark);
                    }
                }
            });
        } else {
            doGet(FitCode.communityAppAddFit, "communityApp.addFit", new BaseActivity.Parma() {

                @Override
                public void addParma(HashMap<String, Object> request) {
                    // Paths are joined with commas and the trailing comma is removed: ["a","b"]
                    // builds "a,b," and becomes "a,b", with "a" as the banner; no paths give an
                    // empty imgList and an empty banner.
                    StringBuilder builder = new StringBuilder();
                    for (String url : uploadpath) {
                        builder.append(url);
                        builder.append(",");
                    }
                    String banner = "";
                    if (uploadpath.size() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                        request.put("imgList", builder.toString());
                        banner = uploadpath.get(0);
                    }else{
                        request.put("imgList", "");
                    }
                    request.put("detail", remark);
                    request.put("banner", banner);
                }
            });
        }
    }
}
