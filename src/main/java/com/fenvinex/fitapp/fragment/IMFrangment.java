/*
 * Hosts a two-page friend screen: a pager holds a recent-contacts page and a contact-list page.
 * Its two tab labels switch pages on click and are restyled whenever the selected page changes. A
 * tap on the title bar's right image opens the capture screen, and its result arrives in
 * sweepResult, which searches for a user by that code. The search reply fills the friend fields
 * and shows a confirmation dialog whose OK button sends the add request with the same stored
 * qrcode. When that request succeeds, the friend is added to the activity, the contact page is
 * refreshed and a message is sent to the new friend's id.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;
import com.fenvinex.fitapp.contact.Friend;
import com.fenvinex.fitapp.dialog.AddFriendDialog;
import com.fenvinex.fitapp.zxing.activity.CaptureActivity;

import valsaria.activity.BaseActivity;
import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//聊天
public class IMFrangment extends FitBaseFragment{

    /**
     * Pages in pager order: index 0 is the recent page and index 1 the contact page.
     */
    private ArrayList<Fragment> fragmentList;
    private LatelyFriendFragment firstFragment;
    private ContactFragment secondFragment;

    @Bind(R.id.tv_lately_friend)
    TextView tv_lately_friend;
    @Bind(R.id.tv_friend_list)
    TextView tv_friend_list;
    @Bind(R.id.vp)
    ViewPager viewPager;

    /**
     * Kept from the last scan so that the search request and the later add request send the same
     * code.
     */
    private String qrcode;

    /**
     * Filled from the search reply and reused after the add succeeds to build the Friend and the
     * message target id.
     */
    private long friendId;
    private String friendName, friendUrl;
    private int friendsex;
    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        // 设置该页面标题固定文字内容
        ba.mTitleTextStringId = R.string.my_friend;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.activity_friend, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound tab views and pager are used directly after this call, so they must already be
        // set when super.onCreate returns.
        super.onCreate(savedInstanceState);
        tv_friend_list.setOnClickListener(this);
        tv_lately_friend.setOnClickListener(this);
        // Builds the pages before the listener below refers to positions 0 and 1.
        setFragment();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 gives the contacts tab the app colour and a white background, and
                // gives the other tab gray text and the bottom-line drawable. Position 0 does the
                // reverse and also hides the soft keyboard.
                if(position==1){
                    tv_lately_friend.setTextColor(ContextCompat.getColor(mActivity,R.color.gray_74));
                    tv_friend_list.setTextColor(ContextCompat.getColor(mActivity,R.color.app_color));
                    tv_lately_friend.setBackgroundResource(R.drawable.bottom_line_e7);
                    tv_friend_list.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.white));

                }else if (position == 0){
                    tv_friend_list.setTextColor(ContextCompat.getColor(mActivity,R.color.gray_74));
                    tv_lately_friend.setTextColor(ContextCompat.getColor(mActivity,R.color.app_color));
                    tv_friend_list.setBackgroundResource(R.drawable.bottom_line_e7);
                    tv_lately_friend.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.white));
                    //软键盘下滑
                    CommonUtils.hideSoftInput(mActivity, viewPager);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        addTitleRightImageView(R.mipmap.add_friend).setId(R.id.title_add_friend);
    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        // After the base handling, every right-title tap opens the capture screen, whatever the
        // view's id.
        super.onTitleRightViewClick(iv_right);
        // 跳转到二维码扫描界面
        CaptureActivity.launch(this);
    }

    /**
     * count is the page index: 0 for the recent page, 1 for the contact page.
     */
    public void setSelectTab(int count) {
        viewPager.setCurrentItem(count);
    }

    //扫描二维码获取结果
    @Override
    public void sweepResult(String result) {
        super.sweepResult(result);
        // The scanned text is used as the qrcode for the user search.
        getFriendMsg(result);
    }

    protected void getFriendMsg(String result) {
        qrcode = result;
        // The reply comes back through onRequestEnd under FitCode.friendSearch.
        doGet(FitCode.friendSearch, "appInterfaceSrv.userSearch", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("qrcode", qrcode);
            }
        });
    }
    //添加结果返回
    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.friendSearch && success) {
            // All four values come from the reply's item object. getString, getLong and getInt
            // throw JSONException when a key is missing, and in that case no dialog is shown.
            friendName = result.getJSONObject("item").getString("nickName");
            friendId = result.getJSONObject("item").getLong("userid");
            friendUrl = result.getJSONObject("item").getString("headUrl");
            friendsex = result.getJSONObject("item").getInt("sex");
            new AddFriendDialog(mActivity).setHead(friendUrl, friendsex).setTitle("添加好友").setMsg(friendName).setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add request identifies the friend by the stored qrcode, not by the id
                    // from the search.
                    doGet(FitCode.addFriends, "appInterfaceSrv.addFriends", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("qrcode", qrcode);

                        }
                    });
                }
            }).show();
        } else if (code == FitCode.addFriends && success) {
            mToastManager.show("添加成功");
            // The Friend is built from the fields of the most recent search reply.
            fitBaseActivity.addFriend(new Friend(friendId, friendName, friendUrl, friendsex));
            addFriendOk();
            ((FitBaseActivity) mActivity).sendAddFriendMsg("" + friendId);
        }
    }


    /**
     * Refreshes the contact page only once setFragment has created it.
     */
    protected void addFriendOk() {
        //添加好友成功
        if (secondFragment != null) {
            secondFragment.refresh();
        }
    }

    /**
     * The order matters: index 0 is LatelyFriendFragment and index 1 is ContactFragment, which the
     * tab clicks and onPageSelected rely on. The child fragment manager ties the pages to this
     * fragment.
     */
    private void setFragment() {
        fragmentList = new ArrayList<>();
         firstFragment = LatelyFriendFragment.newInstance();
        // 好友
         secondFragment = ContactFragment.newInstance();

        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks are matched by view identity. Each tab selects its page, and onPageSelected then
        // restyles both tabs.
        if(view == tv_friend_list){
            viewPager.setCurrentItem(1);
        }else if(view ==tv_lately_friend){
            viewPager.setCurrentItem(0);
        }
    }
}
