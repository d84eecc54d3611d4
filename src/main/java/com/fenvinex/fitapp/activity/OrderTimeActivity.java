/*
 * Lets the user pick exactly four appointment slots with one expert, then hands them to the
 * confirmation screen. onCreate wires a horizontal date strip, a pager and a list, then requests
 * the expert's reservation days; onRequestEnd fills the header, the strip and one DateFragment
 * page per day. The strip and the pager share one index: tapping a date moves the pager, and a
 * page change scrolls and highlights the strip through onItemClick and mPosition. Chosen slots are
 * held only in commonBaseAdapter, which addOrder toggles and keeps sorted.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.DateFragment;
import com.fenvinex.fitapp.model.AryTime;
import com.fenvinex.fitapp.model.Expert;
import com.fenvinex.fitapp.model.Reservation;

import valsaria.activity.BaseActivity;
import valsaria.adapter.Adapter;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTimeActivity extends FitBaseActivity implements RecycleBaseAdapter.CommonBaseAdaperInterface, BackHandledInterface,CommonBaseAdapter.CommonBaseAdaperInterface {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.lv_order)
    ListView lv_order;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_office)
    TextView tv_office;
    @Bind(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_doctor_position)
    TextView tv_doctor_position;
    @Bind(R.id.tv_next)
    TextView tv_next;


    private long expertid;
    private String orderType;
    private List<Reservation> reservations;
    private Expert expert;
    private ArrayList<Fragment> fragmentList;
    private CommonBaseAdapter commonBaseAdapter;
    private RecycleBaseAdapter recycleBaseAdapter;
    private int size;
    /**
     * Index of the highlighted date in the strip; it starts at 0, so the first day is highlighted
     * before any tap.
     */
    private int mPosition;
    private int money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recycleBaseAdapter=new RecycleBaseAdapter();
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(recycleBaseAdapter);
        // Both keys match the extras written by launch; a missing expertid becomes 0 and a missing
        // orderType becomes null, and both are then sent as request parameters.
        expertid= getIntent().getLongExtra("expertid", 0);
        orderType= getIntent().getStringExtra("orderType");

        doGet(FitCode.reservationTimeList, "appInterfaceSrv.reservationTimeList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("waiterId",expertid);
                request.put("type",orderType);

            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with swipes; the page index equals the strip index
                // because both are built from the same reservations list.
                recyclerView.smoothScrollToPosition(position);
                onItemClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        commonBaseAdapter=new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_order.setAdapter(commonBaseAdapter);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since addOrder caps the list at four, this in effect requires exactly four; with
                // fewer, a toast is shown and the screen stays open.
                if(getOrders().size()<4)
                {
                    mToastManager.show("请选择4个预约时间");
                    return;
                }
                // Passes a new ArrayList of the selections, so the next screen gets its own list
                // rather than the adapter's.
                OrderConfirmActivity.launch(OrderTimeActivity.this,orderType,expert,new ArrayList<AryTime>(getOrders()),money);
            }
        });

    }
    @Override
    public void onRequestEnd(int flag, boolean isSuccess, String errorMessage, JSONObject result) throws JSONException {
        super.onRequestEnd(flag, isSuccess, errorMessage, result);
        // Replies for other flags, and failed requests, are left to the superclass.
        if(flag==FitCode.reservationTimeList && isSuccess)
        {
            reservations= JSON.parseArray(result.getString("reservation"), Reservation.class);
            expert= JSON.parseObject(result.getString("doctorInfo"), Expert.class);
           // Runs after expert is parsed because it reads the expert's fields.
           setData();
            // getInt throws JSONException if money is absent or cannot be read as a number,
            // leaving the strip and pages unfilled.
            money=result.getJSONObject("doctorInfo").getInt("money");
            recycleBaseAdapter.replaceAll(reservations);
            setFragment();
        }
    }
    private void setFragment()
    {
        // Builds a fresh page list on every successful reply; page i gets a copy of day i's time
        // slots, its date and the index i, matching strip item i.
        fragmentList=new ArrayList<>();
        for(int i=0;i<reservations.size();i++)
        {
            DateFragment dateFragment=DateFragment.newInstance(new ArrayList<>(reservations.get(i).getAryTime()),reservations.get(i).getDateTime(),i);
            fragmentList.add(dateFragment);
        }
        view_pager.setAdapter(new Adapter(getSupportFragmentManager(), fragmentList));

    }
    private void setData()
    {
        loadUrlImage(iv_head,expert.getHeadUrl());
        // Role 1 gets a green position badge and every other role a red one; only role 0 shows the
        // department line, and the office view is hidden for all other roles.
        if(expert.getRole()==1)
            tv_doctor_position.setBackgroundColor(ContextCompat.getColor(this, R.color.green_693));
        else
            tv_doctor_position.setBackgroundColor( ContextCompat.getColor(this, R.color.red_f18181));
        tv_doctor_position.setText(expert.getPosition());
        if(expert.getRole()==0)
            tv_office.setText("科室："+ expert.getDepartment());
        else
            tv_office.setVisibility(View.GONE);
        tv_hospital_name.setText("医院："+expert.getHospitalName());
        tv_name.setText(expert.getName());
    }
    /**
     * Toggles a slot. A slot whose localId matches a selected one is removed; otherwise it is
     * added only if fewer than four are selected, by copying the list, appending, sorting with
     * AryTime's compareTo and swapping in the whole list. For example, with slots 7 and 3 chosen,
     * adding 5 gives three items in compareTo order; once four are held, a new slot only shows the
     * limit toast, while passing slot 3 again removes it.
     */
    public void addOrder(AryTime aryTime) {
        //如果已经有了，那么就是取消选定
        for(AryTime order:getOrders())
        {
            if(order.getLocalId()==aryTime.getLocalId())
            {
                commonBaseAdapter.removeItem(order);
                return;
            }
        }
        List<AryTime> times=new ArrayList<>(commonBaseAdapter.getAllItem());
        if(times.size()>=4)
        {
            mToastManager.show("最多添加4个");
            return;
        }
        times.add(aryTime);
       Collections.sort(times);
        commonBaseAdapter.replaceAll(times);
    }
    public List<AryTime> getOrders()
    {
        return commonBaseAdapter.getAllItem();
    }
    /**
     * Entry point for other screens; the extra keys must stay equal to those read in onCreate.
     */
    public static void launch(Activity activity,String orderType,long expertid) {
        Intent intent = new Intent(activity, OrderTimeActivity.class);
        intent.putExtra("expertid", expertid);
        intent.putExtra("orderType",orderType);
        activity.startActivity(intent);
    }
    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText="选择时间";
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return new DayViewHolder(LayoutInflater.from(this).inflate(R.layout.item_order_date,viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder baseRecycleViewHolder, Object o, final int position) {
        final DayViewHolder dayViewHolder=(DayViewHolder) baseRecycleViewHolder;
        Reservation reservation=(Reservation)o;
        // The item at mPosition gets the filled app-colour background and white text; all other
        // items get the empty gray outline and gray text.
        if(mPosition==position) {
            dayViewHolder.mItemView.setBackgroundResource(R.drawable.button_app_color_shape);
            dayViewHolder.tv_week.setTextColor(ContextCompat.getColor(this, R.color.white));
            dayViewHolder.tv_date.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        else
        {
            dayViewHolder.mItemView.setBackgroundResource(R.drawable.button_gray_empty_shape);
            dayViewHolder.tv_week.setTextColor(ContextCompat.getColor(this, R.color.b5));
            dayViewHolder.tv_date.setTextColor(ContextCompat.getColor(this, R.color.gray_74));
        }
        dayViewHolder.tv_week.setText(reservation.getWeek());
        dayViewHolder.tv_date.setText(reservation.getDate());
        dayViewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem fires onPageSelected when the page actually changes, which
                // repeats onItemClick and scrolls the strip; tapping the date already shown only
                // rebinds.
                onItemClick(position);
                view_pager.setCurrentItem(position);
            }
        });
    }
    public void onItemClick(int position)
    {
        // notifyDataSetChanged only schedules a rebind, so the items are redrawn after mPosition
        // has been updated below.
        recycleBaseAdapter.notifyDataSetChanged();
        this.mPosition=position;
    }
    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    @Override
    public View createItemView() {
        return new TextView(this);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new ViewHolder(view) {
            // Each row shows the slot's date and time separated by two spaces, with 10 pixels of
            // top padding.
            @Override
            public void updateView(Object o, int position) {
                ((TextView)view).setPadding(0,10,0,0);
                ((TextView)view).setText(((AryTime)o).getDate()+"  "+ ((AryTime) o).getTime());
            }
        };
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // Any recycled view is reused, which holds because every row is the same TextView type.
        return convertView==null;
    }


    /**
     * Holder for one date item; mItemView keeps the root view so the bind step can set its
     * background and click listener.
     */
    class DayViewHolder extends BaseRecycleViewHolder {
        public final View mItemView;
        @Bind(R.id.tv_week)
        TextView tv_week;
        @Bind(R.id.tv_date)
        TextView tv_date;
        public DayViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }
    }
}
