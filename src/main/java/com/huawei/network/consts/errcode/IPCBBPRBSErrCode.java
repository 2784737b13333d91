/*
 * Groups the PRBS error codes as int constants that javac inlines into callers, so renumbering one
 * needs every user recompiled.
 */
package com.huawei.network.consts.errcode;

public interface IPCBBPRBSErrCode {
    public static final int EML_ERR_PRBS_IF_CONFLICT = 603980253;
    public static final int EML_ERR_PRBS_NOT_EXIST = 603980254;
    public static final int EML_ERR_PRBS_EXECUTING_STATE = 603980255;
    public static final int EML_PRBS_ERRORCODE_EXIST = 603980256;
    public static final int EML_PRBS_NOE_RUNING = 603980257;
    public static final int EML_PRBS_ERRORCODE_NOTEXIST = 603980258;
    public static final int ERR_NEPRBS_NOTSUPPORT = 603980261;
    public static final int EML_PRBS_ERROR_NO_RESULT = 603980266;
    public static final int EML_PRBS_ERROR_START_FAILD = 603980267;
    public static final int EML_PRBS_ERROR_EXCEED_EXECUTE_NUMBER = 603980268;
    public static final int ERR_NEPRBS_IF_NOTSUPPORT = 603980270;
    public static final int EML_PRBS_ERROR_SNMP_MSG_GET_FAILED = 603980271;
    public static final int EML_ERR_PRBS_IF_NOTEXIST = 603980272;
    /**
     * This breaks the run ending at 603980272, and numbers in the gap are used elsewhere:
     * 603980288 is taken in IPCBBVPNVrfErrCode.
     */
    public static final int EML_PRBS_ERROR_RESULT_RETRY_OVERLIMIT = 603980291;
}
