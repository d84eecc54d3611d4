/*
 * Shows every channel passed in through launch as a grid. The activity is its own
 * CommonBaseAdapter callback: it inflates item_fit_channel cells and ChannelViewHolder instances,
 * which show each channel's type text and image. Tapping a cell opens FitCircleActivity for that
 * channel's id and type.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.FitChannel;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部频道（更多）
 */
public class FitCircleMoreActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {
    @Bind(R.id.gv_channel)
    GridView gv_channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonBaseAdapter commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        gv_channel.setAdapter(commonBaseAdapter);
        // The list comes from the "channels" extra written by launch, and the unchecked cast
        // assumes it holds FitChannel objects. If the screen is started without that extra, the
        // value passed here is null.
        commonBaseAdapter.replaceAll((List<FitChannel>) getIntent().getSerializableExtra("channels"));
        gv_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FitChannel fitChannel = (FitChannel) parent.getItemAtPosition(position);
                FitCircleActivity.launch(FitCircleMoreActivity.this, fitChannel.getId(), fitChannel.getType());
            }
        });
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(this).inflate(R.layout.item_fit_channel, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new ChannelViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new view and holder are built only when no recycled view is passed in; any convertView
        // is reused whatever its position.
        return convertView == null;
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "全部频道";
    }

    /**
     * Takes an ArrayList because the extra must be Serializable; onCreate reads it back under the
     * same "channels" key.
     */
    public static void launch(Activity activity, ArrayList<FitChannel> channels) {
        Intent intent = new Intent(activity, FitCircleMoreActivity.class);
        intent.putExtra("channels", channels);
        activity.startActivity(intent);
    }

    class ChannelViewHolder extends ViewHolder {
        ImageView iv;
        TextView tv;

        public ChannelViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            tv = (TextView) view.findViewById(R.id.tv);
        }

        @Override
        public void updateView(Object data, int position) {
            FitChannel fitChannel = (FitChannel) data;
            // The channel's type string is used as its label, the same value that is passed to
            // FitCircleActivity on a tap.
            tv.setText(fitChannel.getType());
            loadUrlImage(iv, fitChannel.getImg());
        }
    }
}
