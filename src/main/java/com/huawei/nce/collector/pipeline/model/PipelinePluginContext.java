package com.huawei.nce.collector.pipeline.model;

import com.huawei.nce.collector.pipeline.model.service.ICacheService;

import java.util.Map;

/**
 * PipelinePluginContext
 *
 */
public interface PipelinePluginContext {
    /**
     * getter
     *
     * @return NE信息
     */
    PipelineNeInfo getNeInfo();

    /**
     * getter
     *
     * @return 网元供应商
     */
    String getNeVendor();

    /**
     * getter
     *
     * @return 网元类型
     */
    String getNeType();

    /**
     * getter
     *
     * @return 网元版本
     */
    String getNeVersion();

    /**
     * getter
     *
     * @return 性能对象类型
     */
    String getCollectionObjetType();

    /**
     * getter
     *
     * @return 指标组
     */
    String getCollectionMetricGroup();

    /**
     * getter
     *
     * @return 运行参数
     */
    Map<String, String> getRuntimeParams();

    /**
     * getter
     *
     * @return 缓存服务
     */
    ICacheService getCacheService();
}
