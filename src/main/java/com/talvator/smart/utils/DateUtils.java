package com.talvator.smart.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** A time stamp in seconds, as text, to a date of the given format. */
    public static String timeStamp2Date(String seconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.valueOf(seconds) * 1000));
    }

    /** A date of the given format to its time stamp in seconds, as text. */
    public static String date2TimeStamp(String date, String format) {
        try {
            return String.valueOf(new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
