package com.huawei.nce.collector.pipeline.model;

import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.model.opm.OpmObjectItem;

import java.util.List;
import java.util.Map;

/**
 * 数据事件接口
 *
 */
public interface DataEvent {
    /**
     * getter
     *
     * @return 事件头
     */
    Map<String, String> getHeaders();

    /**
     * getter
     *
     * @return 事件体
     */
    List<Map<String, String>> getBody();

    /**
     * getter
     *
     * @return 性能对象列表
     */
    List<OpmObjectItem> getObjectItems();

    /**
     * getter
     *
     * @return 指标组列表
     */
    List<OpmMetricGroupItem> getMetricGroupItems();

    /**
     * getter
     *
     * @return SNMP输入参数、请求参数及返回值
     */
    Map<String, String> getRawCmdResponse();

    /**
     * getter
     *
     * @return 推送的订阅/trap原始数据
     */
    List<byte[]> getPushedRawData();
}
