/*
 * Common base for alarm list screens. It sets up a ListView backed by a CommonBaseAdapter whose
 * rows are AlarmViewHolder, and adds a title button that opens AddAlarmActivity. Loading is left
 * to subclasses through getData, which runs on create and again when a result with request code
 * 2333 and RESULT_OK arrives. Each row shows one FitAlarm, opens its picture or video, lets type-1
 * alarms be edited, and toggles ringing. A toggle recolours the row at once and sends
 * alterAlarmClock, whose reply is stored through saveAlarm. The row whose id matches the alarmid
 * extra is highlighted.
 */
package com.fenvinex.fitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.alarm.FitAlarm;

import valsaria.activity.BaseActivity;
import valsaria.activity.ShowBigPicActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闹钟
 */
public abstract class AlarmBaseActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {

    /**
     * Public so subclasses can fill the list with replaceAll when their data arrives.
     */
    public CommonBaseAdapter commonBaseAdapter;
    @Bind(R.id.lv_alarm)
    ListView lv_alarm;
    /**
     * Public so subclasses can hide or show the add-alarm button depending on server state.
     */
    public ImageView titleRightImageView;
    /**
     * Id of the alarm to highlight, taken from the alarmid extra; it is 0 when the extra is
     * absent, so then only an alarm with id 0 would match.
     */
    public int alarmid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonBaseAdapter = new CommonBaseAdapter<FitAlarm>();
        // Registers this activity as the adapter's callback, so rows come from createItemView,
        // createItemHolder and checkeCreateNewView below.
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_alarm.setAdapter(commonBaseAdapter);
        titleRightImageView = (ImageView) super.addTitleRightImageView(R.mipmap.add_alarm);
        // getData is abstract, so each subclass decides which list request is sent.
        getData();

