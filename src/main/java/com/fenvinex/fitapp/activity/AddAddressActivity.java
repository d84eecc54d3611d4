/*
 * Lets the user create a delivery address or edit an existing one, chosen by the integer 'type'
 * extra: 0 adds, 1 edits the Address passed in the 'address' extra. In edit mode the form is
 * filled from that object. In both modes a sex dialog and a region picker set mSex and the
 * province, city and area fields. Tapping the title's right-hand save text validates the form and
 * sends one request to either the add or the modify service. A successful reply closes the screen
 * with RESULT_OK, and in edit mode it also returns the updated Address.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;
import com.fenvinex.fitapp.dialog.SexDialog;
import com.fenvinex.fitapp.model.Address;

import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends FitBaseActivity {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address2)
    EditText et_address2;
    @Bind(R.id.tv_address1)
    TextView tv_address1;
    @Bind(R.id.iv_address1)
    ImageView iv_address1;
    @Bind(R.id.cb_default)
    CheckBox cb_default;

    /**
     * 0 for a new address and 1 for editing. It is read from the launch intent and checked again
     * when building the request and handling its reply.
     */
    private int mType;
    //地址信息
    private String mProvince;
    /**
     * Set together with mProvince and mArea, either from the edited address or by the region
     * picker callback, so the save check tests only mProvince for emptiness.
     */
    private String mCity;
    private String mArea;
    /**
     * Used only in edit mode. The form values are written into it while the save request's
     * parameters are built, and it is handed back to the caller on success.
     */
    private Address address;
    /**
     * 1 shows 先生 and any other value shows 女士. It starts at 0 for a new address.
     */
    public int mSex;
    /**
     * 1 when the address should be the default, else 0. The checkbox's change listener keeps it in
     * step with the box.
     */
    public int defaultAddress;

    @Override
    protected void onInitAttribute(BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        // mType is set only here, and onCreate branches on it. If this had not run first, mType
        // would stay 0 and the screen would act as a new-address form.
        mType = getIntent().getIntExtra("type", 0);
        baseAttribute.mTitleText = mType == 0 ? "新增收货地址" : "编辑收货地址";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTitleRightTextView("保存");
        // Edit mode fills the form first. New mode needs only the checkbox listener, because every
        // other field starts empty.
        if (mType == 1) {
            address = (Address) getIntent().getSerializableExtra("address");
            setData();
        } else {
            cb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    defaultAddress = isChecked ? 1 : 0;
                }
            });
        }
        tv_sex.setOnClickListener(this);
        iv_sex.setOnClickListener(this);
        tv_address1.setOnClickListener(this);
        iv_address1.setOnClickListener(this);

    }

    /**
     * If the address is already the default, its checkbox is disabled so it cannot be unset here.
     * Only a non-default address gets the listener that updates defaultAddress.
     */
    private void setData() {
        if (address.getDefaultAddress() == 0){
            cb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    defaultAddress = isChecked ? 1 : 0;
                }
            });
        }else {
            cb_default.setEnabled(false);
        }
        mProvince = address.getProvince();
        mCity = address.getCity();
        mArea = address.getCountry();
        mSex = address.getSex();
        defaultAddress = address.getDefaultAddress();
        et_name.setText(address.getName());
        et_phone.setText(address.getPhone());
        et_address2.setText(address.getAddressDetail());
        tv_sex.setText(address.getSex() == 1 ? "先生" : "女士");
        // Shows the three region parts joined by two spaces, the same format the picker callback
        // uses.
        tv_address1.setText(address.getProvince() + "  " + address.getCity() + "  " + address.getCountry());
        cb_default.setChecked(defaultAddress == 1 ? true : false);
    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        final String name = et_name.getText().toString().trim();
        final String phone = et_phone.getText().toString().trim();
        final String adderss2 = et_address2.getText().toString().trim();
        // The checks run in this order and stop at the first failure, showing one toast: region,
        // name, phone, phone format via check(), then detail.
        if (TextUtils.isEmpty(mProvince)) {
            mToastManager.show("请选择省市区");
        } else if (TextUtils.isEmpty(name)) {
            mToastManager.show("请输入姓名");
        } else if (TextUtils.isEmpty(phone)) {
            mToastManager.show("请输入手机号码");
        } else if (!TextUtils.isEmpty(phone) && !check(phone)) {
            // phone number failed check(): nothing is sent
        } else if (TextUtils.isEmpty(adderss2)) {
            mToastManager.show("请输入详细地址");
        } else {
            // Both services take the same fields; the modify request also carries the existing
            // address id.
            String url = mType == 0 ? "deliverAddressApp.add" : "deliverAddressApp.mod";
            doGet(FitCode.add, url,
                    new Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            if (mType == 1) {
                                request.put("id", address.getAddressId());
                                address.setProvince(mProvince);
                                address.setCity(mCity);
                                address.setCountry(mArea);
                                address.setAddressDetail(adderss2);
                                address.setName(name);
                                address.setPhone(phone);
                                address.setSex(mSex);
                                address.setDefaultAddress(defaultAddress);
                            }
                            request.put("province", mProvince);
                            request.put("city", mCity);
                            request.put("country", mArea);
                            request.put("addressDetail", adderss2);
                            request.put("name", name);
                            request.put("phone", phone);
                            request.put("sex", mSex);
                            request.put("defaultAddress", defaultAddress);
                        }
                    });
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        // Any successful reply closes the screen, because this activity sends only the add or
        // modify request. On failure the screen stays open.
        super.onRequestEnd(code, success, msg, result);
        if (success){
            if (mType == 1){
                Intent intent = new Intent();
                intent.putExtra("address",address);
                setResult(RESULT_OK,intent);
            }else {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The keyboard is hidden before either dialog opens. The sex dialog opens on the current
        // mSex.
        if (view == tv_sex || view == iv_sex) {
            CommonUtils.hideSoftInput(this, tv_sex);
            new SexDialog(this).setSex(mSex).setOKClick(new SexDialog.SexSelcetListener() {
                @Override
                public void sexSelect(int sex) {
                    mSex = sex;
                    if (sex == 1) {
                        tv_sex.setText("先生");
                    } else {
                        tv_sex.setText("女士");
                    }
                }
            }).show();
        } else if (view == tv_address1 || view == iv_address1) {
            CommonUtils.hideSoftInput(this, tv_sex);
            // The picker's id argument is not used; only the three names are kept.
            getAddress(new OnAddressListener() {
                @Override
                public void getAddress(String add1, String add2, String add3, long id) {
                    mProvince = add1;
                    mCity = add2;
                    mArea = add3;
                    tv_address1.setText(add1 + "  " + add2 + "  " + add3);
                }
            });
        }
    }

    /**
     * Request code 112 is what the caller receives in onActivityResult. Type 0 opens an empty
     * form.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 112);
    }

    /**
     * Edit entry point: forces type 1 and attaches the address that fills the form.
     */
    public static void launch(Activity activity, Address data) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("address", data);
        activity.startActivityForResult(intent, 112);
    }


}
