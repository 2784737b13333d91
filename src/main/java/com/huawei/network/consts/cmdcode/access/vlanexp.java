/*
 * Holds a single decimal command code, implicitly a public static final int.
 */
package com.huawei.network.consts.cmdcode.access;

public interface vlanexp
{
    int ACCESS_CMD_25857 = 25857;
}
