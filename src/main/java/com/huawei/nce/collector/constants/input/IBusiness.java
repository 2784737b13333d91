package com.huawei.nce.collector.constants.input;

import com.huawei.nce.collector.model.samplerate.BusinessMetric;

import java.util.Map;

/**
 * 类简述: 业务相关接口
 * 定义各个业务模块
 */
public interface IBusiness {

    /**
     * 获取当前值指标
     * @return Map<String, BusinessMetric>当前值指标
     */
    Map<String, BusinessMetric> getStatistics();
}
