/*
 * Int command codes for login-user passwords, the device version and an NTP query; the create and
 * NTP query codes take small adjacent values.
 */
package com.huawei.network.consts.cmdcode;

public interface Bits {
    
    int ACCESS_CMD_CREATE_LOGIN_USER_PASSWORD = 47104;
    int ACCESS_CMD_MODIFY_LOGIN_USER_PASSWORD = 10486932;
    int ACCESS_CMD_DELETE_LOGIN_USER_PASSWORD = 10486933;
    int ACCESS_CMD_GET_DEVICE_VERSION = 10486934;
    
    int ACCESS_CMD_QUERY_BITS_NTP = 47105;

}
