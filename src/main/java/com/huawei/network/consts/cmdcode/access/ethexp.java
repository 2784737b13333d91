/*
 * Declares a few extra ETH command codes as interface constants. ACCESS_CMD_25904 is the only
 * five-digit value; the rest lie above 10487000.
 */
package com.huawei.network.consts.cmdcode.access;

public interface ethexp {

	//查询整机Aggr工作端口
    int ACCESS_CMD_ETHEXP_QUERY_AGGR_WORKPORT = 10487084;
    int ACCESS_CMD_25904 = 25904;

    int ACCESS_CMD_ETH_QRY_TPID = 10488179;
    int ACCESS_CMD_ETH_CONFIGURE_TPID = 10488180;
    // 二次认证
    int ACCESS_CMD_ACCESS_CMD_ETHEXP_DEACTIVE_PORT_SECOND_AUTH = 10488323;//端口去激活二次认证
    // 配置灯光
    int ACCESS_CMD_ETHEXP_PORT_SET_LIGHT_STATUS = 10488504;
    int ACCESS_CMD_ETHEXP_PORT_GET_LIGHT_STATUS = 10488505;

}
