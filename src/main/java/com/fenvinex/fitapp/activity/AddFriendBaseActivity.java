/*
 * Two-step friend add shared by subclasses: getFriendMsg stores the given code and asks the server
 * whose it is, and the reply fills the friend fields and opens a confirmation dialog showing the
 * friend's avatar and nickname. Pressing OK sends the stored code to addFriends. On success, the
 * subclass's addFriendOk runs, and then a friend-added message is sent to the stored user id.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.dialog.AddFriendDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：  存放 添加好友通用代码
 */

public abstract class AddFriendBaseActivity extends FitBaseActivity {


    private String qrcode;
    private String friendName;
    private long friendId;
    private String friendUrl;
    private int friendsex;

    protected void getFriendMsg(String result) {

        qrcode = result;

        doGet(FitCode.friendSearch, "appInterfaceSrv.userSearch", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("qrcode", qrcode);

            }
        });
    }

    protected abstract  void addFriendOk();//添加好友成功的一系列操作

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);

        if (code == FitCode.friendSearch && success) {

            // The item object supplies four keys; a missing key throws JSONException out of this
            // method before the dialog opens.
            friendName = result.getJSONObject("item").getString("nickName");
            friendId = result.getJSONObject("item").getLong("userid");
            friendUrl = result.getJSONObject("item").getString("headUrl");
            friendsex = result.getJSONObject("item").getInt("sex");
            new AddFriendDialog(AddFriendBaseActivity.this).setHead(friendUrl,friendsex).setTitle("添加好友").setMsg(friendName).setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doGet(FitCode.addFriends, "appInterfaceSrv.addFriends", new Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            // This reads the field when OK is clicked, so it sends the latest code
                            // passed to getFriendMsg.
                            request.put("qrcode", qrcode);

                        }
                    });
                }
            }).show();


        } else if (code == FitCode.addFriends && success) {

            mToastManager.show("添加成功");

            addFriendOk();

            // friendId comes from the last search reply and is sent as a decimal string.
            sendAddFriendMsg(friendId+"");//发送添加好友消息


        }
    }



}
