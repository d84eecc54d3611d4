/*
 * Exercises the shop through its screens against a local FitServer: browsing and search, the cart,
 * ordering from the cart, buying directly, addresses, the order list and coupons. Each test
 * reaches a screen the way the app does, from a main tab and then a button. It chains activities
 * with next, which creates whatever the previous screen started, and with back, which returns a
 * finished screen's result. What an earlier visit would have done is written with call or straight
 * into the server's store. Results are checked on screen through the text helpers and in the
 * stored records, with Requests.await after each action so pending requests finish first.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fitService.AddressService;
import com.fenvinex.fitapp.fragment.MarKetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.FitServer;
import server.ShopApis;
import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.FengBaseFragment;
import valsaria.activity.Requests;

/** The shop's jobs, each from the screen the app reaches it by, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private FitServer server;
    /**
     * The account id from LoggedIn.user; call puts it in front of every request, and the store
     * keys records by it.
     */
    private String user;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        user = LoggedIn.user(server, "13900000001", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The activity the last one started (as Android starts it), created and its requests answered. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // picked up once. A later call gets the next intent or null, and null fails the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        try {
            // The class comes from the intent's component name, so the T the caller assigns to
            // must match it, or the cast fails there.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(c, intent).setup().get();
            Requests.await();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Requests.await();
    }

    /** Every text shown on the screen. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Only shown TextViews contribute, each followed by '|', so neighbouring texts read as
        // code|status|. Groups are walked even when hidden, but their children then report not
        // shown and add nothing.
        if (v.isShown() && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The list row (a flat item layout) showing that text. */
    static View row(View root, String text) {
        // Walks depth-first in child order. The first shown TextView whose whole text equals text
        // wins, and its parent is returned; partial matches don't count, and null means no match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the row by its text, then clicks the view with that id inside the row. If the row is
     * missing, the failure message lists every text on screen.
     */
    static void click(Activity a, String rowText, int id) {
        View row = row(a.getWindow().getDecorView(), rowText);
        assertNotNull("no row " + rowText + " in " + texts(a), row);
        row.findViewById(id).performClick();
        Requests.await();
    }

    /** Clicks the button of the dialog on top. */
    static void dialog(int id) {
        // Uses the most recently shown dialog, so the previous action must be the one that opened
        // it.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Requests.await();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view showing that text (e.g. a title bar button). */
    static void tap(Activity a, String text) {
        View row = row(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(a), row);
        // Clicks every direct child of the found parent that shows exactly that text, so two such
        // children get two clicks. The cast assumes the parent is a ViewGroup.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View v = ((ViewGroup) row).getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        Requests.await();
    }

    /** Lets the app's own threads and requests run until cond holds. */
    static void waitFor(BooleanSupplier cond) {
        // Runs at most 3000 rounds of await plus a 10 ms sleep, about 30 seconds of sleep in all,
        // which lets the app's background threads finish. The final assert fails the test if cond
        // never becomes true.
        for (int i = 0; i < 3000 && !cond.getAsBoolean(); i++) {
            Requests.await();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(cond.getAsBoolean());
    }

    static String toast() {
        // Returns the latest toast as a String, or null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** The finished activity's result, handed back to the one that started it. */
    static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // Robolectric does not deliver activity results by itself. The finished screen's result
        // code and data are therefore passed to the starting screen's result handler here.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Requests.await();
    }

    /** The texts of page i of the screen's ViewPager. */
    static String page(Activity a, int i) {
        ViewPager vp = (ViewPager) a.findViewById(R.id.viewpager);
        // The page is selected and its requests awaited first, so the fragment has loaded before
        // its root view is read.
        vp.setCurrentItem(i);
        Requests.await();
        return texts(((FengBaseFragment) ((MyFragmentPagerAdapter) vp.getAdapter()).getItem(i)).rootView);
    }

    private FitMainActivity main(int tab) {
        // Builds a fresh main screen on each call, and the tab click's requests complete before it
        // is returned.
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        click(main, tab);
        return main;
    }

    private MarKetActivity shop() {
        FitMainActivity main = main(R.id.tv_tab_discovery);
        click(main, R.id.bl_my_order);
        return next(main);
    }

    /** The user's own call to the server (for what an earlier visit of the app did). */
    private JSONObject call(String key, String... keyValues) {
        // copyOf pads the two-entry {user, id} array with nulls to the full length, and arraycopy
        // then fills it from index 2. For (goodsid, G1001) the result is {user, the user id,
        // goodsid, G1001}.
        String[] kv = java.util.Arrays.copyOf(new String[]{"user", user}, keyValues.length + 2);
        System.arraycopy(keyValues, 0, kv, 2, keyValues.length);
        return LoggedIn.call(server, key, kv);
    }

    private void address(String name, String phone) {
        // Every address has the same area and street and is sent with defaultAddress 0; only the
        // name and phone differ.
        call("deliverAddressApp.add", "province", "北京市", "city", "市辖区", "country", "朝阳区",
                "addressDetail", "建国路2号", "name", name, "phone", phone, "sex", "1", "defaultAddress", "0");
    }

    private JSONObject order(int i) {
        // Order records are read by index in the order the store keeps them, and myOrders relies
        // on that order being the order in which they were placed.
        return server.store().records(user, "order").getJSONObject(i);
    }

    @Test
    public void browseAndSearch() {
        MarKetActivity shop = shop();
        String shown = texts(shop);
        // Before any filter, both a single product and a package are listed, and the cart badge
        // starts at 0.
        assertTrue(shown, shown.contains("左旋肉碱饮品") && shown.contains("21天体重管理套餐"));
        assertEquals("0", ((TextView) shop.findViewById(R.id.tv_car_num)).getText().toString());

        // The combo filter keeps the package and drops the single product.
        click(shop, R.id.tv_combo);
        shown = texts(shop);
        assertTrue(shown, shown.contains("21天体重管理套餐") && !shown.contains("左旋肉碱饮品"));

        click(shop, R.id.iv_search);
        ProductSearchActivity search = next(shop);
        ((EditText) search.findViewById(R.id.et_search)).setText("代餐");
        // A search for 代餐 must list the two products with that word in their names and leave out
        // the one without it. The second term must no longer list 代餐奶昔.
        click(search, R.id.iv_search);
        shown = texts(search);
        assertTrue(shown, shown.contains("代餐奶昔") && shown.contains("魔芋代餐面") && !shown.contains("膳食纤维粉"));
        ((EditText) search.findViewById(R.id.et_search)).setText("火锅");
        click(search, R.id.iv_search);
        assertFalse(texts(search).contains("代餐奶昔"));
    }

    @Test
    public void cart() {
        MarKetActivity shop = shop();
        click(shop, "代餐奶昔", R.id.iv);
        ProductDetailActivity detail = next(shop);
        // Two adds on the detail screen show a count of 2 there. The shop's badge changes only
        // once the detail screen's result reaches the shop.
        click(detail, R.id.tv_add_in);
        click(detail, R.id.tv_add_in);
        assertEquals("2", text(detail, R.id.tv_shopping_num));
        shadowOf(shop).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        Requests.await();
        assertEquals("2", text(shop, R.id.tv_car_num));

        click(detail, R.id.iv_shopping_car);
        ShoppingCarActivity cart = next(detail);
        // Two units total ￥256.0, which is 128 each, with ￥80.0 saved. A third unit makes 3 × 128
        // = 384.
        assertEquals("￥256.0", text(cart, R.id.tv_sale_price));
        assertEquals("(为你节省：￥80.0)", text(cart, R.id.tv_sale_cut));
        assertEquals("去结算（2）", text(cart, R.id.tv_ok));
        click(cart, "代餐奶昔", R.id.tv_add);
        assertEquals("￥384.0", text(cart, R.id.tv_sale_price));
        // Unticking the only item leaves nothing to check out and also unticks select-all. Ticking
        // select-all counts all 3 units again.
        click(cart, "代餐奶昔", R.id.iv_select);
        assertEquals("去结算（0）", text(cart, R.id.tv_ok));
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_select_all)).isChecked());
        ((CheckBox) cart.findViewById(R.id.cb_select_all)).setChecked(true);
        Requests.await();
        assertEquals("去结算（3）", text(cart, R.id.tv_ok));

        // Deleting asks for confirmation first. After OK the cart is empty on screen, in the store
        // and in the static count MarKetFragment.carNum.
        click(cart, "代餐奶昔", R.id.iv_delete);
        dialog(R.id.tv_ok);
        assertEquals("￥0.0", text(cart, R.id.tv_sale_price));
        assertEquals(0, server.store().records(user, "cart").size());
        assertEquals(0, MarKetFragment.carNum);
    }

    @Test
    public void orderFromTheCartStaysUnpaid() {
        // The addresses are added in this order, and the confirm screen first shows 李四, the one
        // added first.
        address("李四", "13800000003");
        address("张三", "13800000002");
        call("saleShoppingCartApp.addShoppingCart", "goodsid", "G1001");
        call("saleShoppingCartApp.addShoppingCart", "goodsid", "G1001");
        FitMainActivity main = main(R.id.tv_tab_me);
        click(main, R.id.me_soppingcart);
        ShoppingCarActivity cart = next(main);
        click(cart, R.id.tv_ok);
        CarOrderConfirmActivity confirm = next(cart);
        assertEquals("李四", confirm.tv_name.getText().toString());
        assertEquals("新用户注册礼券", confirm.tv_coupon_name.getText().toString());
        // The registration coupon is applied by default: 256 − 50 = 206. Choosing the no-coupon
        // row brings back 256, and choosing the coupon again returns to 206.
        assertEquals("￥206.0", confirm.tv_pay_money.getText().toString());
        confirm.lv_coupon.performItemClick(null, 1, 0);                 // 不选择优惠券
        assertEquals("￥256.0", confirm.tv_pay_money.getText().toString());
        confirm.lv_coupon.performItemClick(null, 0, 0);
        assertEquals("￥206.0", confirm.tv_pay_money.getText().toString());

        // The address is changed through the address list. Its result, handed back with back,
        // switches the confirm screen to 张三.
        click(confirm, R.id.layout_address);
        AddressListActivity pick = next(confirm);
        click(pick, "张三", R.id.iv_click);
        back(pick, confirm);
        assertEquals("张三", confirm.tv_name.getText().toString());

        // Pressing pay creates the order before any payment. The cart is already empty, and the
        // order already holds the chosen name and the discounted amount.
        click(confirm, R.id.tv_pay);
        PayTypeForShopActivity pay = next(confirm);
        assertEquals(0, server.store().records(user, "cart").size());
        assertEquals("张三", order(0).getString("name"));
        assertEquals(206.0, order(0).getDoubleValue("actualPayAmt"), 0);
        // With PayTask.testPaid left false the Alipay payment fails. waitFor lets the payment
        // thread run until the failure toast shows, and the order stays at status 0 with payWay 2
        // for the Alipay choice.
        click(pay, R.id.layout_zhifubao);
        click(pay, R.id.tv_pay);
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(0, order(0).getIntValue("orderStatus"));
        assertEquals("2", order(0).getString("payWay"));
    }

    @Test
    public void buyNowPaid() {
        address("李四", "13800000003");
        // testPaid is static and would reach later tests, so the finally block resets it even when
        // an assertion fails.
        PayTask.testPaid = true;
        try {
            MarKetActivity shop = shop();
            click(shop, "21天体重管理套餐", R.id.iv);
            ProductDetailActivity detail = next(shop);
            click(detail, R.id.tv_buy);
            // Buy-now first asks for confirmation in a dialog, and only that dialog's OK starts
            // the confirm screen.
            dialog(R.id.tv_ok);
            CarOrderConfirmActivity confirm = next(detail);
            assertEquals("￥449.0", confirm.tv_pay_money.getText().toString());
            click(confirm, R.id.tv_pay);
            PayTypeForShopActivity pay = next(confirm);
            click(pay, R.id.layout_zhifubao);
            click(pay, R.id.tv_pay);
            // peekNextStartedActivity leaves the intent queued, so next can still take it once the
            // payment thread has started the result screen.
            waitFor(() -> {
                Intent started = shadowOf(pay).peekNextStartedActivity();
                return started != null && String.valueOf(started.getComponent()).contains("ShopPayResultActivity");
            });
            ShopPayResultActivity result = next(pay);
            assertTrue(texts(result).contains("支付成功"));
            assertEquals("449", result.tv_integration.getText().toString());   // the points it earns
        } finally {
            PayTask.testPaid = false;
        }
        // The server's notification moves the order to status 11 and grants 449 points, the same
        // as the 449 paid.
        ShopApis.payNotify(server, order(0).getString("orderCode"));   // Alipay tells the shop
        assertEquals(11, order(0).getIntValue("orderStatus"));
        assertEquals(449, order(0).getIntValue("integral"));
        FitMainActivity main = main(R.id.tv_tab_me);
        click(main, R.id.me_orderforgoods);
        MyOrderListActivity orders = next(main);
        String code = order(0).getString("orderCode");
        // The paid order appears on page 2 with 待发货 right after its code, and it does not appear
        // on page 1.
        assertTrue(page(orders, 2), page(orders, 2).contains(code + "|待发货|"));
        assertFalse(page(orders, 1).contains(code));
    }

    /** Picks province, city and district in the app's area picker. */
    static void pickArea(String... names) {
        for (String name : names) {
            // The latest alert dialog is looked up again for every name, since each pick is
            // followed by a new dialog. indexOf gives -1 when the name is not among the items.
            ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            picker.clickOnItem(java.util.Arrays.asList(picker.getItems()).indexOf(name));
            Requests.await();
        }
    }

    @Test
    public void addresses() {
        FitMainActivity main = main(R.id.tv_tab_me);
        click(main, R.id.layout_setting);
        SettingActivity setting = next(main);
        click(setting, R.id.setting_address);
        AddressListActivity list = next(setting);
        click(list, R.id.tv_add);
        AddAddressActivity add = next(list);
        // Each save must fail on the next check, in this order, and fixes[i] cures only that one
        // check, so the following save reaches check i + 1. The seven-digit phone passes the empty
        // check but fails the format check, and the next fix supplies 11 digits.
        String[] checks = {"请选择省市区", "请输入姓名", "请输入手机号码", "请输入正确的手机号", "请输入详细地址"};
        Runnable[] fixes = {() -> {
            click(add, R.id.tv_address1);          // the area table loads on first use
            assertEquals("正在加载地区数据，请稍后再试", toast());
            // Robolectric only records started services, so the AddressService that the app
            // started is created here by hand. The test waits until the service writes the value
            // it checks for into the system preferences, then opens the picker again.
            Robolectric.buildService(AddressService.class, shadowOf(add.getApplication()).getNextStartedService()).create();
            waitFor(() -> "ok2.0".equals(add.getSharedPreferences("system", 0).getString("address", "")));
            click(add, R.id.tv_address1);
            pickArea("广东省", "广州市", "天河区");
            assertEquals("广东省  广州市  天河区", text(add, R.id.tv_address1));
        }, () -> add.et_name.setText("张三"), () -> add.et_phone.setText("1380000"),
            () -> add.et_phone.setText("13800000002"), () -> add.et_address2.setText("天河路1号")};
        for (int i = 0; i < checks.length; i++) {
            tap(add, "保存");
            assertEquals(checks[i], toast());
            fixes[i].run();
        }
        // With every field filled, the save succeeds. The first stored address is marked as the
        // default.
        tap(add, "保存");
        back(add, list);
        JSONObject kept = server.store().records(user, "address").getJSONObject(0);
        assertEquals("广东省广州市天河区天河路1号张三13800000002", kept.getString("province") + kept.getString("city")
                + kept.getString("country") + kept.getString("addressDetail") + kept.getString("name") + kept.getString("phone"));
        assertEquals(1, kept.getIntValue("defaultAddress"));

        // This second address, added server-side with defaultAddress 0, is the one left after the
        // delete below, and it is then the default.
        address("李四", "13800000003");
        click(list, "张三", R.id.iv_click);
        AddAddressActivity edit = next(list);
        edit.et_name.setText("张三丰");
        tap(edit, "保存");
        back(edit, list);
        assertEquals("张三丰", server.store().records(user, "address").getJSONObject(0).getString("name"));

        tap(list, "管理");
        click(list, "张三丰", R.id.iv_delete);
        assertFalse(texts(list).contains("张三丰"));
        assertTrue(texts(list).contains("李四"));
        assertEquals(1, server.store().records(user, "address").getJSONObject(0).getIntValue("defaultAddress"));
    }

    /** An order placed on an earlier visit: {goodsid, num} bought now, to the first address; its number. */
    private String placed(String goodsid, String couponCode) {
        // The order goes to the first stored address's addressId. details is a JSON array string
        // with a single line of quantity 1, for example [{"goodsid":"G1002","num":1}].
        String address = server.store().records(user, "address").getJSONObject(0).getString("addressId");
        return call("saleFormApp.generateorder", "details", "[{\"goodsid\":\"" + goodsid + "\",\"num\":1}]",
                "deliverid", address, "couponCode", couponCode, "directBuy", "true")
                .getJSONObject("item").getString("orderNum");
    }

    private int state(String orderNum) {
        // Scans the records in order with no upper bound. An unknown order number runs past the
        // end and fails with an exception from the JSON array.
        for (int i = 0; ; i++) {
            if (order(i).getString("orderCode").equals(orderNum)) {
                return order(i).getIntValue("orderStatus");
            }
        }
    }

    private OrderFormDetailActivity detail(MyOrderListActivity orders, String orderNum) {
        // Opens an order by clicking the root view of the row whose text is exactly the order
        // number.
        click(orders, orderNum, R.id.root_view);
        return next(orders);
    }

    @Test
    public void myOrders() {
        address("李四", "13800000003");
        // The four orders are placed in this order, so records 0 to 3 are cancel, remind, receive
        // and later; only later uses the registration coupon.
        String cancel = placed("G1002", ""), remind = placed("G1003", ""), receive = placed("G1004", ""),
                later = placed("G2001", server.store().records(user, "coupon").getJSONObject(0).getString("couponCode"));
        // remind and receive are paid through the server's notification, and receive is also
        // shipped, so each order ends up in its own state.
        ShopApis.payNotify(server, remind);
        ShopApis.payNotify(server, receive);
        ShopApis.ship(server, receive, "顺丰速运", "SF1001");
        FitMainActivity main = main(R.id.tv_tab_me);
        click(main, R.id.me_orderforgoods);
        MyOrderListActivity orders = next(main);
        assertTrue(page(orders, 3).contains(receive + "|已发货|"));

        OrderFormDetailActivity detail = detail(orders, remind);
        assertEquals("提醒发货", detail.tv_ok.getText().toString());
        detail.tv_ok.performClick();
        Requests.await();
        assertEquals("操作成功", toast());
        back(detail, orders);
        assertFalse(order(1).getBooleanValue("remind"));

        detail = detail(orders, receive);
        assertEquals("顺丰速运", order(2).getString("logisticsCompany"));
        // Confirming receipt needs the dialog's OK. The order then reaches status 13 and shows as
        // 交易完成 on page 4.
        detail.tv_ok.performClick();
        dialog(R.id.tv_ok);
        back(detail, orders);
        assertEquals(13, state(receive));
        assertTrue(page(orders, 4).contains(receive + "|交易完成|"));
        // On a finished order, this button deletes the order: status 15, and the order leaves the
        // all-orders page 0.
        click(orders, receive, R.id.tv_cancel);                 // 删除订单
        assertEquals(15, state(receive));
        assertFalse(page(orders, 0).contains(receive));

        detail = detail(orders, cancel);
        // Cancelling the unpaid order also asks for confirmation, and then sets status 14.
        detail.tv_cancel.performClick();
        dialog(R.id.tv_ok);
        back(detail, orders);
        assertEquals(14, state(cancel));

        detail = detail(orders, later);
        // Paying later opens the pay screen with the coupon already taken off. Choosing WeChat
        // stores payWay 1, while the order stays at status 0.
        detail.tv_pay.performClick();
        PayTypeForShopActivity pay = next(detail);
        assertEquals("449.0", pay.tv_pay_money.getText().toString());    // 499 less the coupon
        click(pay, R.id.layout_weixin);
        click(pay, R.id.tv_pay);
        assertEquals("1", order(3).getString("payWay"));
        assertEquals(0, state(later));
    }

    @Test
    public void coupons() {
        address("李四", "13800000003");
        JSONObject register = server.store().records(user, "coupon").getJSONObject(0);
        // The two extra coupons copy the registration coupon with new codes and names. Their id is
        // removed, so the copies carry no id of their own.
        JSONObject used = (JSONObject) register.clone(), expired = (JSONObject) register.clone();
        used.put("couponCode", "CU1");
        used.put("couponName", "满减券（已用）");
        expired.put("couponCode", "CE1");
        expired.put("couponName", "满减券（过期）");
        // A pastDate in the past makes this coupon expired, and CU1 becomes used once the order
        // below is placed with it.
        expired.put("pastDate", "2017-01-01");
        used.remove("id");
        expired.remove("id");
        server.store().addRecord(user, "coupon", used);         // the shop hands out two more
        server.store().addRecord(user, "coupon", expired);
        placed("G2001", "CU1");
        FitMainActivity main = main(R.id.tv_tab_me);
        click(main, R.id.me_card);
        MyCouponActivity mine = next(main);
        // Page 1 lists unused coupons with a note of the days left. Page 2 lists the used and
        // expired ones, without that note.
        String unused = page(mine, 1), usedOrExpired = page(mine, 2);
        assertTrue(unused, unused.contains("新用户注册礼券") && unused.contains("此优惠券还有30天到期，请尽快使用"));
        assertFalse(unused.contains("满减券"));
        assertTrue(usedOrExpired.contains("满减券（已用）") && usedOrExpired.contains("满减券（过期）"));
        assertFalse(usedOrExpired.contains("新用户注册礼券") || usedOrExpired.contains("天到期"));

        // Selects page 1 again so its row is on screen to be clicked.
        page(mine, 1);
        click(mine, "新用户注册礼券", R.id.layout_coupon);
        CouponDetailActivity detail = next(mine);
        assertEquals("未使用", detail.tv_status.getText().toString());
        assertEquals(register.getString("couponCode"), detail.tv_code.getText().toString());
        assertEquals("订单满200元可用\n", detail.tv_condition.getText().toString());
    }
}
