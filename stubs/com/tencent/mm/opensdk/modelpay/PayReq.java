// Stand-in for the WeChat OpenSDK's PayReq (com.tencent.mm.opensdk.modelpay): the signed order the app's server
// prepared, to be paid in the WeChat app.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}
