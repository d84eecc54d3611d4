/*
 * Writes diagnostic text to the Android log under one fixed tag. logCrash turns a crash's kind and
 * detail codes into a label and splits the trace into a reason and stack lines. It converts the
 * system-info metrics built by RecordFormatter.getSystemInfo into megabytes and percent, then
 * prints a bordered block. Any exception inside, such as a trace without the expected newlines or
 * a missing JSON key, is swallowed, so logging never throws.
 */
package com.testin.agent.report2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.testin.agent.model.DeviceInfo;
import com.testin.agent.report.AgentContext;
import com.testin.agent.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class Logger
{
      // Verbose logging is disabled.
      public static void logVerbose(String message)
      {
      }
    public static void logInfo(String message)
    {
        Log.i("Bugout", message);
    }

    /**
     * detail 10 marks a crash whose reason is cut out of trace, and detail 11 marks a reported
     * exception whose reason is message. For any other detail, type and reason stay empty and
     * stacktrace is trace unchanged.
     */
    public static void logCrash(Context context, int kind, int detail, String message, String trace, DeviceInfo device, JSONObject systemInfo)
    {
        try
        {
            String type = "";
            String reason = "";
            String stacktrace = trace;
            String uuid = "";
            switch(detail)
            {
                case 10:
                    switch(kind)
                    {
                        case 0://Java crash
                            type = "Java crash";
                            // The first line is the reason and the rest, starting at its newline,
                            // is the stack: "E: msg\n\tat a.b()" gives reason "E: msg" and stack
                            // "\n\tat a.b()". With no newline, indexOf gives -1, substring throws,
                            // and nothing is printed.
                            int indexA = trace.indexOf("\n");
                            reason =trace.substring(0, indexA);
                            stacktrace = trace.substring(indexA, trace.length());
                            break;

                        case 1://NDK crash
                            type = "NDK crash";
                            // Skips the first 15 characters and takes the next line as the first
                            // part of the reason. The remainder starts with that line's newline,
                            // and dropping 7 characters removes the newline plus 6 more. The line
                            // after that is appended to the reason, and whatever follows becomes
                            // the stack.
                            String subStr = trace.substring(15, trace.length());
                            int indexT = subStr.indexOf("\n");
                            String reasonT = subStr.substring(0, indexT);
                            String stacktraceT = subStr.substring(indexT, subStr.length());

                            String tempString = stacktraceT.substring(7, stacktraceT.length());
                            int indexS = tempString.indexOf("\n");
                            reason =reasonT + "\n" + tempString.substring(0, indexS);
                            stacktrace = tempString.substring(indexS, tempString.length());

                            // The uuid is read only for this kind and is printed only when it is
                            // non-empty.
                            SharedPreferences preferences = AgentContext.context.getSharedPreferences("TestinCrash", 0);
                            uuid = preferences.getString("uuidInfo","");
                            break;
                    }
                    break;
                case 11:
                    switch (kind) {
                        case 0://user-handled exception
                            type = "user-handled exception";
                            break;

                        case 3://Lua exception
                            type = "Lua exception";
                            break;

                        case 4://JavaScript exception
                            type = "JavaScript exception";
                            break;

                        case 5://C# exception
                            type = "C# exception";
                            break;
                    }
                    // The stack stays as the full trace, and an unlisted kind leaves the type
                    // empty.
                    reason = message;
                    break;
            }
            String pck = device.getPackageName();
            String model = device.getDeviceModel();
            String version = Build.VERSION.RELEASE;
            String appV = device.getAppVersion();
            String pack = device.getPackageName();
            String activity = CommonUtil.currentActivity(context);
            // Each metric is the first element of its array, parsed as a whole number and
            // integer-divided by 1048576 (1024 × 1024) to give truncated megabytes, so "5000000"
            // becomes "4". A non-numeric string throws NumberFormatException, which the outer
            // catch swallows.
            JSONArray jsonTssd = systemInfo.getJSONArray("tssd");
            String tssd = "" + Long.parseLong(jsonTssd.getString(0))/1048576;

            JSONArray jsonAssd = systemInfo.getJSONArray("assd");
            String assd = "" + Long.parseLong(jsonAssd.getString(0))/1048576;
            JSONArray jsonTsd = systemInfo.getJSONArray("tsd");
            String tsd = "" + Long.parseLong(jsonTsd.getString(0))/1048576;
            JSONArray jsonAsd = systemInfo.getJSONArray("asd");
            String asd = "" + Long.parseLong(jsonAsd.getString(0))/1048576;
            JSONArray jsonCpu = systemInfo.getJSONArray("cpu");
            // CPU is read as a fraction and scaled to percent, so "0.25" prints as "25.0".
            String cpu = "" + Float.parseFloat(jsonCpu.getString(0))*100;
            JSONArray jsonMem = systemInfo.getJSONArray("mem");
            String mem = "" + Long.parseLong(jsonMem.getString(0))/1048576;

            // Printing starts only after every parse above succeeded, so a failure prints nothing
            // instead of a partial block.
            Log.e("Bugout","****************************************\n");
            Log.e("Bugout","A " + type + " caught by Bugout, pkg=" + pck + " \n");
            Log.e("Bugout","----------------------------------------\n");
            Log.e("Bugout","reason: " + reason + " \n");
            Log.e("Bugout","----------------------------------------\n");
            Log.e("Bugout","stacktrace: \n" + stacktrace );
            Log.e("Bugout","----------------------------------------\n");
            Log.e("Bugout","deviceinfo: \n"
                    + "\tDevice: " + model
                    + "\n\tOS: " + version
                    + "\n\tAppVersion: " + appV
                    + "\n\tPackageName: "+pack
                    + "\n\tActivity: " + activity
                    + "\n\tTotal Disk Space: " + tssd + " MB ; Free Disk Space: " + assd +" MB "
                    + "\n\tTotal SD Space: " + tsd + " MB ; Free SD Space: " + asd + " MB "
                    + "\n\tCPU Usage: " + cpu + " % "
                    + "\n\tMemory Usage: " + mem + " MB"
                    + "\n\tUserinfo: " + AgentContext.config.getUserInfo() + " \n"
            );
            if (!TextUtils.isEmpty(uuid)) {
                Log.e("Bugout","\tUUIDinfo: " + uuid + "\n");
            }
            Log.e("Bugout","****************************************\n");
        }
        catch(Exception e)
        {

        }
    }
}
