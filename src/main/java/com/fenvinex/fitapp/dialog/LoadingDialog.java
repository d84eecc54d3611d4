/*
 * A MyDialog on the bottom_dialog style that shows the layout_dialog view, with no other behavior.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import com.fenvinex.fitapp.R;

import java.util.List;

public class LoadingDialog extends MyDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.bottom_dialog);
    }

    public LoadingDialog(Context context, boolean keepShow) {
        super(context, R.style.bottom_dialog);
        // With keepShow true the back key no longer cancels the dialog; the keepShow field from
        // MyDialog is left unchanged.
        if (keepShow) {
            setCancelable(false);
        }
    }

    @Override
    public View getRootView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
    }

    /**
     * Empty body, so this dialog adds no keyboard shortcut groups.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
}
