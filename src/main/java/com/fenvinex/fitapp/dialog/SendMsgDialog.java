/*
 * A bottom-anchored comment box: a full-width window on the send_dialog style with an input and a
 * send button whose click hands the current text to a SendMsgListener. show raises the soft
 * keyboard once the input is attached, and dismiss hides it before the window goes away.
 * showKeyBoard can also focus the input and toggle the keyboard on demand, then notify a
 * ShowKeyboardListener.
 */
package com.fenvinex.fitapp.dialog;

import android.app.Service;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import java.util.List;

public class SendMsgDialog extends MyDialog {


    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.tv_send_msg)
    TextView tv_send_msg;
    SendMsgListener sendMsgListener;
    ShowKeyboardListener showKeyboardListener;

    /**
     * Assigned by getRootView while MyDialog's constructor runs; having no initializer, it keeps
     * that value once this class's fields are set up.
     */
    private View layout;

    private final Context context;

    private InputMethodManager imm;

    public SendMsgDialog(Context context) {
        super(context, R.style.send_dialog);
        this.context = context;
        initView();
        Window window = getWindow();
        window.setWindowAnimations(R.style.popup_animation);//设置窗口的动画
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns 0 until the layout pass has run.
     */
    public int getHeight() {
        return layout.getHeight();
    }

    private void initView() {
        tv_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as is, even when empty; the input is not cleared and the
                // dialog is not dismissed.
                if (sendMsgListener != null) {
                    sendMsgListener.sendMsg(et_comment.getText().toString());
                }
            }
        });
    }

    public void showKeyBoard() {
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is showing
        // hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        if (showKeyboardListener != null)
            showKeyboardListener.showKeyBoard();
    }

    @Override
    public View getRootView(Context context) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_sendmsg, null);
        return layout;
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    public SendMsgDialog setSendMsgListener(SendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Posted so the request runs after the view is attached to the now-shown window;
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        et_comment.post(new Runnable() {
            public void run() {
                InputMethodManager tManager = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                tManager.showSoftInput(et_comment, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, while et_comment still has a window token to hide it from.
        InputMethodManager tManager = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        tManager.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        super.dismiss();
    }

    public EditText getEditText() {
        return et_comment;
    }

    public interface SendMsgListener {
        void sendMsg(String msg);
    }

    public interface ShowKeyboardListener {
        void showKeyBoard();
    }

    public void setShowKeyboardListener(ShowKeyboardListener showKeyboardListener) {
        this.showKeyboardListener = showKeyboardListener;
    }
}
