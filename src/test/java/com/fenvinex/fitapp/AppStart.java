package com.fenvinex.fitapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.fenvinex.fitapp.activity.HospitalsTest;
import com.fenvinex.fitapp.zxing.camera.CameraManager;
import com.testin.agent.report.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FitServer;

import valsaria.activity.Requests;

/**
 * The host: starts the app as Android does (FitApp, then the launcher StartActivity), prints each screen it
 * reaches, with the stand-in server in-process, and plays the user steps of -Dsteps (";"-separated):
 * click:ID, type:ID=TEXT, code:ID=PHONE (types the SMS code last sent to PHONE), swipe:ID (next page of a
 * ViewPager), back, restart (the app's process starts again: FitApp.onCreate, then the launcher), wait (a second
 * for background work),
 * crash:MESSAGE (the current screen throws on the main thread), offline, online (the device's network),
 * pick:FILE (the gallery another app's screen opened answers with FILE), item:ID=N (taps row N of a list),
 * tap:TEXT (the list dialog's item or the view showing TEXT, e.g. a title bar button),
 * camera:ID (the camera sees the image view ID shows), date:yyyy-MM-dd (turns the open date picker to that day),
 * push:TYPE=ID (a tap on the chat's notification of a TYPE private or group conversation with ID),
 * gps:LAT,LNG (the device's GPS has a fix there).
 * With no steps it swipes through the guide pages and clicks the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Three swipes from the first page reach the fourth, and the click lands on whichever page is
     * then on screen.
     */
    static final String GUIDE = "swipe:vp;swipe:vp;swipe:vp;click:vp";

    /**
     * The front of the deque is the top screen. requestCodes runs parallel in the same order, one
     * per screen, with -1 when no result is expected.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final Deque<Integer> requestCodes = new ArrayDeque<>();
    final List<String> log = new ArrayList<>();
    /**
     * Compared by identity, so each toast prints once.
     */
    private CharSequence lastToast;
    private FitServer server;
    /**
     * The network in place at the first offline or online step, kept so that online can restore
     * it.
     */
    private NetworkInfo network;
    /**
     * The number of server crash reports already printed.
     */
    private int crashesSeen;
    /**
     * The last request that went to another app, which a pick step answers.
     */
    private ShadowActivity.IntentForResult external;

    @Test
    public void start() {
        String steps = System.getProperty("steps", "");
        server = FitServer.start(0);
        // Set before launch, so the launcher's first requests already reach the in-process server.
        Requests.useServer(server.url());
        System.setProperty("fitapp.server", server.url()); // the crash reporter's collector
        print("server " + server.url());
        launch();
        // split drops trailing empty parts, so a final ";" is harmless. An empty step between ";;"
        // ends as an unknown step.
        for (String step : (steps.isEmpty() ? GUIDE : steps).split(";")) {
            step(step.trim());
        }
    }

    Activity current() {
        // Valid only while a screen is open, because peek() returns null on an empty stack.
        return stack.peek().get();
    }

    void launch() {
        // the manifest's launcher activity, as the home screen starts it
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // An explicit component, so activityClass can load it. Request code -1 means no result
        // goes back.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        push(Robolectric.buildActivity(activityClass(intent), intent), -1);
        settle();
    }

    void step(String step) {
        print("> " + step);
        // Everything after the first colon, so "type:ID=a:b" types "a:b". Steps without a colon
        // get "".
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("click:")) {
            View v = view(arg);
            if (v instanceof ViewPager) {
                ViewPager vp = (ViewPager) v;
                for (int i = 0; i < vp.getChildCount(); i++) {
                    View page = vp.getChildAt(i);
                    // The page whose left edge sits at the pager's scroll position. If none
                    // matches, the pager itself is clicked.
                    if (page.getVisibility() == View.VISIBLE && page.getLeft() - vp.getScrollX() == 0) {
                        v = page;
                    }
                }
            }
            if (v instanceof AdapterView && ((AdapterView<?>) v).getOnItemClickListener() != null) {
                ((AdapterView<?>) v).performItemClick(((AdapterView<?>) v).getChildAt(0), 0, 0); // its first item
            } else {
                if (!v.hasOnClickListeners() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
                    v = ((ViewGroup) v).getChildAt(0); // a tap on a row lands on its first item
                }
                v.performClick();
            }
        } else if (step.startsWith("gps:")) {   // the device's GPS has a fix at LAT,LNG
            LocationManager gps = (LocationManager) current().getSystemService(Context.LOCATION_SERVICE);
            HospitalsTest.settleLocationThread();
            String[] at = arg.split(",");
            boolean asked = true;
            // Runs at most 30 simulated seconds. asked is read before each fix, so one more fix
            // follows the round in which the SDK stopped listening.
            for (int i = 0; i < 30 && asked; i++) {   // a fix a second while the location SDK asks, and a second more
                asked = !shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty();
                // Latitude comes first, then longitude. Malformed numbers throw
                // NumberFormatException.
                shadowOf(gps).simulateLocation(HospitalsTest.fix(Double.parseDouble(at[0]), Double.parseDouble(at[1])));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                try {
                    Thread.sleep(50);   // the SDK's thread takes the fix
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else if (step.startsWith("pick:")) {
            // Needs an earlier step that asked another app. Robolectric finds the request code
            // from the original intent.
            shadowOf(current()).receiveResult(external.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(arg))));
        } else if (step.startsWith("date:")) {   // turns the open date picker's wheels to yyyy-MM-dd
            Calendar c = Calendar.getInstance();
            // Accepts only yyyy-[m]m-[d]d, at midnight local time, and throws
            // IllegalArgumentException otherwise.
            c.setTime(java.sql.Date.valueOf(arg));
            ((TimePickerView) ShadowDialog.getLatestDialog()).setDate(c);
        } else if (step.startsWith("type:")) {
            ((EditText) view(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("code:")) {
            String phone = arg.substring(arg.indexOf('=') + 1);
            ((EditText) view(arg.substring(0, arg.indexOf('=')))).setText(server.smsCode(phone));
        } else if (step.startsWith("item:")) {
            View list = view(arg.substring(0, arg.indexOf('=')));
            while (list instanceof com.malinskiy.superrecyclerview.SuperRecyclerView || list instanceof android.support.v4.widget.SwipeRefreshLayout) {
                list = ((ViewGroup) list).getChildAt(0);   // the list inside a pull-to-refresh wrapper
            }
            // n counts laid-out child views, not adapter positions, so only rows already on screen
            // can be tapped.
            int n = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
            if (list instanceof AdapterView && ((AdapterView<?>) list).getOnItemClickListener() != null) {
                ((AdapterView<?>) list).performItemClick(((AdapterView<?>) list).getChildAt(n), n, n);
            } else {
                clickable(((ViewGroup) list).getChildAt(n)).performClick();
            }
        } else if (step.startsWith("push:")) {   // a tap on the chat's notification of TYPE (private, group)
            current().sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(current().getPackageName())
                    .putExtra("objectName", "RC:TxtMsg").putExtra("conversationType", arg.substring(0, arg.indexOf('=')))
                    .putExtra("targetId", arg.substring(arg.indexOf('=') + 1)));
        } else if (step.startsWith("camera:")) {
            CameraManager.get().point(((BitmapDrawable) ((ImageView) view(arg)).getDrawable()).getBitmap());
        } else if (step.startsWith("swipe:")) {
            ViewPager vp = (ViewPager) view(arg);
            vp.setCurrentItem(vp.getCurrentItem() + 1);
        } else if (step.startsWith("tap:")) {   // an item of the open list dialog, else a text on the screen
            android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // -1 when no list dialog is showing or the text matches no item exactly.
            int item = dialog == null || !dialog.isShowing() || shadowOf(dialog).getItems() == null ? -1
                    : java.util.Arrays.asList(shadowOf(dialog).getItems()).indexOf(arg);
            if (item >= 0) {
                shadowOf(dialog).clickOnItem(item);
            } else {
                // Falls back to the topmost dialog still showing, then to the screen.
                Dialog top = dialog();
                View v = top != null ? shownText(top.getWindow().getDecorView(), arg) : null;
                v = v != null ? v : shownText(current().getWindow().getDecorView(), arg);
                if (v == null) {
                    throw new IllegalArgumentException("no text " + arg);
                }
                v.performClick();
            }
        } else if (step.equals("back")) {
            current().onBackPressed();
            if (current().isFinishing()) {   // Robolectric finishes past the screen's own finish() (a device calls it)
                shadowOf(current()).resetIsFinishing();
                current().finish();
            }
        } else if (step.equals("restart")) {
            // Pops each screen together with its request code, keeping both deques aligned.
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
                requestCodes.pop();
            }
            try { // a new process: no crash handler yet (the old one ended its process with the crash)
                Field handler = CrashHandler.class.getDeclaredField("instance");
                handler.setAccessible(true);
                handler.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Cleared so that FitApp.onCreate installs its handler as a fresh process would.
            Thread.setDefaultUncaughtExceptionHandler(null);
            // Robolectric does not rerun the application's onCreate, so it is called by hand.
            RuntimeEnvironment.getApplication().onCreate();
            launch();
            // launch has already settled.
            return;
        } else if (step.startsWith("crash:")) {
            // as Android's main thread does: the screen's exception goes to the default handler
            new Handler(Looper.getMainLooper()).post(() -> {
                throw new IllegalStateException(arg);
            });
            try {
                // Robolectric rethrows the posted exception out of idle.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalStateException e) {
                // Needs a default handler installed, which FitApp normally provides.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), e);
            }
        } else if (step.equals("offline") || step.equals("online")) {
            ConnectivityManager cm = (ConnectivityManager) current().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Captured once, so repeated offline and online steps keep restoring the same network.
            network = network != null ? network : cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(step.equals("online") ? network : null);
        } else if (step.equals("wait")) {
            try {
                // Real time lets background threads finish, and the looper clock then advances as
                // well.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second passes for timed work too
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    static View shownText(View v, String text) {
        // Exact text match among shown views, depth-first in child order, so the first match wins.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    View view(String idName) {
        // Lookup order: topmost dialog, then the view shown on the current pager page, then any
        // view with the id.
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        Dialog dialog = dialog();   // an open dialog is on top
        View v = dialog != null ? dialog.findViewById(id) : null;
        v = v != null ? v : shown(current().getWindow().getDecorView(), id);   // the one on screen (ViewPager pages)
        v = v != null ? v : current().findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        return v;
    }

    /** The current screen's topmost dialog still showing (one opened over it may have closed), or null. */
    Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // A dialog's context wraps its activity one level deep, so the match leaves out
            // dialogs of screens below.
            if (shown.get(i).isShowing() && ((ContextWrapper) shown.get(i).getContext()).getBaseContext() == current()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view with that id that is shown and on its pager's current page, or null. */
    static View shown(View v, int id) {
        // Hidden views and off-page pager children are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE || !onScreen(v)) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row itself, or the first view in it that handles clicks. */
    static View clickable(View v) {
        // Depth-first, the first view with a click listener. If none has one, the row itself.
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) {
            return v;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) {
                return c;
            }
        }
        return v;
    }

    void push(ActivityController<? extends Activity> controller, int requestCode) {
        if (!stack.isEmpty()) {
            // The old top pauses before the new screen's setup resumes it, as Android orders them.
            stack.peek().pause();
        }
        stack.push(controller);
        requestCodes.push(requestCode);
        controller.setup();
    }

    /** Lets requests and the main looper run, then follows started and finished activities. */
    void settle() {
        boolean changed = true;
        // Repeats until a pass starts and finishes nothing. Each pass handles at most one started
        // service and one started activity.
        while (changed) {
            Requests.await();
            changed = false;
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {   // a started service runs, as Android runs it (e.g. the area table's loader)
                // Flags 0, startId 1.
                Robolectric.buildService(serviceClass(service), service).create().startCommand(0, 1);
            }
            ShadowActivity shadow = shadowOf(current());
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            // Only implicit intents are resolved. Those resolving into this package get a class
            // name.
            ResolveInfo own = next == null || next.intent.getComponent() != null ? null
                    : current().getPackageManager().resolveActivity(next.intent, 0);
            if (own != null && own.activityInfo.packageName.equals(current().getPackageName())) {
                next.intent.setClassName(own.activityInfo.packageName, own.activityInfo.name); // the app's own screen
            }
            if (next != null && next.intent.getComponent() == null) { // another app's screen (gallery...)
                external = next;
                print("   asks another app: " + next.intent.getAction() + " " + next.intent.getType());
                // changed stays false here, so a request to another app ends settling until a pick
                // step answers it.
                continue;
            }
            if (next != null) {
                push(Robolectric.buildActivity(activityClass(next.intent), next.intent), next.requestCode);
                changed = true;
                Requests.await();   // the new screen's first requests
                show();
                continue;
            }
            // Copied because finish removes entries from the stack.
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    finish(c);
                    changed = true;
                }
            }
            if (changed && !stack.isEmpty()) {
                stack.peek().resume();
                Requests.await();   // what the screen reloads on return
                show();
            }
        }
        List<JSONObject> reports = server.crashReports();
        for (; crashesSeen < reports.size(); crashesSeen++) {
            // Takes the first "java.lang.X: message" and stops at a backslash or quote, where the
            // report's JSON escaping begins.
            Matcher m = Pattern.compile("java\\.lang\\.\\w+: [^\\\\\"]*").matcher(reports.get(crashesSeen).toString());
            if (m.find()) {
                print("   crash report at the server: " + m.group());
            }
        }
        if (stack.isEmpty()) {
            print("(app closed)");
            return;
        }
        // Skips printing when the last line already shows a screen.
        if (log.isEmpty() || !log.get(log.size() - 1).startsWith("== ")) {
            show();
        }
    }

    void finish(ActivityController<? extends Activity> c) {
        // Screens below the top were paused by push, so only the top needs pause before stop.
        boolean top = stack.peek() == c;
        List<ActivityController<? extends Activity>> list = new ArrayList<>(stack);
        int index = list.indexOf(c);
        // Read before removal. Index 0 is the top screen, and index + 1 is the screen below c.
        int requestCode = new ArrayList<>(requestCodes).get(index);
        stack.remove(c);
        List<Integer> codes = new ArrayList<>(requestCodes);
        codes.remove(index);
        requestCodes.clear();
        requestCodes.addAll(codes);
        ShadowActivity shadow = shadowOf(c.get());
        // Only a screen started for a result, with code 0 or more, sends its result code and
        // intent to the screen below it.
        if (requestCode >= 0 && index + 1 < list.size()) {
            shadowOf(list.get(index + 1).get()).receiveResult(c.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
        if (top) {
            c.pause();
        }
        c.stop().destroy();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Service> serviceClass(Intent intent) {
        try {
            // Needs an explicit component, or getComponent() is null.
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the current screen: activity, visible texts and images, open dialog, last toast. */
    void show() {
        Activity a = current();
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        print("== " + a.getClass().getSimpleName() + ":" + sb);
        Dialog dialog = dialog();
        if (dialog != null) {
            StringBuilder d = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), d);
            print("   dialog:" + d);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            print("   toast: " + toast);
            lastToast = toast;
        }
    }

    void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof ViewPager) {
            ViewPager vp = (ViewPager) v;
            // 1-based, for example " [page 2/4]". An adapter-less pager counts 0 pages.
            sb.append(" [page ").append(vp.getCurrentItem() + 1).append("/")
                    .append(vp.getAdapter() == null ? 0 : vp.getAdapter().getCount()).append("]");
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append("\"");
            if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() != Color.WHITE) {
                sb.append("*");   // on a colour the code gave it (a marked cell)
            }
        } else if (v instanceof ImageView && v.getParent() instanceof ViewPager && onScreen(v)) {
            Drawable d = ((ImageView) v).getDrawable();
            int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
            sb.append(" [image ").append(res == 0 ? "" : v.getResources().getResourceEntryName(res)).append("]");
        } else if (v instanceof ImageView && v.getContentDescription() != null) {   // an image button's label
            sb.append(" [").append(v.getContentDescription()).append("]");
        } else if (v instanceof Chart && ((Chart<?>) v).getData() != null) {   // a chart's values (x:y), as it draws them
            sb.append(" [chart");
            for (IDataSet<?> set : ((Chart<?>) v).getData().getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    sb.append(" ").append(set.getEntryForIndex(i).getX()).append(":").append(set.getEntryForIndex(i).getY());
                }
            }
            sb.append("]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // Of a pager's children, only the on-screen page is walked.
                if (!(v instanceof ViewPager) || onScreen(child)) {
                    texts(child, sb);
                }
            }
        }
    }

    /** A ViewPager page is on screen when it starts at the pager's scroll position. */
    static boolean onScreen(View page) {
        // With no page margin and 1080-px pages, scrollX 1080 puts the second page, at left 1080,
        // on screen.
        return !(page.getParent() instanceof ViewPager) || page.getLeft() == ((View) page.getParent()).getScrollX();
    }

    void print(String line) {
        log.add(line);
        System.out.println(line);
    }
}
