/*
 * Holds common VPN int error codes as compile-time constants, which javac inlines into callers, so
 * renumbering one reaches only recompiled code.
 */
package com.huawei.network.consts.errcode;

public interface IPCBBVPNCommonErrCode {
    public static final int EML_COMMON_ERR_DB_OBJ_NOT_EXIST = 555800302;
    public static final int EML_COMMON_ERR_DB_OBJ_IS_EXIST = 555800303;
    public static final int EML_COMMON_ERR_SYNC_COLLECTOR_FAIL = 555800304;
    public static final int EML_COMMON_ERR_DEV_NOT_SUPPORT = 555800305;
    public static final int EML_COMMON_ERR_OPER_FAILED = 555800306;
    public static final int EML_COMMON_ERR_SAME_TNLNAME_IS_EXIST = 555800307;
    public static final int EML_COMMON_ERR_SELSEQ_UNSUPPORTED = 555802889;
    public static final int EML_COMMON_ERR_SELSEQ_GRE_UNSUPPORTED = 555802890;
    public static final int EML_COMMON_ERR_APP_IS_EXIST = 603980058;
    public static final int EML_COMMON_ERR_MODIFY_TNLPOLICY_ERROR = 603980245;
    public static final int EML_COMMON_ERR_TUNNELPOLICY_BIND_PWTMPL = 603980367;
    public static final int EML_COMMON_ERR_TUNNELPOLICY_BIND_UPW = 603980368;
    public static final int EML_COMMON_ERR_TUNNELPOLICY_BIND_SPW = 603980369;
    /**
     * The TUNNELPOLICY_BIND codes are out of numeric order: VRF and VPLS take 603980365–603980366,
     * below the PWTMPL, UPW and SPW codes 603980367–603980369 listed above, and the hardpipe pair
     * sits at 603980380–603980381.
     */
    public static final int EML_COMMON_ERR_TUNNELPOLICY_BIND_VRF = 603980365;
    public static final int EML_COMMON_ERR_TUNNELPOLICY_BIND_VPLS = 603980366;
    public static final int EML_COMMON_ERR_TUNNELPOLICY_BIND_HARDPIPE_UPW = 603980380;
    public static final int EML_COMMON_ERR_TUNNELPOLICY_BIND_HARDPIPE_SPW = 603980381;
}
