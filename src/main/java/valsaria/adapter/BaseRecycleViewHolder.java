/*
 * Binds each subclass's ButterKnife-annotated fields to views inside itemView as soon as the
 * holder is constructed.
 */
package valsaria.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView 的 holder，构造时绑定 @Bind 字段
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
