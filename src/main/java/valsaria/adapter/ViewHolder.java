/*
 * Holds one list row for CommonBaseAdapter: ButterKnife binds its annotated views at construction,
 * and updateView refills them whenever getView shows the row.
 */
package valsaria.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ListView/GridView 行的 holder，构造时绑定 @Bind 字段
 */
public abstract class ViewHolder {
    public View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public abstract void updateView(Object data, int position);
}
