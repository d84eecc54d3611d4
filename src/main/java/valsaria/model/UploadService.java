/*
 * Retrofit multipart POST that uploads one file part to a file endpoint chosen by path.
 */
package valsaria.model;

import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 文件上传
 */

public interface UploadService {
    /**
     * The file goes out as a multipart part, while the map entries travel as pre-encoded query
     * parameters, not as form fields.
     */
    @Multipart
    @POST("/ndfd-text-all/buzmgr/file/{path}")
    Call<JsonObject> uploadImage(@Path("path") String path, @Part MultipartBody.Part file,
                                 @QueryMap(encoded = true) HashMap<String, Object> map);
}
