/*
 * Builds the time zone selector and the lookup table that translates between its labels and zone
 * IDs. Each label has the form (UTC±hh:mm)--display name (ID), using the raw offset formatted by
 * ms2Hm. The combo box lists every JDK zone ID sorted by offset and then by ID. getTimeZoneMap
 * builds identical labels so that a selected item can be mapped back to its ID, which means both
 * places must keep the same format for those lookups to work.
 */
package com.beldatra.external.eam.client.util.timelocalization.timezonesetting;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TimeZone;

import javax.swing.JComboBox;

public class EamGeneralTimeZoneInfoComboBox extends JComboBox {

    /**
     * Private, so instances come only from getTLTimeZoneInfoComboBox, which fills in the items.
     */
    private EamGeneralTimeZoneInfoComboBox() {
        super();
    }

    /**
     * 获得时区信息的下拉框,此下拉框为排列原则为先按时区的偏移值顺序排,如果偏移值相同,按时区的字典顺序.
     *
     * @return EamGeneralTimeZoneInfoComboBox：时区信息下拉框
     */
    public static EamGeneralTimeZoneInfoComboBox getTLTimeZoneInfoComboBox() {
        TimeZone[] timeZoneS = getSortedTimeZones();
        EamGeneralTimeZoneInfoComboBox combobox = new EamGeneralTimeZoneInfoComboBox();
        for (int cnt = 0; cnt < timeZoneS.length; cnt++) {
            // The raw offset excludes daylight saving, so a zone's label does not change with the
            // season.
            int offset = timeZoneS[cnt].getRawOffset();
            StringBuffer name = new StringBuffer("");
            name.append("(UTC");
            name.append(ms2Hm(Integer.valueOf(offset).intValue()));
            name.append(")--");
            // getDisplayName uses the default locale, as the same call in getTimeZoneMap does, so
            // the labels match only while that locale is unchanged.
            name.append(timeZoneS[cnt].getDisplayName());
            name.append(" (");
            name.append(timeZoneS[cnt].getID());
            name.append(")");
            combobox.addItem(name.toString());
        }
        return combobox;
    }

    /**
     * 对时区信息排序,原则是:
     * 先按时区的偏移值顺序排,如果偏移值相同,按时区的字典顺序.
     *
     * @return TimeZone TZ[]：返回排序后的时区数组
     */
    private static TimeZone[] getSortedTimeZones() {
        String[] ids = TimeZone.getAvailableIDs();
        TimeZone[] timeZoneS = new TimeZone[ids.length];
        for (int i = 0; i < ids.length; i++) {
            timeZoneS[i] = TimeZone.getTimeZone(ids[i]);
        }
        Arrays.sort(timeZoneS, new Comparator<TimeZone>() {
            public int compare(TimeZone o1, TimeZone o2) {
                // Sorts ascending by raw offset, so negative offsets come first; ties are broken
                // by ID to give a fixed order.
                if (o1.getRawOffset() > o2.getRawOffset()) {
                    return 1;
                }
                if (o1.getRawOffset() < o2.getRawOffset()) {
                    return -1;
                }
                return o1.getID().compareTo(o2.getID()); // else compare the
                // string

            }
        });
        return timeZoneS;
    }

    /**
     * 获取时区信息表(时区ID与显示名称双向对应).
     *
     * @return HashMap HM:时区信息表
     */
    public static HashMap getTimeZoneMap() {
        // Built from scratch on each call, so every lookup walks all available zone IDs. Keys
        // never collide, because labels begin with (UTC and zone IDs do not.
        HashMap zoneMap = new HashMap();
        String ids[] = TimeZone.getAvailableIDs();
        String id = "", name = "";
        long offset;
        for (int temp = 0; temp < ids.length; temp++) {
            id = ids[temp];
            offset = TimeZone.getTimeZone(id).getRawOffset();
            StringBuffer timeZonfeOffset = new StringBuffer("");
            timeZonfeOffset.append("(UTC");
            timeZonfeOffset.append(ms2Hm(offset));
            timeZonfeOffset.append(")--");
            timeZonfeOffset.append(TimeZone.getTimeZone(id).getDisplayName());
            timeZonfeOffset.append(" (");
            timeZonfeOffset.append(id);
            timeZonfeOffset.append(")");
            name = timeZonfeOffset.toString();
            // Each zone is stored both ways in one map: ID to label and label to ID.
            zoneMap.put(id, name);
            zoneMap.put(name, id);
        }

        return zoneMap;
    }

    /**
     * Show the offset(ms) in the format of hh:mm.
     *
     * @param ms long : Set the offset
     * @return String ms:返回偏移值.
     */
    public static String ms2Hm(long ms) {
        // Integer division truncates toward zero, so both parts carry the sign of ms. For example,
        // -12600000 gives hour -3 and min -30, printed as -03:30, while 19800000 gives +05:30 and
        // 0 gives +00:00.
        long hour = ms / (1000 * 3600);
        long min = ((ms % (1000 * 3600)) / (1000 * 60));
        String hh = "", mm = "";

        // For negative input both parts are negated before padding, so the sign appears only once,
        // ahead of the hours.
        if (ms < 0) {
            hh = Long.toString(-hour);
            mm = Long.toString(-min);
            hh = hh.length() >= 2 ? hh : "0" + hh;
            hh = "-" + hh;
            mm = mm.length() >= 2 ? mm : "0" + mm;
        } else {
            hh = Long.toString(hour);
            mm = Long.toString(min);
            hh = hh.length() >= 2 ? hh : "0" + hh;
            hh = "+" + hh;
            mm = mm.length() >= 2 ? mm : "0" + mm;
        }
        return hh + ":" + mm;
    }
}
