/*
 * Lets the user browse and search sports and shows a running total of added sports in the title
 * bar, building on the list, category strip and header views of AddBaseActivity. onCreate requests
 * the category data; its response fills the list with the first category's sports, caches them and
 * replaces the local category names with the server's names. Picking another category fetches its
 * sports once and caches them by category object, while typing runs a server search into the same
 * list. Tapping a sport opens AddSportDialog, and a successful addSportsConfirm response updates
 * the total, dismisses the dialog and makes finish() report RESULT_OK.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.AddSportDialog;
import com.fenvinex.fitapp.model.AddClass;
import com.fenvinex.fitapp.model.Sports;
import com.fenvinex.fitapp.model.SportsClass;

import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：添加运动
 */
public class AddSportActivity extends AddBaseActivity {
    /**
     * Set once any addSportsConfirm response succeeds; finish() reads it to decide whether the
     * caller gets RESULT_OK.
     */
    private boolean addSportSussess;
    /**
     * Category id to category object, so a subitem response, which carries only an action id
     * derived from that id, can find the category it belongs to.
     */
    HashMap<Integer,AddClass> addClassMap=new HashMap<>();
    /**
     * Per-category cache of fetched sports, keyed by the category object passed to select().
     */
    HashMap<AddClass,List<Sports>> sportsMap=new HashMap<>();
    /**
     * Last dialog opened from the list, kept so a successful confirm can close it.
     */
    private AddSportDialog addSportDialog;
    private int sportsSumNum;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.add_sport;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reply is handled in the getSportsClass branch of onRequestEnd, which also seeds the
        // cache for the first category.
        doGet(FitCode.getSportsClass, "appInterfaceSrv.getSportsClass");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Sports sports = (Sports) parent.getItemAtPosition(position);
                addSportDialog = new AddSportDialog(AddSportActivity.this, sports);
                addSportDialog.show();
            }
        });
        // Hint shown only when a search returns no sports; the search branch of onRequestEnd
        // toggles its visibility.
        tv_search_type.setText("暂无您搜索的运动项目");
    }

    @Override
    protected void select(final AddClass addClass) {
        // A missing or empty cached list triggers a request; otherwise the header and list are
        // filled from the cache with no network call.
        if(sportsMap.get(addClass)==null||sportsMap.get(addClass).size()==0) {
            // Registered before the request so the reply can be matched back to this category.
            addClassMap.put(new Integer(addClass.getId()),addClass);
            // The action id encodes the category: for id 3 it is getSportsSubitem - 3, and
            // onRequestEnd subtracts again to get 3 back.
            doGet(FitCode.getSportsSubitem -addClass.getId(), "appInterfaceSrv.seachSportType", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("sportsid", addClass.getId());
                }
            });
        }else{
            tv_select_name.setText(addClass.getName());
            iv_select_pic.setImageResource(addClass.getPicSelect());
            setData(sportsMap.get(addClass));
        }
    }

    private void setData(List<Sports> foods){
        // The list is emptied first and then filled with the new sports.
        commonBaseAdapter.replaceAll(new ArrayList<>());
        commonBaseAdapter.replaceAll(foods);
    }

    /**
     * 搜索建议
     *
     * @param field
     */
    @Override
    protected void searchForKey(final String field) {
        doGet(FitCode.addSportsSearch, "appInterfaceSrv.seachSport", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("field", field);
            }
        });
    }

    @Override
    public void finish() {
        // Without a successful add the result is left unset, so the caller sees the default
        // cancelled result.
        if (addSportSussess) setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onRequestEnd(int actionid, boolean sussess, String msg, JSONObject job) throws JSONException {
        super.onRequestEnd(actionid, sussess, msg, job);
        if (actionid == FitCode.addSportsSearch && sussess ) {
            commonBaseAdapter.replaceAll(new ArrayList<>());
            List<Sports> sportses = JSON.parseArray(job.getString("common"), Sports.class);
            commonBaseAdapter.replaceAll(sportses);
            // The empty-search hint appears only for zero results.
            tv_search_type.setVisibility(sportses.size() != 0 ? View.GONE : View.VISIBLE);
        } else if (actionid == FitCode.addSportsConfirm && sussess) {
            sportsSumNum=job.getInt("sportsSumNum");
            tvRight.setText(sportsSumNum+"");
            addSportSussess = true;
            mToastManager.show("添加运动成功");
            // Dismissed only if still showing, since the user may already have closed it.
            if(addSportDialog!=null&&addSportDialog.isShowing()) addSportDialog.dismiss();
        } else if (actionid == FitCode.getSportsClass && sussess) {
            sportsSumNum=job.getInt("sportsSumNum");
            tvRight.setText(sportsSumNum+"");
            //通用
            List<Sports> sportses = JSON.parseArray(job.getString("common"), Sports.class);
            commonBaseAdapter.replaceAll(sportses);
            // Caches the first category's list so selecting it later does not refetch.
            sportsMap.put(addClasses.get(0),sportses);
            addClassMap.put(new Integer(addClasses.get(0).getId()),addClasses.get(0));
            //分类
            List<SportsClass> adds = JSON.parseArray(job.getString("sportsClass"), SportsClass.class);
            // Every local category is checked against every server entry; a match on id with a
            // non-null name overwrites the local name, and if several match the last one wins.
            for (AddClass addClass : addClasses) {
                for (SportsClass add: adds) {
                    if (add.getSportsid() == addClass.getId()&&add.getSportsName()!=null) {
                        addClass.setName(add.getSportsName());
                    }
                }
            }
            // Only the name is updated here; the header picture is left unchanged.
            tv_select_name.setText(addClasses.get(0).getName());
        } else if (sussess) {
            // Reverses the subtraction used in select(): actionid getSportsSubitem - 8 yields
            // category 8.
            int requsetid = FitCode.getSportsSubitem -actionid;
            AddClass addClass=addClassMap.get(requsetid);
            tv_select_name.setText(addClass.getName());
            iv_select_pic.setImageResource(addClass.getPicSelect());
            List<Sports> sportses = JSON.parseArray(job.getString("common"), Sports.class);
            sportsMap.put(addClass,sportses);
            setData(sportses);
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AddSportActivity.class);
        // The caller receives RESULT_OK under request code 223 only after a sport was added.
        activity.startActivityForResult(intent, 223);
    }


    private ArrayList<Integer> mDatas;
    private ArrayList<Integer> mDatas2;
    private ArrayList<String> mTexts;

    @Override
    public ArrayList<AddClass> getDatas() {
        // Three parallel lists indexed alike: normal icons, selected icons and default names.
        List<Integer> sportpicStateImg = Arrays.asList(new Integer[]{R.mipmap.sport_7_n,R.mipmap.sport_1_n,R.mipmap.sport_2_n,R.mipmap.sport_3_n,R.mipmap.sport_4_n,R.mipmap.sport_5_n,R.mipmap.sport_6_n,R.mipmap.sport_8_n,R.mipmap.sport_9_n,R.mipmap.sport_10_n});
        mDatas = new ArrayList<>(sportpicStateImg);
        List<Integer> sportpicImg2 = Arrays.asList(new Integer[]{R.mipmap.sport_7_s,R.mipmap.sport_1_s,R.mipmap.sport_2_s,R.mipmap.sport_3_s,R.mipmap.sport_4_s,R.mipmap.sport_5_s,R.mipmap.sport_6_s,R.mipmap.sport_8_s,R.mipmap.sport_9_s,R.mipmap.sport_10_s});
        mDatas2 = new ArrayList<>(sportpicImg2);
        List<String> sportText = Arrays.asList("步行和跑步", "球类", "水上运动", "其他运动项目", "家务", "弹奏乐器","交通方式", "骑自行车", "登楼梯", "太极拳");
        mTexts = new ArrayList<>(sportText);
        ArrayList<AddClass> addClasses = new ArrayList<>();
        // Ids are derived from the index: 0 becomes 7, 1 to 6 stay as they are, and 7 to 9 shift
        // up to 8 to 10. For example, index 7 ("骑自行车") gets id 8, which matches its sport_8 icons,
        // so ids 1 to 10 are each used once.
        for (int i = 0; i < mTexts.size(); i++) {
            AddClass addClass = new AddClass();
            int id=i;
            if(i==0){
               id=7;
            }else if(i<7){
                id=i;
            }else{
                id=i+1;
            }
            addClass.setId(id);
            addClass.setName(mTexts.get(i));
            addClass.setPic(mDatas.get(i));
            addClass.setPicSelect(mDatas2.get(i));
            addClasses.add(addClass);
        }
        return addClasses;
    }



    @Override
    protected void setItem(TextView tv_name, TextView tv_content, Object data) {
        Sports s = (Sports) data;
        tv_name.setText(s.getSportsName());
        // The second line shows the energy rate in kilocalories per minute.
        tv_content.setText(s.getSportsUnitheat() + "大卡/分钟");
    }



}
