/*
 * Holds three VXLAN command codes with consecutive hex values for query, add and delete.
 */
package com.huawei.network.consts.cmdcode.access;

public interface vxlan
{
    int ACCESS_CMD_VXLAN_QUERY = 0xA00A81;
    int ACCESS_CMD_VXLAN_ADD = 0xA00A82;
    int ACCESS_CMD_VXLAN_DEL = 0xA00A83;
}
