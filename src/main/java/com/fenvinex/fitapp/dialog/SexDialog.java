/*
 * A NormalDialog on dialog_sex with two radio buttons that keeps the choice in sex and reports it
 * when OK is tapped.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

public class SexDialog extends NormalDialog {

    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;
    @Bind(R.id.rb_1)
    RadioButton rb_1;
    @Bind(R.id.rb_0)
    RadioButton rb_0;

    /**
     * 0 until setSex or a radio change sets it.
     */
    private int sex;

    public SexDialog(Context context) {
        super(context);
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                // Any id other than rb_0's maps to 1, including -1 when the group is cleared.
                if (id == rb_0.getId()) {
                    sex = 0;
                } else {
                    sex = 1;
                }

            }
        });
    }

    /**
     * 0 selects rb_0 and any other value selects rb_1, so setSex(2) checks rb_1.
     */
    public SexDialog setSex(int sex) {
        this.sex = sex;
        RadioButton rb = null;
        if (sex == 0) {
            rb = rb_0;
        } else {
            rb = rb_1;
        }
        rg_sex.check(rb.getId());
        return this;
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);
        return layout;
    }

    /**
     * Overloads rather than overrides NormalDialog's setOKClick; it reports the current sex and
     * always dismisses, ignoring keepShow.
     */
    public SexDialog setOKClick(final SexSelcetListener sexSelcetListener) {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexSelcetListener.sexSelect(sex);
                dismiss();
            }
        });
        return this;
    }

    public interface SexSelcetListener {
        void sexSelect(int sex);
    }
}
