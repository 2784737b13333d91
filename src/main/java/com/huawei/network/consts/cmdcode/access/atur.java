/*
 * Holds three command codes written in hex; each equals the decimal in its name, for example
 * 0x3c61 is 15457.
 */
package com.huawei.network.consts.cmdcode.access;

public interface atur {

    public static final int ACCESS_CMD_15457 =0x3c61;
    public static final int ACCESS_CMD_15571 =0x3CD3;
    public static final int ACCESS_CMD_15578 =0x3cda;

}
