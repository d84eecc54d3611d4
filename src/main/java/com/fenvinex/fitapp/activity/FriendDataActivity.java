/*
 * Shows one user's profile, named by the "id" intent extra, and offers either adding them as a
 * friend or starting a chat. onCreate passes the id to upDateFriend. setFriendData stores the
 * Friend and fills in name, age, height, weights, sex icon and avatar. The action label's text and
 * click behaviour both depend on the friend's status. A successful add request records the friend
 * through addFriend and closes the screen.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.contact.Friend;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;
import valsaria.view.ButtonLinearLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友资料
 */
public class FriendDataActivity extends FitBaseActivity {

    @Bind(R.id.layout_friend_circle) ButtonLinearLayout layout_friend_circle;
    @Bind(R.id.tv_type) TextView tv_type;
    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_age) TextView tv_age;
    @Bind(R.id.iv_sex) ImageView iv_sex;
    @Bind(R.id.iv_head) ImageView iv_head;

    @Bind(R.id.tv_height) TextView tv_height;
    @Bind(R.id.tv_initial_weight) TextView tv_initial_weight;
    @Bind(R.id.tv_expect_weight) TextView tv_expect_weight;

    /**
     * Read from the optional "returnFinish" extra and false when it is absent. Only the
     * three-argument launch sets it.
     */
    private boolean returnFinish;
    /**
     * Null until setFriendData runs. The action label's click handler and the add-success branch
     * both read it.
     */
    private Friend friend;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        upDateFriend(id);
        setTitlesBackgroundColor(ContextCompat.getColor(this, R.color.transparency));


        layout_friend_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendPersonalCircleActivity.launch(FriendDataActivity.this, id);
            }
        });

        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 sends an add request with the friend's friendsId. Any other status
                // opens a chat with the profile id. setFriendData hides this label for status 2.
                if (friend.getStatus() == 0) {
                    doGet(FitCode.addFriends, "appInterfaceSrv.addFriends", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("searchId", friend.getFriendsId());
                        }
                    });
                } else {
                    imTalkto(id, "");
                }
            }
        });

        returnFinish= getIntent().getBooleanExtra("returnFinish",false);
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.addFriends && success) {
            mToastManager.show("添加成功");
            addFriend(friend);
            finish();
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.personal_data;
    }

    @Override
    public void setFriendData(Friend friend) {
        super.setFriendData(friend);
        this.friend = friend;
        tv_name.setText(friend.getNickName());
        // Numbers become text by string concatenation; for example, an age of 25 shows as 25
        // followed by the 岁 suffix.
        tv_age.setText(friend.getAge() + "岁");
        tv_height.setText(friend.getHeight() + "");
        tv_initial_weight.setText(friend.getInitialWeight() + "");
        tv_expect_weight.setText(friend.getExpectWeight() + "");
        // Sex 1 picks the male icon, and every other value, including 0, picks the female icon.
        iv_sex.setImageResource(friend.getSex() == 1 ? R.mipmap.icon_man : R.mipmap.icon_female);


        // Status 0 labels the button for adding a friend, status 2 hides it, and any other value
        // labels it for starting a chat.
        if (friend.getStatus() != 2) {
            tv_type.setText(friend.getStatus() == 0 ? "添加好友" : "发起聊天");
        } else {
            tv_type.setVisibility(View.GONE);
        }


        loadHeadImage(iv_head, friend.getHeadUrl(), friend.getSex());

    }

    /**
     * Both launch forms put the profile id under "id". The second form also puts returnFinish,
     * which otherwise defaults to false.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, FriendDataActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }   public static void launch(Activity activity, String id,boolean returnFinish) {
        Intent intent = new Intent(activity, FriendDataActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("returnFinish",returnFinish);
        activity.startActivity(intent);
    }



}
