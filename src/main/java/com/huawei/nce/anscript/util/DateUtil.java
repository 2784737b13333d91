/*
 * Formats an epoch-millisecond timestamp as yyyy-MM-dd HH:mm:ss in the JVM's default time zone,
 * with a new SimpleDateFormat per call so no formatter state is shared.
 */
package com.huawei.nce.anscript.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类
 */

public final class DateUtil {
    private DateUtil() {

    }

    /**
     * 根据时间戳格式化时间至yyyy-MM-dd HH:mm:ss
     *
     * @param collectTime 采集时间戳
     * @return 格式化后的时间
     */
    public static String formatDate(long collectTime) {
        Date date = new Date(collectTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        return sdf.format(date);
    }
}
