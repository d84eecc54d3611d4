/*
 * Reads the app's version name from PackageManager and gives "" if the app's own package is not
 * found. It reports external storage as usable only in state MEDIA_MOUNTED, so a read-only mount
 * counts as unavailable.
 */
package valsaria.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * 系统信息
 */
public class SystemUtils {
    /** 应用版本名 */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** SD 卡是否可用 */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
