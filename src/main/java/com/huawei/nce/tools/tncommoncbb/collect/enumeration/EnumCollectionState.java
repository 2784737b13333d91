package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 采集状态
 *
 */
public enum EnumCollectionState {
    /**
     * 新建
     */
    NEW,

    /**
     * 初始化
     */
    INIT,

    /**
     * 采集中
     */
    COLLECTING,

    /**
     * 已停止
     */
    STOPPED,

    /**
     * 采集失败
     */
    FAILED,

    /**
     * 采集成功
     */
    SUCCESS;
}
