/*
 * Shows partner hospitals both as a list and as map markers, and swaps the same list to a
 * hospital's experts when one is tapped. onCreate asks for every hospital; setZoom, run on
 * location and on tapping the city label, asks for the current city's hospitals; the search button
 * asks by keyword and the all button asks for every hospital again. Each request tags its reply
 * with a FitCode value, and onRequestEnd sends the three hospital codes to one branch that
 * replaces list and markers, and the expert code to another that replaces only the list. Rows tell
 * experts from hospitals by whether a doctorId key is present.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Expert;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合作医院：定位后列出所在城市的医院（由近及远）并标在地图上，可看全部医院、按关键字搜索；
 * 点医院列出它的专家，点专家进入专家详情预约。右上角"预约"进入预约中心。
 */
public class HospitalsActivity extends BaseAmapActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {

    private TextView tv_city;
    private EditText et_search;
    private TextView tv_search;
    private TextView tv_all;
    private CommonBaseAdapter<com.alibaba.fastjson.JSONObject> commonBaseAdapter;
    /**
     * Markers drawn for the last hospital reply, kept so the next hospital reply can remove them
     * before drawing its own.
     */
    private final List<Marker> hospitalMarkers = new ArrayList<>();

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mActivityLayoutId = R.layout.activity_hospitals;
        ba.mTitleText = "合作医院";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttonTextView.setText("预约");
        buttonTextView.setVisibility(View.VISIBLE);
        // onTitleRightViewClick compares this view by reference, so the new id does not stop that
        // check from matching.
        buttonTextView.setId(R.id.tv_order);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_city.setText("定位中");
        tv_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        commonBaseAdapter = new CommonBaseAdapter<>();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        ListView lv_hospital = (ListView) findViewById(R.id.lv_hospital);
        lv_hospital.setAdapter(commonBaseAdapter);
        // Initial load asks for every hospital with no parameters; the city list replaces it once
        // setZoom runs.
        doGet(FitCode.national, "appInterfaceSrv.allHospital");
    }

    /** 定位成功：列出所在城市的医院 */
    @Override
    public void setZoom(Double lan, Double lon) {
        // The lan and lon arguments are not read; the request uses myCity and putLocation instead.
        // An empty city name shows the generic nearby label.
        tv_city.setText(TextUtils.isEmpty(myCity) ? "附近" : myCity);
        doGet(FitCode.sumCityHospital, "appInterfaceSrv.nearByHospital", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("city", myCity);
                putLocation(request);
            }
        });
    }

    private void putLocation(HashMap<String, Object> request) {
        // Coordinates are sent only when a location exists and its error code is 0; otherwise the
        // request goes out without them.
        if (mLocation != null && mLocation.getErrorCode() == 0) {
            request.put("latitude", mLocation.getLatitude());
            request.put("longitude", mLocation.getLongitude());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_search) {
            // Trimmed, so a keyword of only spaces counts as empty and is refused with a toast.
            final String keyword = et_search.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                mToastManager.show("请输入医院名称");
                return;
            }
            doGet(FitCode.searchAddresses, "appInterfaceSrv.seachHospital", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("keyword", keyword);
                    putLocation(request);
                }
            });
        } else if (v == tv_all) {
            doGet(FitCode.national, "appInterfaceSrv.allHospital", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    putLocation(request);
                }
            });
        } else if (v == tv_city && mLocation != null) {
            setZoom(mLocation.getLatitude(), mLocation.getLongitude());
        }
    }

    @Override
    public void onTitleRightViewClick(View v) {
        super.onTitleRightViewClick(v);
        if (v == buttonTextView) {
            OrderCenterActivity.launch(this);
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (!success) {
            return;
        }
        // The three hospital requests all reply with a list under item, so one branch handles them
        // all.
        if (code == FitCode.national || code == FitCode.sumCityHospital || code == FitCode.searchAddresses) {
            List<com.alibaba.fastjson.JSONObject> hospitals =
                    JSON.parseArray(result.getString("item"), com.alibaba.fastjson.JSONObject.class);
            commonBaseAdapter.replaceAll(hospitals);
            if (hospitals.isEmpty()) {
                mToastManager.show("没有找到医院");
            }
            // Old markers are cleared even when the new list is empty, so markers from an earlier
            // reply do not linger beside a new hospital list.
            for (Marker marker : hospitalMarkers) {
                marker.remove();
            }
            hospitalMarkers.clear();
            for (com.alibaba.fastjson.JSONObject hospital : hospitals) {
                hospitalMarkers.add(getaMap().addMarker(new MarkerOptions().title(hospital.getString("name"))
                        .position(new LatLng(hospital.getDoubleValue("latitude"), hospital.getDoubleValue("longitude")))));
            }
        } else if (code == FitCode.expert) {
            List<com.alibaba.fastjson.JSONObject> experts =
                    JSON.parseArray(result.getString("item"), com.alibaba.fastjson.JSONObject.class);
            // An empty expert list leaves the hospital list on screen so another hospital can be
            // chosen; markers are not touched by expert replies.
            if (experts.isEmpty()) {
                mToastManager.show("该医院暂无专家");
            } else {
                commonBaseAdapter.replaceAll(experts);
            }
        }
    }

    @Override
    protected View getLocationView(boolean isMyLocation) {
        ImageView iv = new ImageView(this);
        iv.setImageResource(isMyLocation ? R.mipmap.mylocation_true : R.mipmap.mylocation_false);
        return iv;
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(this).inflate(R.layout.item_hospital, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new ViewHolder(view) {
            @Override
            public void updateView(Object data, int position) {
                final com.alibaba.fastjson.JSONObject item = (com.alibaba.fastjson.JSONObject) data;
                TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tv_address = (TextView) itemView.findViewById(R.id.tv_address);
                TextView tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
                if (item.containsKey("doctorId")) {//医院的专家
                    tv_name.setText(item.getString("name") + "  " + item.getString("position"));
                    tv_address.setText(item.getString("department"));
                    tv_distance.setText(item.getString("goodAt"));
                } else {
                    tv_name.setText(item.getString("name") + "  " + item.getString("level"));
                    tv_address.setText(item.getString("city") + item.getString("address"));
                    // distance is read as a whole number of meters and shown in kilometers with
                    // one decimal, e.g. 2360 gives 2.36, printed as 2.4km; rows without a distance
                    // show nothing.
                    tv_distance.setText(item.containsKey("distance")
                            ? String.format("%.1fkm", item.getLongValue("distance") / 1000f) : "");
                }
                // The listener is reset on every bind, so a recycled row always acts on the item
                // it currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(item);
                    }
                });
            }
        };
    }

    /** 点医院：列出它的专家；点专家：专家详情 */
    private void onItemClick(final com.alibaba.fastjson.JSONObject item) {
        // Same doctorId test as the row binding: experts open their detail page, hospitals fall
        // through to the expert request.
        if (item.containsKey("doctorId")) {
            ExpertDetailActivity.launch(this, JSON.toJavaObject(item, Expert.class));
            return;
        }
        doGet(FitCode.expert, "appInterfaceSrv.expertList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                // The reply comes back under FitCode.expert and, when not empty, replaces the
                // hospital list with these experts.
                request.put("hospitalId", item.getLongValue("hospitalId"));
            }
        });
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new row is inflated only when no recycled view is offered; otherwise the old row is
        // rebound.
        return convertView == null;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HospitalsActivity.class);
        activity.startActivity(intent);
    }
}
