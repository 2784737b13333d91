/*
 * Holds the numeric result codes of the collection service as compile-time int constants, which
 * can also serve as switch case labels; the private constructor blocks instantiation.
 */
package com.huawei.nce.tools.networkdataingestionservice.common.errorcode;

public final class UniCollectServiceErrorCode {

    public static final int SERVICE_EXCEPTION = -1;

    public static final int COLLECTOR_MGR_NONE = 200;

    public static final int INVALID_PARAM = 1001;

    public static final int INVALID_METRIC = 4001;

    public static final int UNADAPTED_VENDOR = 4002;

    public static final int UNADAPTED_VERSION = 4003;

    public static final int COLLECTOR_MGR_DELETEINST_ERROR = 5003;

    public static final int COLLECTOR_MGR_CREATEINST_ERROR = 5004;

    /**
     * Neither relation enum has a constant for 512, so getErrorMsg(512) and getStatus(512) both
     * return null.
     */
    public static final int PULL_TASK_ACTION_RUN_ERROR = 512;

    /**
     * Codes 102 to 116, with no constant holding 108, are connection-level results.
     * EnumTaskUniCollectErrorCodeRelation maps each of them onto the EnumTaskErrorCode constant
     * with the same name.
     */
    public static final int FAIL_ERROR = 102;

    public static final int CONNECT_FAIL = 103;

    public static final int CONNECT_PARAM_EMPTY = 104;

    public static final int USERNAME_OR_PWD_ERROR = 105;

    public static final int SSL_HANDSHAKE_ERROR = 106;

    public static final int RECEIVE_ECHO_TIMEOUT = 107;

    public static final int FIRST_FRAME_TIMEOUT = 109;

    public static final int INTER_FRAME_TIMEOUT = 110;

    public static final int RECEIVE_ASYNC_ECHO_TIMEOUT = 111;

    public static final int NSERR_SM_ACCOUNTS_DISABLED = 112;

    public static final int FINGERPRINT_VERIFY_FAIL = 113;

    public static final int LOGIN_UPPER_LIMIT = 114;

    public static final int NE_UNREACHABLE = 115;

    public static final int CHANGE_PASSWORD_UPON_FIRST_LOGIN = 116;

    public static final int UNKOWN_TASK_ACTION_RUN_ERROR = 999;

    private UniCollectServiceErrorCode() {
    }

}
