/*
 * Checks how Collections.sort orders AryTime values, which compiles only because AryTime is
 * Comparable: by date first, then by day part, then by time.
 */
package com.fenvinex.fitapp.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Booked times are listed by date, then morning / afternoon / evening, then time. */
public class AryTimeTest {

    private static AryTime time(String date, String day, String time) {
        AryTime aryTime = new AryTime();
        aryTime.setDate(date);
        aryTime.setDay(day);
        aryTime.setTime(time);
        return aryTime;
    }

    @Test
    public void sortsByDateThenDayPartThenTime() {
        // Given out of order on purpose: 06-02 08:00 has the earliest time but must come last
        // because its date is later, and on 06-01 the 14:00 and 19:00 entries follow the two
        // mornings through their day parts.
        List<AryTime> times = new ArrayList<>(Arrays.asList(
                time("2017-06-02", "MORNING", "08:00"),
                time("2017-06-01", "EVENING", "19:00"),
                time("2017-06-01", "AFTERNOON", "14:00"),
                time("2017-06-01", "MORNING", "10:00"),
                time("2017-06-01", "MORNING", "09:00")));
        Collections.sort(times);
        // Joining every entry as "date time;" shows the whole order in one failure message.
        StringBuilder order = new StringBuilder();
        for (AryTime aryTime : times) {
            order.append(aryTime.getDate()).append(' ').append(aryTime.getTime()).append(';');
        }
        assertEquals("2017-06-01 09:00;2017-06-01 10:00;2017-06-01 14:00;2017-06-01 19:00;2017-06-02 08:00;",
                order.toString());
    }
}
