/*
 * Reuses the ShuoshuoActivity timeline screen under the title 个人动态 and changes only the request.
 * launchFid opens a single post by its fid, launch opens one user's posts by id, and getTimeLine
 * picks the request from whichever extra is set.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvinex.fitapp.FitCode;

import valsaria.model.BaseAttribute;

import java.util.HashMap;

/**
 * 好友的个人动态，或一条动态及其回复（我的消息里的回复通知打开）
 */
public class FriendPersonalCircleActivity extends ShuoshuoActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "个人动态";
    }

    @Override
    protected void getTimeLine() {
        setNoShowDialog(true);
        final String fid = getIntent().getStringExtra("fid");
        // A non-empty fid takes priority: that request carries only fid and uses the
        // getCurrentTimeLine code, so no paging is sent.
        if (!TextUtils.isEmpty(fid)) {
            doGet(FitCode.getCurrentTimeLine, "appInterfaceSrv.getTimeLine", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("fid", fid);
                }
            });
        } else {
            // Otherwise the user's posts are fetched page by page with id, status 1 and the
            // inherited pagenum, under the getUserTimeLine code.
            doGet(FitCode.getUserTimeLine, "appInterfaceSrv.getTimeLine", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("id", getIntent().getStringExtra("id"));
                    request.put("status", 1);
                    request.put("pagenum", pagenum);
                }
            });
        }
    }

    /**
     * @param id 好友用户id
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, FriendPersonalCircleActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * @param fid 动态id
     */
    public static void launchFid(Activity activity, String fid) {
        Intent intent = new Intent(activity, FriendPersonalCircleActivity.class);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }
}
