// Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk.modelbase): WeChat's reply to a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /** 0: done; -1: failed; -2: the user cancelled. */
    public int errCode;
    public String errStr;

    /** The kind of request answered (ConstantsAPI.COMMAND_*). */
    public abstract int getType();
}
