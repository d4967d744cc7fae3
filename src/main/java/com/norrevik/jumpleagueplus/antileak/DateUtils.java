/*
 * Formats the current local time or date, optionally shifted by whole days, with the given
 * separator between fields.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    public static String formatTime(String splitter) {
        // With the splitter ":" the pattern becomes HH:mm:ss, with hours on a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("HH" + splitter + "mm" + splitter + "ss");
        return format.format(Calendar.getInstance().getTime());
    }

    public static String formatDate(String splitter) {
        SimpleDateFormat format = new SimpleDateFormat("dd" + splitter + "MM" + splitter + "yyyy");
        return format.format(Calendar.getInstance().getTime());
    }

    public static String formatDate(String splitter, int addDays) {
        // Calendar.add carries over into the month and year as needed, and a negative addDays
        // moves backwards.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.add(Calendar.DATE, addDays);
        SimpleDateFormat format = new SimpleDateFormat("dd" + splitter + "MM" + splitter + "yyyy");
        return format.format(calendar.getTime());
    }

}
