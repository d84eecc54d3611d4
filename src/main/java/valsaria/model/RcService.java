/*
 * Retrofit GET call to a named endpoint under the rc API, with the reply parsed as a JsonObject.
 */
package valsaria.model;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 获取网络数据
 */

public interface RcService {
    /**
     * path fills the {path} segment, and map values go out as query parameters with no further URL
     * encoding.
     */
    @GET("/gzndfit/app/api/rc/{path}")
    Call<JsonObject> getResult(@Path("path") String path, @QueryMap(encoded = true) HashMap<String, Object> map);
}
