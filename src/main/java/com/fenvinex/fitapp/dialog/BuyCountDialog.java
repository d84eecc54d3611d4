/*
 * Presents a bottom sheet for choosing how many units of an item to buy. The count lives in
 * buyNum, starting at 1. The minus and plus controls and a pop-up numeric entry dialog change it
 * and rewrite tv_num. The confirm button, wired by setOkClick, hands getNum() to the caller's
 * OKClickListener and closes the sheet. The name, price and stock setters only store and display
 * their values, returning the dialog for chaining.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;

import java.util.List;

public class BuyCountDialog extends MyDialog implements View.OnClickListener {
    /**
     * Kept so the nested entry dialog and the keyboard helpers are created from the same context.
     */
    private final Context mContext;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_count_remain)
    TextView tv_count_remain;
    @Bind(R.id.tv_subtract)
    TextView tv_subtract;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.tv_ok)
    TextView tv_ok;

    /**
     * The minus control never takes it below 1, while the typed entry assigns whatever digits
     * parse.
     */
    private int buyNum = 1;//默认1件

    private String name;

    private String price;

    private int remian;

    public BuyCountDialog(Context context) {
        super(context);

        mContext = context;
        // The window is anchored to the bottom, stripped of decor padding and stretched to full
        // width so the sheet spans the screen, sliding in with popup_animation.
        Window window = getWindow();
        window.setWindowAnimations(R.style.popup_animation);
        window.setGravity(Gravity.BOTTOM);//可设置dialog的位置
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // One onClick handles these four views; tv_ok is wired separately by setOkClick.
        tv_subtract.setOnClickListener(this);
        tv_num.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    @Override
    public View getRootView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_buy_count, null);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    /**
     * Held in a field because both the dismiss override and the posted runnable reach it after it
     * is built.
     */
    private EditTextDialog editTextDialog;

    @Override
    public void onClick(View v) {
        if (tv_subtract == v) {
            // Stops at 1: a tap at 2 gives 1, and a tap at 1 changes nothing.
            if (buyNum > 1) {
                buyNum--;
                tv_num.setText("" + buyNum);
            }
        } else if (v == tv_num) {
            //点击输入件数
            editTextDialog = new EditTextDialog(mContext) {
                @Override
                public void dismiss() {
                    // Hides the soft keyboard before the entry dialog itself closes.
                    CommonUtils.hideSoftInput(BuyCountDialog.this.mContext,editTextDialog.getEditText());
                    super.dismiss();
                }
            }.setTitle("请输入件数").setText("" + getNum())
                    .setOKClick(new EditTextDialog.EditTextListener() {
                        @Override
                        public void getText(String result) {
                            try {
                                // Empty text, or more digits than an int holds such as 9999999999,
                                // throws NumberFormatException; it is caught, so the previous
                                // count and label stay.
                                buyNum = Integer.parseInt(result);
                                tv_num.setText("" + buyNum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setInputType(new EditTextDialog.InputTypeChange() {

                        @Override
                        public void inputType(EditText editText) {
                            editText.setInputType(InputType.TYPE_CLASS_PHONE);
                            editText.setGravity(Gravity.CENTER);
                            // Only the ten digits can be typed, so signs and other characters
                            // never reach parseInt.
                            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                        }
                    });
            editTextDialog.show();
            // Posting defers showing the keyboard and placing the cursor until the edit text is
            // attached after show(); the cursor goes to the end of the prefilled count, so a count
            // of 12 puts it at index 2.
            editTextDialog.getEditText().post(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showSoftInput(mContext,editTextDialog.getEditText());
                    editTextDialog.getEditText().setSelection(("" + getNum()).length());
                }
            });

        } else if (v == tv_add) {
            buyNum++;
            tv_num.setText("" + buyNum);
        } else if (iv_cancel == v) {
            dismiss();
        }
    }

    public BuyCountDialog setName(String name) {
        this.name = name;
        tv_name.setText(name);
        return this;
    }

    public BuyCountDialog setRemian(int remian) {
        this.remian = remian;
        // The count sits between a fixed prefix and suffix, so 5 shows as 商品剩余：5 件.
        tv_count_remain.setText("商品剩余：" + remian + " 件");
        return this;
    }

    public BuyCountDialog setPrice(String price) {
        this.price = price;
        // The price string is shown exactly as passed after a currency sign, so 9.9 shows as ￥9.9.
        tv_price.setText("￥" + price);
        return this;
    }


    /**
     * 确定接口
     */
    public BuyCountDialog setOkClick(OKClickListener okClick) {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads buyNum at tap time, so changes made after setOkClick are included; the
                // sheet closes after the callback returns.
                okClick.buy(getNum());
                dismiss();
            }
        });
        return this;
    }

    /**
     * 获取购买件数
     */
    public int getNum() {
        return this.buyNum;
    }

    public interface OKClickListener {
        void buy(int count);
    }
}
