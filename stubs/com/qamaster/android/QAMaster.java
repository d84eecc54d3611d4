// Stand-in for Testin's QAMaster feedback SDK (com.qamaster.android, a vendor jar not on Maven Central):
// starting a feedback session only logs it; there is no shake-to-feedback screen.
package com.qamaster.android;

import android.content.Context;
import android.util.Log;

public class QAMaster {

    public static void startNewSession(Context context, String appKey, String userInfo, boolean closeOption) {
        Log.i("QAMaster", "feedback session for " + appKey + ", user " + userInfo);
    }
}
