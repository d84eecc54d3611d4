/*
 * Base RecyclerView adapter that keeps its rows in datas, which starts as an empty list. setDatas
 * stores the caller's list reference itself and does not notify the adapter of changes.
 */
package com.fenvinex.fitapp.circle.circledemo.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康圈列表适配器的基类：持有列表数据
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> datas = new ArrayList<T>();

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }
}
