/*
 * Shows the user's delivery addresses in a RecyclerView loaded from deliverAddressApp.list and
 * reloads it after a remove succeeds or after the add/edit screen returns RESULT_OK. It opens in
 * one of two modes: browsing, or select mode with the address currently used by an order. In
 * select mode, tapping a row's icon returns that address to the caller. The title-bar button
 * toggles a manage mode that shows delete buttons. Row holders read the activity's isSelect,
 * canDelete and addressId fields directly, so notifyDataSetChanged re-applies any mode change to
 * all rows.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Address;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：我的收货地址
 */
public class AddressListActivity extends FitBaseActivity implements RecycleBaseAdapter.CommonBaseAdaperInterface  {

    /**
     * The adapter calls back into this activity for view types, holder creation and binding.
     */
    private RecycleBaseAdapter recycleBaseAdapter;

    /**
     * Filled by AddressListActivity$$ViewBinder.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_add)
    TextView tv_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycleBaseAdapter = new RecycleBaseAdapter<AddressViewHolder>(0);
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recycleBaseAdapter);
        // Missing extras mean browse mode and an addressId of -1, which matches no row unless an
        // address carries id -1.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        addressId = getIntent().getLongExtra("addressId", -1);
        addTitleRightTextView("管理");
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome returns through onActivityResult.
                AddAddressActivity.launch(AddressListActivity.this, 0);
            }
        });
        doGet(FitCode.list, "deliverAddressApp.list");
    }

    /**
     * Address chosen for the current order; its row gets the tick and cannot be deleted.
     */
    private long addressId;
    private boolean isSelect;
    /**
     * Manage mode, toggled by the title-bar button.
     */
    private boolean canDelete;

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        // The button text flips between "完成" and "管理", and every row is rebound to show or hide
        // delete buttons.
        canDelete = !canDelete;
        TextView tvRight = (TextView) iv_right;
        tvRight.setText(canDelete ? "完成" : "管理");
        recycleBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestEnd(int actionid, boolean sussess, String msg, JSONObject job) throws JSONException {
        super.onRequestEnd(actionid, sussess, msg, job);
        if (actionid == FitCode.list && sussess) {
            List<Address> addresses = JSON.parseArray(job.getString("item"), Address.class);
            recycleBaseAdapter.replaceAll(addresses);
        } else if (actionid == FitCode.remove && sussess) {
            doGet(FitCode.list, "deliverAddressApp.list");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, and any OK result reloads the list, even one with no data.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Address address = (Address) data.getSerializableExtra("address");
                //如果修改的是当前选中的收货地址，重新选择
                if (address.getAddressId() == addressId) {
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                } else {
                    //有修改、增加或删除
                    setResult(-2);
                }
            }
            doGet(FitCode.list, "deliverAddressApp.list");
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "我的收货地址";
    }


    @Override
    public int getItemViewType(int position) {
        // A single row type.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, because the RecyclerView
        // attaches it itself.
        return new AddressViewHolder(LayoutInflater.from(this).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        addressViewHolder.setData((Address) object);
    }

    /**
     * Non-static so it can read the activity's mode fields and call doGet, setResult and finish.
     */
    class AddressViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_phone)
        TextView tv_phone;
        @Bind(R.id.tv_default)
        TextView tv_default;
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Bind(R.id.iv_delete)
        ImageView iv_delete;
        @Bind(R.id.iv_click)
        ImageView iv_click;
        @Bind(R.id.layout_address)
        LinearLayout layout_address;

        public AddressViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(final Address address) {
            iv_delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
            // Select mode outside manage mode shows a tick on the current address and a gray
            // circle on the others; every other case shows the edit icon.
            if (isSelect) {
                if (!canDelete)
                    iv_click.setImageResource(addressId == address.getAddressId() ? R.mipmap.icon_red_gou : R.drawable.bg_gray_circle);
                else
                    iv_click.setImageResource(R.mipmap.edit_gray);
            } else {
                iv_click.setImageResource(R.mipmap.edit_gray);
            }

            tv_name.setText(address.getName());
            tv_phone.setText(address.getPhone());
            // Only a defaultAddress of 1 shows the default label.
            tv_default.setVisibility(address.getDefaultAddress() == 1 ? View.VISIBLE : View.GONE);
            // Region parts and detail are joined with no separator.
            tv_address.setText(address.getProvince() + address.getCity() + address.getCountry() + address.getAddressDetail());
            // Listeners are set again on each bind so they capture this row's address.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canDelete) {
                        // The order's current address is protected; trying to delete it only shows
                        // a toast.
                        if (address.getAddressId() != addressId) {
                            doGet(FitCode.remove, "deliverAddressApp.remove", new Parma() {

                                @Override
                                public void addParma(HashMap<String, Object> request) {
                                    request.put("id", address.getAddressId());
                                }
                            });
                        } else {
                            mToastManager.show("该地址为目前订单的收货地址，不能删除");
                        }
                    }
                }
            });

            iv_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside select mode, or while managing, the icon opens this address for
                    // editing instead.
                    if (isSelect && !canDelete) {
                        //当前选中
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        AddAddressActivity.launch(AddressListActivity.this, address);
                    }
                }
            });
        }
    }


    /**
     * Browse-only launch: no extras and no result expected.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, boolean isSelector, long addressId) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("isSelect", isSelector);
        intent.putExtra("addressId", addressId);
        // Results come back under request code 112.
        activity.startActivityForResult(intent, 112);
    }

}
