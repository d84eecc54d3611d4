/*
 * A NormalDialog that inflates dialog_referral instead; that layout must carry the views
 * NormalDialog binds, since its constructor sets a listener on tv_cancel.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvinex.fitapp.R;

public class ReferralDialog extends NormalDialog {

    public ReferralDialog(Context context) {
        super(context);
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_referral, null);
        return layout;
    }
}
