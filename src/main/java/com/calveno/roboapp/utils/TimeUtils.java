/*
 * Turns millisecond timestamps into display strings using the SimpleDateFormat patterns held in
 * the static fields, and maps a year-month-day string to an entry of a month-indexed table.
 * formateTime compares the timestamp with the current clock field by field, in the default time
 * zone, to choose a relative label, a yesterday form or a full date.
 */
package com.calveno.roboapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils
{

    //yyyy-MM-dd HH:mm
    public static String 	 YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    //yyyy-MM
    public static String 	 YYYY_MM = "yyyy-MM";
    //yyyy
    public static String 	 YYYY = "yyyy";
    //yyyyMMddHHmmss
    public static String 	 YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    //yyyy-MM-dd
    public static String     YYYY_MM_DD = "yyyy-MM-dd";
    public static String     MM_DD_HH_MM = "MM-dd HH:mm:ss";

    public static String     HH_MM = "HH:mm";

    //yyyy-MM-dd HH:mm:ss
    public static String 	 YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    public static String formateTime(Long time) {
        Date data = new Date(time);
        Date now = new Date(System.currentTimeMillis());//获取当前时间
        // Only the day-of-month gap counts; a change of month or year forces -1 below, so such
        // times fall to the full-date default.
        int dataNum = now.getDate() - data.getDate();
        // 不同年月的日期按完整日期显示
        if (now.getYear() != data.getYear() || now.getMonth() != data.getMonth()) {
            dataNum = -1;
        }
        String timeFormat = "";
        switch (dataNum){
            case 0:
                // With now at 10:05 and time at 09:50, hoursNum is 1 and minuteNum is -15, which
                // gives 45 minutes ago; with 11:50 instead, the partial hour is dropped and the
                // label is 1 hour ago.
                int hoursNum = now.getHours() - data.getHours();
                if(hoursNum > 0){
                    int minuteNum = now.getMinutes() - data.getMinutes();
                    if(minuteNum >= 0){
                        timeFormat = hoursNum +"小时前";
                    }else if(hoursNum > 1 && minuteNum < 0){
                        timeFormat = (hoursNum -1) +"小时前";
                    }else if (minuteNum > -60){
                        timeFormat = (60 + minuteNum) +"分钟前";
                    }else{
                        timeFormat = "刚刚";
                    }
                }else{
                    // In the same hour, or for a later time today, a gap of zero or fewer minutes
                    // gives the just-now text.
                    int minuteNum = now.getMinutes() - data.getMinutes();
                    if(minuteNum > 0){
                        timeFormat = minuteNum +"分钟前";
                    }else{
                        timeFormat = "刚刚";
                    }
                }
                break;
            case 1:
                // The previous calendar day in the same month shows the prefix plus hours and
                // minutes.
                timeFormat = "昨天" + formatDate(HH_MM, data);
                break;
            default:
                timeFormat = formatDate(YYYY_MM_DD_HH_MM, data);
                break;
        }
        return timeFormat;
    }

    private static String formateStr(String str) {
        String returnStr = new String();
        returnStr = String.format("%02d",str);
        return returnStr;
    }

    public static String formateTimeYYYY_MM_DD(Long time) {
        Date data = new Date(time);
        return formatDate(YYYY_MM_DD, data);
    }

    public static String formateTimeMDHM(Long time) {
        Date data = new Date(time);
        return formatDate(MM_DD_HH_MM, data);
    }

    /**
     * 将Date转为String型数据
     */
    private static String formatDate(String format, Date date) {
        // A new formatter is built on each call and uses the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    static String[][] constellations = {
            {"摩羯座", "水瓶座"}, // 1月1日-1月19日  20
            {"水瓶座", "双鱼座"}, // 1月20日-2月18日 19
            {"双鱼座", "白羊座"}, // 2月19日-3月20日 21
            {"白羊座", "金牛座"}, // 3月21日-4月19日 20
            {"金牛座", "双子座"}, // 4月20日-5月20日 21
            {"双子座", "巨蟹座"}, // 5月21日-6月21日 22
            {"巨蟹座", "狮子座"}, // 6月22日-7月22日 23
            {"狮子座", "处女座"}, // 7月23日-8月22日 23
            {"处女座", "天秤座"}, // 8月23日-9月22日 23
            {"天秤座", "天蝎座"}, // 9月23日-10月23日 24
            {"天蝎座", "射手座"}, // 10月24日-11月22日 23
            {"射手座", "摩羯座"} // 11月23日-12月21日 22
    };

    /**
     * For each month, the first day of that month which takes the second entry of its row in
     * constellations.
     */
    static int[] date = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};


    public static String getConstellations(String newPeriod){
        String[] periodStr = newPeriod.split("-");
        // For "2000-01-25", date[0] is 20 and 25 >= 20, so index 1 selects the second entry of row
        // 0; an input with fewer than three parts throws.
        int index = date[Integer.parseInt(periodStr[1])-1] <= Integer.parseInt(periodStr[2]) ? 1 : 0;
        return constellations[Integer.parseInt(periodStr[1])-1][index];
    }
}
