/*
 * Renders dates as text. One overload formats a Date with a fixed pattern; the other re-formats a
 * date string by parsing it with one DateFormat and printing it with another.
 */
package com.pridevex.test.excelUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @describe 日期工具类
 **/
public class DateUtil {

    public static String format(Date data) {

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(data);
    }

    public static String format(String data,DateFormat format1,DateFormat format2) {
        try {
            Date date = format1.parse(data);
            return format2.format(date);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
            // Input that the first format cannot parse gives an empty string after the trace is
            // printed, not an exception.
            return "";
        }
    }
}
