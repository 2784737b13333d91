package com.huawei.cloudsop.anlyidn5gservice.config.support;

import java.util.List;
import java.util.Map;

/**
 * 配置ifit基础资源全局开关
 */
public interface GlobalEnableOperLogger {
    /**
     * 记录设备全局开关配置成功信息
     *
     * @param deviceNames 成功设备名称集合
     */
    void logDeploySuccess(List<String> deviceNames);

    /**
     * 记录设备全局开关Ifit配置失败信息
     *
     * @param deviceNameToReason 设备名到失败原因的映射
     */
    void logDeployIfitFailed(Map<String, String> deviceNameToReason);

    /**
     * 记录设备IfitNodeId配置失败信息
     *
     * @param deviceNameToReason 设备名到失败原因的映射
     */
    void logDeployIfitNodeIdFailed(Map<String, String> deviceNameToReason);


    /**
     * 记录设备全局开关Esqm配置失败信息
     *
     * @param deviceNameToReason 设备名到失败原因的映射
     */
    void logDeployEsqmFailed(Map<String, String> deviceNameToReason);

    /**
     * 记录设备订阅配置失败信息
     *
     * @param deviceReason 设备名到失败原因的映射
     */
    void logDeploySubscriptionFailed(Map<String, String> deviceReason);
}
