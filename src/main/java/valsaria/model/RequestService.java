/*
 * Retrofit GET calls to two fixed load endpoints, each returning the response body as a
 * JsonObject.
 */
package valsaria.model;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 获取网络数据
 */

public interface RequestService {
    /**
     * Query values are passed through as already URL-encoded.
     */
    @GET("/ndfit-text-run/request/load.hl")
    Call<JsonObject> getResult(@QueryMap(encoded = true) HashMap<String, Object> map);

    /**
     * Same query handling as getResult, against the other load endpoint.
     */
    @GET("/ndfd-dispatch-run/request/load.hl")
    Call<JsonObject> getTextResult(@QueryMap(encoded = true) HashMap<String, Object> map);
}
