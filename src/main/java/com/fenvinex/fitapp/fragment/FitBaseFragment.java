/*
 * Supplies shared behaviour for the app's fragments on top of FengBaseFragment. It caches the host
 * as a FitBaseActivity and tracks page views and events with the analytics library. It also offers
 * helpers for collapsible sections, calendar arithmetic on date strings, alarm screens by
 * membership, and image loading. setUmeng and setPageNameFromTitle choose a page name from the
 * title attributes. onResume and onPause then report that name as page start and page end unless
 * it is the excluded name.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.AlarmActivity;
import com.fenvinex.fitapp.activity.AlarmMemberActivity;
import com.fenvinex.fitapp.activity.ExperienceActivity;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

import valsaria.fragment.FengBaseFragment;
import valsaria.manager.ImageManager;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;
import valsaria.util.PinyinUtils;
import valsaria.util.UrlUtil;

import java.sql.Date;
import java.util.Calendar;

public abstract class FitBaseFragment extends FengBaseFragment {
    public FitBaseActivity fitBaseActivity;
    ImageManager imageManager;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void setDataToView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass must be hosted by a FitBaseActivity, or this cast throws when the
        // fragment is created.
        fitBaseActivity = (FitBaseActivity) mActivity;
    }

    /**
     * The page name comes from the literal title first, then the title string resource, then the
     * class name. The event id is the pinyin of the title, so a fragment with no usable title
     * reports the pinyin of an empty string.
     */
    @Override
    public void setUmeng(BaseAttribute ba) {
        super.setUmeng(ba);
        String title = "";
        if (ba.mTitleText != null) {
            setPageName(ba.mTitleText);
            if (!TextUtils.isEmpty(ba.mTitleText)) {
                title = ba.mTitleText;
            }
        } else if (ba.mTitleTextStringId != 0) {
            setPageName(getString(ba.mTitleTextStringId));
            if (!TextUtils.isEmpty(getString(ba.mTitleTextStringId))) {
                title = getString(ba.mTitleTextStringId);
            }
        } else {
            setPageName(getClass().getName());
        }
        String event_id = PinyinUtils.getPinyin(title);
        MobclickAgent.onEvent(mActivity, event_id);
    }

    /**
     * Starts empty and stays empty if no setter runs, in which case the empty name is what gets
     * reported on resume and pause.
     */
    private String pageName = "";

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages named n_statistics are left out of page tracking. onPause uses the same test, so
        // starts and ends stay paired.
        if (!pageName.equals("n_statistics")) {
            MobclickAgent.onPageStart(pageName);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!pageName.equals("n_statistics")) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    /**
     * Each click flips the section's visibility and switches the arrow to match: up when shown,
     * down when hidden.
     */
    public void setExpenderListener(LinearLayout buttton, final LinearLayout layout, final ImageView arrow) {
        buttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean show = layout.getVisibility() == View.GONE;
                layout.setVisibility(show ? View.VISIBLE : View.GONE);
                arrow.setImageResource(show ? R.mipmap.arrow_up : R.mipmap.arrow_down);
            }
        });
    }

    @Override
    protected void setPageNameFromTitle(BaseAttribute ba) {
        // A fragment without a title keeps whatever page name it already had.
        if (!ba.mHasTitle) {
        } else if (ba.mTitleText != null) {
            setPageName(ba.mTitleText);
        } else if (ba.mTitleTextStringId != 0) {
            setPageName(getString(ba.mTitleTextStringId));
        } else {
            setPageName(getClass().getName());
        }
    }

    /**
     * 该日期为周几（周日为0）
     */
    public int getWeekdayOfMonth(String createdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(FengDateUtil.getMTime(createdate)));
        // Calendar numbers Sunday as 1, so subtracting 1 gives a range of 0 to 6.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }


    /**
     * 某月最后一天
     */
    public int getMonthLength(String createdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(FengDateUtil.getMTime(createdate)));
        // Uses the actual length of that month and year, for example 29 for February in a leap
        // year.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void loseWeightAlarm() {
        // A non-member whose stored experoence value is 0 (or absent) sees the experience screen.
        // Other non-members get the plain alarm screen, and members get the member alarm screen.
        if (UserUtil.loginUser.getIsMember() == 0 && mActivity.spGetLong("experoence", 0) == 0) {
            ExperienceActivity.launch(mActivity);
        } else if (UserUtil.loginUser.getIsMember() == 0) {
            AlarmActivity.launch(mActivity);
        } else {
            AlarmMemberActivity.launch(mActivity);
        }
    }

    /**
     * Empty or null urls load nothing. The ImageManager is created on first use and reused for
     * later calls.
     */
    public void loadUrlImage(ImageView iv, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = getRealUrl(url);
        if (imageManager == null) {
            imageManager = new ImageManager(getActivity());
        }
        imageManager.loadUrlImage(url, iv);
    }

    public String getRealUrl(String url) {
        String realName = "";
        if (url == null) {
            return realName;
        }
        // Absolute file and http(s) urls pass through unchanged. A relative one gets the download
        // base prepended, so img/a.png becomes UrlUtil.downLoadUrl + img/a.png.
        if (url.startsWith("file://") || url.startsWith("http")) {
            return url;
        } else {
            return UrlUtil.downLoadUrl +url;
        }
    }
}
