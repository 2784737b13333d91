/*
 * Maps a small set of colon-delimited command strings to timeout values, in seconds by the
 * constant names. The table is built once in the static initializer and handed out through
 * getTimeOutCmdMap.
 */
package com.huawei.nce.collector.rtn.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 指令超时时间常量类
 */
public final class MMLCmdTimeOutConst {
    public static final long ZERO_SECONDS = 0L;

    public static final long ONE_HUNDRED_TWENTY_SECONDS = 120L;

    public static final long TWO_HUNDRED_AND_FORTY_SECONDS = 240L;

    public static final long THREE_HUNDRED_SECONDS = 300L;

    private static final Map<String, Long> TIME_OUT_CMD_MAP = new HashMap<>();

    static {
        TIME_OUT_CMD_MAP.put(":dbms-compare-all:", THREE_HUNDRED_SECONDS);
        TIME_OUT_CMD_MAP.put(":pm-get-hisdata:", ONE_HUNDRED_TWENTY_SECONDS);
        TIME_OUT_CMD_MAP.put(":pm-get-hisdata-st:", ONE_HUNDRED_TWENTY_SECONDS);
        TIME_OUT_CMD_MAP.put(":mon-get-dump:", ONE_HUNDRED_TWENTY_SECONDS);
        TIME_OUT_CMD_MAP.put(":mon-get-list:", ONE_HUNDRED_TWENTY_SECONDS);
        TIME_OUT_CMD_MAP.put(":alm-get-hisdata-ext:", ONE_HUNDRED_TWENTY_SECONDS);
        TIME_OUT_CMD_MAP.put(":dbms-get-list:", ONE_HUNDRED_TWENTY_SECONDS);
    }

    private MMLCmdTimeOutConst() {
    }

    public static Map<String, Long> getTimeOutCmdMap() {
        // Returns the shared HashMap itself, so a put or remove by any caller changes the table
        // for every later caller.
        return TIME_OUT_CMD_MAP;
    }
}
