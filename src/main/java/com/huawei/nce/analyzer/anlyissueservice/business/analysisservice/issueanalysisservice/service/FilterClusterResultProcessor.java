/*
 * Prunes clustering results and screens events before Top-N selection. filterFlowByAddrmask walks
 * the result carriers with one iterator and hands that same iterator to deleteFlowNeedFilter.
 * deleteFlowNeedFilter removes the current carrier in place when its first event is a GTP or SCTP
 * flow whose source and destination masks both equal IssueConstants.IP_ADDRMASK.
 * isNeededFilterFromTopN reads the metric value and threshold id from an event's JSON and, for
 * SuspendLossEvent, delegates to filterShutDownCount and filterPktLoss, which each read one
 * average field and treat a missing value as zero. The component keeps no state besides its
 * logger.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.CastUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.IssueConstants;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.stereotype.Component;

/**
 * 分析结果筛选处理器
 *
 */
@Component
public class FilterClusterResultProcessor {
    private static final Logger LOGGER = OssLogFactory.getLogger(FilterClusterResultProcessor.class);

    /**
     * 删除业务源IP与目的IP掩码都为32的流event
     *
     * @param resultDataCarriers 聚类结果分析数据
     * @param paramValue 事件总数
     */
    public void filterFlowByAddrmask(List<? extends AnalysisDataCarrier> resultDataCarriers, int paramValue) {
        // An explicit iterator is used so that deleteFlowNeedFilter can drop the current carrier
        // through Iterator.remove while the walk goes on.
        Iterator<? extends AnalysisDataCarrier> resultDataCarriersIterator = resultDataCarriers.iterator();
        while (resultDataCarriersIterator.hasNext()) {
            AnalysisDataCarrier dataCarrier = resultDataCarriersIterator.next();
            Map<?, ?> eventResMap = dataCarrier.getObj(Map.class, "events");
            // An empty or missing events map returns from the whole method, so carriers after it
            // are left unchecked, including ones that would have matched.
            if (MapUtils.isEmpty(eventResMap)) {
                LOGGER.error("clusterMap or eventResMap is null or empty");
                return;
            }
            Map<String, EventInfo> eventsMap = CastUtils.castHashMap(eventResMap, String.class, EventInfo.class);
            List<EventInfo> events = new ArrayList<>(eventsMap.values());
            // Only carriers holding exactly paramValue events are candidates, and only the first
            // event's data decides. For example, with paramValue 1 a single-event cluster is
            // checked, while a cluster of 2 events is kept as is.
            if (events.size() == paramValue) {
                String eventData = events.get(0).getEventData();
                if (deleteFlowNeedFilter(resultDataCarriersIterator, eventData)) {
                    LOGGER.warn("clusteredResult With: {} Flow src and dst addrMask equals 32 has been deleted",
                            paramValue);
                    LOGGER.warn("EventId: {} has been deleted", events.get(0).getEventId());
                }
            }
        }
    }

    /**
     * GTP或SCTP流的源、目的掩码相等且为32时，从聚类结果中删除当前数据
     *
     * @param resultDataCarriersIterator 聚类结果数据
     * @param eventData 事件数据
     * @return 是否已删除
     */
    private boolean deleteFlowNeedFilter(Iterator<? extends AnalysisDataCarrier> resultDataCarriersIterator,
            String eventData) {
        // Fields absent from the JSON are absent from resMap. A missing resourceType becomes the
        // string "null" below and matches neither branch, and missing masks default to 0.
        Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(eventData, "resourceType",
                "gtp_src_ip_addrmask", "gtp_dst_ip_addrmask", "sctp_src_ip_addrmask", "sctp_dst_ip_addrmask");
        String resourceType = String.valueOf(resMap.get("resourceType"));
        Double gtpSrcIpAddrmask = MapUtils.getDoubleValue(resMap, "gtp_src_ip_addrmask", 0);
        Double gtpDstIpAddrmask = MapUtils.getDoubleValue(resMap, "gtp_dst_ip_addrmask", 0);
        Double sctpSrcIpAddrmask = MapUtils.getDoubleValue(resMap, "sctp_src_ip_addrmask", 0);
        Double sctpDstIpAddrmask = MapUtils.getDoubleValue(resMap, "sctp_dst_ip_addrmask", 0);
        boolean isDeleted = false;
        // matches takes a regex that must cover the whole string, so this is an exact comparison
        // with GtpFlow. Two absent masks both default to 0 and are equal to each other, but they
        // still fail the IP_ADDRMASK test.
        if (resourceType.matches("GtpFlow") && gtpSrcIpAddrmask.equals(gtpDstIpAddrmask) && IssueConstants.IP_ADDRMASK
                .equals(gtpSrcIpAddrmask)) {
            // Removes the carrier last returned by the caller's next(). It must run at most once
            // per next() call, and only on an iterator that supports remove.
            resultDataCarriersIterator.remove();
            isDeleted = true;
        } else if (resourceType.matches("SctpFlow") && sctpSrcIpAddrmask.equals(sctpDstIpAddrmask)
                && IssueConstants.IP_ADDRMASK.equals(sctpSrcIpAddrmask)) {
            resultDataCarriersIterator.remove();
            isDeleted = true;
        } else {
            LOGGER.info("didn't detected clusteredResult With single Flow src and dst addrMask equals 32");
        }
        return isDeleted;
    }

