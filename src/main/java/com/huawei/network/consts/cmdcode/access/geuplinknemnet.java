/*
 * Declares integer command codes as interface constants, implicitly public, static and final.
 */
package com.huawei.network.consts.cmdcode.access;

public interface geuplinknemnet {

    int ACCESS_CMD_EXE_COMMAND = 10488120;

    int ACCESS_CMD_TRANSFER_OFFLINE_DELETE = 10488479;

    int ACCESS_CMD_PONCUT_CREATE_TASK = 10488389;

}
