/*
 * Shared marker values: OK or ERR for a command result, NA when information cannot be obtained,
 * and YES or NO for flags.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 定义全局可使用的常量值
 *
 */
public enum EnumConstValue {
    /**
     * 发送命令结果
     */
    DEF_VAL_OK,
    DEF_VAL_ERR,
    /**
     * 获取不到信息时默认值
     */
    DEF_VAL_NA,
    /**
     * 布尔值
     */
    DEF_VAL_YES,
    DEF_VAL_NO
}
