/*
 * Holds three consecutive hex command codes for admin, operator and monitor user management.
 */
package com.huawei.network.consts.cmdcode.dtu;

/**
 * DTU相关常量
 *
 */
public interface DTUConstDefine
{
    int ACCESS_CMD_COMET_ADMIN_USER_MANAGE = 0xA00905;
    
    int ACCESS_CMD_COMET_OPERATER_USER_MANAGE = 0xA00906;
    
    int ACCESS_CMD_COMET_MONITOR_USER_MANAGE = 0xA00907;
}
