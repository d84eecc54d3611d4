/*
 * Serializable alarm model that keeps its weekday selection as a JSON array string of seven 0/1
 * flags, read with fastjson in getWeekList and written by setWeekList. createdate is turned into
 * epoch milliseconds by FengDateUtil. getRingMins combines the flags and createdate into the next
 * ring time, which is the one-shot time, today's or tomorrow's repeating time, or 0. getShowRing
 * and getRealRing compare that value with the current time together with the ring flag.
 */
package com.fenvinex.fitapp.alarm;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import valsaria.util.FengDateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FitAlarm implements Serializable {
    private int alarmClockId;
    private String category;
    private String remark;
    private String createdate;
    private String week;//[1,1,1,1,1,1,0]
    private String label;
    private String png;
    private int ring;
    private int role;
    private String video;
    private String introduction;
    private int type;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getAlarmClockId() {
        return alarmClockId;
    }

    public void setAlarmClockId(int alarmClockId) {
        this.alarmClockId = alarmClockId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getPng() {
        return png;
    }

    public void setPng(String png) {
        this.png = png;
    }

    /**
     * Copies the list into a fixed seven-slot array; slots past a shorter list stay null.
     */
    public Integer[] getWeek() {
        Integer[] result = new Integer[7];
        List<Integer> weeks = getWeekList();
        for (int i = 0; i < weeks.size(); i++) {
            result[i] = weeks.get(i);
        }
        return result;
    }

    /**
     * An empty string or any two-character value such as [] gives seven zeros, which the rest of
     * the class treats as a one-shot alarm; any other value must parse as a JSON integer array.
     */
    public List<Integer> getWeekList() {
        List<Integer> weeks = new ArrayList<>();
        if (TextUtils.isEmpty(week) || week.length() == 2) {
            for (int i = 0; i < 7; i++)
                weeks.add(0);
        } else {
            weeks = JSON.parseArray(week, Integer.class);
        }
        return weeks;
    }

    public void setWeekList(Integer[] week) {
        this.week = JSON.toJSONString(Arrays.asList(week));
    }

    public int getRing() {
        return ring;
    }

    // 手机展示是否响铃
    public int getShowRing() {
        int result = 0;
        int week = 0;
        for (int i : getWeekList()) {
            week += i;
        }
        if (week > 0) {
            return ring;
        }
        if (ring == 1) {
            if (getRingMins() > System.currentTimeMillis()) {
                result = 1;
            }
        }
        return result;
    }

    // 真正的闹钟是否响铃
    public int getRealRing() {
        int result = 0;
        if (ring == 1) {
            if (getRingMins() > System.currentTimeMillis()) {
                result = 1;
            }
        }
        return result;

    }

    public void setRing(int ring) {
        this.ring = ring;
    }

    public long getTime() {
        return FengDateUtil.getTime(getCreatedate());
    }

    public String getRingTime() {
        return FengDateUtil.getMin(getTime());
    }

    /**
     * <p>
     * return 比较用的time 1970开始毫秒数
     * 0（无闹钟）：说明没有设置有效的闹钟
     */
    public long getRingMins() {
        // days counts selected weekdays; with none, the createdate moment itself is the ring time.
        int days = 0;
        if (getWeekList() != null && getWeekList().size() > 0) {
            for (int i : getWeekList()) {
                days += i;
            }
        }
        if (days == 0) {
            return FengDateUtil.getTime(createdate);
        }
        // Hour and minute come from the colon-separated text returned by getMin and are applied to
        // the current date.
        int hour = Integer.parseInt(FengDateUtil.getMin(getTime()).split(":")[0]);
        int min = Integer.parseInt(FengDateUtil.getMin(getTime()).split(":")[1]);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        // Index 0 of the week list is Sunday, since DAY_OF_WEEK runs from 1 (Sunday) to 7. Before
        // 6 o'clock the next day's flag is read and a day is added: on Saturday (7) an alarm at
        // 03:00 checks index 7 % 7 = 0 and returns Sunday 03:00.
        if (hour >= 6) {
            if (getWeekList().get(calendar.get(Calendar.DAY_OF_WEEK) - 1) == 1) {
                return calendar.getTimeInMillis();
            }
        } else if (hour < 6) {
            if (getWeekList().get(calendar.get(Calendar.DAY_OF_WEEK) % 7) == 1) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                return calendar.getTimeInMillis();
            }
        }
        // 0 means the selected days give no ring time in this cycle.
        return 0;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The createdate moment is moved one day later when it has already passed, then formatted back
     * to text by FengDateUtil.
     */
    public String getRealRingDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(FengDateUtil.getTime(createdate));
        if (FengDateUtil.getTime(createdate) < System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        return FengDateUtil.getCreatedate(c.getTimeInMillis());
    }
}
