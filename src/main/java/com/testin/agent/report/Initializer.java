/*
 * Starts the SDK. init loads configuration on the caller's thread and starts InitThread.
 * InitThread checks permissions, installs the Java crash handler and native monitor as configured,
 * starts the cache upload, registers activity lifecycle callbacks, and then sets
 * SdkState.initialized. QAMaster starts from init at once, without waiting for the thread.
 */
package com.testin.agent.report;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.qamaster.android.QAMaster;
import com.testin.agent.BugoutConfig;
import com.testin.agent.util.CommonUtil;
import com.testin.agent.util.Logger;
import com.testin.agent.util.NativeCrashMonitor;

public class Initializer {
    
    /**
     * 检查宿主应用是否添加了所有必需的权限
     */
    private boolean checkPermissions(Context context) {
        // Stops at the first missing permission and logs only that one.
        for (int index = 0, size = BugoutConfig.permissions.length; index < size; index++) {
            if (!CommonUtil.hasPermission(context, BugoutConfig.permissions[index])) {
                Logger.log(BugoutConfig.permissions[index]+" is missing!!!");
                return false;
            }
        }

        return true;
    }
    
    /**
     * 初始化入口
     */
    public void init(Context context) {
        // The application context is stored before loadConfig and before the thread starts, since
        // both read SdkState.
        SdkState.appContext = context.getApplicationContext();
        SdkState.getInstance().loadConfig();
    	new InitThread(context).start();
    	/**
         * QAMaster Start
         */
        if(SdkState.config.isOpenQAMaster()){
        	Logger.debug("QAMaster start.");
        	 QAMaster.startNewSession(context,SdkState.config.getAppKey(),CommonUtil.getUserInfo(context),SdkState.config.enableCloseOption());
        }
    }
    
    private void uploadCache(Context context){
    	// create replaces any earlier uploader, and start runs one upload pass on its scheduler.
    	CacheUploader uploader = CacheUploader.create(context);
    	uploader.start();
    }
    
	@SuppressLint("NewApi")
	private class InitThread extends Thread {
		private Context context;

		private InitThread(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			try {
				// A missing permission ends initialization here, leaving SdkState.initialized
				// false and no handler installed.
				if (!Initializer.this.checkPermissions(context)) {
					Logger.log("Bugout Init Failed.");
					return;
				}
				// Init Config
				SdkState.getInstance().loadConfig();

				/**
				 * Java Code Crash
				 */
				if (SdkState.config.isOpenCrash()) {
					Logger.debug("Monitor java code crash.");
					// CrashHandler captures the current default handler at construction, before
					// this call replaces it, and delegates to it later.
					Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(context));
				}
				/**
				 * Native Code Crash
				 */
				if (SdkState.config.isCollectNDKCrash()) {
					Logger.debug("Monitor native code crash.");
					NativeCrashMonitor.start(context);
				}

				uploadCache(context);
				
				// registerActivityLifecycleCallbacks exists only from API 14; the cast relies on
				// SdkState.appContext being the value from getApplicationContext.
				if (Build.VERSION.SDK_INT >= 14) {
					Application application = (Application) SdkState.appContext;
					application
							.registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
				} else {
					Logger.log("API Level is less than 14. App on background don't report data function can not be used!!!");
				}
				SdkState.initialized = true;
				Logger.log("Bugout Init Successed");
			} catch (Exception e) {
				Logger.log("Bugout Init Failed. " + e.toString());
				CrashHandler.reportException(e);
			}
			super.run();
		}
	}
}
