/*
 * Reacts to RongCloud connection changes; only being signed in on another device does anything,
 * which sends the user back to the login screen with msg set to logout.
 */
package com.fenvinex.fitapp.rongCloud;

import android.content.Intent;

import com.fenvinex.fitapp.FitApp;
import com.fenvinex.fitapp.activity.LoginActivity;

import io.rong.imlib.RongIMClient;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus){
            case CONNECTED://处理正常链接情况
                break;//    CONNECTED 连接成功。
            case NETWORK_UNAVAILABLE://网络不可用
                break;
            case DISCONNECTED://断开连接
                break;
            case CONNECTING://连接中
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://其他设备登陆
                Intent it = new Intent(FitApp.getContext(), LoginActivity.class);
                it.putExtra("msg", "logout");
                // The intent starts from the application context rather than from an activity, and
                // Android requires NEW_TASK for that.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FitApp.getContext().startActivity(it);
                break;
            default:
                break;

        }
    }
}
