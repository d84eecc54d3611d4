/*
 * Uploads cached start statistics and crash records to the /cpi/crash endpoint on a single-thread
 * scheduler. create builds an uploader and stores it in the static instance. start schedules run
 * at a fixed 3000 ms rate, and run uploads the statistic cache and then the crash cache before
 * calling stop, which cancels the schedule. The static lock guards start, stop and each pass; it
 * is reentrant, so stop can run from inside run while the lock is held. A cache is cleared only
 * when the server answers with "en" equal to 0.
 */
package com.testin.agent.report;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.model.ReportPayload;
import com.testin.agent.util.CommonUtil;
import com.testin.agent.util.Logger;
import com.testin.agent.util.NetworkUtil;
import com.testin.agent.report2.RecordFormatter;
import com.testin.agent.storage.CrashRecord;
import com.testin.agent.storage.CrashStore;
import com.testin.agent.storage.StatisticCache;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheUploader implements Runnable {

	private static CacheUploader instance = null;
	private ScheduledExecutorService executor;
	private ScheduledFuture future;
	private Context context;
	/**
	 * True from startTask until cancelTask; startTask ignores repeat calls while it is set, and
	 * cancelTask does nothing while it is clear.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);
	private static ReentrantLock lock = new ReentrantLock();
	
	public CacheUploader(Context context) {
		this.context = context;
		this.executor = Executors.newSingleThreadScheduledExecutor();
	}
	
	/**
	 * 创建CacheUploader单例
	 */
	public static CacheUploader create(Context context) {
		// Each call replaces the shared instance with a new uploader that has its own executor,
		// even when one already exists.
		lock.lock();
		try {
			instance = new CacheUploader(context);
		} finally {
			lock.unlock();
		}
		return instance;
	}

	/**
	 * Clears the flag and cancels the future of the shared instance, not of this object; the early
	 * return makes a second stop do nothing.
	 */
	private void cancelTask(boolean mayInterruptIfRunning) {
		if (running.get() == false) {
			return;
		}
		lock.lock();
		try {
			instance.running.set(false);
			instance.future.cancel(mayInterruptIfRunning);
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * 上传缓存数据
	 */
	private static boolean uploadPayload(String data) throws JSONException {
		// Returns true only for a non-empty response whose "en" field is 0. An empty response,
		// which HttpSender returns on failure or a non-200 status, gives false, while a body that
		// is not JSON or lacks "en" throws JSONException to the caller.
		String result = "";
		result = HttpSender.send(
					NetworkUtil.getUrl("/cpi/crash"),
					data, "submore", 30000);
		if(!TextUtils.isEmpty(result)){
			JSONObject jsonObject = new JSONObject(result);
			int errno = jsonObject.getInt("en");
			return errno == 0;
		}
		else{
			return false;
		}
	}

	public static void stop() {
		if (instance == null) {
			return;
		}
		instance.cancelTask(true);
	}

	/**
	 * 上传异常缓存数据
	 */
	public static void uploadExceptionCache(Context context) throws JSONException {
		// Sends every stored crash record as an "exception" payload in one array; success calls
		// clearTagged, failure calls pruneUploaded, and with no records nothing is sent.
		CrashStore store = new CrashStore(context);
		List<CrashRecord> crashes = store.loadCrashes();
		if(crashes.size()>0){
			JSONArray array = new JSONArray();
			for (CrashRecord record : crashes) {
				String data = RecordFormatter.toCompactJson(record);
				ReportPayload payload = new ReportPayload();
				payload.setType("exception");
				payload.setData(data);
				array.put(payload.toJson());
			}
			String data = array.toString();
			if(TextUtils.isEmpty(data)){
				return;
			}
			else{
				boolean flag = uploadPayload(data);
				if (flag) {
					store.clearTagged();
				} else {
					store.pruneUploaded();
				}
				Logger.debug(flag?"Upload exception cache succeed.":"Upload exception cache failed.");
			}
		}
	}

	private void startTask() {
		if(running.get() == true)
			return;
		running.set(true);
		// The first pass runs at once with no initial delay.
		future = executor.scheduleAtFixedRate(this, 0, 3000,
			    TimeUnit.MILLISECONDS);
	}
	
	private void uploadCrashCache() throws JSONException{
		CrashStore store = new CrashStore(context);
		List<CrashRecord> crashes = store.loadAll();
		if(crashes.size()>0){
			JSONArray array = new JSONArray();
			for (CrashRecord record : crashes) {
				String type = "";
				String data = "";
				ReportPayload payload = new ReportPayload();
				// Upload type 10 becomes a "submit" payload with full JSON, and 11 an "exception"
				// payload with compact JSON; any other type leaves both type and data as empty
				// strings.
				switch (Integer.valueOf(record.getUploadType())) {
					case 10:
						type = "submit";
						data = RecordFormatter.toJsonString(record);
						break;
					case 11:
						type = "exception";
						data = RecordFormatter.toCompactJson(record);
						break;
				}
				payload.setType(type);
				payload.setData(data);
				array.put(payload.toJson());
			}
			String data = array.toString();
			if(TextUtils.isEmpty(data)){
				return;
			}
			else{
				boolean flag = uploadPayload(data);
				// Only a confirmed upload clears the store; a failure calls incrementAllUploads
				// instead.
				if (flag) {
					store.clearAll();
				} else {
					store.incrementAllUploads();
				}
				Logger.debug(flag?"Upload crash cache succeed.":"Upload crash cache failed.");
			}
		}
	}
	
	private void uploadStartCache() throws JSONException{

		StatisticCache statisticCache = new StatisticCache(context);
		List<ReportPayload> payloads = statisticCache.loadPayloads();
		if (payloads.size() > 0) {
			JSONArray array = new JSONArray();
			for (ReportPayload reportPayload : payloads) {
				array.put(reportPayload.toJson());
			}
			String data = array.toString();
			if (TextUtils.isEmpty(data)) {
				return;
			} else {
				boolean flag = uploadPayload(data);
				// Same rule as the crash cache: clearPayloads only on a confirmed upload,
				// markPayloadsFailed otherwise.
				if (flag) {
					statisticCache.clearPayloads();
				} else {
					statisticCache.markPayloadsFailed();
				}
				Logger.debug(flag ? "Upload start statistic cache succeed."
						: "Upload start statistic cache failed.");
			}
		}
	
	}

	/**
	 * Does nothing until create has set the shared instance, and the task started is the shared
	 * instance's, whichever object this is called on.
	 */
	public void start() {
		if (instance == null) {
			return;
		}
		lock.lock();
		try {
			instance.startTask();
		} finally {
			lock.unlock();
		}
	}
	
	@Override
	public void run (){
		
		// Reads the shared instance's flag, so a pass that fires after stop does no work.
		if(instance.running.get() == true){
			lock.lock();
			try{
				if(NetworkUtil.isNetworkAvailable(context)){
					// With wifi-only reporting set and no wifi, the schedule is stopped without
					// uploading anything.
					if (!CommonUtil.isWifiConnected() && SdkState.config.isReportOnlyWifi()) {
						stop();
						return;
					}
					// Each upload is wrapped separately, so a failure in the statistic upload
					// still lets the crash upload run; errors go to reportException.
					try {
						uploadStartCache();
					} catch (Exception e) {
						CrashHandler.reportException(e);
					}
					try{
						uploadCrashCache();
					}catch(Exception e){
						CrashHandler.reportException(e);
					}
				}
				else{
					Logger.log("Current network is disconnected or disabled");
				}
				// Reached whether or not the network was up, so the schedule is cancelled after
				// one pass and start must be called again for another.
				stop();
			}finally{
				lock.unlock();
			}
		}
		
	}
	
	
}
