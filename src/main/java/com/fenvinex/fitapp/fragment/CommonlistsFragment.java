/*
 * Shows a searchable list from one of four libraries, picked by the integer "ftype" argument that
 * newInstance stores. onCreate wires the RecyclerView to an adapter that calls back into this
 * fragment for view types, holders and binding. It then loads the unfiltered list with setData and
 * installs the search and cancel click handlers with Search. Every request goes through doGet with
 * a result code, and onRequestEnd matches that code, parses the "item" array into Commonlistsbase
 * objects and replaces the adapter's contents. Scrolling slides the search bar in or out, and
 * tapping a row opens a web view built from that row's data.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;
import com.fenvinex.fitapp.model.Commonlistsbase;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.model.BaseAttribute;
import valsaria.model.ShareObj;
import valsaria.util.Screen;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  搜索分类列表
 */
public class CommonlistsFragment extends FitBaseFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface{

    /**
     * Assigned by the generated CommonlistsFragment$$ViewBinder, whose assignments must keep
     * matching these field names and types.
     */
    @Bind(R.id.et_commentlists)
    EditText et_commentlists;
    @Bind(R.id.iv_commentlists)
    ImageView iv_commentlists;
    @Bind(R.id.rv_commonlists)
    RecyclerView rv_commonlists;
    @Bind(R.id.fl_commonlists)
    FrameLayout fl_commonlists;
    @Bind(R.id.cancle_commentlists)
    LinearLayout cancle_commentlists;

    /**
     * Created in onCreate with argument 0. Through CommonBaseAdaperInterface, the adapter asks
     * this fragment for view types, new holders and row binding.
     */
    private RecycleBaseAdapter recycleBaseAdapter;
    /**
     * 界面标识
     */
    private  int ftype;

