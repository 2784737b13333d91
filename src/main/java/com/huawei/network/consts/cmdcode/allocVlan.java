/*
 * Declares the single command code used to request an available VLAN.
 */
package com.huawei.network.consts.cmdcode;

/*
 * VLAN分配器接口
 */
public interface allocVlan
{
    int CMD_ALLOC_USEFUL_VLAN = 2795090;
}
