/*
 * Groups integer command codes for VLAN operations. As interface fields, each is implicitly
 * public, static and final. Some codes are written as hex literals and others as plain decimal
 * values.
 */
package com.huawei.network.consts.cmdcode.access;

public interface vlan
{
    int ACCESS_CMD_VLANEXP_QRY_IPV6_STATE = 0xA004D1;
    int ACCESS_CMD_VLAN_AUTO_POLL = 0xA0035D;
    int ACCESS_CMD_VLANEXP_QRY_VLAN_LIST = 0xA00617;
    int ACCESS_CMD_14340 = 14340;
    int ACCESS_CMD_15970 = 15970;
    int ACCESS_CMD_25752 = 25752;
    int ACCESS_CMD_27639 = 27639;
    int ACCESS_CMD_27640 = 27640;
    int ACCESS_CMD_VLANEXP_QUERY_CVLAN = 0xA00888;
    int ACCESS_CMD_VLANEXP_ADD_CVLAN = 0xA00889;
    int ACCESS_CMD_VLANEXP_DEL_CVLAN = 0xA0088A;
    int ACCESS_CMD_VLANEXP_QUERY_INDEX = 0xA00893;
    int ACCESS_CMD_VLANEXP_MOD_VLAN = 0xA008DD;
}
