/*
 * Lazily created singleton whose work is split into two steps. collect checks the crash store and
 * the statistic cache for saved records and sets a pending flag. upload starts a CacheUploader
 * only when that flag is set, then runs the callback. collect has to run before upload, or upload
 * acts on the flag from the previous cycle.
 */
package com.testin.agent.core.schedule;

import com.testin.agent.report.CacheUploader;
import com.testin.agent.report.SdkState;
import com.testin.agent.storage.CrashStore;
import com.testin.agent.storage.StatisticCache;

/**
 * 定时任务：查看有没有存下未发的记录，有就交给 CacheUploader 上传，完成后回调
 */
public class UploadTask {
    private static UploadTask instance;
    private boolean pending;

    public static synchronized UploadTask getInstance() {
        if (instance == null) {
            instance = new UploadTask();
        }
        return instance;
    }

    public void collect() {
        pending = !new CrashStore(SdkState.appContext).loadAll().isEmpty()
                || !new StatisticCache(SdkState.appContext).loadPayloads().isEmpty();
    }

    public void upload(Runnable done) {
        if (pending) {
            CacheUploader.create(SdkState.appContext).start();
            // Cleared once started, so a second upload without a new collect does nothing.
            pending = false;
        }
        // done runs whether or not anything was uploaded.
        if (done != null) {
            done.run();
        }
    }
}
