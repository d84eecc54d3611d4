package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Expert;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合作医院：定位后列出所在城市的医院（由近及远）并标在地图上，可看全部医院、按关键字搜索；
 * 点医院看它的专家，进入专家详情预约。右上角"预约"进入预约中心。
 */
public class HospitalsActivity extends BaseAmapActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {

    private TextView tv_city;
    private EditText et_search;
    private TextView tv_search;
    private TextView tv_all;
    private CommonBaseAdapter<com.alibaba.fastjson.JSONObject> commonBaseAdapter;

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
        lv_hospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final long hospitalId = commonBaseAdapter.getItem(position).getLongValue("hospitalId");
                doGet(FitCode.expert, "appInterfaceSrv.expertList", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("hospitalId", hospitalId);
                    }
                });
            }
        });
        doGet(FitCode.national, "appInterfaceSrv.allHospital");
    }

    /** 定位成功：列出所在城市的医院 */
    @Override
    public void setZoom(Double lan, Double lon) {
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
        if (mLocation != null && mLocation.getErrorCode() == 0) {
            request.put("latitude", mLocation.getLatitude());
            request.put("longitude", mLocation.getLongitude());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_search) {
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
        if (code == FitCode.national || code == FitCode.sumCityHospital || code == FitCode.searchAddresses) {
            List<com.alibaba.fastjson.JSONObject> hospitals =
                    JSON.parseArray(result.getString("item"), com.alibaba.fastjson.JSONObject.class);
            commonBaseAdapter.replaceAll(hospitals);
            if (hospitals.isEmpty()) {
                mToastManager.show("没有找到医院");
            }
            for (com.alibaba.fastjson.JSONObject hospital : hospitals) {
                getaMap().addMarker(new MarkerOptions().title(hospital.getString("name"))
                        .position(new LatLng(hospital.getDoubleValue("latitude"), hospital.getDoubleValue("longitude"))));
            }
        } else if (code == FitCode.expert) {
            final List<Expert> experts = JSON.parseArray(result.getString("item"), Expert.class);
            if (experts.isEmpty()) {
                mToastManager.show("该医院暂无专家");
                return;
            }
            String[] names = new String[experts.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = experts.get(i).getName() + "  " + experts.get(i).getPosition();
            }
            new AlertDialog.Builder(this).setTitle("专家").setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ExpertDetailActivity.launch(HospitalsActivity.this, experts.get(which));
                }
            }).show();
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
                com.alibaba.fastjson.JSONObject hospital = (com.alibaba.fastjson.JSONObject) data;
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(hospital.getString("name") + "  " + hospital.getString("level"));
                ((TextView) itemView.findViewById(R.id.tv_address)).setText(hospital.getString("city") + hospital.getString("address"));
                ((TextView) itemView.findViewById(R.id.tv_distance)).setText(hospital.containsKey("distance")
                        ? String.format("%.1fkm", hospital.getLongValue("distance") / 1000f) : "");
            }
        };
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        return convertView == null;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HospitalsActivity.class);
        activity.startActivity(intent);
    }
}
