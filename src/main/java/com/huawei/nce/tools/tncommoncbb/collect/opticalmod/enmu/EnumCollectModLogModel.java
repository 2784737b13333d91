package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 模块日志收集包含的视图模型枚举
 *
 */
public enum EnumCollectModLogModel {
    /**
     * 相干模块汇总信息视图模型
     */
    COH_TOTAL,
    /**
     * 相干模块部件级别信息视图模型
     */
    COH_PART,
    /**
     * OA汇总信息视图模型
     */
    OA_TOTAL,
    /**
     * WSS汇总信息视图模型
     */
    WSS_TOTAL
}
