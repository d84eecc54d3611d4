/*
 * Plain RecyclerView view holder that only passes its item view to the base class.
 */
package com.fenvinex.fitapp.adapter.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
