package com.huawei.nce.collector.pipeline.api.builtin;

import java.util.List;
import java.util.Map;

/**
 * 通用命令返回接口
 * 
 */
public interface CommandResponse {

    /**
     * 获取命令返回中的元数据集合
     * @return 元数据集合
     */
    public List<Map<String, String>> getMetricMapList();

    /**
     * 获取原始响应数据
     * @return 原始响应数据
     */
    public Map<String, String> getRawResponse();

}
