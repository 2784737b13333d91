/*
 * Collects the result codes the scheduler reports. Three are ints with HTTP status values (599,
 * 404, 400). The rest are numeric strings grouped by operation: fetching tasks, reporting
 * progress, reporting finish, creating tasks and registering collectors. Each group has its own
 * parameter-error, not-found, unregistered-collector or general-failure variants.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.common;

public class ErrorCode
{
    public static final int CUSTOM_SERVICE_ERROR = 599;

    public static final int RESOURCE_NOT_EXIST = 404;
    public static final int BAD_REQUEST = 400;
    //4000010 产品不支持
    public static final String PRODUCT_NOT_SUPPORT = "4000010";
    /**
     * The codes are strings, not ints, so they must be compared with equals rather than ==.
     */
    public static final String GETTASKS_PARAM_ERROR = "5000050";
    public static final String GETTASKS_FAIL = "5000051";
    public static final String GETTASKS_COL_UNREGISTERED = "5000052";

    /**
     * Progress and finish reports each take four consecutive codes, in the order parameter error,
     * task not found, collector unregistered, general failure.
     */
    public static final String REPORTPROGRESS_PARAM_ERROR = "5000053";
    public static final String REPORTPROGRESS_TASK_NOTEXIST = "5000054";
    public static final String REPORTPROGRESS_COL_UNREGISTERED = "5000055";
    public static final String REPORTPROGRESS_FAIL = "5000056";

    public static final String REPORTFINISH_PARAM_ERROR = "5000057";
    public static final String REPORTFINISH_TASK_NOTEXIST = "5000058";
    public static final String REPORTFINISH_COL_UNREGISTERED = "5000059";
    public static final String REPORTFINISH_FAIL = "5000060";

    public static final String CREATE_TASK_FAIL = "5000031";
    public static final String GET_TASK_PROCESS_FAIL = "5000032";
    public static final String REGISTER_COLLECTOR_FAIL = "5000033";

    public static final String OVER_CREATE_TASK_MAX_OBJ_NUM = "5000034";
    public static final String OVER_UNFINISHED_TASK_NUM = "5000035";
    public static final String GETPROGRESS_TASK_NOTEXIST = "5000036";
    public static final String CREATETASK_COL_UNREGISTERED = "5000037";
    public static final String REGISTER_COLLECTOR_PARAMERROR = "5000038";
    /**
     * ColSchdrModule writes this code into an assignment's return code when it closes the
     * assignment for waiting or collecting too long.
     */
    public static final String COLLECT_TASK_TIMEOUT = "5000040";
}
