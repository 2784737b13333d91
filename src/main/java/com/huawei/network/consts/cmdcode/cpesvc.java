/*
 * CPE service command codes for pre-configuration profiles, version checks and authentication
 * changes.
 */
package com.huawei.network.consts.cmdcode;

/**
 * The last two codes are written in hex but equal the numbers in their names: 0x5D8C is 23948 and
 * 0x5DA5 is 23973.
 */
public interface cpesvc
{

    /**
     * 添加模板以及修改子接口绑定模板用到
     */
    int ACCESS_CMD_CPESVC_ADD_PRE_CONFIG_PROFILE = 10487460;

    /**
     * Modifying a profile uses 10487461, one above the add code 10487460.
     */
    int ACCESS_CMD_CPESVC_MOD_PRE_CONFIG_PROFILE = 10487461;

    /**
     * vas显示页面查询预配置模板
     */
    int ACCESS_CMD_CPESVC_QUERY_PRE_PROFILE = 10487512;

    /**
     * 查询是否为CPE2.0版本
     */
    int ACCESS_CMD_CPESVC_QUERY_VAS = 10487518;

    /**
     * 查询版本是否为 超大多版本
     */
    int ACCESS_CMD_CPESVC_IS_OVERLOAD_VERSION = 10487538;

    /**
     * 认证方式改变后的下发命令
     */
    int ACCESS_CMD_23948 = 0x5D8C;

    /**
     * 获取GPON模块V8同步标记
     */
    int ACCESS_CMD_23973 = 0x5DA5;
}
