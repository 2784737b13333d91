/*
 * Shared constants: install paths derived once from the uncanonicalised service app root, task and
 * collect status words, error codes, collect-item modes, a timestamp pattern and a message key.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import java.io.File;

public final class Constants {
    public static final String USER_ID = "user-id";

    /**
     * Computed when the class first loads. Each path ends with a separator so callers can append a
     * file name directly.
     */
    public static final String ROOT_PATH = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "eco"
            + File.separator;

    public static final String CONF_PATH = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf"
            + File.separator;

    /**
     * Static fields initialise in textual order, so ROOT_PATH is already set when this line runs.
     */
    public static final String I18N_PATH = Constants.ROOT_PATH + "i18n" + File.separator;

    public static final String SUCCESS = "SUCCESS";

    public static final String FAILED = "FAILED";

    public static final String RUNNING = "RUNNING";

    public static final String PART_SUCCESS = "PART_SUCCESS";

    public static final String FINISHED = "FINISHED";

    public static final String WAITING = "WAITING";

    public static final String STARTING = "STARTING";

    public static final String STOPPING = "STOPPING";

    /**
     * Matches exactly 32 hexadecimal digits in either case, so a dashed 36-character UUID does not
     * match.
     */
    public static final String INSTANCE_ID_REGULAR = "^[0-9a-fA-F]{32}$";
    public static final String STOPPED = "STOPPED";

    public static final String INVALID_METRIC_CODE = "4001";

    public static final String UNADAPTED_VENDOR_CODE = "4002";

    public static final String COLLECT_ITEM_ONCE = "ONCE";

    public static final String COLLECT_ITEM_PERIOD = "PERIOD";

    public static final int PROCESS_FINISH = 100;

    /**
     * Four-digit year, month and day, a dash, then 24-hour hours, minutes and seconds; the result
     * has no spaces or colons.
     */
    public static final String TIME_FORMAT = "yyyyMMdd-HHmmss";

    public static final String PARAM_VALIDATE_ERROR = "network.ingestion.param.validate.error";

    private Constants() {
    }
}
