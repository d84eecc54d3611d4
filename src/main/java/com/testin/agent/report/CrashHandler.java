/*
 * Catches uncaught Java exceptions, reports them to the /cpi/crash endpoint and then hands control
 * on. uncaughtException calls sendCrashSync, which starts a ReportThread and polls the shared
 * reported flag every millisecond until that thread sets it. reportRecord posts the crash together
 * with any cached start statistic. When the network is unusable or the upload fails, it stores the
 * record locally through RecordFormatter instead. reportException sends internal SDK errors
 * separately and swallows every failure.
 */
package com.testin.agent.report;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.BugoutUncaughtExceptionHandler;
import com.testin.agent.model.ReportPayload;
import com.testin.agent.util.CommonUtil;
import com.testin.agent.util.DeviceUtil;
import com.testin.agent.util.NetworkUtil;
import com.testin.agent.report2.RecordFormatter;
import com.testin.agent.storage.CrashRecord;
import com.testin.agent.storage.StatisticCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	/**
	 * Captured when the singleton is first built, so it holds whichever default handler was
	 * installed before this one replaced it.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	public static BugoutUncaughtExceptionHandler bugoutHandler;
	Context context;
	/**
	 * Set once a crash has been sent or stored; sendCrashSync waits for it, and uncaughtException
	 * kills the process at once when it is already set.
	 */
	boolean reported = false;
	/**
	 * When true, sendCrashAsync drops new reports.
	 */
	boolean paused = false;

	private CrashHandler(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static CrashHandler getInstance(Context context) {
		// The context passed to any call after the first is ignored.
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}

	void reportRecord(CrashRecord crashRecord) {
		ReportPayload crashPayload = new ReportPayload();
		StatisticCache statisticCache = new StatisticCache(context);
		ReportPayload startPayload = statisticCache.loadStartPayload();
		
		// No usable network: keep the record for a later upload
		if (!NetworkUtil.isNetworkAvailable(context)
				|| (!CommonUtil.isWifiConnected() && SdkState.config
						.isReportOnlyWifi())) {
			RecordFormatter.storeRecord(context, crashRecord);
			reported = true;
			return;
		}
		switch (Integer.valueOf(crashRecord.getUploadType())) {
		case 10:
			crashPayload.setType("submit");
			crashPayload.setData(RecordFormatter.toJsonString(crashRecord));
			break;
		case 11:
			crashPayload.setType("exception");
			crashPayload.setData(RecordFormatter.toCompactJson(crashRecord));
			break;
		}
		JSONArray array = new JSONArray();
		array.put(crashPayload.toJson());
		// The cached start payload goes in the same array as the crash, so one response decides
		// the outcome for both.
		if (startPayload!=null) {
			array.put(startPayload.toJson());
		}
		
		try {
			CommonUtil.updateTimestamp(null);
			int timeout = DeviceUtil.getTimeout(context);
			String result = HttpSender.send(
					NetworkUtil.getUrl("/cpi/crash"),
					array.toString(), "submore", timeout);
			// An empty result means HttpSender failed or got a non-200 status, and the crash is
			// kept locally. A non-zero "en" also keeps it and marks the start payload failed,
			// while "en" equal to 0 marks it uploaded.
			if (TextUtils.isEmpty(result)) {
				RecordFormatter.storeRecord(context, crashRecord);
			} else {
				JSONObject jsonObject = new JSONObject(result);
				int errno = jsonObject.getInt("en");
				if (errno != 0) {
					RecordFormatter.storeRecord(context, crashRecord);
					if (startPayload!=null) {
						 statisticCache.markUploadFailed(-1);
					}
				}
				else {
					if (startPayload!=null) {
						 statisticCache.markUploaded(-1);
					}
				}
			}
		} catch (Exception e) {
			RecordFormatter.storeRecord(context, crashRecord);
			CrashHandler.reportException(e);
		} finally {
			// Set in finally even when an exception was caught, so sendCrashSync stops waiting
			// after a failed upload too.
			reported = true;
		}
	}

	public static void reportException(Exception exception) {
		try {
			// Skipped under wifi-only reporting without wifi; any failure is caught below and
			// ignored, so this never throws into its caller.
			if (!CommonUtil.isWifiConnected() && SdkState.config.isReportOnlyWifi()) {
				return;
			}

			JSONObject exceptObj = new JSONObject();
			exceptObj.put("et", CommonUtil.getStackTrace(exception));
			String postData = exceptObj.toString();
			if (NetworkUtil.isNetworkAvailable(SdkState.appContext)) {
				int timeout = 30000;
				HttpSender.send(
						NetworkUtil.getUrl("/cpi/crash"), postData,
						"sdkcatch", timeout);
			}

		} catch (Exception e) {
		}
	}

	public void sendCrashSync(int crashType, String stackTrace, String extra){
		if (context == null) {
			reportException(new Exception("mContext is null"));
			return;
		}
		CommonUtil.updateTimestamp(null);

		new ReportThread(this, crashType, stackTrace, extra).start();

		// Blocks the crashing thread until the report thread sets reported, whether it uploaded
		// the record or only stored it.
		while (!reported) {
			try {
				Thread.sleep(1);
			} catch (Exception e) {
				reportException(e);
			}
		}
	}

	public void sendCrashAsync(int crashType, String stackTrace, String extra) {
		if (context == null)
			return;

		if (paused)
			return;

		CommonUtil.updateTimestamp(null);
		new CrashThread(this, crashType, stackTrace, extra).start();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		// An uncaught exception after a report has already finished kills the process instead of
		// reporting again.
		if (reported) {
			 android.os.Process.killProcess(android.os.Process.myPid());  
		}
		else{
			String stackTrace = CommonUtil.getStackTrace(e);
			sendCrashSync(0, stackTrace, "");
		}
		// With a bugout handler set, waits two seconds and calls it instead of the previous
		// default handler; otherwise the previous handler, if any, receives the exception.
		if (bugoutHandler != null) {
			try {
				Thread.sleep(2000);
			} catch (Exception exp) {
				reportException(exp);
			}
			bugoutHandler.bugoutUncaughtException();
		} else {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, e);
			}
		}
	}
}
