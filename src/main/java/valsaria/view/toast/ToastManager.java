/*
 * Shows short toasts through one shared instance; each show cancels the previous toast first, so
 * rapid calls replace each other rather than queue.
 */
package valsaria.view.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例 Toast：新消息替换旧消息
 */
public class ToastManager {
    private static ToastManager mInstance;
    private Context mContext;
    private Toast mToast;

    private ToastManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ToastManager getInstance(Context context) {
        // A new instance is made when the application context differs, which also drops the toast
        // held by the old one.
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new ToastManager(context);
        }
        return mInstance;
    }

    public void show(String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void show(int resId) {
        show(mContext.getString(resId));
    }
}
