/*
 * Wraps a response body so each read from its source reports the running byte count, the total
 * length and whether the end was reached to a DownloadProgressListener. Content type and length
 * come straight from the wrapped body.
 */
package com.fenvinex.fitapp.update.network.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载的响应体：读取时回报进度
 */
public class DownloadProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final DownloadProgressListener progressListener;
    /**
     * Created lazily and then reused, so repeated source() calls share one wrapper and one running
     * total.
     */
    private BufferedSource bufferedSource;

    public DownloadProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream read returns -1, which is not added; reads of 8192 then -1
                    // leave the total at 8192, and the last callback passes true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength comes from the wrapped body and can be -1 when the length is
                    // unknown, in which case the listener gets -1 as the total.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
