/*
 * Downloads a file over HTTP with progress reporting and writes it to disk. The constructor copies
 * the given OkHttpClient, adds a network interceptor that swaps each response body for a
 * DownloadProgressResponseBody feeding the listener, and builds a Retrofit DownloadService on it.
 * downloadAPK runs the request and the file write on the RxJava io scheduler, then delivers the
 * finished File or any error to the subscriber on the Android main thread.
 */
package com.fenvinex.fitapp.update.network;

import android.os.Handler;
import android.os.Looper;

import com.fenvinex.fitapp.update.network.download.DownloadProgressListener;
import com.fenvinex.fitapp.update.network.download.DownloadProgressResponseBody;
import com.fenvinex.fitapp.update.network.exception.CustomizeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 安装包下载：进度回调 listener，文件写完后在主线程通知 subscriber
 */
public class DownloadAPI {
    private final DownloadService downloadService;

    public DownloadAPI(String baseUrl, OkHttpClient client, final DownloadProgressListener listener) {
        // newBuilder makes a copy, so the interceptor is added only to this client and the
        // caller's client is left as it was.
        OkHttpClient progressClient = client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // Progress is counted while the body is read, which happens later inside
                // writeFile, not when the response headers arrive.
                return response.newBuilder().body(new DownloadProgressResponseBody(response.body(), listener)).build();
            }
        }).build();
        downloadService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(progressClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    public void downloadAPK(String url, final File file, Subscriber<File> subscriber) {
        // A Handler on the main Looper serves as the Executor below, so subscriber callbacks run
        // on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        downloadService.download(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody responseBody) {
                        // The write blocks on the io thread; an exception thrown from writeFile
                        // reaches the subscriber through onError.
                        writeFile(responseBody.byteStream(), file);
                        return file;
                    }
                })
                .observeOn(Schedulers.from(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                }))
                .subscribe(subscriber);
    }

    private static void writeFile(InputStream in, File file) {
        // The file must have a parent path, since getParentFile is used directly; missing
        // directories are created before the stream opens.
        file.getParentFile().mkdirs();
        // try-with-resources closes both the response stream and the output file, even when
        // copying fails partway.
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(file)) {
            // Copies in chunks of up to 8192 bytes; a 20000-byte body can arrive as reads of 8192,
            // 8192 and 3616 before read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked because Func1.call cannot declare checked
            // exceptions.
            throw new CustomizeException(e.getMessage(), e);
        }
    }
}
