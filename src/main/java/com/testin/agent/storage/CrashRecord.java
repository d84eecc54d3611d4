/*
 * Plain holder for one crashtable row, with one field per column; the descriptive accessors named
 * in the class comment read and write the same fields as the column-named ones, so setReason and
 * setMsg, for example, overwrite each other. Nothing is validated, and unset fields stay null or
 * 0.
 */
package com.testin.agent.storage;

/**
 * crashtable 的一行。列名之外，RecordFormatter 用描述性的名字读写同一列：
 * kind=type, timestamp/createTime=time, detail/uploadType=tag (10 崩溃, 11 已捕获异常), deviceInfo=dei,
 * sdkVersion=pro, systemInfo=mach, statistics=oti, reason=msg, networkInfo=nwt, activity=act,
 * stackTrace=et, threadStacks=log, packageName=cpun, uploaded/uploadCount=max_upload_num
 */
public class CrashRecord {
    /**
     * Holds the _id key, which SQLite assigns through AUTOINCREMENT.
     */
    private int id;
    private String type;
    private String time;
    /**
     * The column is declared INTEGER, but the value travels here as a String such as "11".
     */
    private String tag;
    private String dei;
    private String pro;
    private String mach;
    private String oti;
    private String msg;
    private String nwt;
    private String act;
    private String et;
    private String log;
    private String csc;
    private String cpun;
    private String uuid;
    /**
     * Backs the crashed_num column, which defaults to 0 in the table.
     */
    private int crashedNum;
    /**
     * Backs max_upload_num, which setUploaded also writes and getUploadCount also reads.
     */
    private int maxUploadNum;
    /**
     * Backs ct, which the table defaults to 1; this class has only a setter for it.
     */
    private int ct;

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDei() {
        return dei;
    }

    public void setDei(String dei) {
        this.dei = dei;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getMach() {
        return mach;
    }

    public void setMach(String mach) {
        this.mach = mach;
    }

    public String getOti() {
        return oti;
    }

    public void setOti(String oti) {
        this.oti = oti;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNwt() {
        return nwt;
    }

    public void setNwt(String nwt) {
        this.nwt = nwt;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getCsc() {
        return csc;
    }

    public void setCsc(String csc) {
        this.csc = csc;
    }

    public String getCpun() {
        return cpun;
    }

    public void setCpun(String cpun) {
        this.cpun = cpun;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getCrashedNum() {
        return crashedNum;
    }

    public void setCrashedNum(int crashedNum) {
        this.crashedNum = crashedNum;
    }

    public int getMaxUploadNum() {
        return maxUploadNum;
    }

    public void setMaxUploadNum(int maxUploadNum) {
        this.maxUploadNum = maxUploadNum;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    /**
     * Returns the type field, the same value as getType.
     */
    public String getKind() {
        return type;
    }

    public void setKind(String kind) {
        this.type = kind;
    }

    /**
     * Returns time, as getTime and getCreateTime do, so the three always agree.
     */
    public String getTimestamp() {
        return time;
    }

    public void setTimestamp(String timestamp) {
        this.time = timestamp;
    }

    /**
     * Writes tag; the value is read back through getTag or getUploadType.
     */
    public void setDetail(String detail) {
        this.tag = detail;
    }

    public String getDeviceInfo() {
        return dei;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.dei = deviceInfo;
    }

    public String getSdkVersion() {
        return pro;
    }

    public void setSdkVersion(String sdkVersion) {
        this.pro = sdkVersion;
    }

    public String getSystemInfo() {
        return mach;
    }

    public void setSystemInfo(String systemInfo) {
        this.mach = systemInfo;
    }

    public String getStatistics() {
        return oti;
    }

    public void setStatistics(String statistics) {
        this.oti = statistics;
    }

    public String getReason() {
        return msg;
    }

    public void setReason(String reason) {
        this.msg = reason;
    }

    public String getNetworkInfo() {
        return nwt;
    }

    public void setNetworkInfo(String networkInfo) {
        this.nwt = networkInfo;
    }

    public String getActivity() {
        return act;
    }

    public void setActivity(String activity) {
        this.act = activity;
    }

    public String getStackTrace() {
        return et;
    }

    public void setStackTrace(String stackTrace) {
        this.et = stackTrace;
    }

    public String getThreadStacks() {
        return log;
    }

    public void setThreadStacks(String threadStacks) {
        this.log = threadStacks;
    }

    /**
     * Writes cpun, which is read back through getCpun.
     */
    public void setPackageName(String packageName) {
        this.cpun = packageName;
    }

    public String getCreateTime() {
        return time;
    }

    public String getUploadType() {
        return tag;
    }

    /**
     * Stores the count passed in, not a flag: setUploaded(3) makes getUploadCount and
     * getMaxUploadNum return 3.
     */
    public void setUploaded(int uploaded) {
        this.maxUploadNum = uploaded;
    }

    public int getUploadCount() {
        return maxUploadNum;
    }
}
