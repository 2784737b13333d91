/*
 * Declares FXO port and IP SPC command codes, consecutive from 10488124 to 10488128, with the
 * port-list query at 10488104.
 */
package com.huawei.network.consts.cmdcode.access;

public interface fxoexp {

    int ACCESS_CMD_FXO_QUERY_PORT_LIST = 10488104;
    int ACCESS_CMD_FXO_SET_LOOPBACK_MODE = 10488124;
    int ACCESS_CMD_FXO_SET_PORT_PARA = 10488125;
    int ACCESS_CMD_FXO_QUERY_IP_SPC = 10488126;
    int ACCESS_CMD_MODIFY_IP_SPC = 10488127;
    int ACCESS_CMD_FXO_ADD_IP_SPC = 10488128;
}
