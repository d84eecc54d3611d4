/*
 * Holds the views common to every post row, and leaves each subclass to fill the viewStub with its
 * own body. The constructor records viewType, calls initSubView with the stub first, and then
 * looks up the shared header, content, like and comment views by id. Because initSubView runs
 * inside this constructor, it runs before a subclass's field initializers. A subclass field with
 * an initializer would be reset after initSubView assigned it; ImageViewHolder's multiImageView
 * has no initializer and keeps its value.
 */
package com.fenvinex.fitapp.circle.circledemo.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.widgets.CommentListView;
import com.fenvinex.fitapp.circle.circledemo.widgets.ExpandTextView;
import com.fenvinex.fitapp.circle.circledemo.widgets.PraiseListView;

/**
 * 健康圈一条帖子的公共部分（adapter_circle_item_fit），viewStub 里放各类型自己的内容
 */
public abstract class CircleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Copied from the constructor argument; for ImageViewHolder it is TYPE_IMAGE.
     */
    public int viewType;

    public ImageView headIv;
    public TextView nameTv;
    public TextView timeTv;
    public ExpandTextView contentTv;
    public View layout_record;
    public TextView deleteBtn;
    public TextView urlTipTv;
    public TextView tv_comment;
    public TextView tv_thumbs;
    public ImageView iv_thumbs;
    public View layout_thumbs;
    public View layout_comment;
    public PraiseListView praiseListView;
    public CommentListView commentList;
    public View digCommentBody;
    public View digLine;

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // The row layout must contain R.id.viewStub. A ViewStub can be inflated only once, so
        // initSubView must inflate it exactly this one time.
        initSubView(viewType, (ViewStub) itemView.findViewById(R.id.viewStub));
        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        timeTv = (TextView) itemView.findViewById(R.id.timeTv);
        contentTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
        layout_record = itemView.findViewById(R.id.layout_record);
        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
        urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
        tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        tv_thumbs = (TextView) itemView.findViewById(R.id.tv_thumbs);
        iv_thumbs = (ImageView) itemView.findViewById(R.id.iv_thumbs);
        layout_thumbs = itemView.findViewById(R.id.layout_thumbs);
        layout_comment = itemView.findViewById(R.id.layout_comment);
        praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
        commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        digCommentBody = itemView.findViewById(R.id.digCommentBody);
        digLine = itemView.findViewById(R.id.digLine);
    }

    /**
     * Implementations set the stub's layout, inflate it and keep references to their own views.
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);
}
