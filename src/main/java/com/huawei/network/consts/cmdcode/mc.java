/*
 * Declares one frame command code that requests the northbound NMS IP address.
 */
package com.huawei.network.consts.cmdcode;

public interface mc
{

    /**
     * 获取北向NMS接口IP地址请求报文
     */
    int FRAME_CMD_GET_NMSIP_FOR_SOUTH = 4193234;

}
