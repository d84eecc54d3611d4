/*
 * A titled screen whose button listener does nothing, plus its own request path. doSanshiGet
 * gathers parameters into a map, serializes them as the JSON string "param" beside the
 * "serviceKey" path, and posts through a Retrofit RequestService built on a client with 60-second
 * timeouts. A reply goes either to the caller's Callback or is parsed here and ends in
 * onRequestEnd with the code, success flag, msg and body. Failed HTTP replies and network failures
 * both go through requestFault, which calls onRequestEnd with success false.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.fenvinex.fitapp.R;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;
import valsaria.model.RequestService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class XdzActivity extends FitBaseActivity {
    @Bind(R.id.tv_xdz)
    TextView tv_xdz;
    @Bind(R.id.bt_xdz)
    TextView bt_xdz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bt_xdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "测试页";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, XdzActivity.class);
        activity.startActivity(intent);
    }
    /**
     * When cb is null, this method shows a loading dialog and handles the reply itself. When a cb
     * is given, no dialog is shown and the caller receives the raw Call response.
     */
    public void doSanshiGet(final int http_code, final String path, BaseActivity.Parma parma, Callback cb) {
        final HashMap<String, Object> request = new HashMap<>();
        if (parma != null)
            parma.addParma(request);//加入接口内的自带参数
        setUrl(request);
        //把请求映射成json
        JSONObject jsonObject = new JSONObject();
        try {
            // Each map entry becomes a top-level JSON field. A JSONException from put is only
            // printed, and the fields added before it are kept.
            Iterator it = request.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                jsonObject.put(key, request.get(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String req = jsonObject.toString();
        //传递参数
        final HashMap<String, Object> request_final = new HashMap<>();
        request_final.clear();
        // The server receives two fields: serviceKey names the operation, and param carries the
        // whole parameter set as one JSON string.
        request_final.put("serviceKey", path);
        request_final.put("param", req);
        final Retrofit retrofit = new Retrofit.Builder()
                .client(genericClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://203.0.113.9:21025")
                .build();
        final RequestService phoneService = retrofit.create(RequestService.class);
        Call<JsonObject> phoneResultCall = phoneService.getResult(request_final);
        if (BASE_URL.contains("192.168.0.139"))       //如果是测试环境，则执行text方法，这样可以返回text，方便查错
            phoneResultCall = phoneService.getTextResult(request_final);
        if (cb != null)
            phoneResultCall.enqueue(cb);
        else {
            showLoadingDialog();
            phoneResultCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    hideLoadingDialog();
                    if (response.isSuccessful()) {
                        Log.e("devlog", "获取成功");
                        JsonObject phoneResult = response.body();
                        try {
                            String msg = "";
                            // The body is re-parsed with org.json, so msg stays empty when it is
                            // absent. A missing success field throws, and the reply then goes to
                            // requestFault.
                            if (new JSONObject(phoneResult.toString()).has("msg"))
                                msg = new JSONObject(phoneResult.toString()).getString("msg");
                            onRequestEnd(http_code, new JSONObject(phoneResult.toString()).getBoolean("success"), msg, new JSONObject(phoneResult.toString()));
                            if (!new JSONObject(phoneResult.toString()).getBoolean("success"))
                                mToastManager.show(msg);
                        } catch (JSONException e) {
                            requestFault(http_code);
                            e.printStackTrace();
                        }
                    } else {
                        // A non-2xx reply first reports failure through requestFault and then
                        // shows the status code and message, for example "500:Internal Server
                        // Error".
                        requestFault(http_code);
                        mToastManager.show(response.code() + ":" + response.message());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network or conversion failure hides the dialog, reports failure, shows the
                    // not_net string, and then calls responseFail, which does nothing here.
                    hideLoadingDialog();
                    requestFault(http_code);
                    mToastManager.show(getString(R.string.not_net));
                    responseFail();
                }
            });
        }
    }
    @Override
    public OkHttpClient genericClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        return httpClient;
    }
    @Override
    public  void responseFail(){

    }
    @Override
    public void requestFault(int http_code) {
        try {
            // result is passed as null, so an onRequestEnd reached this way must not read it; the
            // one in this class uses only success and msg.
            onRequestEnd(http_code,false,"",null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        // Only the failure case acts: it shows msg, which is empty when the call comes from
        // requestFault.
        if (!success) {
            mToastManager.show(msg);
        }
    }
}
