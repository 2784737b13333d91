/*
 * Renames event header keys by metric mapping rules looked up by the event's sensor path. One
 * instance lives in ShareCenter: register stores it and getInstance reads it back, so register
 * must run first. doMapping passes events through unchanged while the switch is off or when no
 * mapping exists for the path. Otherwise a group set through setMetricMappingGroupModel overrides
 * the per-path group.
 */
package com.huawei.nce.collector.source;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.model.nemetric.MetricMapping;
import com.huawei.nce.collector.common.model.nemetric.MetricMappingGroup;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标映射切换器，通过register注册到ShareCenter
 */
public final class DataMetricMapper {
    /**
     * Off by default, which makes doMapping return every event untouched.
     */
    private boolean mappingSwitcher;

    /**
     * 若无此项，则通过之前的逻辑去find 返回即可
     */
    private MetricMappingGroup metricMappingGroupModel;

    private DataMetricMapper() {
    }

    public static DataMetricMapper getInstance() {
        return (DataMetricMapper) ShareCenter.getContentFromCenter(DataMetricMapper.class);
    }

    /**
     * 扫描时注册
     */
    public static void register() {
        DataMetricMapper dataMetricMapper = new DataMetricMapper();
        ShareCenter.addContentToCenter(DataMetricMapper.class, dataMetricMapper);
    }


    /**
     * The event's headers are replaced in place, and the same object is returned.
     */
    public BasicEvent<?> doMapping(BasicEvent<?> event) {
        if (!mappingSwitcher) { //如果开关没打开，说明是旧逻辑或者不需要映射
            return event;
        }
        NeMetricMappingExt metricMappingExt = NeMetricMgr.getInstance().getMappingExtByXpath(event.getSensorPath());

        if (metricMappingExt == null) {//如果没有mapping配置，就别做处理了
            return event;
        }

        List<MetricMapping> mappingList;
        if (metricMappingGroupModel == null) {
            mappingList = metricMappingExt.getMappingGroup().getMappings();
        } else {
            mappingList = metricMappingGroupModel.getMappings();
        }
        Map<String, String> mappingResult = parseMap(event.getHeaders(), mappingList);
        event.setHeaders(mappingResult);

        return event;
    }

    /**
     * 解析map
     *
     * @param wholeData   解析到的大map
     * @param metricMaps  指标映射map
     * @return 映射后的map
     */
    private Map<String, String> parseMap(Map<String, String> wholeData, List<MetricMapping> metricMaps) {
        // Only headers named by a mapping survive. For example, headers {a=1, b=2} with mappings
        // a→x and c→y give {x=1}. When two mappings share a target, the later one wins.
        Map<String, String> resultMap = new HashMap<>();
        for (MetricMapping item : metricMaps) {
            String value = wholeData.get(item.getName());
            if (value == null) { //key不存在
                continue;
            }
            resultMap.put(item.getTarget(), value);
        }
        return resultMap;
    }

    public boolean isMappingSwitcher() {
        return mappingSwitcher;
    }

    public MetricMappingGroup getMetricMappingGroupModel() {
        return metricMappingGroupModel;
    }

    public void setMappingSwitcher(boolean mappingSwitcher) {
        this.mappingSwitcher = mappingSwitcher;
    }

    public void setMetricMappingGroupModel(
            MetricMappingGroup metricMappingGroupModel) {
        this.metricMappingGroupModel = metricMappingGroupModel;
    }

}
