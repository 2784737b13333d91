/*
 * Computes dates and millisecond delays for scheduling. calcDelayFromSpecifiedDate measures the
 * gap from now to a target date, and if the target has already passed it moves the target forward
 * one calendar day through addDaysFromSpecifiedDate.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.Calendar;
import java.util.Date;

public final class CalendarUtil {
    private static final CalendarUtil INSTANCE = new CalendarUtil();

    private static final Logger LOGGER = OssLogFactory.getLogger(CalendarUtil.class);

    private CalendarUtil() {
    }

    /**
     * Get instance
     *
     * @return CalendarUtil
     */
    public static CalendarUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 在SpecifiedDate的基础上添加天数
     *
     * @param date    the date
     * @param num days
     * @return specified date after calc
     **/
    public static Date addDaysFromSpecifiedDate(Date date, int num) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into month and year, so adding 1 day to the 31st lands in the next
        // month; a negative num moves backward.
        calendar.add(Calendar.DAY_OF_MONTH, num);
        return calendar.getTime();
    }

    /**
     * 计算距离当前需要延时的毫秒数
     *
     * @param setDate the initDate
     * @return 延时毫秒数 long
     */
    public static long calcDelayFromSpecifiedDate(Date setDate) {
        Date now = new Date();
        if (now.after(setDate)) {
            LOGGER.warn("setting date is after now, add one day to exec");
            // If setDate passed 2 hours ago, this gives setDate plus one day minus now, about 22
            // hours (79,200,000 ms).
            return addDaysFromSpecifiedDate(setDate, 1).getTime() - now.getTime();
        }
        return setDate.getTime() - now.getTime();
    }
}
