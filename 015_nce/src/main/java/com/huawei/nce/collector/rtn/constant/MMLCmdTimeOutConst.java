/*
 * Maps command prefixes to per-command timeouts in seconds; the map is filled once in a static
 * block when the class loads.
 */
package com.huawei.nce.collector.rtn.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 执行命令超时常量
 *
 */
public final class MMLCmdTimeOutConst {
    public static final long ZERO_SECONDS = 0;

    public static final long THIRTY_SECONDS = 30;

    public static final long ONE_HUNDRED_TWENTY_SECONDS = 120;

    private static final Map<String, Long> TIME_OUT_CMD_MAP = new HashMap<>();

    private MMLCmdTimeOutConst() {
    }

    static {
        TIME_OUT_CMD_MAP.put(":dbms-compare-all:", THIRTY_SECONDS);

        TIME_OUT_CMD_MAP.put(":pm-get-hisdata:", ONE_HUNDRED_TWENTY_SECONDS);

        TIME_OUT_CMD_MAP.put(":pm-get-hisdata-st:", ONE_HUNDRED_TWENTY_SECONDS);
    }

    /**
     * Returns the shared map itself; get gives null for any command not listed, so callers need
     * their own default.
     */
    public static Map<String, Long> getTimeOutCmdMap() {
        return TIME_OUT_CMD_MAP;
    }
}