        lv_alarm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only type-1 alarms open the editor on tap; taps on other types are ignored.
                if (((FitAlarm) parent.getItemAtPosition(position)).getType() == 1) {
                    AddAlarmActivity.launch(AlarmBaseActivity.this, ((FitAlarm) parent.getItemAtPosition(position)));

                }

            }
        });

        alarmid = getIntent().getIntExtra("alarmid", 0);


    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        // Opens the editor with no alarm, which is the add path, unlike the row taps that pass the
        // tapped FitAlarm.
        AddAlarmActivity.launch(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list only for this request code with RESULT_OK; cancelled or other results
        // leave the list as it is.
        if (requestCode == 2333 && resultCode == RESULT_OK) {
            getData();


        }
    }

    /**
     * Must send the request that loads this screen's alarms; called from onCreate and after a
     * successful add.
     */
    public abstract void getData();


    /**
     * Holders are reused for new rows, because checkeCreateNewView asks for a new view only when
     * none is given. updateView therefore reassigns fitAlarm and every listener on each bind, and
     * the listeners read the field, so they act on the alarm currently shown.
     */
    class AlarmViewHolder extends ViewHolder {
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.switch_alarm)
        Switch switch_alarm;
        @Bind(R.id.layout_btn)
        RelativeLayout layout_btn;
        @Bind(R.id.iv_alarm_pic)
        ImageView iv_alarm_pic;
        @Bind(R.id.view_top)
        ImageView view_top;
        @Bind(R.id.layout_pic)
        FrameLayout layout_pic;
        @Bind(R.id.layout_bg)
        LinearLayout layout_bg;
        private FitAlarm fitAlarm;


        public AlarmViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateView(Object o, int i) {
            fitAlarm = ((FitAlarm) o);
            // Only type-1 alarms show the on/off switch.
            switch_alarm.setVisibility(fitAlarm.getType() == 1 ? View.VISIBLE : View.GONE);
            tv_time.setText(fitAlarm.getRingTime());
            // An empty category hides the label instead of showing a blank tag.
            if (TextUtils.isEmpty(fitAlarm.getCategory())) {
                tv_type.setVisibility(View.GONE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(fitAlarm.getCategory());
            }
            tv_content.setText(fitAlarm.getRemark());
            // Colours the row by showRing before the picture block. Rows with a picture then set
            // view_top again from the video check below, which overrides the visibility
            // setBlackGround may have set.
            setBlackGround();

            if (TextUtils.isEmpty(fitAlarm.getPng())) {
                layout_pic.setVisibility(View.GONE);
            } else {
                layout_pic.setVisibility(View.VISIBLE);
                loadUrlThumbImage(iv_alarm_pic, fitAlarm.getPng());
                if (!TextUtils.isEmpty(fitAlarm.getVideo())) {
                    view_top.setVisibility(View.VISIBLE);
                } else {
                    view_top.setVisibility(View.GONE);

                }
            }


            // Without a video the picture opens full size; with a video, VideoActivity plays the
            // alarm.
            iv_alarm_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(fitAlarm.getVideo())) {
                        ShowBigPicActivity.launch(AlarmBaseActivity.this, fitAlarm.getPng(), v);
                    } else {
                        VideoActivity.launch(AlarmBaseActivity.this, fitAlarm);
                    }
                }
            });


            // The switch's checked state comes from showRing.
            switch_alarm.setChecked(fitAlarm.getShowRing() == 1);

            layout_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fitAlarm.getType() == 1) {
                        AddAlarmActivity.launch(AlarmBaseActivity.this, fitAlarm);

                    }


                }
            });
            switch_alarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Since == binds tighter than ^, this reads isChecked ^ (ring == 1), so it
                    // acts only when the new state differs from the stored ring. Example: turning
                    // the switch on with ring 0 gives true ^ false, so ring becomes 1 and a
                    // request is sent; with ring already 1, true ^ true skips both.
                    if (isChecked ^ fitAlarm.getRing() == 1) {
                        fitAlarm.setRing(isChecked ? 1 : 0);
                        setBlackGround();
                        // Stores the real ring date as createdate before the request sends ring,
                        // that date and the alarm id.
                        fitAlarm.setCreatedate(fitAlarm.getRealRingDate());
                        doGet(FitCode.alterAlarmClock, "appInterfaceSrv.alterAlarmClock", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("ring", fitAlarm.getRing());
                                request.put("createdate", fitAlarm.getRealRingDate());
                                request.put("alarmClockId", fitAlarm.getAlarmClockId());
                            }
                        });

                    }
                }

            });


            // The highlighted alarm gets a tinted row, a type colour chosen as in setBlackGround,
            // and app-colour time text. Every other row gets a white background.
            if (fitAlarm.getAlarmClockId() == alarmid) {
                layout_bg.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.gray_ebf2fe));
                if (fitAlarm.getType() == 1) {
                    tv_type.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.green_68e74f));
                } else {
                    if (fitAlarm.getRole() == 0) {
                        tv_type.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.orange_f2a567));

                    } else {

                        tv_type.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.app_color));
                    }
                }
                tv_time.setTextColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.app_color));
                tv_content.setTextColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.b5));


            } else {
                layout_bg.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.white));

            }


        }

        /**
         * When showRing is 1, the tag colour follows the type: green for type 1, otherwise orange
         * for role 0 and the app colour for any other role. Silent alarms get grey tag and text
         * and a visible view_top.
         */
        private void setBlackGround() {
            if (fitAlarm.getShowRing() == 1) {
                if (fitAlarm.getType() == 1) {
                    tv_type.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.green_68e74f));
                } else {
                    if (fitAlarm.getRole() == 0) {
                        tv_type.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.orange_f2a567));

                    } else {

                        tv_type.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.app_color));
                    }


                }
                tv_time.setTextColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.b5));
                tv_content.setTextColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.b5));
            } else {
                tv_type.setBackgroundColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.gray_c));
                tv_time.setTextColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.gray_9));
                tv_content.setTextColor(ContextCompat.getColor(AlarmBaseActivity.this, R.color.gray_74));
                view_top.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View createItemView() {
        // Inflated with no parent, so the row's root layout parameters are not applied until the
        // list attaches it.
        return LayoutInflater.from(this).inflate(R.layout.item_alarm, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new AlarmViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View view, int position) {
        // Builds a new view and holder only when there is no recycled view, so every reuse goes
        // through updateView.
        return view == null;
    }

    @Override
    public void onRequestEnd(int what, boolean suc, String msg, JSONObject jsonObject) throws JSONException {
        super.onRequestEnd(what, suc, msg, jsonObject);
        // The server echoes the altered alarm, which is parsed and passed to saveAlarm; failed
        // replies store nothing.
        if (what == FitCode.alterAlarmClock && suc) {
            FitAlarm fitAlarm = JSON.parseObject(jsonObject.getString("item"), FitAlarm.class);
            saveAlarm(fitAlarm);
        }
    }
}
