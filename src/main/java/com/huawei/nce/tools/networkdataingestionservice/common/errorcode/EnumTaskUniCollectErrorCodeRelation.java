/*
 * Translates numeric codes returned by the collection service into task message keys. Each
 * constant pairs one service code with an EnumTaskErrorCode. getErrorMsg scans the constants in
 * declaration order and returns the key of the first match. The numbers repeat those in
 * UniCollectServiceErrorCode but are written here as literals, so the two lists have to be kept in
 * step by hand.
 */
package com.huawei.nce.tools.networkdataingestionservice.common.errorcode;

public enum EnumTaskUniCollectErrorCodeRelation {

    SERVICE_EXCEPTION(-1, EnumTaskErrorCode.UNI_COLLECT_SERVICE_EXCEPTION),

    /**
     * Code 200 is the success case and maps to UNI_COLLECT_SERVICE_SUCCESS, not to an error key.
     */
    COLLECTOR_MGR_NONE(200, EnumTaskErrorCode.UNI_COLLECT_SERVICE_SUCCESS),

    INVALID_PARAM(1001, EnumTaskErrorCode.UNI_COLLECT_INVALID_PARAM),

    INVALID_METRIC(4001, EnumTaskErrorCode.UNI_COLLECT_INVALID_METRIC),

    UNADAPTED_VENDOR(4002, EnumTaskErrorCode.UNI_COLLECT_UNADAPTED_VENDOR),

    UNADAPTED_VERSION(4003, EnumTaskErrorCode.UNI_COLLECT_UNADAPTED_VERSION),

    COLLECTOR_MGR_DELETEINST_ERROR(5003, EnumTaskErrorCode.UNI_COLLECT_DEL_INSTANCE_ERROR),

    COLLECTOR_MGR_CREATEINST_ERROR(5004, EnumTaskErrorCode.UNI_COLLECT_CREATE_INSTANCE_ERROR),

    FAIL_ERROR(102, EnumTaskErrorCode.FAIL_ERROR),

    CONNECT_FAIL(103, EnumTaskErrorCode.CONNECT_FAIL),

    CONNECT_PARAM_EMPTY(104, EnumTaskErrorCode.CONNECT_PARAM_EMPTY),

    USERNAME_OR_PWD_ERROR(105, EnumTaskErrorCode.USERNAME_OR_PWD_ERROR),

    SSL_HANDSHAKE_ERROR(106, EnumTaskErrorCode.SSL_HANDSHAKE_ERROR),

    RECEIVE_ECHO_TIMEOUT(107, EnumTaskErrorCode.RECEIVE_ECHO_TIMEOUT),

    FIRST_FRAME_TIMEOUT(109, EnumTaskErrorCode.FIRST_FRAME_TIMEOUT),

    INTER_FRAME_TIMEOUT(110, EnumTaskErrorCode.INTER_FRAME_TIMEOUT),

    RECEIVE_ASYNC_ECHO_TIMEOUT(111, EnumTaskErrorCode.RECEIVE_ASYNC_ECHO_TIMEOUT),

    NSERR_SM_ACCOUNTS_DISABLED(112, EnumTaskErrorCode.NSERR_SM_ACCOUNTS_DISABLED),

    FINGERPRINT_VERIFY_FAIL(113, EnumTaskErrorCode.FINGERPRINT_VERIFY_FAIL),

    LOGIN_UPPER_LIMIT(114, EnumTaskErrorCode.LOGIN_UPPER_LIMIT),

    NE_UNREACHABLE(115, EnumTaskErrorCode.NE_UNREACHABLE),

    CHANGE_PASSWORD_UPON_FIRST_LOGIN(116, EnumTaskErrorCode.CHANGE_PASSWORD_UPON_FIRST_LOGIN),

    UNKOWN_TASK_ACTION_RUN_ERROR(999, EnumTaskErrorCode.UNKOWN_TASK_ACTION_RUN_ERROR);

    private int uniCollectServiceErrorCode;

    private EnumTaskErrorCode taskErrorCode;

    EnumTaskUniCollectErrorCodeRelation(int uniCollectServiceErrorCode, EnumTaskErrorCode taskErrorCode) {
        this.taskErrorCode = taskErrorCode;
        this.uniCollectServiceErrorCode = uniCollectServiceErrorCode;
    }

    /**
     * Runs a linear search over all constants on each call. Code 4001 returns
     * "uni.collect.service.invalid.metric", 999 returns "NE_CONN_ERROR_SYSTEM", and a code with no
     * constant, such as 512, returns null, so callers must handle a null result.
     */
    public static String getErrorMsg(int errorCode) {
        for (EnumTaskUniCollectErrorCodeRelation item : EnumTaskUniCollectErrorCodeRelation.values()) {
            if (item.getUniCollectServiceErrorCode() == errorCode) {
                return item.getTaskErrorCode().getValue();
            }
        }
        return null;
    }

    public int getUniCollectServiceErrorCode() {
        return uniCollectServiceErrorCode;
    }

    public EnumTaskErrorCode getTaskErrorCode() {
        return taskErrorCode;
    }
}
