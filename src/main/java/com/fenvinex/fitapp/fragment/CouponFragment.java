/*
 * Lists coupons in a RecyclerView through RecycleBaseAdapter, with this fragment supplying the
 * view type, holder creation and binding through CommonBaseAdaperInterface. Coupons arrive through
 * setDate, which may run before or after onCreate. The list is kept in the coupons field and
 * pushed to the adapter once the adapter exists. CouponViewHolder.setDataToView fills each row and
 * opens CouponDetailActivity when the row is tapped.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.CouponDetailActivity;
import com.fenvinex.fitapp.model.Coupon;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import java.util.List;

public class CouponFragment extends FitBaseFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecycleBaseAdapter recycleBaseAdapter;
    private List<Coupon> coupons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycleBaseAdapter = new RecycleBaseAdapter(0);
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recycleBaseAdapter);
        // If setDate ran before onCreate, the adapter did not exist yet, so the stored list is
        // loaded here.
        if (coupons != null){
            recycleBaseAdapter.replaceAll(coupons);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_coupon,null);
    }

    @Override
    protected void initView() {

    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        // The item is inflated against the parent for its layout params, but not attached; the
        // RecyclerView adds it itself.
        return new CouponViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_coupon,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder baseRecycleViewHolder, Object o, int i) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) baseRecycleViewHolder;
        couponViewHolder.setDataToView((Coupon) o);
    }

    /**
     * Declared as an inner class rather than a static one, so rows can use the fragment's
     * mActivity for colors and launching.
     */
    class CouponViewHolder extends BaseRecycleViewHolder{

        @Bind(R.id.tag_coupon)
        ImageView tag_coupon;

        @Bind(R.id.tv_face)
        TextView tv_face;

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.tv_line)
        TextView tv_line;

        @Bind(R.id.tv_content)
        TextView tv_content;

        @Bind(R.id.tv_data)
        TextView tv_data;

        @Bind(R.id.tv_end_day)
        TextView tv_end_day;

        @Bind(R.id.layout_coupon)
        FrameLayout layout_coupon;

        public CouponViewHolder(View itemView) {
            super(itemView);
        }

        public void setDataToView(final Coupon coupon) {
            // Status 0 shows a transparent tag, 1 shows the used tag and 2 shows the expired tag.
            // Any other status leaves whatever image this recycled holder showed last.
            switch (coupon.getStatus()){
                case 0:
                    tag_coupon.setImageResource(R.color.transparency);
                    break;
                case 1:
                    tag_coupon.setImageResource(R.mipmap.tag_coupon_used);
                    break;
                case 2:
                    tag_coupon.setImageResource(R.mipmap.tag_coupon_passed);
            }
            // The face value must be numeric, or parseDouble throws. Values of 100 or more drop
            // their decimal part in the text, so "150.50" shows as "￥150" while "99.50" stays as
            // it is.
            Double face = Double.parseDouble(coupon.getFace());
            String _face = coupon.getFace();
            if(_face.contains(".") && face >= 100){
                _face = _face.split("\\.")[0];
            }
            tv_face.setText("￥"+_face);
            tv_name.setText(coupon.getCouponName());
            // Only the exact text "线上" gets app_color, and every other value gets red_f44.
            if(coupon.getLine().equals("线上")){
                tv_line.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.app_color));
            }else{
                tv_line.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.red_f44));
            }
            tv_line.setText(coupon.getLine());
            tv_content.setText(coupon.getContent());
            tv_data.setText(coupon.getStartDate()+"-"+coupon.getPastDate());
            // The countdown appears only for unused coupons (status 0) whose end time is still in
            // the future. The remaining milliseconds are turned into whole days and one is added.
            // For example, 36 hours left gives 1 plus 1, so it shows 2 days.
            if(FengDateUtil.getMS(coupon.getPastDate()) > System.currentTimeMillis() && coupon.getStatus() == 0){
                tv_end_day.setVisibility(View.VISIBLE);
                tv_end_day.setText("此优惠券还有"+(long)((FengDateUtil.getMS(coupon.getPastDate())-System.currentTimeMillis())/1000/3600/24+1)+"天到期，请尽快使用");
            }else{
                tv_end_day.setVisibility(View.GONE);
            }
            // The listener is set again on every bind, so a recycled row opens the coupon it
            // currently shows.
            layout_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponDetailActivity.launch(mActivity,coupon);
                }
            });
        }
    }

    /**
     * Stores the given type in the fragment arguments under the key "type".
     */
    public static CouponFragment newInstance(int type) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    /**
     * Keeps the list so that onCreate can load it later, and also pushes it to the adapter right
     * away if the adapter already exists.
     */
    public void setDate(List<Coupon> coupons) {
        this.coupons = coupons;
        if (recycleBaseAdapter != null){
            recycleBaseAdapter.replaceAll(coupons);
        }
    }
}
