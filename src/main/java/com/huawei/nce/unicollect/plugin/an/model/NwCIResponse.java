/*
 * Holds a command response as two collections: a map from each sent command to its raw output,
 * filled through addResponse, and a separate list of metric maps handed out live for callers to
 * fill.
 */
package com.huawei.nce.unicollect.plugin.an.model;

import com.huawei.nce.collector.pipeline.api.builtin.CommandResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认请求CI响应
 */
public class NwCIResponse implements CommandResponse {
    private final Map<String, String> response = new HashMap<>();
    private final List<Map<String, String>> metricModelList = new ArrayList<>();

    /**
     * A repeated command overwrites its earlier output.
     */
    public void addResponse(String cmd, String resp) {
        this.response.put(cmd, resp);
    }

    /**
     * 获取指标数据列表
     *
     * @return 指标数据列表
     */
    public List<Map<String, String>> getMetricMapList() {
        return metricModelList;
    }

    /**
     * 获取命令结果值 key:命令0 ,value,命令0 执行的结果
     *
     * @return 命令结果
     */
    public Map<String, String> getRawResponse() {
        return response;
    }
}
