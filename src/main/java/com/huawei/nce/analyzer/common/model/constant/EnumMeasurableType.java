package com.huawei.nce.analyzer.common.model.constant;

/**
 * 可以进行量测(有指标)的对象类型
 *
 */
public enum EnumMeasurableType {
    /**
     * 设备类
     */
    NODE,
    /**
     * 接口类
     */
    INTERFACE,
    /**
     * 链路类
     */
    LINK,
    /**
     * 板卡
     */
    COMPONENT,
    /**
     * 宽带用户
     */
    SUBSCRIBER,
    /**
     * 业务
     */
    SERVICE,

    /**
     * 流
     */
    FLOW,

    /**
     * 区域
     */
    REGION,

    /**
     * VRF
     */
    VRF,
    /**
     * EVPL service
     */
    EVPL,
    /**
     * EVI.
     */
    EVI,
    /**
     * BD.
     */
    BD,
    /**
     * VLL service
     */
    VLLSERVICE,
    /**
     * 业务扩展类型
     */
    EXTENSION;

}
