/*
 * Declares int command codes as compile-time constants, all distinct and between 0x2AA2A6 and
 * 0x2AA548, each copied into the classes that read it.
 */
package com.huawei.network.consts.cmdcode;

public interface ICmdDef
{
    /**
     * 查询设备是否支持ACT区域设置类型
     */
    int TN_CMD_QUERY_DEV_ACT_TYPE = 0x2AA2A6;
    
    /**
     * 非公网地址池设备检测
     */
    int F_CMD_COMMON_QUERY_VCMASTER = 0x2AA2CE;
    
    /**
     * 非公网地址池设备检测
     */
    int F_CMD_COMMON_QUERY_VCMASTERDETAIL = 0x2AA2D2;
    
    /**
     * 带外IP查询回环地址devid
     */
    int F_CMD_NMLIP_GET_CHECK_DEVID_BY_LOOP = 0x2AA548;
    
    /**
     * 检测IP地址是否重复
     */
    int TECMDCODE_NMLIP_EXPAND_CHECK_IP_REPEATED = 0x2AA545;
}
