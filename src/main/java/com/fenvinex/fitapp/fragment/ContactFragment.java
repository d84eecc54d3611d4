/*
 * Shows the user's friends in a list with a letter sidebar and a search box. onCreate first shows
 * the activity's cached friend list, then requests a fresh list. onRequestEnd then replaces
 * allFriends with the merged and sorted reply. Typing in et_key runs search, which filters
 * allFriends into the adapter. The sidebar callbacks scroll the list to a letter's first row and
 * show that letter in mTip. refresh repeats the cache-then-request step.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.AllGroupActivity;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.FitMainActivity;
import com.fenvinex.fitapp.contact.ChineseToEnglish;
import com.fenvinex.fitapp.contact.CompareSort;
import com.fenvinex.fitapp.contact.Friend;
import com.fenvinex.fitapp.contact.SideBarView;
import com.fenvinex.fitapp.contact.UserAdapter;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sidebar reports letter touches through SideBarView.LetterSelectListener, and onCreate
 * registers this fragment as its listener.
 */
public class ContactFragment extends FitBaseFragment implements SideBarView.LetterSelectListener {
    private UserAdapter mAdapter;

    @Bind(R.id.sidebarview)
    SideBarView sideBarView;

    @Bind(R.id.tip)
    TextView mTip;

    @Bind(R.id.tv_no_search_result)
    TextView tv_no_search_result;

    @Bind(R.id.listview)
    ListView mListview;

    @Bind(R.id.et_key)
    EditText et_key;

    @Bind(R.id.iv_search)
    ImageView iv_search;


    /**
     * The full, unfiltered list that search and searchChines read from. It stays null until the
     * activity cache or the server reply supplies it.
     */
    List<Friend> allFriends;

    public static ContactFragment newInstance(){
        ContactFragment newFragment = new ContactFragment();
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sideBarView.setOnLetterSelectListen(this);
        mAdapter = new UserAdapter(mActivity);
        mListview.setAdapter(mAdapter);
        // Cached friends are shown only when the list is non-empty, and the request below
        // refreshes them once its reply reaches onRequestEnd under FitCode.friendList.
        allFriends = ((FitBaseActivity) mActivity).getAllFriend();
        if (allFriends != null && allFriends.size() > 0){
            mAdapter.setData(allFriends);
        }
        doGet(FitCode.friendList, "appInterfaceSrv.getUserFriendsList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                // The request carries the logged-in user's value under the key "user".
                request.put("user",UserUtil.loginUser.getUser());
            }
        });
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // restores the full list.
                search(s.toString().trim());
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not treated as friends. Position 0 opens AllGroupActivity
                // and position 1 does nothing. Any later row is read as a Friend and opens a chat
                // using its friendsId, as a string, and its nickname.
                if (position > 1){
                    Friend friend = (Friend) parent.getItemAtPosition(position);
                    ((FitBaseActivity)mActivity).imTalkto(""+friend.getFriendsId(),friend.getNickName());
                }else if(position == 0){
                    AllGroupActivity.launch(mActivity);
                }
            }
        });

        // Registers this fragment with the main activity only when it is hosted there.
        if (mActivity instanceof FitMainActivity) ((FitMainActivity)mActivity).setFragment(this);
    }


    /**
     * 模糊搜索
     */
    private void search(String key) {
        // An empty key clears the no-result tip and puts the whole list back.
        if (TextUtils.isEmpty(key)) {
            tv_no_search_result.setVisibility(View.GONE);
            mAdapter.setData(allFriends);
            return;
        }
        List<Friend> searchResult = new ArrayList<>();
        // 判断字符是不是中文
        boolean isChines = false;
        char[] chars = key.toCharArray();
        // The scan stops at the first character for which getCnAscii returns a negative value, and
        // the whole key is then matched against nicknames directly. For example, "ab" has no such
        // character, so it falls through to the spelling match below.
        for (int i = 0, Len = chars.length;i < Len;i++) {
            int ascii = ChineseToEnglish.getCnAscii(chars[i]);
            if (ascii < 0) {
                isChines = true;
                searchResult = searchChines(key);
                break;
            }
        }
        if (!isChines && allFriends != null){
            for (Friend f : allFriends) {
                // A friend matches when the key is a substring of either spelling of the nickname,
                // using String.contains, so the match is case-sensitive.
                if (ChineseToEnglish.getFirstSpell(f.getNickName()).contains(key) || ChineseToEnglish.getFullSpell(f.getNickName()).contains(key)) {
                    searchResult.add(f);
                }
            }
        }
        mAdapter.setData(searchResult);
        // The no-result tip is shown only when the filtered list is empty.
        tv_no_search_result.setVisibility(searchResult.size() == 0 ? View.VISIBLE:View.GONE);
    }

    /**
     * Returns the friends whose nickname contains the key as a plain substring. It returns an
     * empty list when allFriends is still null.
     */
    private List<Friend> searchChines(String key) {
        List<Friend> searchResult = new ArrayList<>();
        if (allFriends == null) return searchResult;
        for (Friend f : allFriends) {
            if (f.getNickName().contains(key)) {
                searchResult.add(f);
            }
        }
        return searchResult;
    }

    @Override
    public void onRequestEnd(int code, boolean sucess, String msg, JSONObject resultJson) throws JSONException {
        super.onRequestEnd(code, sucess, msg, resultJson);
        // Only a successful friendList reply is handled here, and all other codes are left to the
        // base class.
        if (code == FitCode.friendList && sucess){
            // The "td" and "friend" arrays are both required, since org.json's getString throws
            // JSONException when a key is absent.
            List<Friend> td = JSON.parseArray(resultJson.getString("td"), Friend.class);
            List<Friend> friend = JSON.parseArray(resultJson.getString("friend"), Friend.class);
            allFriends = new ArrayList<>();
            allFriends.addAll(td);
            allFriends.addAll(friend);
            // The entries from "td" are added before those from "friend", but CompareSort then
            // decides the final order.
            Collections.sort(allFriends,new CompareSort());
            mAdapter.setData(allFriends);
        }
    }

    @Override
    public void onLetterSelected(String letter) {
        setListviewPosition(letter);
        // The letter "@" is shown as "师" in the tip, and every other letter is shown as it is.
        mTip.setText(letter.equals("@")? "师":letter);
        mTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLetterChanged(String letter) {
        setListviewPosition(letter);
        mTip.setText(letter.equals("@")? "师":letter);
    }

    @Override
    public void onLetterReleased(String letter) {
        mTip.setVisibility(View.GONE);
    }

    private void setListviewPosition(String letter) {
        int firstLetterPosition = mAdapter.getFirstLetterPosition(letter);
        // -1 means the adapter has no row for that letter, so the list stays where it is.
        if (firstLetterPosition != -1) {
            mListview.setSelection(firstLetterPosition);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.fragment_contact,null);
    }

    @Override
    protected void initView() {

    }

    /**
     * Reloads like onCreate, but this request is sent without the parameter callback, so no "user"
     * entry is added.
     */
    public void refresh() {
        allFriends = ((FitBaseActivity) mActivity).getAllFriend();
        if (allFriends != null && allFriends.size() > 0){
            mAdapter.setData(allFriends);
        }

        doGet(FitCode.friendList, "appInterfaceSrv.getUserFriendsList");
    }
}
