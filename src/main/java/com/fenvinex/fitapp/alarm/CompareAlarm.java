/*
 * Orders alarms by time of day in minutes, counting early-morning hours as the end of the previous
 * day.
 */
package com.fenvinex.fitapp.alarm;

import valsaria.util.FengDateUtil;

import java.util.Calendar;
import java.util.Comparator;

public class CompareAlarm implements Comparator<FitAlarm> {
    @Override
    public int compare(FitAlarm lhs, FitAlarm rhs) {
        return (int) (getComparTime(lhs) - getComparTime(rhs));
    }

    public long getComparTime(FitAlarm object) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(FengDateUtil.getTime(object.getCreatedate()));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // Hours 0 to 6 are shifted by 24: 23:00 gives 1380, 01:30 gives 1530 and 06:15 gives 1815,
        // so early alarms sort last.
        if (hour > 6) {
            return hour * 60 + min;
        } else {
            return (hour + 24) * 60 + min;
        }
    }
}
