/*
 * Holds int command codes for PON service tests: remote PPPOE, service-port PPPOE, ONT traceroute,
 * POTS loop tests, and port or board ping.
 */
package com.huawei.network.consts.cmdcode;

public interface pontest {
    /* nms pon/epon业务测试接口 */
    /** ponPPPOE远端测试 */
    int ACCESS_CMD_PONTEST_EPONREMOTEPING = 0xA003B7;
    /** 查询ponPPPOE结果 */
    int ACCESS_CMD_PONTEST_QUERY_EPONREMOTEPING = 0xA003B8;

    /** 业务端口PPPOE检测:启动 */
    int ACCESS_CMD_PONTEST_START_SERVICEPORT_PPPOE = 0xa00421;
    /** 业务端口PPPOE检测:停止 */
    int ACCESS_CMD_PONTEST_STOP_SERVICEPORT_PPPOE = 0xa00432;

    /** 开启ONT traceroute配置 */
    int ACCESS_CMD_PONTEST_START_ONT_TRACEROUTE = 0xA00536;
    /** 查询ONT traceroute结果 */
    int ACCESS_CMD_PONTEST_QUERY_ONT_TRACEROUTE = 0xA00537;

    /** ONT POTS多板环路测试，由于与模拟线路串测命令码冲突，NMS统一新增一个命令码 */
    int ACCESS_CMD_PONTEST_OMCI_POTS_MLT_TEST = 0xA00896;

    /** 端口PING测试 */
    int ACCESS_CMD_PORT_PING_TEST = 0xA00A79;
    
    /** 单板PING测试 */
    int ACCESS_CMD_BOARD_PING_TEST = 0xA00A7A;
    
    /** 停止PING测试 */
    int ACCESS_CMD_STOP_PING_TEST = 0xA00A7B;

    /**
     * 10485912 is the decimal form of 0xA00098. It falls in the same 0xA00xxx range as the hex
     * codes above, but below every one of them.
     */
    int ACCESS_CMD_10485912 = 10485912;
}
