/*
 * Drives the app's home tab: an auto-playing banner of broadcast images, seven shortcut views that
 * open other screens, and a list of success cases. onCreate asks for permissions, shows a consult
 * dialog at most once per stored day, and sends two GET requests whose answers arrive in
 * onRequestEnd, keyed by their FitCode. The broadcast answer fills list_path and starts the
 * banner. The case-list answer replaces the adapter's items. The adapter then calls back into this
 * fragment for view types, holder creation and binding. rv_clock must already be bound when
 * onCreate runs, because that method sets its layout manager and adapter.
 */
package com.fenvinex.fitapp.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.AlarmActivity;
import com.fenvinex.fitapp.activity.AlarmMemberActivity;
import com.fenvinex.fitapp.activity.BiochemicalCriterionActivity;
import com.fenvinex.fitapp.activity.ExperienceActivity;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.MinClassActivity;
import com.fenvinex.fitapp.activity.MyRevisitActivity;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.activity.StoryActivity;
import com.fenvinex.fitapp.activity.SystemMsgActivity;
import com.fenvinex.fitapp.activity.UnderwayActivity;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.BroadCastBase;
import com.fenvinex.fitapp.model.SuccessCaseListBase;
import com.fenvinex.fitapp.util.UserUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.model.BaseAttribute;
import valsaria.model.ShareObj;
import valsaria.util.FengDateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ClockFragment extends FitBaseFragment implements EasyPermissions.PermissionCallbacks, RecycleBaseAdapter.CommonBaseAdaperInterface {

    @Bind(R.id.weightloss_banner)
    Banner weightloss_banner;
    @Bind(R.id.weightloss_thirddivision)
    LinearLayout weightloss_thirddivision;
    @Bind(R.id.weightloss_questionnaire)
    LinearLayout weightloss_questionnaire;
    @Bind(R.id.weightloss_scheme)
    LinearLayout weightloss_scheme;
    @Bind(R.id.weightloss_detection)
    LinearLayout weightloss_detection;
    @Bind(R.id.weightloss_returnvisit)
    LinearLayout weightloss_returnvisit;
    @Bind(R.id.weightloss_lesson)
    ImageView weightloss_lesson;
    @Bind(R.id.weightloss_more)
    LinearLayout weightloss_more;
    @Bind(R.id.rv_clock)
    RecyclerView rv_clock;
    /**
     * Absolute image URLs for the banner; null until a broadcast request succeeds, and rebuilt
     * from scratch on each success.
     */
    ArrayList<String> list_path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPermission();
        String today=FengDateUtil.getDay();
        // The dialog shows only when the stored "today" value differs from the current day.
        // Because the new day is stored right after show, a later onCreate on the same day skips
        // it, whichever button the user pressed.
        if (!mActivity.spGetString("today").equals(today)){
            new NormalDialog(mActivity).setMsg("亲爱的FIT用户，我是您的专属营养师！您有问题可以直接咨询我。").setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Members (isMember non-zero) whose tdid is not "777" go to the group chat,
                    // and everyone else goes to a one-to-one chat with the tdid. The same rule is
                    // repeated in onClick.
                    if (UserUtil.loginUser.getIsMember()!=0&&!UserUtil.loginUser.getTdid().equals("777")){
                        ((FitBaseActivity) mActivity).imGroup(UserUtil.loginUser.getTdid(), "减重咨询群");
                    }else{
                        ((FitBaseActivity) mActivity).imTalkto(UserUtil.loginUser.getTdid(),"");
                    }
                }
            },"马上咨询").setCancel("不了，谢谢").show();
            mActivity.spSetString("today",today);
        }
        addTitleRightImageView(R.mipmap.icon_notice);//初始化头部
        // The broadcast request sends no extra parameters.
        doGet(FitCode.broadcast, "appInterfaceSrv.broadcast", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_clock.setLayoutManager(layoutManager);
        // The interface is registered before setAdapter, so the adapter's first layout pass can
        // already call getItemViewType and createItemHolder on this fragment.
        recycleBaseAdapter = new RecycleBaseAdapter(0);
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        rv_clock.setAdapter(recycleBaseAdapter);
        // The case list is requested for the logged-in user. Its answer arrives in onRequestEnd
        // under FitCode.successCaseList.
        doGet(FitCode.successCaseList, "appInterfaceSrv.successCaseList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("user", UserUtil.loginUser.getUser());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mTitleTextStringId = R.string.app_name;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_clock, null);
    }

    /**
     * The fragment itself handles clicks for the seven shortcut views. The banner and list rows
     * are not registered here.
     */
    @Override
    protected void initView() {
        weightloss_thirddivision.setOnClickListener(this);
        weightloss_questionnaire.setOnClickListener(this);
        weightloss_scheme.setOnClickListener(this);
        weightloss_detection.setOnClickListener(this);
        weightloss_returnvisit.setOnClickListener(this);
        weightloss_lesson.setOnClickListener(this);
        weightloss_more.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view==weightloss_thirddivision){
            if (UserUtil.loginUser.getIsMember()!=0&&!UserUtil.loginUser.getTdid().equals("777")){
                fitBaseActivity.imGroup(UserUtil.loginUser.getTdid(), "减重咨询群");
            }else{
                fitBaseActivity.imTalkto(UserUtil.loginUser.getTdid(),"");
            }
        }else if (view==weightloss_questionnaire){
            UnderwayActivity.launch(mActivity);
        }else if (view==weightloss_scheme){
            // Three-way choice: a non-member whose stored "experoence" value is 0 opens
            // ExperienceActivity, any other non-member opens AlarmActivity, and any member opens
            // AlarmMemberActivity. For example, isMember 0 with "experoence" 5 falls through to
            // AlarmActivity.
            if (UserUtil.loginUser.getIsMember()==0&&mActivity.spGetLong("experoence", 0)==0){
                ExperienceActivity.launch(mActivity);
            }else if (UserUtil.loginUser.getIsMember() == 0) {
                AlarmActivity.launch(mActivity);
            }else{
                AlarmMemberActivity.launch(mActivity);
            }
        }else if (view==weightloss_detection){
            BiochemicalCriterionActivity.launch(mActivity);
        }else  if (view==weightloss_returnvisit){
            MyRevisitActivity.launch(mActivity);
        }else if (view== weightloss_lesson){
            MinClassActivity.launch(mActivity);
        }else if (view==weightloss_more){
            StoryActivity.launch(mActivity);
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Failed responses and other codes are ignored after the superclass handling. Each "item"
        // entry's img is turned into a full URL, so three broadcast entries give a three-image
        // banner.
        if (code == FitCode.broadcast && success) {
            List<BroadCastBase> broadCastBase = JSON.parseArray(result.getString("item"), BroadCastBase.class);
            list_path = new ArrayList<>();
            for (int i = 0; i < broadCastBase.size(); i++) {
                list_path.add(mActivity.getRealUrl(broadCastBase.get(i).getImg()));
            }
            setBanner();
        }else if (code == FitCode.successCaseList && success) {
            // replaceAll swaps the whole list instead of appending, so a repeated request does not
            // duplicate rows.
            List<SuccessCaseListBase> SuccessCaseListBase = JSON.parseArray(result.getString("item"), com.fenvinex.fitapp.model.SuccessCaseListBase.class);
            recycleBaseAdapter.replaceAll(SuccessCaseListBase);
        }
    }

    /**
     * Starts the banner on the current list_path: auto-play every 3000 ms, default transition,
     * with images drawn by MyLoader. Call it only after list_path is set.
     */
    private void setBanner() {
        //设置样式，里面有很多种样式可以自己都看看效果
        weightloss_banner.setBannerStyle(1);
        //设置图片加载器
        weightloss_banner.isAutoPlay(true).setDelayTime(3000).setImages(list_path)
                .setImageLoader(new MyLoader())
                .setBannerAnimation(Transformer.Default)
                .start();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //拒绝了权限
        mToastManager.show("您拒绝了相关权限，可能会导致相关功能不可用");
    }

    /**
     * 请求所需的权限
     */
    private void initPermission() {
        // Request code 100 ties the answer to onPermissionsGranted or onPermissionsDenied;
        // granting does nothing further, and denial only shows a toast.
        String[] perms = {Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mActivity, perms)) {
            EasyPermissions.requestPermissions(this, "因为功能需要，需要使用相关权限，请允许", 100, perms);
        }
    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        // The notice icon added in onCreate opens the system message screen.
        SystemMsgActivity.launch(mActivity);
    }

    private RecycleBaseAdapter recycleBaseAdapter;
    /**
     * Every row has view type 0, so createItemHolder always builds a SuccessCaseListHolder, and
     * the cast in onBindViewHolder depends on that.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup);
    }

    private BaseRecycleViewHolder createViewHolder(ViewGroup viewGroup) {
        // The row is inflated with the parent but not attached, so the RecyclerView can attach it
        // itself.
        return new SuccessCaseListHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_success_case, viewGroup, false));
    }

    public class SuccessCaseListHolder extends BaseRecycleViewHolder {
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.weightloss_caseone)
        LinearLayout weightloss_caseone;

        public SuccessCaseListHolder(View itemView) {
            super(itemView);
        }
        /**
         * Fills the row from one case. The click listener is replaced on each bind, so a recycled
         * row opens the case it currently shows rather than an earlier one.
         */
        public void setData(SuccessCaseListBase successCaseListBase){
            fitBaseActivity.loadUrlImage(iv_img, successCaseListBase.getBanner());
            tv_name.setText(successCaseListBase.getReduceWeightEr());
            tv_title.setText(successCaseListBase.getLabel());
            tv_content.setText(successCaseListBase.getIntroduction());
            weightloss_caseone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web page gets a share object built from the case title, the banner's
                    // full URL, the introduction and the page URL.
                    ShareObj shareObj = new ShareObj(successCaseListBase.getTitle(),fitBaseActivity.getRealUrl(successCaseListBase.getBanner()), successCaseListBase.getIntroduction(),successCaseListBase.getUrl());
                    ProgressWebViewActivity.launch(getActivity(), shareObj);
                }
            });
        }
    }
    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        // Both casts assume the adapter's items came from replaceAll with SuccessCaseListBase
        // objects and the holder from createItemHolder.
        SuccessCaseListHolder successCaseListHolder = (SuccessCaseListHolder) holder;
        successCaseListHolder.setData((SuccessCaseListBase) object);
    }

    /**
     * Image loader for the banner; it casts each path to String, which matches the URL strings
     * stored in list_path.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }
}
