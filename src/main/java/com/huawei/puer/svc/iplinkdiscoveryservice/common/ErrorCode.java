package com.huawei.puer.svc.iplinkdiscoveryservice.common;

/**
 * Error codes are held as digit strings, all in the 1000xxx range except IPLINK_CONFLICT
 * (8000001). The two int constants at the end are abnormal topology link failure types, not error
 * codes, and are numbered on their own (1 and 5).
 */
public class ErrorCode {

    /**
     * api request parameters are invalid.
     */
    public static final String PARAM_INVALID = "1000006";

    /**
     * To create/delete quest over max limit.
     */
    public static final String TASK_OVERFLOW = "1000020";

    /**
     * resource does not exist.
     */
    public static final String RESOURCE_NOT_EXIST = "1000021";

    /**
     * can not create duplicate objects.
     */
    public static final String DUPLICATE_RESOURCE = "1000023";

    /**
     * invalid task id.
     */
    public static final String INVALID_TASK_ID = "1000024";

    /**
     * persistent failed.
     */
    public static final String PERSISTENT_ERROR = "1000025";

    /**
     * not supported operations.
     */
    public static final String NOT_SUPPORTED = "1000027";

    /**
     * task conflict with discovery task.
     */
    public static final String TASK_CONFLICT = "1000028";

    /**
     * redis get failed.
     */
    public static final String CACHE_ERROR = "1000029";

    /**
     * wrong status.
     */
    public static final String WRONG_TASK_STATUS = "1000030";


    /**
     * the iplink conflict other task.
     */
    public static final String IPLINK_CONFLICT = "8000001";


    /**
     * 创建失败类型 ABNORMAL_TOPOLOGYLINK_ERROR 1:上下连接为p2mp关系.
     */
    public static final int ABNORMAL_TOPOLOGYLINK_ERROR_P2MP = 1;

    /**
     * 创建失败类型 ABNORMAL_TOPOLOGYLINK_ERROR 5:网元间有连接通路，无法接口发现,但是和自动接口冲突.
     */
    public static final int ABNORMAL_TOPOLOGYLINK_ERROR_CONFILICT_WITH_USER = 5;
}
