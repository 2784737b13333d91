/*
 * Defines the int command codes named for tunnel-policy and service-template management, plus
 * service-side policy create and delete and a service-info display. The interface has no methods,
 * and its compile-time constants are inlined into the classes that use them.
 */
package com.huawei.network.consts.cmdcode;

public interface IPCBBVPNCommonCmdCode {
    /*
     * 隧道策略管理
     */
    //增加隧道策略
    public static final int EML_COMMON_CMD_TNLPOLICY_ADD = 0xCBBC;
    //删除隧道策略
    public static final int EML_COMMON_CMD_TNLPOLICY_DELETE = 0xCBBD;
    //修改隧道策略
    public static final int EML_COMMON_CMD_TNLPOLICY_MODIFY = 0xCBBE;
    // 根据作名查询隧道策略配置
    public static final int EML_COMMON_CMD_TNLPOLICY_QUERY = 0xCBBF;
    // 根据FDN查询隧道策略配置
    public static final int EML_COMMON_CMD_TNLPOLICY_VIEW = 0xCBC0;

    public static final int EML_COMMON_CMD_SRVTEMPLATE_ADD = 0xCBC6;
    public static final int EML_COMMON_CMD_SRVTEMPLATE_WITHRET_ADD = 0xCBC7;

    public static final int EMLCOMMON_QCmd_CreateTnlPolicy_SVC = 0x0083012F;

    public static final int EMLCOMMON_QCmd_DeleteTnlPolicy_SVC = 0x00830130;

    /**
     * 0x00830214 falls between the multicast PIM routing view (0x00830213) and the DCN query
     * (0x00830215) in IPCBBRouteCmdCode.
     */
    public static final int EMLCOMMON_QCmd_DeleteTnlPolicy_E2E = 0x00830214;

    public static final int EML_COMMON_QUERY_TNLPOLICY_INUSE = 0x008303BA;

    public static final int CMD_DISPLAY_SERVICEINFO = 0x00830415;
}
