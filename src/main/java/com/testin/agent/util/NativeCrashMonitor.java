// Stand-in for Bugout's native (NDK) crash monitor, which installs signal handlers from a .so that
// fitapp does not have; a Java run makes no native crashes, so starting it only logs.
package com.testin.agent.util;

import android.content.Context;

public class NativeCrashMonitor {

    public static void start(Context context) {
        Logger.debug("Native crash monitor is not available in this build.");
    }
}
