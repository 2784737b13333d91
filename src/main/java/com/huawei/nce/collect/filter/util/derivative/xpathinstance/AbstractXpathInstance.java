/*
 * Helpers shared by the per-sensor calculators. getBaisicMetric builds a fresh map of common
 * output fields, including a resource ID resolved from the interface name. processBoardMetric
 * resolves a board resource ID by position, then by entIndex, and writes it into the event's
 * headers. The board calculator keeps the event's headers, while the interface-counter calculators
 * build their output from the map getBaisicMetric returns.
 */
package com.huawei.nce.collect.filter.util.derivative.xpathinstance;

import com.huawei.nce.collect.filter.util.derivative.util.DataProcessUtil;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.source.ResourceIDMgr;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * xpath指标计算实例的公共处理
 *
 */
public class AbstractXpathInstance {

    private static final String COLLECTION_START_TIME = "collectionStartTime";

    /**
     * 获取所有指标的公共指标
     * @param basicEvent basicEvent
     * @return 公共指标
     */
    public Map<String, String> getBaisicMetric(BasicEvent<?> basicEvent) {
        Map<String, String> filedMap = new HashMap<>();
        filedMap.put("time_id", Long.toString(basicEvent.getTimestamp()));
        // The header's period value is written under both keys, peroid and period.
        filedMap.put("peroid", basicEvent.getHeaders().get("period"));
        filedMap.put("period", basicEvent.getHeaders().get("period"));

        filedMap.put("ifName", DataProcessUtil.getData("ifName", basicEvent.getHeaders()));
        // The resource ID is resolved from the headers by ifName, using the resource-ID settings
        // for this event's sensor path; callers drop the event when it comes back empty.
        String uuid = ResourceIDMgr.getInstance().getUuid(basicEvent.getNeUuid(), basicEvent.getHeaders(),
                Collections.singletonList("ifName"),
                NeMetricMgr.getInstance().getResIdMessageByXpath(basicEvent.getSensorPath()));
        filedMap.put("res_id", uuid);
        filedMap.put(COLLECTION_START_TIME, basicEvent.getHeaders().get("collectionStartTime"));
        return filedMap;
    }

    /**
     * 单板相关指标处理，按position或entIndex获取资源ID
     * @param basicEvent basicEvent
     * @return basicEvent
     */
    public BasicEvent<?> processBoardMetric(BasicEvent<?> basicEvent) {
        Map<String, String> wholeDataMap = basicEvent.getHeaders();
        String uuid = ResourceIDMgr.getInstance().getUuid(basicEvent.getNeUuid(), basicEvent.getHeaders(),
                Collections.singletonList("position"),
                NeMetricMgr.getInstance().getResIdMessageByXpath(basicEvent.getSensorPath()));
        wholeDataMap.put("peroid", wholeDataMap.get("period"));
        // Falls back to entIndex when no ID matches the position key.
        if (StringUtils.isEmpty(uuid)) {
            uuid = ResourceIDMgr.getInstance().getUuid(basicEvent.getNeUuid(), basicEvent.getHeaders(), Collections.singletonList("entIndex"),
                    NeMetricMgr.getInstance().getResIdMessageByXpath(basicEvent.getSensorPath()));
        }
        // Null tells the caller to drop the event.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        wholeDataMap.put("res_id", uuid);
        return basicEvent;
    }
}
