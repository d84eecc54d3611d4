/*
 * Lists recent chats from the RongIM client, one row per conversation with a group or default
 * avatar, its title and an unread badge. The list is fetched again on every onResume; the callback
 * swaps in the returned list and notifies the inner adapter, which reads the fragment's
 * conversations field directly. A tap opens a group chat or a private chat through the hosting
 * activity, depending on the conversation type.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人（私聊与群聊会话，最近的在前，带未读数）
 */
public class LatelyFriendFragment extends FitBaseFragment {

    private ListView listView;
    /**
     * Replaced whole by each successful fetch; the adapter and the click listener both index into
     * whichever list is current.
     */
    private List<Conversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter = new ConversationAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView is read right after super.onCreate, so the base fragment must have inflated it
        // through initRootView by then.
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header rows, so the click position is the conversation index.
                Conversation conversation = conversations.get(position);
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                    fitBaseActivity.imGroup(conversation.getTargetId(), conversation.getConversationTitle());
                } else {
                    fitBaseActivity.imTalkto(conversation.getTargetId(), conversation.getConversationTitle());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the screen returns so unread counts and ordering are up to date.
        refresh();
    }

    /** 重新读取会话列表 */
    public void refresh() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                // The list is shown in the order the client returns it.
                conversations = list;
                adapter.notifyDataSetChanged();
            }

            // On error nothing changes, so the previously loaded list stays on screen.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        // Marks the fragment as having no title bar.
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with no parent, so layout params on the layout's root element are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.fragment_lately_friend, null);
    }

    @Override
    protected void initView() {

    }

    public static LatelyFriendFragment newInstance() {
        LatelyFriendFragment newFragment = new LatelyFriendFragment();
        // An empty arguments bundle means getArguments returns non-null later.
        newFragment.setArguments(new Bundle());
        return newFragment;
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row view is inflated only when no recycled view is supplied.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_lately_friend, parent, false);
            }
            Conversation conversation = conversations.get(position);
            // Private chats all get the same fixed avatar resource; only groups get a different
            // icon.
            boolean group = conversation.getConversationType() == Conversation.ConversationType.GROUP;
            ((ImageView) convertView.findViewById(R.id.iv_head)).setImageResource(group ? R.mipmap.icon_group_talk : R.mipmap.man);
            ((TextView) convertView.findViewById(R.id.name)).setText(conversation.getConversationTitle());
            TextView tv_unread = (TextView) convertView.findViewById(R.id.tv_unread);
            tv_unread.setText(String.valueOf(conversation.getUnreadMessageCount()));
            // The count text is set even when hidden, so a recycled row never carries over a stale
            // number; a count of 0 hides the badge.
            tv_unread.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
