package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

/**
 * 最近联系人（私聊与群聊会话）
 */
public class LatelyFriendFragment extends FitBaseFragment {

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_lately_friend, null);
    }

    @Override
    protected void initView() {

    }

    public static LatelyFriendFragment newInstance() {
        LatelyFriendFragment newFragment = new LatelyFriendFragment();
        newFragment.setArguments(new Bundle());
        return newFragment;
    }
}
