/*
 * A dialog built from the dialog_alltext layout that shows a block of text with a closing image.
 * Only the constructor taking a String sets the text and makes iv_cancel dismiss the dialog. The
 * other two constructors set no text and attach no listener.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import java.util.List;

public class AllTextDialog extends MyDialog {
    String text;

    public AllTextDialog(Context context) {
        super(context);
    }

    public AllTextDialog(Context context, String text) {
        super(context);
        this.text = text;
        // tv_text must already be bound when super returns, because it is written immediately.
        tv_text.setText(text);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public AllTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Bind(R.id.tv_text)
    TextView tv_text;
    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    @Override
    public View getRootView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_alltext, null);
    }
}
