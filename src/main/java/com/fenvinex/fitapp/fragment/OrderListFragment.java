/*
 * Lists the user's shop orders of one state and lets the user act on each order. newInstance
 * stores the state code in the arguments, onCreate reads it into type, and onRefresh sends it as
 * the "state" parameter of the list request. onRequestEnd parses the response's "item" array into
 * ShopOrder objects and replaces the adapter's rows. Each row's OrderViewHolder picks status text
 * and buttons from the order status and fills a nested ListView of products through
 * ProductViewHolder. Button presses send remind or state-change requests, and their success is
 * passed to the host through RefreshListener instead of reloading the list here.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.OrderFormDetailActivity;
import com.fenvinex.fitapp.activity.PayTypeForShopActivity;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.CarProduct;
import com.fenvinex.fitapp.model.ShopOrder;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.fragment.RecylerFragment;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends RecylerFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface {

    /**
     * Order state code taken from the arguments; sent as "state" with every list request.
     */
    private int type;
	/**
	 * Holds the ShopOrder rows; each successful list response replaces its contents.
	 */
	private RecycleBaseAdapter recycleBaseAdapter;

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle=false;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_orderlist, null);
    }

    @Override
    protected void initView() {
        super.initView();

        recycleBaseAdapter=new RecycleBaseAdapter(0);
        // Registers this fragment with the adapter, so row holders come from createItemHolder and
        // are filled in onBindViewHolder.
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(recycleBaseAdapter);
    }

    @Override
    protected void setDataToView() {


    }


    /**
     * Create the fragment through this method so that onCreate finds the type argument; without
     * arguments getArguments() returns null and onCreate would throw.
     */
    public static OrderListFragment newInstance(int type) {

        OrderListFragment newFragment = new OrderListFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("type", type);

        newFragment.setArguments(bundle);

        return newFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");

        // Called with false; the whole list arrives from onRefresh, and onMoreAsked does nothing.
        hasMoreload(false);

    }


    /**
     * Reloads on demand. It does nothing until the recycler view exists; otherwise it shows the
     * refreshing indicator and then sends the list request.
     */
    public void refresh()
    {
        if(recyclerView!=null) {
            recyclerView.setRefreshing(true);
            onRefresh();
        }
    }


    /**
     * Requests the orders for this fragment's type under the code FitCode.saleFormAppList; the
     * reply arrives in onRequestEnd.
     */
    @Override
    public void onRefresh() {
        setNoShowDialog(true);
        doGet(FitCode.saleFormAppList, "saleFormApp.list", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("state", type);
            }
        });
    }



    /**
     * Dispatches replies by request code after the parent's handling. Failed requests and other
     * codes get nothing further here.
     */
    @Override
    public void onRequestEnd(int index, boolean isSuccess, String msg, JSONObject jsonObject) throws JSONException {
        super.onRequestEnd(index, isSuccess, msg, jsonObject);
        if(index==FitCode.saleFormAppList&&isSuccess)
        {
            // The "item" field holds a JSON array string; fastjson maps each element to a
            // ShopOrder, and replaceAll swaps in the new rows.
            List<ShopOrder> shopOrders=JSON.parseArray(jsonObject.getString("item"),ShopOrder.class);
            recycleBaseAdapter.replaceAll(shopOrders);
        }else if((index==FitCode.saleFormAppRemindSend||index==FitCode.saleFormAppModOrderState)&&isSuccess)
        {
            // Remind and state-change requests come from the row buttons. On success the host is
            // asked to refresh; if no listener was set, nothing reloads.
            if(refreshListener!=null)
            {
                refreshListener.refresh();
            }
        }
    }

    @Override
    public void onMoreAsked(int i, int i2, int i3) {

    }

    /**
     * There is only one row type, so createItemHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {

         // The row is inflated against the parent without attaching it, so the parent's layout
         // params apply to item_order.
         return new OrderViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_order, viewGroup, false));

    }

    /**
     * The click listener is set again on every bind, so a recycled row opens the detail screen of
     * the order it now shows rather than an earlier one.
     */
    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, final Object object, int position) {

                OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
                orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderFormDetailActivity.launch(mActivity, (ShopOrder) object);
                    }
                });
                orderViewHolder.setData((ShopOrder) object);

            }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Set by the host and called after a remind or state change succeeds; it stays null unless
     * setRefreshListener is called.
     */
    private RefreshListener refreshListener;

    public interface RefreshListener
    {
        public void refresh();
    }
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
    /**
     * Row for one order. It also serves as the interface of its product list adapter and as the
     * click listener of both buttons, which switch on the current order's status.
     */
    class OrderViewHolder extends BaseRecycleViewHolder implements CommonBaseAdapter.CommonBaseAdaperInterface, View.OnClickListener {
        @Bind(R.id.tv_order_num)
        TextView tv_order_num;
        @Bind(R.id.tv_state)
        TextView tv_state;
        @Bind(R.id.lv_produce)
        ListView lv_produce;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_order_express)
        TextView tv_order_express;
        @Bind(R.id.tv_cancel)
        TextView tv_cancel;
        @Bind(R.id.tv_ok)
        TextView tv_ok;
        @Bind(R.id.root_view)
        View itemView;


        /**
         * One product adapter per row, kept across binds and refilled by setData.
         */
        private final CommonBaseAdapter commonBaseAdapter = new CommonBaseAdapter();
        /**
         * The order currently shown; read by onClick and passed to each new product holder.
         */
        private ShopOrder shopOrder;

        public OrderViewHolder(View itemView) {
            super(itemView);

            commonBaseAdapter.setOnBaseAdaperInterface(this);
            // lv_produce must already be bound at this point, so the view binding has to take
            // place within super(itemView).
            lv_produce.setAdapter(commonBaseAdapter);


        }

        public void setData(final ShopOrder shopOrder)
        {
            this.shopOrder=shopOrder;

            tv_order_num.setText(shopOrder.getOrderCode());
            // Both buttons are pointed back at this holder on every bind. This also drops a
            // toast-only listener left over from an earlier order that had a status-2 product.
            tv_cancel.setOnClickListener(this);
            tv_ok.setOnClickListener(this);
            String itemState="";
            switch(shopOrder.getOrderStatus())
            {
                case 0: {
                    itemState = "待付款";
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_ok.setVisibility(View.VISIBLE);
                    tv_ok.setText("确认支付");
                        // Scans the products for status 2. The first match changes the button
                        // text, makes a click only show a toast, and stops the scan with break.
                        // Example: statuses [1, 2, 1] stop at index 1 and payment is blocked; with
                        // no 2, a click reaches onClick case 0 and opens payment.
                        for(int i=0;i<shopOrder.getGoodsList().size();i++)
                        {
                            if(shopOrder.getGoodsList().get(i).getStatus()==2)
                            {
                               tv_ok.setText("不能支付");
                                tv_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mToastManager.show("包含已失效产品，不能支付");
                                    }
                                });
                                break;
                            }
                        }
                    tv_cancel.setBackgroundResource(R.drawable.button_gray_empty_shape);
                    tv_cancel.setText("取消订单");
                    tv_ok.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.red_f44));
                    tv_order_express.setText("");
                    break;
                }
                //{"待付款":0,"待发货":11,"已发货":12,"交易完成":13,"交易关闭":14};
                case 11:
                {
                    itemState="待发货";
                    tv_cancel.setVisibility(View.GONE);
                    tv_ok.setVisibility(View.VISIBLE);
                    tv_ok.setText("提醒发货");
                    // The background shows whether a reminder is already set: the app color when
                    // isRemind() is true, gray otherwise. The button stays clickable in both
                    // cases.
                    if(shopOrder.isRemind())
                    {//{"已设置":true,"未设置":false};
                        tv_ok.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.app_color));

                    }else
                    {
                        tv_ok.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_9));
                    }
                    tv_order_express.setText("");
                    break;
                }

                case 12:
                {
                    itemState="已发货";
                    tv_cancel.setVisibility(View.GONE);
                    tv_ok.setVisibility(View.VISIBLE);
                    tv_ok.setText("确认收货");
                    tv_ok.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.red_f44));
                    // Shipped and completed orders show the logistics company and the tracking
                    // number on two lines; the other handled statuses clear this text.
                    tv_order_express.setText("快递公司："+shopOrder.getLogisticsCompany()+"\n快递单号："+shopOrder.getLogisticsNumber());
                    break;
                }
                case 13:
                {
                    itemState="交易完成";
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_ok.setVisibility(View.GONE);
                    tv_cancel.setBackgroundResource(R.drawable.button_gray_empty_shape);
                    tv_cancel.setText("删除订单");
                    tv_order_express.setText("快递公司："+shopOrder.getLogisticsCompany()+"\n快递单号："+shopOrder.getLogisticsNumber());
                    break;
                }
                case 14:
                {
                    itemState="交易关闭";
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_ok.setVisibility(View.GONE);
                    tv_cancel.setBackgroundResource(R.drawable.button_gray_empty_shape);
                    tv_cancel.setText("删除订单");
                    tv_order_express.setText("");
                    break;
                }
                // Any other status shows the error label and leaves the buttons and express text
                // as the previous bind left them.
                default:
                {
                    itemState="异常";
                    break;
                }
            }
            tv_state.setText(itemState);
            // Example: a totalNum of 3 gives "共3件商品"; the price is the total appended after "￥" as
            // string concatenation renders it.
            tv_num.setText("共"+shopOrder.getTotalNum()+"件商品");
            tv_price.setText("￥"+shopOrder.getTotalPrice());
            // Refills the nested product list for this order; its rows come from createItemView
            // and createItemHolder below.
            commonBaseAdapter.replaceAll(shopOrder.getGoodsList());
            // Tapping any product row opens the detail screen of the whole order. The listener
            // captures the final shopOrder parameter, so each bind points at its own order.
            lv_produce.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OrderFormDetailActivity.launch(mActivity, shopOrder);
                }
            });
        }
        @Override
        public View createItemView() {
            return LayoutInflater.from(mActivity).inflate(R.layout.item_order_product, null);
        }

        @Override
        public ViewHolder createItemHolder(View view) {
            // Passes the order shown when the row is created; the product holder keeps that
            // reference for its status check.
            return new ProductViewHolder(view,shopOrder);
        }

        @Override
        public boolean checkeCreateNewView(View view, int i) {
            // A new row view and holder are asked for only when no view is given; otherwise the
            // given view is reused.
            return view==null;
        }

        /**
         * Maps the pressed button and the order status to an action. Requests go through the
         * fragment's doGet, so their results reach onRequestEnd and, on success, the
         * RefreshListener. Statuses not listed do nothing.
         */
        @Override
        public void onClick(View v) {

            if(v==tv_ok)
            {
                switch(shopOrder.getOrderStatus())
                {
                    //{"待付款":0,"待发货":11,"已发货":12,"交易完成":13,"交易关闭":14,"已删除":15};
                    case 0:
                    {
                        // Opens the payment screen with the order code and the actual pay amount;
                        // no request is sent from here.
                        PayTypeForShopActivity.launch(mActivity, shopOrder.getOrderCode(), shopOrder.getActualPayAmt());
                        break;
                    }
                    case 11:
                    {
                        // Asks the server to send a shipping reminder for this order id.
                        doGet(FitCode.saleFormAppRemindSend, "saleFormApp.remindSend", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("id",shopOrder.getOrderid());
                            }
                        });
                        break;
                    }
                    case 12: {
                        // Confirming receipt moves the order to state 13, the completed state.
                        doGet(FitCode.saleFormAppModOrderState, "saleFormApp.modOrderState", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("id", shopOrder.getOrderid());
                                request.put("state", 13);
                            }
                        });
                        break;
                    }
                }

            }else if(v==tv_cancel)
            {
                switch(shopOrder.getOrderStatus())
                { //{"待付款":0,"待发货":11,"已发货":12,"交易完成":13,"交易关闭":14};
                    case 0:{

                        // Cancelling an unpaid order asks for confirmation first; only the
                        // dialog's OK button sends the change to state 14, closed.
                        new NormalDialog(mActivity).setMsg("是否取消该订单").setOKClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doGet(FitCode.saleFormAppModOrderState, "saleFormApp.modOrderState", new BaseActivity.Parma() {
                                    @Override
                                    public void addParma(HashMap<String, Object> request) {
                                        request.put("id",shopOrder.getOrderid());
                                        request.put("state", 14);
                                    }
                                });
                            }
                        }).show();


                        break;
                    }
                    // Completed and closed orders are set to state 15 at once, with no
                    // confirmation dialog.
                    case 13:
                    case 14:
                    {
                        doGet(FitCode.saleFormAppModOrderState, "saleFormApp.modOrderState", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("id",shopOrder.getOrderid());
                                request.put("state", 15);
                            }
                        });
                        break;
                    }
                }
            }

        }

        /**
         * Row for one product inside an order; the order's status decides whether the product's
         * status view is updated.
         */
        class ProductViewHolder extends ViewHolder
        {
            @Bind(R.id.iv_pic)
            ImageView iv_pic;
            @Bind(R.id.iv_status)
            TextView iv_status;
            @Bind(R.id.tv_name)
            TextView tv_name;
            @Bind(R.id.tv_price)
            TextView tv_price;
            @Bind(R.id.tv_num)
            TextView tv_num;

            private ShopOrder shopOrder;

            public ProductViewHolder(View view) {
                super(view);
            }

            public ProductViewHolder(View view, ShopOrder shopOrder) {
                super(view);
                this.shopOrder=shopOrder;
            }

            @Override
            public void updateView(Object o, int i) {
                CarProduct carProduct= (CarProduct) o;
                mActivity.loadUrlImage(iv_pic,carProduct.getOneImg());

                // Only unpaid orders touch the status view. It is hidden for product status 1 and
                // shown for any other status, such as 2, which also blocks payment in setData.
                if(shopOrder.getOrderStatus()==0) {
                    iv_status.setVisibility(carProduct.getStatus()==1 ? View.GONE : View.VISIBLE);
                }
                tv_name.setText(carProduct.getName());
                tv_price.setText("￥"+carProduct.getSalePrice());
                // The quantity shows as X followed by the count, for example X2.
                tv_num.setText("X" + carProduct.getSaleNum());
            }
        }
    }
}