    /**
     * 判断事件是否需要从TopN中过滤
     * 规则1： 指标值为空或以&开头时需要过滤
     * 规则2： gtp/sctp流丢包率事件，平均流速为0时需要过滤
     * 规则3： sctp流关闭次数事件，平均重传率为0时需要过滤
     *
     * @param eventData 事件数据
     * @param eventType 事件类型
     * @return true：需要过滤，false： 则保留
     */
    public boolean isNeededFilterFromTopN(String eventData, String eventType) {
        // A null metric, or one starting with &, means the event has no usable value, and it is
        // filtered whatever its type.
        Object metricObject = ReflectionUtils.getFieldValueFromJsonDeserialize("metricValue", eventType, eventData);
        if (metricObject == null || String.valueOf(metricObject).startsWith("&")) {
            return true;
        }
        boolean isNeedFilter = false;
        Object thresholdObject = ReflectionUtils
                .getFieldValueFromJsonDeserialize("thresholdResultMetricId", eventType, eventData);
        // String.valueOf turns a missing threshold id into "null", which matches no id in the
        // helpers, so such an event is kept.
        String threshold = String.valueOf(thresholdObject);
        // Only SuspendLossEvent events get rules 2 and 3; every other type that passes rule 1 is
        // kept. Each helper tests a distinct threshold id, so at most one of them can return true.
        if ("com.huawei.nce.anlymodellib.model.event.app.SuspendLossEvent".equals(eventType)) {
            isNeedFilter = filterShutDownCount(eventData, threshold) || filterPktLoss(eventData, threshold);
        }
        return isNeedFilter;
    }

    /**
     * 过滤丢包率
     * gtp/sctp流丢包率事件中平均流速为0时，说明没有流量，需要过滤
     *
     * @param eventData 事件数据
     * @param threshold 阈值
     * @return 是否需要过滤
     */
    private boolean filterPktLoss(String eventData, String threshold) {
        boolean isNeededFilter = false;
        if ("MobileCarrier_GtpFlow_MAX_PKT_LOSS_RATE".equals(threshold) || "MobileCarrier_SctpFlow_MAX_PKT_LOSS_RATE"
                .equals(threshold)) {
            Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(eventData, "avg_traffic_rate");
            // A missing avg_traffic_rate defaults to 0.0 and so also counts as no traffic; for
            // example, a GTP loss-rate event without that field is filtered.
            double flowRate = MapUtils.getDouble(resMap, "avg_traffic_rate", 0.0d);
            if (flowRate == 0) {
                isNeededFilter = true;
            }
        }
        return isNeededFilter;
    }

    /**
     * 过滤重传率
     * sctp流关闭次数事件中平均重传率为0时，需要过滤
     *
     * @param eventData 事件数据
     * @param threshold 阈值
     * @return 是否需要过滤
     */
    private boolean filterShutDownCount(String eventData, String threshold) {
        boolean isNeededFilter = false;
        if ("MobileCarrier_SctpFlow_SHUTDOWN_COUNT".equals(threshold)) {
            Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(eventData, "avg_restran_radio");
            // Likewise, a missing avg_restran_radio reads as 0.0, and the shutdown-count event is
            // filtered.
            double restranRadio = MapUtils.getDouble(resMap, "avg_restran_radio", 0.0d);
            if (restranRadio == 0) {
                isNeededFilter = true;
            }
        }
        return isNeededFilter;
    }
}
