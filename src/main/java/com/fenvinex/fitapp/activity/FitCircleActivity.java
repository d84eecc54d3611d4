/*
 * Shows a fitness community feed in a recycler list, either the top-level feed or one channel's
 * posts, as chosen by the typeId extra. At typeId 0 it first loads the channel list. That response
 * adds two header rows (a channel grid and an in-list best/new filter), installs a scroll listener
 * that shows a sticky copy of the filter once the grid scrolls away, and starts the first page
 * load. Every load goes through getFitList, which picks the request by typeId and reads the shared
 * page and type fields, and onRequestEnd replaces the list on page 1 and appends otherwise. Liking
 * a post records its list index in position, which the praise response uses to swap in the updated
 * post.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.FitChannel;
import com.fenvinex.fitapp.model.FitCircle;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;
import valsaria.view.ButtonLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FitCircleActivity extends RecylerActivity {
    /**
     * These are the sticky bar's views, outside the list and distinct from the filter row holder's
     * own tab fields.
     */
    @Bind(R.id.layout_filte)
    LinearLayout layout_filte;
    @Bind(R.id.tv_best)
    TextView tv_best;
    @Bind(R.id.tv_new)
    TextView tv_new;
    /**
     * These are the in-list filter row's tabs, set only when a FilterViewHolder is constructed.
     * setDataBest and setDataNew restyle them together with the sticky tabs so both copies show
     * the same choice.
     */
    TextView s_tv_best;
    TextView s_tv_new;
    /**
     * This is the number of header rows before the posts: 2 at typeId 0, otherwise left at 0 so
     * every row is a post.
     */
    private int headSize;
    private ArrayList<Object> stringList = new ArrayList<>();
    /**
     * This is the channel id from the launching intent; 0, the default when the extra is absent,
     * selects the top-level feed.
     */
    private int typeId;
    /**
     * This is the page to request. Refreshes and filter changes reset it to 1 and onMoreAsked
     * increments it, and the request reads it when its parameters are built.
     */
    private int page = 1;
    /**
     * Holds the time of the previous title tap, for double-tap detection in onClick.
     */
    private long mClickTime;
    /**
     * True from sending a list request until its response arrives, whether it succeeded or not; it
     * blocks the title double-tap refresh meanwhile.
     */
    private boolean loading;
    /**
     * This is the sort sent with the top-level feed request: 1 after choosing best, 0 after
     * choosing new. Channel feeds don't send it.
     */
    private int type = 1;
    private List<FitChannel> fitChannels;
    private int mFirstVisibleItem;
    /**
     * Cached on the first scroll event; the cast assumes the list uses a LinearLayoutManager.
     */
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeId = getIntent().getIntExtra("typeId", 0);
        // Only the top-level feed has header rows. Its first load waits for the channel list,
        // since the grid and the scroll listener depend on it.
        if (typeId == 0) {
            setNeedRefresh(false);
            doGet(FitCode.communityAppTypeList, "communityApp.typeList");
            headSize = 2;
        }
        // The sticky bar starts hidden, and only the scroll listener installed after the channel
        // response can show it.
        layout_filte.setVisibility(View.GONE);
        tv_best.setOnClickListener(this);
        tv_new.setOnClickListener(this);
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (FitCode.communityAppTypeList == code && success) {
            // Kept for the header grid and for the full list handed to the more screen.
            fitChannels = JSON.parseArray(result.getString("item"), FitChannel.class);
            super_rc.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (mLinearLayoutManager == null) {
                        mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    }
                    // Position 0 is the channel grid, so a first visible position above 0 means
                    // the grid is off screen and the sticky filter stands in for the in-list one;
                    // e.g. 0 hides the bar and 1 shows it.
                    mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    layout_filte.setVisibility(mFirstVisibleItem > 0 ? View.VISIBLE : View.GONE);
                }
            });
            // Must be set before refreshing so that getItemViewType and the adapter account for
            // the two header rows.
            recycleBaseAdapter.setHeadSize(headSize);
            super_rc.setRefreshing(true);
            onRefresh();
        } else if (FitCode.communitPraiseOper == code && success) {
            FitCircle fitCircle = JSON.parseObject(result.getString("item"), FitCircle.class);
            // Swaps the liked post in place at the index addFavort recorded, so the shown like
            // count and state come from the server's copy.
            recycleBaseAdapter.getDatas().remove(position);
            recycleBaseAdapter.getDatas().add(position, fitCircle);
            recycleBaseAdapter.notifyDataSetChanged();
        } else if (FitCode.communityAppFitList == code || FitCode.communityAppNewOrAddFine == code) {
            // Cleared before the success check so that a failed request still frees the double-tap
            // refresh.
            loading = false;
            if (success) {
                List<FitCircle> fitCircles = JSON.parseArray(result.getString("item"), FitCircle.class);
                // An empty page ends paging; any non-empty page allows another onMoreAsked.
                hasMoreload(fitCircles.size() != 0);

                // Page 1 comes from a refresh or a filter change, so the old posts are dropped;
                // later pages extend the list.
                if (page == 1) {
                    recycleBaseAdapter.replaceAll(fitCircles);
                } else {
                    recycleBaseAdapter.addAll(fitCircles);
                }

            }
        }
    }

    private int position;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_best) {
            setDataBest();
        } else if (view == tv_new) {
            setDataNew();
        } else if (mRelativeLayoutTitle == view) {
            // Two title taps less than 500 ms apart reload from page 1 unless a load is running;
            // e.g. taps at 1000 and 1300 ms differ by 300 and trigger it. The time is stored on
            // every tap, so each tap opens a new window.
            if (System.currentTimeMillis() - mClickTime < 500 && !loading) {
                super_rc.setRefreshing(true);
                page = 1;
                onRefresh();
            }
            mClickTime = System.currentTimeMillis();
        }


    }

    /**
     * Marks best as selected on both tab pairs, then reloads page 1 with type 1. It dereferences
     * s_tv_best and s_tv_new, so the filter row must have been created first.
     */
    private void setDataBest() {
        tv_best.setTextColor(ContextCompat.getColor(this, R.color.app_color));
        tv_best.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tv_new.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
        tv_new.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7));
        s_tv_best.setTextColor(ContextCompat.getColor(this, R.color.app_color));
        s_tv_best.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        s_tv_new.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
        s_tv_new.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7));
        super_rc.setRefreshing(true);
        page = 1;
        type = 1;
        onRefresh();
    }

    /**
     * Mirror of setDataBest: it highlights new on both tab pairs and reloads page 1 with type 0.
     */
    private void setDataNew() {
        tv_new.setTextColor(ContextCompat.getColor(this, R.color.app_color));
        tv_new.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tv_best.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
        tv_best.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7));
        s_tv_new.setTextColor(ContextCompat.getColor(this, R.color.app_color));
        s_tv_new.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        s_tv_best.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
        s_tv_best.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7));
        super_rc.setRefreshing(true);
        page = 1;
        type = 0;
        onRefresh();

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // The channel name passed by launch; if it is null or empty, the screen falls back to a
        // fixed community title.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            ba.mTitleText = "减重社区";
        } else {
            ba.mTitleText = title;
        }

    }

    /**
     * Starts the top-level feed, since with no typeId extra onCreate reads 0.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FitCircleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens one channel's feed. typeId should be non-zero, because 0 selects the top-level feed
     * again.
     */
    public static void launch(Activity activity, int typeId, String title) {
        Intent intent = new Intent(activity, FitCircleActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting page here makes every refresh path, including pull-to-refresh, replace the
        // list.
        page = 1;
        setNoShowDialog(true);
        getFitList();
    }

    private void getFitList() {
        loading = true;
        // Channel feeds filter by typeId, while the top-level feed sorts by type instead. Both
        // callbacks read the page field at the moment they add parameters.
        if (typeId != 0) {
            doGet(FitCode.communityAppFitList, "communityApp.fitList", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("page", page);
                    request.put("typeId", typeId);
                }
            });
        } else {
            doGet(FitCode.communityAppNewOrAddFine, "communityApp.newOrAddFine", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("page", page);
                    request.put("type", type);
                }
            });
        }
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Raising page before the request makes onRequestEnd append the result instead of
        // replacing the list.
        page++;
        setNoShowDialog(true);
        getFitList();
    }


    @Override
    public int getItemViewType(int position) {
        // Header positions map to descending types. With headSize 2, position 0 gives 2 (channel
        // grid), 1 gives 1 (filter row), and 2 onward gives 0 (post); with headSize 0 every row is
        // a post.
        if (headSize > 0 && position < headSize) {
            return headSize - position;
        }
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            return new HeadViewHolder(LayoutInflater.from(this).inflate(R.layout.item_fit_circle_head, viewGroup, false));
        } else if (viewType == 1) {
            return new FilterViewHolder(LayoutInflater.from(this).inflate(R.layout.item_fit_circle_filte, viewGroup, false));
        } else {
            return new FitCircleViewHolder(LayoutInflater.from(this).inflate(R.layout.item_fit_circle, viewGroup, false));
        }

    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        // The filter row needs no binding here, because setDataBest and setDataNew set its tab
        // colours.
        if (getItemViewType(position) == 2) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.setData();
        } else if (getItemViewType(position) == 0) {
            FitCircleViewHolder fitCircleViewHolder = (FitCircleViewHolder) holder;
            fitCircleViewHolder.setData((FitCircle) object);
        }
    }

    /**
     * This is the header row holding the channel grid, and it also serves the grid adapter as the
     * factory for cell views and holders.
     */
    class HeadViewHolder extends BaseRecycleViewHolder implements CommonBaseAdapter.CommonBaseAdaperInterface {
        private final CommonBaseAdapter commonBaseAdapter = new CommonBaseAdapter();
        @Bind(R.id.gv_channel)
        GridView gv_channel;

        public HeadViewHolder(View itemView) {
            super(itemView);
            commonBaseAdapter.setOnBaseAdaperInterface(this);
            gv_channel.setAdapter(commonBaseAdapter);
            gv_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FitChannel fitChannel = (FitChannel) parent.getItemAtPosition(position);
                    // A non-zero id opens that channel's feed in a new instance of this activity,
                    // titled with the channel's type text. Id 0 is the more tile and opens a
                    // screen with a copy of the full channel list.
                    if (fitChannel.getId() != 0) {
                        launch(FitCircleActivity.this, fitChannel.getId(), fitChannel.getType());
                    } else {
                        FitCircleMoreActivity.launch(FitCircleActivity.this, new ArrayList<>(fitChannels));
                    }
                }
            });
        }

        @Override
        public View createItemView() {
            return LayoutInflater.from(FitCircleActivity.this).inflate(R.layout.item_fit_channel, null);
        }

        @Override
        public ViewHolder createItemHolder(View view) {
            return new FitChannelViewHolder(view);
        }

        @Override
        public boolean checkeCreateNewView(View convertView, int position) {
            // An existing convertView is reused as is; a new view is created only when none is
            // given.
            return convertView == null;
        }

        /**
         * More than six channels shows the first five plus a blank FitChannel as the more tile,
         * e.g. nine channels give five tiles plus more. Six or fewer are all shown. The blank
         * entry must report id 0 to be treated as that tile.
         */
        public void setData() {
            if (fitChannels != null) {
                if (fitChannels.size() > 6) {
                    List<FitChannel> displayChannels = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        displayChannels.add(fitChannels.get(i));
                    }
                    displayChannels.add(new FitChannel());
                    commonBaseAdapter.replaceAll(displayChannels);
                } else {
                    commonBaseAdapter.replaceAll(fitChannels);
                }
            }
        }
    }

    class FilterViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_best)
        TextView tv_best;
        @Bind(R.id.tv_new)
        TextView tv_new;

        public FilterViewHolder(View itemView) {
            super(itemView);
            tv_best.setOnClickListener(this);
            tv_new.setOnClickListener(this);
            // Publishes this row's tabs to the activity so its filter methods keep them in step
            // with the sticky bar.
            s_tv_best = tv_best;
            s_tv_new = tv_new;
        }

        @Override
        public void onClick(View view) {
            if (view == tv_best) {
                setDataBest();
            } else if (view == tv_new) {
                setDataNew();
            }
        }
    }

    class FitCircleViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_text)
        TextView tv_text;
        @Bind(R.id.tv_thumbs)
        TextView tv_thumbs;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.iv_thumbs)
        ImageView iv_thumbs;
        @Bind(R.id.iv_banner)
        ImageView iv_banner;
        @Bind(R.id.layout_item)
        LinearLayout layout_item;
        @Bind(R.id.layout_thumbs)
        ButtonLinearLayout layout_thumbs;

        public FitCircleViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(final FitCircle fitCircle) {
            // url and title are captured as finals for the row click, which opens the post in a
            // web view.
            final String url = fitCircle.getUrl();
            final String title = fitCircle.getTitle();
            tv_text.setText(fitCircle.getTitle());
            tv_thumbs.setText(fitCircle.getLikeNum() + "");
            tv_comment.setText(fitCircle.getComment() + "");
            loadUrlImage(iv_banner, fitCircle.getBanner());
            // Both branches set colour and icon because a recycled holder would otherwise keep the
            // previous post's like styling.
            if (fitCircle.isUserPraise()) {
                tv_thumbs.setTextColor(ContextCompat.getColor(FitCircleActivity.this, R.color.app_color));
                iv_thumbs.setImageResource(R.mipmap.icon_thumbs_up_select);
            } else {
                tv_thumbs.setTextColor(ContextCompat.getColor(FitCircleActivity.this, R.color.gray_9));
                iv_thumbs.setImageResource(R.mipmap.icon_thumbs_up_normal);
            }
            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressWebViewActivity.launch(FitCircleActivity.this, url, title);
                }
            });
            layout_thumbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFavort(fitCircle);
                }
            });

        }

    }

    /**
     * Sends the praise request for this post, then records the post's index in the adapter data so
     * the response can replace it. The scan compares ids with equals and keeps the last match; if
     * no post matches, position keeps its earlier value.
     */
    public void addFavort(final FitCircle circleItem) {
        doGet(FitCode.communitPraiseOper, "communityApp.praiseOper", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("detailsId", circleItem.getId());
            }
        });
        List<FitCircle> circleItems = recycleBaseAdapter.getDatas();

        for (int i = 0; i < circleItems.size(); i++) {
            if (circleItem.getId().equals(circleItems.get(i).getId())) {
                position = i;
            }
        }
    }

    class FitChannelViewHolder extends ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv)
        TextView tv;

        public FitChannelViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateView(Object data, int position) {
            FitChannel fitChannel = (FitChannel) data;
            // Id 0 marks the more tile added by HeadViewHolder.setData, which gets a fixed label
            // and a local icon; real channels show their type text and a remote image.
            if (fitChannel.getId() == 0) {
                tv.setText("更多");
                iv.setImageResource(R.mipmap.more);
            } else {
                tv.setText(fitChannel.getType());
                loadUrlImage(iv, fitChannel.getImg());
            }
        }
    }
}
