/*
 * Reformats a date string into slash-separated year, month and day.
 */
package com.belvirex.lib_common_ui.view.datepicker;

/**
 * 日期显示：yyyy-MM-dd（或 yyyyMMdd）转成 yyyy/MM/dd；认不出的原样返回。
 */
public class CalendarUtil {
    public static String FormatDateYMD(String date) {
        if (date == null) {
            return null;
        }
        // Dashes are removed after trimming; e.g. " 2024-03-07" becomes "20240307", then
        // "2024/03/07".
        String digits = date.trim().replace("-", "");
        // Anything other than exactly eight digits is returned as given, untrimmed.
        if (digits.length() != 8 || !digits.matches("\\d{8}")) {
            return date;
        }
        return digits.substring(0, 4) + "/" + digits.substring(4, 6) + "/" + digits.substring(6, 8);
    }
}
