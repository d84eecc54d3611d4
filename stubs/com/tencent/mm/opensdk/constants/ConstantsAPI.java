// Stand-in for the WeChat OpenSDK's ConstantsAPI (com.tencent.mm.opensdk.constants): the kinds of request.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
