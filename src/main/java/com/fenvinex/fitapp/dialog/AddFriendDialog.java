/*
 * A dialog built from the dialog_addfriend layout that shows a user's head thumbnail in its bound
 * image view. The image is loaded through the hosting activity's thumbnail loader.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;

import java.util.List;

public class AddFriendDialog extends NormalDialog {


    public AddFriendDialog(Context context) {
        super(context);
    }

    private String qrcode;

    @Bind(R.id.iv_head)
    ImageView iv_head;




    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_addfriend, null);
        return layout;
    }


    /**
     * Casts the inherited context to FitBaseActivity, so this only works when the dialog was
     * created with such an activity. It returns this so a call to show() can be chained.
     */
    public AddFriendDialog setHead(String url,int sex){
        ((FitBaseActivity)context).loadThumbHeadImage(iv_head,url,sex);
        return this;
    }

}
