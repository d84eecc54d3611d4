/*
 * Shared base for the app's activities. setUrl adds common parameters to every request, and
 * onResume and onPause report page views to analytics. onRequestEnd handles request codes started
 * by the helpers here: login, points total, group and friend lookup, chat token refresh, version
 * check and share reward. It then calls hooks that subclasses can override, such as setFriendData
 * and setGroup. The file also holds local database helpers for friends, messages and areas, plus
 * AlarmManager scheduling. SUMINTEGRAL and orderCenter are static, so every activity sees the same
 * values; the login fields carry input from checklogin to the response.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitApp;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.FitUrl;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.alarm.ActionBroadCast;
import com.fenvinex.fitapp.alarm.FitAlarm;
import com.fenvinex.fitapp.contact.Friend;
import com.fenvinex.fitapp.dialog.DownLoadDialog;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.fitService.AddressService;
import com.fenvinex.fitapp.model.Area;
import com.fenvinex.fitapp.model.GroupDetail;
import com.fenvinex.fitapp.model.GroupInfo;
import com.fenvinex.fitapp.model.GroupMember;
import com.fenvinex.fitapp.model.LoginUser;
import com.fenvinex.fitapp.model.SQLComment;
import com.fenvinex.fitapp.rongCloud.AddFriendMessage;
import com.fenvinex.fitapp.rongCloud.ConversationActivity;
import com.fenvinex.fitapp.update.network.DownloadAPI;
import com.fenvinex.fitapp.update.network.download.DownloadProgressListener;
import com.fenvinex.fitapp.util.MD5;
import com.fenvinex.fitapp.util.UserUtil;
import com.fenvinex.fitapp.zxing.activity.CaptureActivity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import valsaria.activity.FengBaseActivity;
import valsaria.manager.ImageManager;
import valsaria.model.BaseAttribute;
import valsaria.model.ShareObj;
import valsaria.util.FengDateUtil;
import valsaria.util.SystemUtils;
import valsaria.util.UrlUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 应用的基础 Activity：公共参数、登录、校验、统计
 */
public class FitBaseActivity extends FengBaseActivity {
    /**
     * 省市区选择结果
     */
    public interface OnAddressListener {
        /**
         * id is the area id of the district picked at the last level.
         */
        void getAddress(String province, String city, String area, long id);
    }

    /** 用户总积分 */
    public static int SUMINTEGRAL;
    /** 客服 */
    private static final String KEFU = "KEFU151539317124436";
    /** 我的消息每页条数 */
    private static final long COMMENT_PAGE = 20;
    /** 下单流程开始的页面 */
    private static Intent orderCenter;

