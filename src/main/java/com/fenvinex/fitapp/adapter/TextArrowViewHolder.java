/*
 * List row holder that shows one string: tv_text is injected through the Bind annotation, and
 * updateView casts the model to String and writes it there.
 */
package com.fenvinex.fitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import valsaria.adapter.ViewHolder;

public class TextArrowViewHolder extends ViewHolder {
    @Bind(R.id.tv_text)
    TextView tv_text;
    public TextArrowViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateView(Object model, int pos) {
        tv_text.setText((String) model);
    }
}
