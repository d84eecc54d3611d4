/*
 * Builds, serializes and stores crash records. buildReport fills a CrashRecord with device,
 * system, network, thread-stack and statistics data, storing reason and stack trace URL-encoded.
 * toJsonString and toCompactJson decode those fields again and wrap the record in an envelope
 * keyed pro, dei, mach, nwt and data. buildHeader makes the request header, and storeRecord and
 * saveAndCheckLimit persist records through CrashStore. The builder methods catch their own
 * exceptions, pass them to CrashHandler and return whatever they had built so far.
 */
package com.testin.agent.report2;

import android.content.Context;

import com.testin.agent.model.DeviceInfo;
import com.testin.agent.model.EventRecord;
import com.testin.agent.model.NetworkInfo;
import com.testin.agent.model.ReportPayload2;
import com.testin.agent.report.AgentContext;
import com.testin.agent.report.CrashHandler;
import com.testin.agent.storage.CrashRecord;
import com.testin.agent.storage.CrashStore;
import com.testin.agent.util.CommonUtil;
import com.testin.agent.util.DeviceUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordFormatter
{
    /**
     * On an exception the partly filled record is still returned, with only the fields set before
     * the failure.
     */
    public static CrashRecord buildReport(Context context, int kind, int detail, String reason, String stackTrace, String packageName)
    {
        DeviceInfo device;
        JSONObject machineObj;
        NetworkInfo network;
        Runtime memInfo;
        String uuid;
        long currentMemory;
        CrashRecord record = new CrashRecord();
        try
        {
            device = DeviceInfo.from(AgentContext.context);
            machineObj = getSystemInfo(context);
            network = new NetworkInfo();
            record.setKind(String.valueOf(kind));
            long tempTime = System.currentTimeMillis();
            // The timestamp is stored in whole seconds, so 123456789 ms becomes "123456". The same
            // millisecond value goes to buildStatistics, so both use one instant.
            record.setTimestamp(String.valueOf(tempTime / 1000L));
            record.setDetail(String.valueOf(detail));
            record.setSdkVersion("5.2.0");
            record.setDeviceInfo(device.toJson());
            record.setSystemInfo(machineObj.toString());
            memInfo = Runtime.getRuntime();
            // Heap that can still be allocated is max minus used (total − free). With max
            // 64,000,000, total 20,000,000 and free 5,000,000 it is 49,000,000.
            currentMemory = memInfo.maxMemory() - memInfo.totalMemory() + memInfo.freeMemory();
            uuid = "";
            switch(detail)
            {
                case 10:
                    // Skip the thread dump and app log when little heap is left
                    if(currentMemory < 3200000L)
                    {
                        // An empty array is stored as "[]", so the field still parses as a
                        // JSONArray when serialized.
                        record.setThreadStacks(new JSONArray().toString());
                    }
                    else
                    {
                        record.setThreadStacks(getThreadStacks().toString());
                        if(AgentContext.config.isAppLogPermission())
                        {
                            uuid = CommonUtil.appLog(context);
                        }
                    }
                    break;
                case 11:
                    // Detail 11 never stores thread stacks; it only captures the app log under the
                    // same memory threshold and permission as detail 10.
                    if((currentMemory >= 3200000L) && AgentContext.config.isAppLogPermission())
                    {
                        uuid = CommonUtil.appLog(context);
                    }
                    break;
            }
            // Stays empty unless an app log was captured, and always empty for other detail
            // values.
            record.setUuid(uuid);
            if(AgentContext.config.isDebug())
            {
                // In debug mode the crash is printed with the same device and system info stored
                // in the record, before the text is encoded.
                Logger.logCrash(context, kind, detail, reason, stackTrace, device, machineObj);
            }
            record.setNetworkInfo(network.toJson());
            record.setActivity(CommonUtil.currentActivity(context));
            // Encoded as UTF-8 form data, so "a b\n" is stored as "a+b%0A"; the serializers decode
            // it. A null argument throws here, leaving the later fields unset.
            record.setStackTrace(URLEncoder.encode(stackTrace, "utf-8"));
            record.setReason(URLEncoder.encode(reason, "utf-8"));
            record.setStatistics(buildStatistics(tempTime).toString());
            record.setUploaded(0);
            record.setPackageName(packageName);
        }
        catch(Exception exception)
        {
            CrashHandler.reportException(exception);
        }
        return record;
    }

    /**
     * The full envelope keeps thread stacks and create time in the payload, which toCompactJson
     * leaves out. If anything fails it returns the keys put so far, possibly "{}".
     */
    public static String toJsonString(CrashRecord record)
    {
        JSONObject jsonObj = new JSONObject();
        try
        {
            ReportPayload2 payload = new ReportPayload2();
            payload.setActivity(record.getActivity());
            payload.setStackTrace(URLDecoder.decode(record.getStackTrace(), "utf-8"));
            payload.setUuid(record.getUuid());
            payload.setKind(record.getKind());
            payload.setStatistics(new JSONArray(record.getStatistics()));
            payload.setThreadStacks(new JSONArray(record.getThreadStacks()));
            payload.setReason(URLDecoder.decode(record.getReason(), "utf-8"));
            payload.setReportTime(record.getTimestamp());
            payload.setCreateTime(record.getCreateTime());
            payload.setUploadCount(record.getUploadCount());
            jsonObj.put("pro", record.getSdkVersion());
            jsonObj.put("dei", new JSONObject(record.getDeviceInfo()));
            jsonObj.put("mach", new JSONObject(record.getSystemInfo()));
            jsonObj.put("nwt", new JSONObject(record.getNetworkInfo()));
            jsonObj.put("data", payload.toJson());
        }
        catch(Exception exception)
        {
            CrashHandler.reportException(exception);
        }
        return jsonObj.toString();
    }

    /**
     * Returns "{}" when no config is loaded. The "config" action gets a different protocol value
     * than every other action, and tm is in seconds.
     */
    public static String buildHeader(String action)
    {
        JSONObject header = new JSONObject();
        if(AgentContext.config != null)
        {
            try
            {
                header.put("ak", AgentContext.config.getAppKey());
                header.put("ty", "0");
                if(action.equals("config"))
                {
                    header.put("pro", "1.0.0");
                }
                else
                {
                    header.put("pro", "5.2.0");
                }
                header.put("tm", String.valueOf(System.currentTimeMillis() / 1000L));
                header.put("ac", action);
                header.put("sv", "0.9.1");
            }
            catch(JSONException e)
            {
                CrashHandler.reportException(e);
            }
        }
        return header.toString();
    }

    /**
     * Takes a snapshot of every live thread except those whose ids are in ignoredThreadIds. Each
     * entry holds the id as a string, the name, the state's enum name and the frames. The order
     * follows the map's iteration order.
     */
    public static JSONArray getThreadStacks()
    {
        JSONArray threadsArray = new JSONArray();
        try
        {
            Map threadMethodMap = Thread.getAllStackTraces();
            Iterator threadIter = threadMethodMap.entrySet().iterator();
            while(true)
            {
                if(!threadIter.hasNext())
                {
                    break;
                }
                Map.Entry entry = (Map.Entry)threadIter.next();
                Thread th = (Thread)entry.getKey();
                if(AgentContext.current().ignoredThreadIds.contains(th.getId()))
                {
                    continue;
                }
                JSONObject info = new JSONObject();
                info.putOpt("id", String.valueOf(th.getId()));
                info.putOpt("nm", th.getName());
                info.putOpt("state", th.getState().name());
                info.putOpt("stacktrace", new JSONArray(Arrays.asList((Object[]) entry.getValue())));
                threadsArray.put(info);
            }
        }
        catch(Exception e)
        {
            CrashHandler.reportException(e);
        }
        return threadsArray;
    }

    /**
     * Builds three objects: user info, the event log ("bbs") and the interaction and touch counts
     * since currentTime. A temporary "tm" event with the current counts for this package is placed
     * at index 0 only while the log is serialized, then removed at index 0 so the shared log
     * returns to its previous contents.
     */
    private static JSONArray buildStatistics(long currentTime)
    {
        JSONArray statArray = null;
        try
        {
            statArray = new JSONArray();
            JSONObject tmUserInfoJsonObj = new JSONObject();
            tmUserInfoJsonObj.put("une", AgentContext.config.getUserInfo());
            statArray.put(tmUserInfoJsonObj);
            EventRecord _tempEvent = new EventRecord(AgentContext.packageName, "tm", AgentContext.touchStats.countFor(AgentContext.packageName), AgentContext.interactionStats.countFor(AgentContext.packageName));
            AgentContext.eventLog.put(0, _tempEvent);
            JSONObject bbsJsonObj = new JSONObject();
            bbsJsonObj.put("bbs", AgentContext.eventLog.toJson());
            statArray.put(bbsJsonObj);
            AgentContext.eventLog.remove(0);
            JSONObject statJsonObject = new JSONObject();
            statJsonObject.put("iacs", new JSONArray(AgentContext.interactionStats.countSince(currentTime)));
            statJsonObject.put("tacs", new JSONArray(AgentContext.touchStats.countSince(currentTime)));
            statArray.put(statJsonObject);
        }
        catch(Exception exception)
        {
            CrashHandler.reportException(exception);
        }
        return statArray;
    }

    /**
     * Each metric is a one-element array of strings under a short key; Logger.logCrash reads the
     * same keys and parses element 0. Battery level ("pow") is stored but not printed there.
     */
    public static JSONObject getSystemInfo(Context context)
    {
        JSONObject info = new JSONObject();
        try
        {
            List<String> values = new LinkedList<String>();
            values.add(CommonUtil.cpuUsage());
            info.put("cpu", new JSONArray(values));

            values = new LinkedList<String>();
            values.add(CommonUtil.memoryUsage());
            info.put("mem", new JSONArray(values));

            values = new LinkedList<String>();
            values.add(CommonUtil.batteryLevel(context));
            info.put("pow", new JSONArray(values));

            values = new LinkedList<String>();
            values.add(CommonUtil.totalSdSpace());
            info.put("tsd", new JSONArray(values));
            values = new LinkedList<String>();
            values.add(CommonUtil.freeSdSpace());
            info.put("asd", new JSONArray(values));

            values = new LinkedList<String>();
            values.add(CommonUtil.totalDiskSpace());
            info.put("tssd", new JSONArray(values));
            values = new LinkedList<String>();
            values.add(CommonUtil.freeDiskSpace());
            info.put("assd", new JSONArray(values));
        }
        catch(JSONException e)
        {
            CrashHandler.reportException(e);
        }
        return info;
    }

    /**
     * A new CrashStore is created for each call; insertion and any limit on stored records are
     * handled by insertWithLimit.
     */
    public static void storeRecord(Context context, CrashRecord record)
    {
        (new CrashStore(context)).insertWithLimit(record);
    }

    public static String toCompactJson(CrashRecord record)
    {
        JSONObject jsonObj = new JSONObject();
        try
        {
            ReportPayload2 payload = new ReportPayload2();
            payload.setActivity(record.getActivity());
            payload.setStackTrace(URLDecoder.decode(record.getStackTrace(), "utf-8"));
            payload.setUuid(record.getUuid());
            payload.setKind(record.getKind());
            payload.setStatistics(new JSONArray(record.getStatistics()));
            payload.setReason(URLDecoder.decode(record.getReason(), "utf-8"));
            payload.setReportTime(record.getTimestamp());
            payload.setUploadCount(record.getUploadCount());
            jsonObj.put("pro", record.getSdkVersion());
            jsonObj.put("dei", new JSONObject(record.getDeviceInfo()));
            jsonObj.put("mach", new JSONObject(record.getSystemInfo()));
            jsonObj.put("nwt", new JSONObject(record.getNetworkInfo()));
            jsonObj.put("data", payload.toCompactJson());

        } catch (Exception e) {
            CrashHandler.reportException(e);
        }
        return jsonObj.toString();
    }

    /**
     * Saves first and then counts, so the new record is included. With a limit of 10, a count of
     * 10 after saving returns true.
     */
    public static boolean saveAndCheckLimit(Context context, CrashRecord crashRecord)  //check crash number and insert the crash
    {
        CrashStore crashStore = new CrashStore(context);
        crashStore.saveCrash(crashRecord);
        // Reaching the limit exactly counts as over it, because the test is greater-or-equal.
        if(crashStore.sumCount() >= DeviceUtil.logLimit(context))
        {
            return true;
        }
        return false;
    }
}