    /**
     * Defaults to the concrete subclass name, so each activity reports under its own class.
     */
    private String pageName = getClass().getName();
    /**
     * Set after the first token refresh; onTokenIncorrect requests a new token only while it is
     * false, so each instance refreshes at most once.
     */
    private boolean tokenRefreshed;
    /**
     * Kept so a friend lookup whose response has friendsId 0 can fall back to the requested id.
     */
    private String friendUserId;
    /**
     * The three login fields are stored when the request is sent and saved to preferences only on
     * success.
     */
    private String loginPhone;
    private String loginPassword;
    private long loginRole;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mAddBackButton = true;
    }

    @Override
    public void setUrl(HashMap<String, Object> request) {
        // Common parameters are added after the base class has filled the request.
        super.setUrl(request);
        FitUrl.addUrlCommonParams(request);
    }

    /** 统计页面名，"n_statistics" 表示由页面内的 Fragment 自己统计 */
    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "n_statistics" skips only page start/end; session onResume/onPause are still reported.
        if (!pageName.equals("n_statistics")) {
            MobclickAgent.onPageStart(pageName);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!pageName.equals("n_statistics")) {
            MobclickAgent.onPageEnd(pageName);
        }
        MobclickAgent.onPause(this);
    }

    /**
     * 密码登录
     * @param role 0 普通用户，1 三师
     */
    public void login(String phone, String password, long role) {
        // A null smsCode selects password login in checklogin.
        checklogin(phone, password, role, null);
    }

    /**
     * 登录：password 为空时用短信验证码 smsCode 登录
     */
    public void checklogin(final String phone, final String password, final long role, final String smsCode) {
        // check shows its own toast on failure.
        if (!check(phone)) {
            return;
        }
        // With smsCode null this is password mode, so a password is required. If both are null,
        // this check fires first.
        if (smsCode == null && TextUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }
        // With password null this is SMS mode, so a code is required. If both are given, the
        // password wins in addParma.
        if (password == null && TextUtils.isEmpty(smsCode)) {
            toast("请输入验证码");
            return;
        }
        loginPhone = phone;
        loginPassword = password;
        loginRole = role;
        doGet(FitCode.login, "appInterfaceSrv.login", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("phone", phone);
                if (password != null) {
                    // The password is sent as an MD5 hash; onLogin saves loginPassword as typed,
                    // or an empty string for SMS login.
                    request.put("password", MD5.MD5Encrypt(password));
                } else {
                    request.put("smsid", smsCode);
                }
                request.put("role", role);
            }
        });
    }

    /** 登录成功：保存用户和账号 */
    private void onLogin(JSONObject result) throws JSONException {
        // Replaces the global login user with the parsed "item". token uses optString, so an
        // absent token is saved as an empty string.
        JSONObject item = result.getJSONObject("item");
        UserUtil.loginUser = JSON.parseObject(item.toString(), LoginUser.class);
        spSetString("phone", loginPhone);
        spSetString("password", loginPassword == null ? "" : loginPassword);
        spSetLong("role", loginRole);
        spSetString("user", UserUtil.loginUser.getUser());
        spSetString("token", result.optString("token"));
        MobclickAgent.onProfileSignIn(UserUtil.loginUser.getUser());
    }

    /** 回到登录页时清除登录用户 */
    public void checkOut(Activity activity) {
        // Resets only the in-memory user; stored preferences are left as they are.
        UserUtil.loginUser = new LoginUser();
    }

    @Override
    public void onRequestEnd(int http_code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(http_code, success, msg, result);
        if (http_code == FitCode.login && success) {
            // Order: save the user, connect chat with the new token, reload points, then navigate.
            // A missing isPerfect counts as 1, so it leads to the main page and this activity
            // finishes. 0 opens CompleteInfoActivity and keeps this activity open.
            onLogin(result);
            connect(result.optString("token"));
            reSetSumIntegral();
            if (this instanceof ConversationActivity) {
                // 推送打开的聊天页只恢复登录，留在聊天页
            } else if (result.getJSONObject("item").optInt("isPerfect", 1) == 0) {
                CompleteInfoActivity.launch(this, (int) loginRole);
            } else {
                FitMainActivity.luanch(this);
                finish();
            }
        } else if (http_code == FitCode.sumIntegral && success) {
            SUMINTEGRAL = result.getInt("sumIntegral");
        } else if (http_code == FitCode.groupInfo && success) {
            GroupDetail groupDetail = JSON.parseObject(result.getString("item"), GroupDetail.class);
            setGroup(groupDetail.getGroupMembers(), groupDetail.getLord(), groupDetail.getGroupInfo());
        } else if (http_code == FitCode.userGetToken && success) {
            // The flag is set before connect, so a second token rejection does not start another
            // refresh.
            tokenRefreshed = true;
            spSetString("token", result.getString("token"));
            connect(result.getString("token"));
        } else if (http_code == FitCode.getVersionNumber && success) {
            checkVersion(result.getJSONObject("item"));
        } else if (http_code == FitCode.sharePrize && success) {
            reSetSumIntegral();
        } else if (http_code == FitCode.friendSearch1 && success) {
            Friend friend = JSON.parseObject(result.getString("data"), Friend.class);
            // A response without friendsId gets the id that upDateFriend asked for.
            if (friend.getFriendsId() == 0) {
                friend.setFriendsId(Long.parseLong(friendUserId));
            }
            setFriendData(friend);
        }
    }

    /** 服务器上的版本比本机新时提示更新，否则提示已是最新版本 */
    private void checkVersion(JSONObject item) throws JSONException {
        final String versionNumber = item.getString("versionNumber");
        // Compares dot-separated parts numerically, with missing parts read as 0. "1.10" against
        // "1.9" is newer because 10 > 9; "1.2" against "1.2.0" is equal and counts as up to date.
        String[] newer = versionNumber.split("\\."), mine = SystemUtils.getVersionName(this).split("\\.");
        int compare = 0;
        for (int i = 0; i < Math.max(newer.length, mine.length) && compare == 0; i++) {
            compare = Integer.compare(i < newer.length ? Integer.parseInt(newer[i]) : 0, i < mine.length ? Integer.parseInt(mine[i]) : 0);
        }
        if (compare <= 0) {
            toast("当前已是最新版本");
            return;
        }
        // The APK is saved in the app's external files directory as fitapp-<version>.apk.
        final String url = getRealUrl(item.getString("url"));
        final DownLoadDialog downLoadDialog = new DownLoadDialog(this);
        downLoadDialog.setKeepShow(true);
        downLoadDialog.setTitle("发现新版本 " + versionNumber).setMsg(item.optString("content")).setOKClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the button, so a second tap does not start another download.
                view.setEnabled(false);
                downLoad(url, new File(getExternalFilesDir(null), "fitapp-" + versionNumber + ".apk"), downLoadDialog);
            }
        }).show();
    }

    /** 下载安装包，进度显示在 downLoadDialog */
    private void downLoad(String url, File file, final DownLoadDialog downLoadDialog) {
        // Progress callbacks are posted to the UI thread before touching the dialog.
        new DownloadAPI(UrlUtil.BaseUrl + "/", genericClient(), new DownloadProgressListener() {
            @Override
            public void update(final long bytesRead, final long contentLength, boolean done) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The long multiply happens before the divide: 512 of 2048 bytes gives 25.
                        // An unknown length (0 or less) shows 0.
                        int progress = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
                        downLoadDialog.setProgress(progress);
                        downLoadDialog.setText("已下载 " + progress + "%");
                    }
                });
            }
        }).downloadAPK(url, file, new Subscriber<File>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                downLoadDialog.setText("下载失败，请稍后重试");
            }

            @Override
            public void onNext(File file) {
                downLoadDialog.setProgress(100);
                // On completion the dialog shows the saved file path; nothing here starts an
                // install.
                downLoadDialog.setText("下载完成：" + file.getPath());
            }
        });
    }

    /** 重新获取用户总积分 */
    public void reSetSumIntegral() {
        doGet(FitCode.sumIntegral, "appInterfaceSrv.sumIntegral");
    }

    /** 记住下单流程开始的页面 */
    public void setOrderCenter() {
        // Copies the current intent retargeted to this exact class, so retuenOrderCenter can
        // reopen this page with the same extras.
        orderCenter = new Intent(getIntent()).setClass(this, getClass());
    }

    /** 回到下单流程开始的页面，关闭其上的页面 */
    public void retuenOrderCenter() {
        if (orderCenter != null) {
            Intent intent = new Intent(orderCenter);
            // CLEAR_TOP with SINGLE_TOP returns to the existing instance if it is on the back
            // stack and closes the activities above it. This activity finishes either way, even
            // when no order center was recorded.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }

    // ---------------- 融云 ----------------

    /** 连接融云，token 失效时重新获取 */
    public void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Only the first rejection in an instance requests a new token; the response comes
                // back as userGetToken and reconnects.
                if (!tokenRefreshed) {
                    doGet(FitCode.userGetToken, "appInterfaceSrv.userGetToken");
                }
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** 单聊 */
    public void imTalkto(String targetId, String title) {
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** 群聊 */
    public void imGroup(String groupId, String title) {
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, groupId, title);
    }

    /** 联系客服 */
    public void getHelp(String title) {
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, KEFU, title);
    }

    /** 发送添加好友消息 */
    public void sendAddFriendMsg(String targetId) {
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, new AddFriendMessage(), null);
    }

    /** 获取用户资料，返回后调用 setFriendData */
    public void upDateFriend(final String userId) {
        // The id is stored before the request so onRequestEnd can use it as a fallback.
        friendUserId = userId;
        doGet(FitCode.friendSearch1, "appInterfaceSrv.userSearch", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("friendsId", userId);
            }
        });
    }

    /**
     * Default hook: titles the page with the nickname; subclasses can override it.
     */
    public void setFriendData(Friend friend) {
        setTitle(friend.getNickName());
    }

    /** 获取群信息，返回后调用 setGroup */
    public void upDateGroup(final String groupId) {
        doGet(FitCode.groupInfo, "appInterfaceSrv.groupInfo", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("groupid", groupId);
            }
        });
    }

    /**
     * 群信息
     * @param lord 群主
     */
    public void setGroup(List<GroupMember> groupMembers, GroupMember lord, GroupInfo groupInfo) {
    }

    /** 存入本地好友表 */
    public void addFriend(Friend friend) {
        try {
            // Upsert keyed by friendsId: reusing the local id of an existing row makes
            // createOrUpdate update it instead of adding a duplicate.
            Dao<Friend, Integer> dao = FitApp.mDbHelper.getFriendDao();
            List<Friend> olds = dao.queryForEq("friendsId", friend.getFriendsId());
            if (olds.size() > 0) {
                friend.setId(olds.get(0).getId());
            }
            dao.createOrUpdate(friend);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Friend> getAllFriend() {
        try {
            // A database error gives an empty list instead of throwing.
            return FitApp.mDbHelper.getFriendDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 我的消息，新的在前
     * @param lastId 上一页最后一条的 id，0 为第一页
     */
    public List<SQLComment> getAllCommnet(long lastId) {
        try {
            // Keyset paging by id, newest first: lastId 0 gives the first COMMENT_PAGE rows, and
            // later calls pass the last id seen to get strictly older rows.
            QueryBuilder<SQLComment, Integer> qb = FitApp.mDbHelper.getSQLComment().queryBuilder();
            if (lastId > 0) {
                qb.where().lt("id", lastId);
            }
            return qb.orderBy("id", false).limit(COMMENT_PAGE).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void saveSQLComment(SQLComment sqlComment) {
        try {
            FitApp.mDbHelper.getSQLComment().createOrUpdate(sqlComment);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** 是否有未读的消息 */
    public boolean getCommnetRed() {
        try {
            // True when at least one stored message has read = false.
            return FitApp.mDbHelper.getSQLComment().queryBuilder().where().eq("read", false).countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 群消息免打扰 */
    public void spSetNoDisturbing(String groupId, boolean noDisturbing) {
        // Stored as 1 or 0 under a key made from the group id.
        spSetLong("noDisturbing" + groupId, noDisturbing ? 1 : 0);
    }

    // ---------------- 闹钟 ----------------

    private PendingIntent getAlarmIntent(FitAlarm fitAlarm) {
        // The alarm id is the PendingIntent request code, so getAlarmIntent returns a matching
        // intent for the same alarm and deleteAlarm can cancel it. FLAG_UPDATE_CURRENT refreshes
        // the extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable("fitalarm", fitAlarm);
        bundle.putString("remark", fitAlarm.getRemark());
        bundle.putString("category", fitAlarm.getCategory());
        Intent intent = new Intent(this, ActionBroadCast.class);
        intent.putExtra("abc", bundle);
        return PendingIntent.getBroadcast(this, fitAlarm.getAlarmClockId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** 设定闹钟：开启时在下次响铃时间（有重复日期时为下一个选中的日子）向 ActionBroadCast 发广播 */
    public void addAlarm(FitAlarm fitAlarm) {
        // Only alarms with ring == 1 are scheduled; any other value returns without doing
        // anything.
        if (fitAlarm.getRing() != 1) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(FengDateUtil.getTime(fitAlarm.getRealRingDate()));
        List<Integer> week = fitAlarm.getWeekList();
        // The week list is indexed by DAY_OF_WEEK - 1, with Sunday at 0, and must have seven
        // entries. If no day is set to 1, the base time is used as it is. Otherwise the date moves
        // forward up to 7 days to the next selected day: from a Wednesday (index 3) with only
        // index 5 set, it moves two days.
        for (int i = 0; i < 7 && week.contains(1) && week.get(c.get(Calendar.DAY_OF_WEEK) - 1) != 1; i++) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        long time = c.getTimeInMillis();
        // A time already in the past is not scheduled.
        if (time > System.currentTimeMillis()) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, getAlarmIntent(fitAlarm));
        }
    }

    /** 闹钟修改后重新设定 */
    public void saveAlarm(FitAlarm fitAlarm) {
        // Cancel first, then schedule again; with ring off the alarm just ends up cancelled.
        deleteAlarm(fitAlarm);
        addAlarm(fitAlarm);
    }

    public void deleteAlarm(FitAlarm fitAlarm) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent(fitAlarm));
    }

    // ---------------- 其他 ----------------

    /** 分享，并领取分享奖励积分 */
    public void share(final ShareObj shareObj) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareObj.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareObj.getTitle() + " " + shareObj.getUrl());
        startActivity(Intent.createChooser(intent, "分享到"));
        // The reward request is sent as soon as the chooser opens, whatever the user then picks.
        doGet(FitCode.sharePrize, "appInterfaceSrv.sharePrize", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("id", shareObj.getId());
                request.put("title", shareObj.getTitle());
            }
        });
    }

    /** 扫一扫，结果回调 sweepResult */
    public void sweep() {
        // The result comes back in onActivityResult under CaptureActivity.REQUEST_CODE.
        startActivityForResult(new Intent(this, CaptureActivity.class), CaptureActivity.REQUEST_CODE);
    }

    /** 拨号 */
    public void call(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 省市区选择，地区表未导入时先导入
     */
    public void getAddress(final OnAddressListener onAddressListener) {
        // The area table counts as ready only when the "address" entry in the "system" preferences
        // equals "ok2.0". Otherwise the import service is started and this call stops after a
        // toast.
        if (!"ok2.0".equals(getSharedPreferences("system", 0).getString("address", ""))) {
            startService(new Intent(this, AddressService.class));
            toast("正在加载地区数据，请稍后再试");
            return;
        }
        // Starts at parent id 0; names collects province, city and district by level.
        chooseArea(0, new String[3], 0, onAddressListener);
    }

    /**
     * Each pick queries the children of the chosen area by pid and opens the next dialog. After
     * level 2 the listener gets the three names and the district id. A database error ends the
     * chain quietly.
     */
    private void chooseArea(int pid, final String[] names, final int level, final OnAddressListener onAddressListener) {
        final List<Area> areas;
        try {
            areas = FitApp.mDbHelper.getAreaDao().queryForEq("pid", pid);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        String[] items = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            items[i] = areas.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(level == 0 ? "选择省份" : level == 1 ? "选择城市" : "选择区县")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Area area = areas.get(which);
                        names[level] = area.getName();
                        if (level < 2) {
                            chooseArea(area.getId(), names, level + 1, onAddressListener);
                        } else {
                            onAddressListener.getAddress(names[0], names[1], names[2], area.getId());
                        }
                    }
                }).show();
    }

    /** 校验手机号，不通过时提示 */
    public boolean check(String phone) {
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return false;
        }
        // Accepts exactly 11 digits starting with 1.
        if (!phone.matches("^1\\d{10}$")) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** 校验数值在 [min, max] 内，为空或为 0（选填项未填）时通过 */
    public boolean check(String value, String name, int min, int max) {
        // Example with min 30 and max 250: "25" fails with a range toast, "0" and "" pass as not
        // filled in, and "abc" fails with a format toast.
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        try {
            double d = Double.parseDouble(value);
            if (d != 0 && (d < min || d > max)) {
                toast(name + "应在" + min + "-" + max + "之间");
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            toast("请输入正确的" + name);
            return false;
        }
    }

    /** 确认对话框 */
    public void askAgain(String msg, View.OnClickListener onOk) {
        new NormalDialog(this).setMsg(msg).setOKClick(onOk).show();
    }

    /** 圆形头像，按性别显示默认头像（1 男） */
    public void loadHeadImage(ImageView iv, String url, int sex) {
        // An empty url loads only the placeholder. Sex 1 uses the man image and any other value
        // the women image.
        new ImageManager(this).loadCircleImage(TextUtils.isEmpty(url) ? null : getRealUrl(url), sex == 1 ? R.mipmap.man : R.mipmap.women, iv);
    }

    public void loadThumbHeadImage(ImageView iv, String url, int sex) {
        // Loads the same full image as loadHeadImage.
        loadHeadImage(iv, url, sex);
    }
}
