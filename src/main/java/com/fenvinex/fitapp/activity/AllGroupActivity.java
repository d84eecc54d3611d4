/*
 * Lists the groups returned by the "appInterfaceSrv.group" request and opens a group chat when a
 * row is tapped. onCreate sends the request and then builds a CommonBaseAdapter. The adapter calls
 * back into this activity to inflate rows, create GroupViewHolder instances and decide on view
 * reuse. onRequestEnd fills the adapter from the response's "items" array. Each row shows the
 * group name with a fixed group icon.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.GroupDetail;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllGroupActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {

    @Bind(R.id.lv_group)
    ListView lv_group;

    private CommonBaseAdapter commonBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onRequestEnd writes into commonBaseAdapter, so the response must not be handled before
        // the adapter is assigned below.
        doGet(FitCode.group, "appInterfaceSrv.group");

        commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);

        lv_group.setAdapter(commonBaseAdapter);
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are the GroupDetail objects passed to replaceAll, so the cast holds. The
                // inherited imGroup then opens the group by its id and name.
                GroupDetail groupDetail = (GroupDetail) parent.getItemAtPosition(position);
                imGroup(groupDetail.getGroupInfo().getGroupid(), groupDetail.getGroupInfo().getGroupName());
            }
        });
    }

    public void onRequestEnd(int requestCode, boolean isSuccess, String message, JSONObject response) throws JSONException {
        super.onRequestEnd(requestCode, isSuccess, message, response);
        if (requestCode == FitCode.group) {
            if (isSuccess) {
                // Each successful response replaces the whole list rather than appending to it.
                List<GroupDetail> groupDetails = JSON.parseArray(response.getString("items"), GroupDetail.class);
                commonBaseAdapter.replaceAll(groupDetails);
            }
        }
    }


    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.all_group;
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(this).inflate(R.layout.item_friend, null);
    }

    @Override
    public ViewHolder createItemHolder(View parent) {
        return new GroupViewHolder(parent);
    }

    @Override
    public boolean checkeCreateNewView(View oldView, int position) {
        // A row view is reused whenever the list passes one in; a new view is inflated only when
        // oldView is null.
        return oldView == null;
    }

    class GroupViewHolder extends ViewHolder {
        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.iv_head)
        ImageView iv_head;

        public GroupViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(Object data, int position) {
            GroupDetail groupDetail = (GroupDetail) data;
            name.setText(groupDetail.getGroupInfo().getGroupName());
            // Every row gets the same group icon, and the title line of the shared friend row
            // layout is hidden, leaving only icon and name.
            iv_head.setImageResource(R.mipmap.icon_group_talk);
            title.setVisibility(View.GONE);
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AllGroupActivity.class);
        activity.startActivity(intent);
    }
}
