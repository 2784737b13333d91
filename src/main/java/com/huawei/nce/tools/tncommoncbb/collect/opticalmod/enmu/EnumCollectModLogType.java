/*
 * Lists the kinds of module log or information a collection can gather; the constants carry no
 * values.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 收集的光模块日志类型
 *
 */
public enum EnumCollectModLogType {

    MOD_PAR_LOG,
    MOD_PER_LOG,
    MOD_OP_LOG,
    MOD_DFX_INFO,
    MOD_DUMP_INFO,
    MOD_ADC_BUFFER_INFO
}
