/*
 * Binds a RecyclerView feed of FitCircle posts. An optional header row shows the logged-in user's
 * avatar, followed by one row per post from the inherited datas list. Each post row shows the
 * author, the time, expandable text, like and comment counts, the liker names and comments, and a
 * grid of comma-separated banner images. Likes and comments go out through the hosting
 * HealthCircleActivity and the CirclePresenter, so setCirclePresenter must be called before those
 * taps do anything. replaceAll and addAll update the data and trigger a full rebind.
 */
package com.fenvinex.fitapp.circle.circledemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.HealthCircleActivity;
import com.fenvinex.fitapp.circle.circledemo.adapter.viewholder.ChatViewHolder;
import com.fenvinex.fitapp.circle.circledemo.adapter.viewholder.CircleViewHolder;
import com.fenvinex.fitapp.circle.circledemo.adapter.viewholder.ImageViewHolder;
import com.fenvinex.fitapp.circle.circledemo.bean.Comment;
import com.fenvinex.fitapp.circle.circledemo.bean.CommentConfig;
import com.fenvinex.fitapp.circle.circledemo.mvp.presenter.CirclePresenter;
import com.fenvinex.fitapp.circle.circledemo.utils.UrlUtils;
import com.fenvinex.fitapp.circle.circledemo.widgets.ExpandTextView;
import com.fenvinex.fitapp.circle.circledemo.widgets.MultiImageView;
import com.fenvinex.fitapp.model.FitCircle;
import com.fenvinex.fitapp.model.FitCircleCommnet;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.ShowBigPicActivity;
import valsaria.manager.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class HealthCircleAdapter extends BaseRecycleViewAdapter{
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_FILTER = 1;
    /**
     * Number of header rows, set by the constructor. It is added in getItemCount and subtracted
     * from the adapter position to index datas.
     */
    public int HEADVIEW_SIZE = 1;
    int curPlayIndex = -1;
    private int TYPE_20dp = 20;

    private Context context = null;
    /**
     * Time of the last accepted like tap. It is shared by every row, so a like tap on any row is
     * ignored within 700 ms of the previous accepted one.
     */
    private long mLasttime;

    private CirclePresenter presenter;
    private ImageManager imageManager;

    private ChatViewHolder cholder;
    public HealthCircleAdapter(Context context, int sise) {
        this.context = context;
        this.HEADVIEW_SIZE = sise;

    }
    public void setCirclePresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header; every other position, and position 0 when
        // HEADVIEW_SIZE is 0, is a post row of type 0.
        if (HEADVIEW_SIZE > 0 && position == 0) {
            return TYPE_HEAD;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_circle_head, parent, false));
        }else {
            // Every post row gets an ImageViewHolder, and onBindViewHolder casts it to
            // CircleViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item_fit, parent, false);

            RecyclerView.ViewHolder holder = new ImageViewHolder(view);
            return holder;
        }

    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            HeadViewHolder holder = (HeadViewHolder) viewHolder;
            ((FitBaseActivity) context).loadUrlImage(holder.iv_head, UserUtil.loginUser.getHeadUrl());
        } else {
            //需要封装
            final int circlePosition = position-HEADVIEW_SIZE;
            final CircleViewHolder holder = (CircleViewHolder) viewHolder;
            final FitCircle fitCircle = (FitCircle) datas.get(circlePosition);
            final String circleId = fitCircle.getId();
            String name = fitCircle.getCreateUserName();
            String headImg = fitCircle.getHead();
            String content = fitCircle.getText();
            String createTime = fitCircle.getDate();
            // Builds the liker names from the praise list and wraps each comment record in a
            // Comment for the comment list view.
            List<String> favortDatas =new ArrayList<>();
            for (FitCircleCommnet fitCircleCommnet : fitCircle.getPraiseList()) {
                favortDatas.add(fitCircleCommnet.getUserName());
            }
            List<Comment> commentsDatas = new ArrayList<>();
            for (FitCircleCommnet fitCircleCommnet : fitCircle.getCommentList()) {
                commentsDatas.add(new Comment(fitCircleCommnet));
            }
            // Visibility is decided by the likeNum and comment counters on the post, while the
            // numbers shown below come from the list sizes.
            boolean hasFavort =true;
            if (fitCircle.getLikeNum()<=0) {
                hasFavort=false;
            }
            boolean hasComment =true;
            if(fitCircle.getComment()<=0) {
                hasComment=false;
            }
            if (imageManager==null) {
                imageManager =new ImageManager(context);
            }

            ((FitBaseActivity)context).loadThumbHeadImage(holder.headIv, headImg, 1);

            holder.nameTv.setText(name);
            holder.timeTv.setText(createTime);
            if(!TextUtils.isEmpty(content)){
                // The expand state is written back to the FitCircle, so a recycled row restores
                // the reader's expand or collapse choice on rebind.
                holder.contentTv.setExpand(fitCircle.isExpand());
                holder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        fitCircle.setExpand(isExpand);
                    }
                });
                holder.contentTv.setText(UrlUtils.formatUrlString(content));
            }
            // Empty or null text hides the text view; otherwise the text is shown with its URLs
            // formatted by UrlUtils.
            holder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            //处理视频或其他
            holder.layout_record.setVisibility(View.GONE);
            holder.deleteBtn.setVisibility(View.GONE);

            // Both lists are created above and are never null here, so the counts are their sizes,
            // for example "3" for three comments.
            if(commentsDatas!=null){
                holder.tv_comment.setText((""+commentsDatas.size()));
            }else{
                holder.tv_comment.setText(("0"));
            }

            if(favortDatas!=null){
                holder.tv_thumbs.setText((""+favortDatas.size()));
            }else{
                holder.tv_thumbs.setText(("0"));
            }

            // The likes and comments panel shows when either exists. Each list inside is shown or
            // hidden on its own.
            if(hasFavort||hasComment){
                if(hasFavort){//显示点赞
                    holder.praiseListView.setDatas(favortDatas);
                    holder.praiseListView.setVisibility(View.VISIBLE);
                }else{
                    holder.praiseListView.setVisibility(View.GONE);

                }
                if(hasComment){//显示评论
                    holder.commentList.setDatas(commentsDatas);
                    holder.commentList.setVisibility(View.VISIBLE);
                }else{
                    holder.commentList.setVisibility(View.GONE);
                }
                holder.digCommentBody.setVisibility(View.VISIBLE);
            }else{
                holder.digCommentBody.setVisibility(View.GONE);
            }

            // The divider between likes and comments appears only when both are present.
            holder. digLine.setVisibility(hasFavort&&hasComment?View.VISIBLE:View.GONE);
            //判断并设置右下角小图
            if(fitCircle.isUserPraise()){
                holder.tv_thumbs.setTextColor(ContextCompat.getColor(context,R.color.app_color));
                holder.iv_thumbs.setImageResource(R.mipmap.icon_thumbs_up_select);
            }else{
                holder.tv_thumbs.setTextColor(ContextCompat.getColor(context,R.color.gray_9));
                holder.iv_thumbs.setImageResource(R.mipmap.icon_thumbs_up_normal);
            }

            holder. layout_thumbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounce example: taps at 1000 ms and 1500 ms make the second one return
                    // early, while a tap at 1800 ms is accepted and stored.
                    if(System.currentTimeMillis()-mLasttime<700){
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    // Nothing happens until a presenter is set; the like goes through the
                    // HealthCircleActivity context, which receives this adapter along with the
                    // post.
                    if (HealthCircleAdapter.this.presenter != null) {
                        ((HealthCircleActivity)context). addFavort(fitCircle,HealthCircleAdapter.this);
                    }
                }
            });
            holder. layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HealthCircleAdapter.this.presenter != null) {
                        CommentConfig config = new CommentConfig();
                        // The config carries the datas index, not the adapter position, and the
                        // post id for a public comment.
                        config.circlePosition = circlePosition;
                        config.fid = circleId ;
                        config.commentType = CommentConfig.Type.PUBLIC;
                        HealthCircleAdapter.this.presenter.showEditTextBody(config);
                    }
                }
            });
            holder.urlTipTv.setVisibility(View.GONE);
            // Images are bound only for holders whose viewType is 3. The banner is split on
            // commas, so "a.jpg,b.jpg" gives two photos, one name gives one photo, and an empty
            // banner hides the grid.
            if(holder.viewType == 3 && holder instanceof ImageViewHolder) {//多图
                List<String> photos = new ArrayList<>();
                if(fitCircle.getBanner().contains(",")){
                    for (String s : fitCircle.getBanner().split(",")) {
                        photos.add(s);
                    }
                } else if(!TextUtils.isEmpty(fitCircle.getBanner()))photos.add(fitCircle.getBanner());
                if (photos == null || photos.size() <= 0) {
                    ((ImageViewHolder) holder).multiImageView.setVisibility(View.GONE);
                }else  {
                    ((ImageViewHolder) holder).multiImageView.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) holder).multiImageView.setList(photos);
                    ((ImageViewHolder) holder).multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Copies the photo list and opens the full-screen viewer at the tapped
                            // index, using the tapped view as the launch anchor.
                            ArrayList<String> photoUrls = new ArrayList<>();
                            for (String photoInfo : photos)
                                photoUrls.add(photoInfo);
                            ShowBigPicActivity.launch((Activity)context, photoUrls, position, view);
                        }
                    });
                }
            }
        }

    }


    @Override
    public int getItemCount() {
        // Row count is the posts plus the header rows, for example 10 posts with one header gives
        // 11.
        return datas.size()+HEADVIEW_SIZE;
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;

        public HeadViewHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }

    /**
     * Replaces every post and rebinds all rows, including the header.
     */
    public void replaceAll(List<FitCircle> fitCircles) {
        datas.clear();
        datas.addAll(fitCircles);
        notifyDataSetChanged();
    }


    /**
     * Appends posts and rebinds all rows; the existing posts keep their positions.
     */
    public void addAll(List<FitCircle> fitCircles) {
        datas.addAll(fitCircles);
        notifyDataSetChanged();
    }
}
