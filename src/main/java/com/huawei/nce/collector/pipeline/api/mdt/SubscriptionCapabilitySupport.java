package com.huawei.nce.collector.pipeline.api.mdt;

import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionMode;

import java.util.List;

/**
 * 订阅能力支持
 *
 */
public interface SubscriptionCapabilitySupport {

    /**
     * 获取订阅模式
     *
     * @param vendor 厂商
     * @param neType 网元类型
     * @return 订阅模式
     */
    SubscriptionMode getSubscriptionMode(String vendor, String neType);

    /**
     * 获取订阅周期
     *
     * @param vendor 厂商
     * @param neType 网元类型
     * @return 订阅周期
     */
    List<Long> getSubscriptionPeriod(String vendor, String neType);

    /**
     * 获取最大支持订阅传感器路径数
     *
     * @param vendor 厂商
     * @param neType 网元类型
     * @return 最大支持订阅传感器路径数
     */
    int getMaxSensorPathsInGroup(String vendor, String neType);

    /**
     * 获取最大支持订阅传感器分组数
     *
     * @param vendor 厂商
     * @param neType 网元类型
     * @return 最大支持订阅传感器分组数
     */
    int getMaxSensorGroups(String vendor, String neType);

}
