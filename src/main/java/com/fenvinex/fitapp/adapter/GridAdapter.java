/*
 * Feeds a GridView of picture URLs. Each cell reuses convertView when the grid offers one and
 * otherwise inflates item_square_imageview. Its height is set to the grid's column width so the
 * cell comes out square. The thumbnail is loaded through an ImageManager created once per adapter.
 */
package com.fenvinex.fitapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvinex.fitapp.R;

import java.util.ArrayList;

import valsaria.manager.ImageManager;

/**
 * 动态里的图片九宫格，每格是正方形缩略图
 */
public class GridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mPicUrls;
    private ImageManager mImageManager;

    public GridAdapter(Context context, ArrayList<String> picUrls) {
        mContext = context;
        mPicUrls = picUrls;
        mImageManager = new ImageManager(context);
    }

    @Override
    public int getCount() {
        // A null URL list shows an empty grid rather than failing.
        return mPicUrls == null ? 0 : mPicUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mPicUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only fresh cells are inflated; recycled ones are rebound below with the new position's
        // URL.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_square_imageview, parent, false);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // parent must be a GridView for this cast. Before layout the column width can be 0, and
        // then the height from the item layout is kept.
        int size = ((GridView) parent).getColumnWidth();
        if (size > 0) {
            iv.getLayoutParams().height = size;
        }
        // The image is reloaded on every bind, so a recycled cell shows the URL for its new
        // position.
        mImageManager.loadUrlThumbImage(mPicUrls.get(position), iv);
        return convertView;
    }
}
