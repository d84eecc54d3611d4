/*
 * Shows the user's shopping cart. It loads the cart from the server, renders each product as an
 * editable row, and sends every quantity, selection or delete change back as a request. The screen
 * does not patch local state after a change. Each successful change request triggers a refresh,
 * and the list response rebuilds the rows, the totals, the select-all state, the chosen-item list
 * and the checkout count. The fields chooseList, orderCarNum and ignoreChange are shared between
 * the response handler and the listeners. The checkout button passes chooseList as filled by the
 * most recent list response.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;
import com.fenvinex.fitapp.dialog.EditTextDialog;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.fragment.MarKetFragment;
import com.fenvinex.fitapp.model.CarProduct;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCarActivity extends RecylerActivity {
    @Bind(R.id.cb_select_all)
    CheckBox cb_select_all;

    @Bind(R.id.tv_sale_price)
    TextView tv_sale_price;

    @Bind(R.id.tv_sale_cut)
    TextView tv_sale_cut;

    @Bind(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Holds the quantity dialog currently open so that its dismiss override and the posted
     * runnable can reach its EditText. Each tap on a quantity replaces it.
     */
    private EditTextDialog editTextDialog;

    /**
     * Holds the products marked checked in the last list response; it is cleared and rebuilt on
     * every such response and handed to the order confirmation screen.
     */
    private ArrayList<CarProduct> chooseList;

    /**
     * Holds the sum of quantities over checked products. For example, checked items with num 2 and
     * 3 give 5, shown on the checkout button.
     */
    private int orderCarNum;

    private double totalSalePrice;

    /**
     * Stays true only while a server value is being pushed into cb_select_all. This keeps that
     * setChecked from sending a checkAll request, whose success would refresh and push the value
     * again.
     */
    private boolean ignoreChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasMoreload(false);
        // Created before any request is sent, because the list response clears and refills it.
        chooseList = new ArrayList<>();
        super_rc.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if(!ignoreChange){
                    // Sends the new all-checked state; on success onRequestEnd refreshes the list,
                    // which then brings back each row's checked flag.
                    doGet(FitCode.saleShoppingCartAppCheckAll, "saleShoppingCartApp.checkAll", new Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("isAllCheck", isChecked ? 1 : 0);
                        }
                    });
                }
            }
        });
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        if (v == tv_ok) {
            // Marks the cart as possibly changed for the launching screen before opening order
            // confirmation.
            setResult(RESULT_OK);
            setOrderCenter();
            CarOrderConfirmActivity.launch(this, chooseList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any result of RESULT_OK from a launched screen
        // reloads the cart.
        if (RESULT_OK == resultCode) {
            super_rc.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "购物车";
    }


    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult; 112 is
     * the request code both launch overloads use.
     */
    public static void launch(Fragment activity) {
        Intent intent = new Intent(activity.getActivity(), ShoppingCarActivity.class);
        activity.startActivityForResult(intent, 112);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShoppingCarActivity.class);
        activity.startActivityForResult(intent, 112);
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (FitCode.saleShoppingCartAppList == code && success) {
            // The response's item object carries the product list, the isAllCheck flag (1 means
            // all checked), the total sale price and the saved amount.
            List<CarProduct> products = JSON.parseArray(result.getJSONObject("item").getString("list"), CarProduct.class);
            int isAllCheck = result.getJSONObject("item").getInt("isAllCheck");
            totalSalePrice = result.getJSONObject("item").getDouble("totalSalePrice");
            double save = result.getJSONObject("item").getDouble("save");
            tv_sale_price.setText("￥" + totalSalePrice);
            tv_sale_cut.setText("(为你节省：￥" + save + ")");
            // The flag brackets setChecked so the change listener skips its checkAll request for
            // this server-driven update.
            ignoreChange = true;
            cb_select_all.setChecked(isAllCheck == 1);
            ignoreChange = false;
            recycleBaseAdapter.replaceAll(products);

            // Recomputed from scratch each time, so a product that is no longer checked drops out
            // of both the count and chooseList.
            orderCarNum = 0;
            chooseList.clear();
            for (CarProduct carProduct : products) {
                if (carProduct.ischeck()) {
                    orderCarNum += carProduct.getNum();
                    chooseList.add(carProduct);
                }
            }
            // A count of zero greys the checkout button; otherwise it is red.
            if(orderCarNum==0){
                tv_ok.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_9));
            }else{
                tv_ok.setBackgroundColor(ContextCompat.getColor(this,R.color.red_f44));
            }
            tv_ok.setText("去结算（"+ orderCarNum + "）");
        }else if(FitCode.saleShoppingCartAppGoodsNum== code && success){
            // Stores the cart's total item count in a static field on MarKetFragment.
            MarKetFragment.carNum=result.getJSONObject("item").getInt("total");
        }else if(FitCode.saleShoppingCartAppMod==code&& success){
            // After a quantity or check change succeeds, both the item count and the full list are
            // fetched again so the totals reflect the server.
            doGet(FitCode.saleShoppingCartAppGoodsNum,"saleShoppingCartApp.goodsNum");
            super_rc.setRefreshing(true);
            onRefresh();
        }else if((FitCode.saleShoppingCartAppCheckAll==code || FitCode.saleShoppingCartAppRemove==code) && success){
            super_rc.setRefreshing(true);
            setResult(RESULT_OK);
            onRefresh();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same product layout.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attach false gives the row the RecyclerView's layout params
        // without adding it twice.
        return new ProductViewHolder(LayoutInflater.from(this).inflate(R.layout.item_car_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        productViewHolder.setData((CarProduct) object);
    }

    @Override
    public void onRefresh() {
        setNoShowDialog(true);
        // The list and count requests go out back to back; onRequestEnd handles each response on
        // its own by code.
        doGet(FitCode.saleShoppingCartAppList, "saleShoppingCartApp.list");
        doGet(FitCode.saleShoppingCartAppGoodsNum, "saleShoppingCartApp.goodsNum");
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }


    /**
     * Shows one cart product. setData rebinds every listener on each bind, so the closures always
     * capture the product currently shown. Each control sends a single request, and its success
     * refreshes the whole list.
     */
    class ProductViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_select)
        ImageView iv_select;

        @Bind(R.id.iv_pic)
        ImageView iv_pic;

        @Bind(R.id.iv_status)
        TextView iv_status;

        @Bind(R.id.iv_delete)
        ImageView iv_delete;

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.tv_subtract)
        TextView tv_subtract;

        @Bind(R.id.tv_num)
        TextView tv_num;

        @Bind(R.id.tv_add)
        TextView tv_add;

        @Bind(R.id.tv_price)
        TextView tv_price;

        @Bind(R.id.tv_price_old)
        TextView tv_price_old;

        /**
         * Holds the quantity shown in this row. The plus and minus buttons change it before the
         * server replies, and the next bind resets it from the product.
         */
        private int buyNum;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Draws the original price struck through next to the sale price.
            tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void setData(final CarProduct product) {
            ShoppingCarActivity.this.loadUrlImage(iv_pic, product.getOneImg());
            iv_select.setImageResource(product.ischeck() ? R.mipmap.icon_red_gou : R.drawable.bg_gray_circle);
            // A status other than 1 shows the iv_status marker; the select handler below also
            // refuses those products.
            iv_status.setVisibility(product.getStatus() == 1 ? View.GONE : View.VISIBLE);
            buyNum = product.getNum();
            tv_name.setText(product.getName());
            tv_num.setText("" + buyNum);
            tv_price_old.setText("￥" + product.getPrice());
            tv_price.setText("￥" + product.getSalePrice());
            tv_subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going down from 2 sends num 1; pressing minus at 1 asks to delete the item
                    // instead of sending 0.
                    if (buyNum > 1) {
                        buyNum--;
                        tv_num.setText("" + buyNum);
                        modification(product.getCartid(), buyNum);
                    } else
                        deleteProduct(product.getCartid());

                }
            });
            tv_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is prefilled with the product's server quantity, not with buyNum.
                    editTextDialog = new EditTextDialog(ShoppingCarActivity.this) {
                        @Override
                        public void dismiss() {
                            // Hides the keyboard before the dialog goes away so it does not stay
                            // on screen.
                            CommonUtils.hideSoftInput(ShoppingCarActivity.this, editTextDialog.getEditText());
                            super.dismiss();
                        }
                    }.setTitle("请输入件数").setText("" + product.getNum())
                            .setOKClick(new EditTextDialog.EditTextListener() {
                                @Override
                                public void getText(String result) {
                                    try {
                                        // Empty text, or more than ten digits that overflow int,
                                        // throws NumberFormatException. The exception is only
                                        // printed and no request is sent, but buyNum keeps its
                                        // earlier value.
                                        buyNum = Integer.parseInt(result);
                                        modification(product.getCartid(), buyNum);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).setInputType(new EditTextDialog.InputTypeChange() {
                                @Override
                                public void inputType(EditText editText) {
                                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                                    editText.setGravity(Gravity.CENTER);
                                    // Typed input is limited to the digits 0 to 9, so no sign or
                                    // decimal point can be entered.
                                    editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                                }
                            });
                    editTextDialog.show();
                    // The runnable is posted to the EditText so that it runs once the shown
                    // dialog's field is attached. The keyboard can then open, and the cursor is
                    // placed after the prefilled number, for example at 2 for a quantity of 12.
                    editTextDialog.getEditText().post(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showSoftInput(ShoppingCarActivity.this, editTextDialog.getEditText());
                            editTextDialog.getEditText().setSelection(("" + product.getNum()).length());
                        }
                    });
                }
            });
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper limit is applied here; the count goes up by one and the server
                    // request carries the new value.
                    buyNum++;
                    tv_num.setText("" + buyNum);
                    modification(product.getCartid(), buyNum);
                }
            });
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteProduct(product.getCartid());
                }
            });
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only status 1 products can be toggled. The icon flips at once and the new
                    // flag is sent, and the refresh after success recomputes totals and
                    // chooseList.
                    if (product.getStatus() == 1) {
                        product.setIscheck(!product.ischeck());
                        iv_select.setImageResource(product.ischeck() ? R.mipmap.icon_red_gou : R.drawable.bg_gray_circle);
                        modification(product.getCartid(), product.ischeck());
                    } else {
                        mToastManager.show("该产品已经下架");
                    }

                }
            });
        }

        @Override
        public void onClick(View view) {

        }

        /**
         * Sends the new quantity for one cart entry; success makes onRequestEnd refresh the count
         * and the list.
         */
        private void modification(final long cartid, final int num) {
            doGet(FitCode.saleShoppingCartAppMod, "saleShoppingCartApp.mod", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("cartid", cartid);
                    request.put("num", num);
                }
            });
        }

        /**
         * Same request as the quantity overload, but it carries the checked flag as 1 or 0.
         */
        private void modification(final long cartid, final boolean ischeck) {
            doGet(FitCode.saleShoppingCartAppMod, "saleShoppingCartApp.mod", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("cartid", cartid);
                    request.put("ischeck", ischeck ? 1 : 0);
                }
            });
        }

        private void deleteProduct(final long cartid) {
            // Removal happens only after the user confirms in the dialog; its success refreshes
            // the cart.
            new NormalDialog(ShoppingCarActivity.this).setMsg("是否删除该产品").setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doGet(FitCode.saleShoppingCartAppRemove, "saleShoppingCartApp.remove", new Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("cartid", cartid);
                        }
                    });
                }
            }).show();
        }
    }

}
