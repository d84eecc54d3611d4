/*
 * A small dialog built from dialog_any_where that is placed at given screen coordinates and closes
 * when its content is tapped. show(x, y) anchors the window at its top-left corner and shifts it
 * so the point lands inside the window rather than on its corner.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenvinex.fitapp.R;

import valsaria.util.Screen;

import java.util.List;

public class AnyWhereDialog extends MyDialog {

    public AnyWhereDialog(Context context) {
        super(context,R.style.add_dialog);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    public void show(float x, float y) {
        final Window dialogWindow = getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        // The shifts are half of 60 and 30 scaled by screen density. At density 2, the window
        // starts 60 px left of x and 30 px above y.
        lp.x = (int) (x-60f* Screen.density/2);
        lp.y = (int) (y - 30f*Screen.density/2);
        dialogWindow.setAttributes(lp);
        super.show();
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_any_where, null);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return layout;
    }
}
