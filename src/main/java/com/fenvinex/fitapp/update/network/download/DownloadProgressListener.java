/*
 * Receives download progress: bytes read, total length and a completion flag.
 */
package com.fenvinex.fitapp.update.network.download;

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
