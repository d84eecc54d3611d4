/*
 * Retrofit POST call to a named endpoint under the app API, with the reply parsed as a Gson
 * JsonObject.
 */
package valsaria.model;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 工具类获取网络数据
 */

public interface PostService {
    /**
     * Map entries are sent as already-encoded query parameters.
     */
    @POST("/gzndfit/app/api/{path}")
    Call<JsonObject> getResult(@Path("path") String path, @QueryMap(encoded = true) HashMap<String, Object> map);
}
