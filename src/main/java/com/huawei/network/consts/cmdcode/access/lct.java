package com.huawei.network.consts.cmdcode.access;

/**
 * 本地调测相关access命令字常量定义
 */
public interface lct {
    //获取本地KEY
    int ACCESS_CMD_LCT_GET_LOCAL_KEY = 0xA00725;
    //删除日志文件
    int ACCESS_CMD_LCT_DEL_USER_LOG = 0xA0086C;
    
    // Access 命令字
    int ACCESS_CMD_17566 = 17566;
}
