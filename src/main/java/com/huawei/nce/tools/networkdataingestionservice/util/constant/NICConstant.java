package com.huawei.nce.tools.networkdataingestionservice.util.constant;

/**
 * Shared defaults. Interval names carry no unit; DEFAULT_APPEND_COMPRESSION_INTERVAL is 1000 * 60
 * * 5 = 300000, five minutes if counted in milliseconds. DEFAUT_PACKING_TIMEOUT_INTERVAL and
 * DEFAULT_CONNECT_NE_SIZE are boxed types, so compare them with equals, not ==.
 */
public final class NICConstant {

    /**
     * charset set UTF-8
     */
    public static final String CHARSETS_UTF_8 = "UTF-8";

    /**
     * charset set GBK
     */
    public static final String CHARSETS_GBK_CAPITAL = "GBK";

    /**
     * http request response 200
     */
    public static final String HTTP_SUCCESS_CODE = "200";

    /**
     * default task start time limit days
     */
    public static final int DEFAULT_TASK_STARTTIME_LIMIT_DAYS = 7;

    /**
     * default task end date limit years
     */
    public static final int DEFAULT_TASK_ENDDATE_LIMIT_YEARS = 10;

    /**
     * default max ne num
     */
    public static final int DEFAULT_MAX_NE_NUM = 3000;

    /**
     * default sync pmsdata interval
     */
    public static final long DEFAULT_SYNC_PMSDATA_INTERVAL = 180;

    /**
     * default append compression interval
     */
    public static final long DEFAULT_APPEND_COMPRESSION_INTERVAL = 1000 * 60 * 5;

    /**
     * default compress fragment size
     */
    public static final int DEFAULT_COMPRESS_FRAGMENT_SIZE = 1024;

    /**
     * default packing timeout interval
     */
    public static final Long DEFAUT_PACKING_TIMEOUT_INTERVAL = 60000L;

    /**
     * default query log timeout interval
     */
    public static final long DEFAUT_QUERY_LOG_TIMEOUT_INTERVAL = 270000L;

    /**
     * default big template flag
     */
    public static final int DEFAULT_BIG_TEMPLATE_FLAG = 0;

    /**
     * default item param max length
     */
    public static final int DEFAULT_ITEM_PARAM_MAX_LEN = 1200;

    /**
     * default connect ne size
     */
    public static final Integer DEFAULT_CONNECT_NE_SIZE = 30000;

    private NICConstant() {

    }
}
