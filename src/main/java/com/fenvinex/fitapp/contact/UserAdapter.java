/*
 * Feeds a ListView with a friend list that has two fixed rows on top: row 0 is the group chat
 * entry and row 1 is the "my friends" heading. Friend rows start after HEAD_SIZE, so list position
 * p shows mFriends index p - 2, and getFirstLetterPosition adds the offset back for jumping to a
 * letter. A friend row shows a letter header only when its letter differs from the previous
 * friend's, so the list given to setData must already be ordered by letter for each group to
 * appear once. The Context must be a FitBaseActivity, because avatars load through it.
 */
package com.fenvinex.fitapp.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表：第 0 行群组入口，第 1 行"我的好友"标题，之后是按字母分组的好友
 */
public class UserAdapter extends BaseAdapter {
    /**
     * Rows before the first friend; every conversion between list position and friend index adds
     * or subtracts it.
     */
    private static final int HEAD_SIZE = 2;
    private Context mContext;
    private List<Friend> mFriends = new ArrayList<>();

    public UserAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Friend> friends) {
        // A null list becomes an empty one, so getCount still returns the two fixed rows; the
        // given list is stored as the same reference.
        mFriends = friends == null ? new ArrayList<Friend>() : friends;
        notifyDataSetChanged();
    }

    /**
     * 某字母第一个好友所在的行，没有返回 -1
     */
    public int getFirstLetterPosition(String letter) {
        for (int i = 0; i < mFriends.size(); i++) {
            if (CompareSort.getLetter(mFriends.get(i)).equals(letter)) {
                // Returns the first match in list order, e.g. the first "B" friend at index 3
                // gives row 5; if the list is not grouped by letter, later friends with that
                // letter are not reachable this way.
                return i + HEAD_SIZE;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mFriends.size() + HEAD_SIZE;
    }

    @Override
    public Object getItem(int position) {
        // The two fixed rows have no data object, so positions 0 and 1 return null.
        return position < HEAD_SIZE ? null : mFriends.get(position - HEAD_SIZE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        ImageView iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
        // A recycled view may come from any row type, so each branch sets the visibility of all
        // three views it uses.
        if (position == 0) {
            title.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            iv_head.setVisibility(View.VISIBLE);
            name.setText(R.string.all_group);
            iv_head.setImageResource(R.mipmap.icon_group_talk);
            return convertView;
        }
        if (position == 1) {
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.my_friend);
            name.setVisibility(View.GONE);
            iv_head.setVisibility(View.GONE);
            return convertView;
        }
        Friend friend = mFriends.get(position - HEAD_SIZE);
        // At position HEAD_SIZE there is no previous friend, so the check below short-circuits
        // before reading index -1; e.g. letters A, A, B show headers on rows 2 and 4 only.
        String letter = CompareSort.getLetter(friend);
        // 每组第一个好友上面显示字母
        if (position == HEAD_SIZE || !letter.equals(CompareSort.getLetter(mFriends.get(position - HEAD_SIZE - 1)))) {
            title.setVisibility(View.VISIBLE);
            // The group keyed by "@" gets the label "师" instead of the symbol.
            title.setText(letter.equals("@") ? "师" : letter);
        } else {
            title.setVisibility(View.GONE);
        }
        name.setVisibility(View.VISIBLE);
        iv_head.setVisibility(View.VISIBLE);
        // The cast below throws ClassCastException if the adapter was built with a Context that is
        // not a FitBaseActivity.
        name.setText(friend.getNickName());
        ((FitBaseActivity) mContext).loadHeadImage(iv_head, friend.getHeadUrl(), friend.getSex());
        return convertView;
    }
}
