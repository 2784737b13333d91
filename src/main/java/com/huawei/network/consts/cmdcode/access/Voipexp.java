/*
 * Lists the int command codes for VOIPEXP operations: R2 ports and lines, SIP signalling and
 * server state, permission-authentication rules, subrate records and VBD settings. Many features
 * take neighbouring values for their query, add or configure, modify and delete codes, such as
 * 0xA00475 to 0xA00478 for the subrate records. Java hex digits are case-insensitive, so 0xA0071e
 * is the same value as 0xA0071E. As interface fields, these are compile-time constants inlined
 * into callers.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * Callers reach a code as Voipexp.ACCESS_CMD_VOIPEXP_QRY_VBD and similar names, or unqualified in
 * a class that implements this interface.
 */
public interface Voipexp {

    /**
     * R2信令端口档位
     */
    int ACCESS_CMD_VOIPEXP_POLL_R2PORT = 0xA00387;

    /**
     * 维护R2业务,输入--配置/自动查询,输出--是否成功
     */
    int ACCESS_CMD_MAINTAIN_R2_SRV = 0xA0039A;

    /**
     * 查询SIP端口的信令类型
     */
    int ACCESS_CMD_VOIPEXP_QRY_PORT_SIGNALTYPE = 0xA003AA;

    // 获取所有R2端口的信息
    int ACCESS_CMD_VOIPEXP_QRY_R2PORT_LST = 0xA00397;

    // 添加R2端口属性
    int ACCESS_CMD_VOIPEXP_ADD_R2PORT_ATTR = 0xA00398;

    // 删除R2端口属性
    int ACCESS_CMD_VOIPEXP_DEl_R2PORT_ATTR = 0xA00399;

    /**
     * 查询端口MG能力
     */
    int ACCESS_CMD_VOIPEXP_QRY_AG = 0xA003AB;

    /**
     * 查询SIP端口的功能服务器状态
     */
    int ACCESS_CMD_VOIPEXP_QRY_SRV_STATE = 0xA003B0;

    /**
     * 启动功能服务器
     */
    int ACCESS_CMD_VOIPEXP_START_SRV = 0xA003B1;

    /**
     * 强制停止功能服务器
     */
    int ACCESS_CMD_VOIPEXP_FORCE_STOP_SRV = 0xA003B2;

    /**
     * 定时停止功能服务器
     */
    int ACCESS_CMD_VOIPEXP_DELAY_STOP_SRV = 0xA003B3;

    /**
     * 查询权限认证规则
     */
    int ACCESS_CMD_VOIPEXP_QRY_RIGHT_AUTH = 0xA003B4;

    /**
     * 配置权限认证规则
     */
    int ACCESS_CMD_VOIPEXP_CFG_RIGHT_AUTH = 0xA003B5;

    /**
     * 删除权限认证规则
     */
    int ACCESS_CMD_VOIPEXP_DEL_RIGHT_AUTH = 0xA003B6;

    /**
     * 配置业务口别名信息 单板口粒度
     */
    int ACCESS_CMD_VOIPEXP_CFG_ALIAS = 0xA003BD;

    /**
     * 查询权限认证规则(B口)
     */
    int ACCESS_CMD_VOIPEXP_QRY_BRA_RIGHT_AUTH = 0xA003DE;

    /**
     * 配置权限认证规则(B口)
     */
    int ACCESS_CMD_VOIPEXP_CFG_BRA_RIGHT_AUTH = 0xA003DF;

    /**
     * 查询权限认证规则(P口)
     */
    int ACCESS_CMD_VOIPEXP_QRY_PRA_RIGHT_AUTH = 0xA003E0;

    /**
     * 配置权限认证规则(P口)
     */
    int ACCESS_CMD_VOIPEXP_CFG_PRA_RIGHT_AUTH = 0xA003E1;

    /**
     * 删除权限认证规则(B口)
     */
    int ACCESS_CMD_VOIPEXP_DEL_BRA_RIGHT_AUTH = 0xA003E2;

    /**
     * 删除权限认证规则(P口)
     */
    int ACCESS_CMD_VOIPEXP_DEL_PRA_RIGHT_AUTH = 0xA003E3;

    /**
     * 0xA00411 is 10486801 in decimal. It falls between the P port rule codes, which end at
     * 0xA003E3, and the subrate codes, which start at 0xA00475.
     */
    int ACCESS_CMD_VOIPEXP_POLL_END_NOTITY = 0xA00411;

    /**
     * 呼叫异常记录查询(倍率)
     */
    int ACCESS_CMD_VOIPEXP_QRY_SUBRATE = 0xA00475;

    /**
     * 呼叫异常记录新增(倍率)
     */
    int ACCESS_CMD_VOIPEXP_ADD_SUBRATE = 0xA00476;

    /**
     * 呼叫异常记录修改(倍率)
     */
    int ACCESS_CMD_VOIPEXP_MOD_SUBRATE = 0xA00477;

    /**
     * 呼叫异常记录删除(倍率)
     */
    int ACCESS_CMD_VOIPEXP_DEL_SUBRATE = 0xA00478;

    /**
     * 呼叫异常记录查询(权限)
     */
    int ACCESS_CMD_VOIPEXP_QRY_SUBRATE_SWITCH = 0xA00479;

    /**
     * 呼叫异常记录新增(权限)
     */
    int ACCESS_CMD_VOIPEXP_ADD_SUBRATE_SWITCH = 0xA0047A;

    /**
     * 呼叫业务记录修改(权限)
     */
    int ACCESS_CMD_VOIPEXP_MOD_SUBRATE_SWITCH = 0xA0047B;

    /**
     * 呼叫异常记录删除(权限)
     */
    int ACCESS_CMD_VOIPEXP_DEL_SUBRATE_SWITCH = 0xA0047C;

    /**
     * R2查询TerminalId
     */
    int ACCESS_CMD_VOIPEXP_QRY_R2_TERMINALID = 0xA00488;

    /**
     * This name starts with ACCESS_CMD_VOIP_ rather than ACCESS_CMD_VOIPEXP_, so a search on the
     * longer prefix misses it. Its value 0xA004C0 is 10486976 in decimal.
     */
    int ACCESS_CMD_VOIP_DUMP_TEL = 0xA004C0;

    /**
     * R2线路信息查询
     */
    int ACCESS_CMD_VOIPEXP_QRY_R2_LSN = 0xA00689;

    /**
     * 修改R2端口绑定的线路属性
     */
    int ACCESS_CMD_VOIPEXP_MOD_R2PORT_ATTR = 0xA00709;

    /**
     * VBD查询接口
     */
    int ACCESS_CMD_VOIPEXP_QRY_VBD = 0xA0071e;
    /**
     * VBD设置接口
     */
    int ACCESS_CMD_VOIPEXP_CFG_VBD = 0xA0071f;
    
    /**
     * R2子通道查询接口
     */
    int ACCESS_CMD_VOIPEXP_QRY_SUBCHANNEL_INFO = 0xA00736;
    
    /**
     * R2线路批量修改子通道
     */
    int ACCESS_CMD_VOIPEXP_CONFIG_R2_LSN = 0xA00744;
}