    /**
     * The four values ftype is compared against. Any other value makes both setData and Search
     * fall through their switches. No request is sent, no click listener is attached, and the list
     * stays empty.
     */
    private final int RECIPE=1;
    private final int INGREDIENT=2;
    private final int EXERCISE_COURSE=3;
    private final int VIDEO_COURSE=4;
    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle=false;

    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with a null parent, so any layout_ attributes on the layout's root element are
        // not applied against a parent here.
        rootView = inflater.inflate(R.layout.fragment_commonlists, null);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout manager and adapter are attached before the first request, so the response
        // from setData has an adapter to fill.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        rv_commonlists.setLayoutManager(layoutManager);
        // The fragment must come from newInstance. Otherwise getArguments() returns null and this
        // line throws.
        ftype=getArguments().getInt("ftype");
        recycleBaseAdapter=new RecycleBaseAdapter<>(0);
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        rv_commonlists.setAdapter(recycleBaseAdapter);
        // Hides the search bar while the list scrolls down and shows it again on any upward
        // scroll.
        rv_commonlists.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // toTop adds up every vertical delta and is never reset, so it tracks the net
                // distance scrolled down. With density 2 the threshold is 100 px. Downward moves
                // totalling 120 px pass it, and the next positive dy hides the bar. A single
                // negative dy shows the bar whatever toTop holds.
                toTop+=dy;
                if(dy<0)
                {
                    showSearch(true);
                }else if(toTop>50*Screen.density&&dy>0)
                {
                    showSearch(false);
                }
            }
        });
        // setData sends the initial unfiltered request. Search only attaches listeners and sends
        // nothing until a click.
        setData(ftype);
        Search(ftype);
    }
    /**
     * Holds the keyword last submitted, so a repeat click with unchanged text sends nothing.
     * Starting as "" means that clicking search with an empty box at first does nothing.
     */
    String et_key="";
    /**
     * Written by every holder's setData in turn, so after a bind it holds the last bound row's
     * release time.
     */
    String time="";
    /**
     * Attaches, for the given type, one search-icon handler and one cancel handler. They differ
     * between types only in request code, service name and "type" value. A later call replaces the
     * earlier listeners.
     */
    private void Search(int type)
    {
        switch (type)
        {
            case RECIPE:
                iv_commentlists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: type "egg" and click, and a keyword request for "egg" is sent.
                        // Click again unchanged and nothing is sent. Clear the box and click, and
                        // et_key becomes "" and the full list is requested again.
                        if(et_key.equals(et_commentlists.getText().toString())){
                            return;
                        }
                        String et=et_commentlists.getText().toString();
                        et_key=et;
                        // An empty box sends no "keywords" entry, which reloads the unfiltered
                        // list.
                        if(TextUtils.isEmpty(et_key)) {
                            doGet(FitCode.foodLibrecipes, "appInterfaceSrv.foodLib", new BaseActivity.Parma() {
                                @Override
                                public void addParma(HashMap<String, Object> parma) {
                                    parma.put("type", "recipes");
                                    // Every request in this fragment sends page size 99 and no
                                    // page number, and nothing asks for a later page.
                                    parma.put("pagesize",99);
                                }
                            });
                            return;
                        }
                        doGet(FitCode.foodLibrecipes, "appInterfaceSrv.foodLib", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> parma) {
                                parma.put("type", "recipes");
                                parma.put("keywords",et_key);
                                parma.put("pagesize",99);
                            }
                        });
                    }
                });
                // Clears both the box and et_key before reloading. This resets the repeat-click
                // check, and the request is sent even when the unfiltered list is already showing.
                cancle_commentlists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_commentlists.setText("");
                        et_key="";
                        doGet(FitCode.foodLibrecipes, "appInterfaceSrv.foodLib", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> parma) {
                                parma.put("type", "recipes");
                                parma.put("pagesize",99);
                            }
                        });
                    }
                });
                break;
            // Same flow as RECIPE, using request code foodLibfood and type "food" on the foodLib
            // service.
            case INGREDIENT:
                iv_commentlists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(et_key.equals(et_commentlists.getText().toString())){
                            return;
                        }
                        String et=et_commentlists.getText().toString();
                        et_key=et;
                        if(TextUtils.isEmpty(et_key)) {
                            doGet(FitCode.foodLibfood, "appInterfaceSrv.foodLib", new BaseActivity.Parma() {
                                @Override
                                public void addParma(HashMap<String, Object> parma) {
                                    parma.put("type", "food");
                                    parma.put("pagesize",99);
                                }
                            });
                            return;
                        }
                        doGet(FitCode.foodLibfood, "appInterfaceSrv.foodLib", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> parma) {
                                parma.put("type", "food");
                                parma.put("keywords",et_key);
                                parma.put("pagesize",99);
                            }
                        });
                    }
                });
                cancle_commentlists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_commentlists.setText("");
                        et_key="";
                        doGet(FitCode.foodLibfood, "appInterfaceSrv.foodLib", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> parma) {
                                parma.put("type", "food");
                                parma.put("pagesize",99);
                            }
                        });
                    }
                });
                break;
            // Same flow, using request code sportLibarticle and type "article" on the sportLib
            // service.
            case EXERCISE_COURSE:
                iv_commentlists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(et_key.equals(et_commentlists.getText().toString())){
                            return;
                        }
                        String et=et_commentlists.getText().toString();
                        et_key=et;
                        if(TextUtils.isEmpty(et_key)) {
                            doGet(FitCode.sportLibarticle, "appInterfaceSrv.sportLib", new BaseActivity.Parma() {
                                @Override
                                public void addParma(HashMap<String, Object> parma) {
                                    parma.put("type", "article");
                                    parma.put("pagesize",99);
                                }
                            });
                            return;
                        }
                        doGet(FitCode.sportLibarticle, "appInterfaceSrv.sportLib", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> parma) {
                                parma.put("type", "article");
                                parma.put("keywords",et_key);
                                parma.put("pagesize",99);
                            }
                        });
                    }
                });
                cancle_commentlists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_commentlists.setText("");
                        et_key="";
                        doGet(FitCode.sportLibarticle, "appInterfaceSrv.sportLib", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> parma) {
                                parma.put("type", "article");
                                parma.put("pagesize",99);
                            }
                        });
                    }
                });
                break;
            // Same flow, using request code sportLibvideo and type "video" on the sportLib
            // service.
            case VIDEO_COURSE:
                iv_commentlists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(et_key.equals(et_commentlists.getText().toString())){
                            return;
                        }
                        String et=et_commentlists.getText().toString();
                        et_key=et;
                        if(TextUtils.isEmpty(et_key)) {
                            doGet(FitCode.sportLibvideo, "appInterfaceSrv.sportLib", new BaseActivity.Parma() {
                                @Override
                                public void addParma(HashMap<String, Object> parma) {
                                    parma.put("type", "video");
                                    parma.put("pagesize",99);
                                }
                            });
                            return;
                        }
                        doGet(FitCode.sportLibvideo, "appInterfaceSrv.sportLib", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> parma) {
                                parma.put("type", "video");
                                parma.put("keywords",et_key);
                                parma.put("pagesize",99);
                            }
                        });
                    }
                });
                cancle_commentlists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_commentlists.setText("");
                        et_key="";
                        doGet(FitCode.sportLibvideo, "appInterfaceSrv.sportLib", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> parma) {
                                parma.put("type", "video");
                                parma.put("pagesize",99);
                            }
                        });
                    }
                });
                break;
        }

    }
    /**
     * 根据界面标识显现相应的数据
     * @param ftype 界面标识
     */
    private void setData(int ftype){
        // Each branch uses the same code, service and type as the matching search handlers, so
        // onRequestEnd treats the first load and later searches alike.
        switch (ftype){
            case RECIPE:
                doGet(FitCode.foodLibrecipes, "appInterfaceSrv.foodLib", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> parma) {
                        parma.put("type", "recipes");
                        parma.put("pagesize",99);
                    }
                });
                break;
            case INGREDIENT:
                doGet(FitCode.foodLibfood, "appInterfaceSrv.foodLib", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> parma) {
                        parma.put("type", "food");
                        parma.put("pagesize",99);
                    }
                });
                break;
            case EXERCISE_COURSE:
                doGet(FitCode.sportLibarticle, "appInterfaceSrv.sportLib", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> parma) {
                        parma.put("type", "article");
                        parma.put("pagesize",99);
                    }
                });
                break;
            case VIDEO_COURSE:
                doGet(FitCode.sportLibvideo, "appInterfaceSrv.sportLib", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> parma) {
                        parma.put("type", "video");
                        parma.put("pagesize",99);
                    }
                });
                break;
        }
    }
    /**
     * Tracks the bar state that showSearch last set. It starts true, so the first upward scroll is
     * a no-op, while the first qualifying downward scroll starts a hide.
     */
    private boolean searchShow=true;
    private  int toTop;
    private void showSearch(final boolean show)
    {
        // Each scroll event calls this, so without the guard the animation would restart on every
        // event in the same direction.
        if(searchShow==show)
        {
            return;
        }
        // The keyboard is hidden on every show or hide, even when the bar slides back in.
        CommonUtils.hideSoftInput(getActivity(), et_commentlists);
        searchShow=show;
        // Slides the bar between a raised offset of 50 times density and its place. At density 3,
        // a hide moves from 0 to -150 px and a show from -150 px to 0, each over 400 ms.
        final TranslateAnimation scaleAnimation=new TranslateAnimation(0,0,show?-50*Screen.density:0,show?0:-50*Screen.density);
        scaleAnimation.setDuration(400);
        if(show)
        {
            // Made visible before starting, so the slide-in can be drawn. On a hide the bar stays
            // visible while it slides and is removed only when the animation ends.
            fl_commonlists.setVisibility(View.VISIBLE);
        }
        fl_commonlists.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets the final state after the slide: GONE after a hide, VISIBLE after a show.
                fl_commonlists.setVisibility(show?View.VISIBLE:View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    @Override
    public void onRequestEnd(int code, boolean request, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, request, msg, result);
        if(code == FitCode.foodLibrecipes && request) {
            List<Commonlistsbase> commonlistsbaseList = JSON.parseArray(result.getString("item"), Commonlistsbase.class);
            recycleBaseAdapter.replaceAll(commonlistsbaseList);
            // replaceAll has already cleared the rows, so an empty result shows an empty list plus
            // a toast saying there is no data.
            if(commonlistsbaseList.size()==0){
                mToastManager.show("暂无数据");
            }
        }else if(code == FitCode.foodLibfood && request){
            List<Commonlistsbase> commonlistsbaseList = JSON.parseArray(result.getString("item"), Commonlistsbase.class);
            recycleBaseAdapter.replaceAll(commonlistsbaseList);
            if(commonlistsbaseList.size()==0){
                mToastManager.show("暂无数据");
            }
        }else if(code == FitCode.sportLibarticle && request){
            List<Commonlistsbase> commonlistsbaseList = JSON.parseArray(result.getString("item"), Commonlistsbase.class);
            recycleBaseAdapter.replaceAll(commonlistsbaseList);
            if(commonlistsbaseList.size()==0){
                mToastManager.show("暂无数据");
            }
        }else if(code == FitCode.sportLibvideo && request){
            List<Commonlistsbase> commonlistsbaseList = JSON.parseArray(result.getString("item"), Commonlistsbase.class);
            recycleBaseAdapter.replaceAll(commonlistsbaseList);
            if(commonlistsbaseList.size()==0){
                mToastManager.show("暂无数据");
            }
        }
    }

    /**
     * Stores ftype in the arguments Bundle, where onCreate reads it back.
     */
    public static CommonlistsFragment newInstance(int ftype)
    {
        CommonlistsFragment newFragment = new CommonlistsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ftype", ftype);
        newFragment.setArguments(bundle);
        return newFragment;
    }
    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so every row uses the same holder and layout.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return  createViewHolder(parent);
    }
    private BaseRecycleViewHolder createViewHolder(ViewGroup parent) {
        // The parent is passed so the row gets layout params, and attachToRoot is false because
        // the RecyclerView adds the view itself.
        return new CommonlistsViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_news_1_1_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object item, int pos) {
        // The adapter only receives Commonlistsbase lists from onRequestEnd and holders from
        // createViewHolder, so both casts match.
        CommonlistsViewHolder commonlistsViewHolder= (CommonlistsViewHolder) holder;
        commonlistsViewHolder.setData((Commonlistsbase) item);
    }
    /**
     * Inner, not static, so it can use the fragment's fitBaseActivity, getActivity() and the
     * shared time field. Its view fields are filled by the generated CommonlistsViewHolder binder.
     */
    public class CommonlistsViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.iv_news_pic)
        ImageView iv_news_pic;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_creattime)
        TextView tv_creattime;
        @Bind(R.id.layout_root_view)
        LinearLayout layout_root_view;

        public CommonlistsViewHolder(View view) {
            super(view);
        }
        public void setData(final Commonlistsbase commonlistsbaseList){
            // The image goes through the activity's loader, and on click the same image value is
            // turned into a full address with getRealUrl.
            fitBaseActivity.loadUrlImage(iv_news_pic, commonlistsbaseList.getImage());
            tv_title.setText(commonlistsbaseList.getTitle());
            tv_content.setText(commonlistsbaseList.getIntro());
            time=commonlistsbaseList.getReleaseTime();
            if(time!=null){
                // Keeps the first 10 characters, so "YYYY-MM-DD hh:mm" shows as "YYYY-MM-DD". A
                // non-null string shorter than 10 characters makes substring throw.
                tv_creattime.setText(time.substring(0,10));
            }else {
                tv_creattime.setText(time);
            }
            // A new listener is set on each bind. The captured item therefore belongs to the row
            // now shown, even when the holder is reused.
            layout_root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a ShareObj from this row's title, full image address, intro and url,
                    // then opens it in ProgressWebViewActivity.
                    ShareObj shareObj=new ShareObj(commonlistsbaseList.getTitle(),fitBaseActivity.getRealUrl(commonlistsbaseList.getImage()),commonlistsbaseList.getIntro(),commonlistsbaseList.getUrl());
                    ProgressWebViewActivity.launch(getActivity(), shareObj);
                }
            });
        }
    }
}
