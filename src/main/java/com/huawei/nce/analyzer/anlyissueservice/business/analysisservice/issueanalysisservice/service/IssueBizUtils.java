/*
 * Static helpers that turn an event's JSON data into a numeric ranking score, order events by that
 * score, and map an issue code to a single- or multi-service exception type and its Top-N size.
 * EVENT_SORT_RULE calls getEventValueByData, which reads metricValue and thresholdResultMetricId
 * and then, for SuspendLossEvent, rescales shutdown counts or demotes zero-traffic loss rates.
 * distinguishBizExceptionType checks a code against IssueCode.SingleIssueCode, and
 * getTopNWithBizExcepionType reads the matching size from IssueConfig. The class cannot be
 * instantiated and keeps no mutable state.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.enums.BizExceptionType;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueCode;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 问题业务工具类
 *
 */
public final class IssueBizUtils {

    /**
     * Builds a comparator from the asc flag: true orders by score ascending, false descending. For
     * example, scores 5 and 3 with asc false give -1 * compare(5, 3) = -1, so 5 comes first. Equal
     * scores fall back to ascending event id in both directions, which makes the order total.
     * Scores are recomputed from the JSON on every comparison.
     */
    public static final EventSort EVENT_SORT_RULE = (asc) -> (e1, e2) -> {
        double eval1 = getEventValueByData(e1);
        double eval2 = getEventValueByData(e2);
        if (Double.compare(eval1, eval2) == 0) {
            return e1.getEventId().compareTo(e2.getEventId());
        }
        return (asc ? 1 : -1) * Double.compare(eval1, eval2);
    };

    // 关闭次数事件指标值的放大倍数
    public static final int INTERRUPT_TIMES = 100;

    private static final Logger LOGGER = OssLogFactory.getLogger(IssueBizUtils.class);

    private IssueBizUtils() {
    }

    /**
     * 获取事件数据的结果值
     *
     * @param event 事件
     * @return 事件指标值
     */
    public static double getEventValueByData(EventInfo event) {
        String jsonLikeContent = event.getEventData();
        String eventType = event.getEventType();
        // 基于事件数据类型反序列化事件数据中数据指标字段值
        Object metricObject = ReflectionUtils
            .getFieldValueFromJsonDeserialize("metricValue", eventType, jsonLikeContent);
        // The & check runs before the null check. A null metric becomes the string "null", passes
        // here and is scored 0.0 below. A & metric scores -1.0, below any non-negative value.
        if (String.valueOf(metricObject).startsWith("&")) {
            return -1.0;
        }
        // A non-null value that is not numeric makes parseDouble throw NumberFormatException,
        // which reaches the caller or the comparator.
        double metricValue = metricObject == null ? 0.0 : Double.parseDouble(String.valueOf(metricObject));
        Object thresholdObject = ReflectionUtils
            .getFieldValueFromJsonDeserialize("thresholdResultMetricId", eventType,
                jsonLikeContent);
        // These adjustments mirror the filters in FilterClusterResultProcessor: events those
        // filters drop score 0.0 or -1.0 here, so they rank low in a descending sort.
        if ("com.huawei.nce.anlymodellib.model.event.app.SuspendLossEvent".equals(eventType)) {
            if ("MobileCarrier_SctpFlow_SHUTDOWN_COUNT".equals(String.valueOf(thresholdObject))) {
                metricValue = getShutdownCountEventMetricValue(jsonLikeContent, metricValue);
            }
            if ("MobileCarrier_GtpFlow_MAX_PKT_LOSS_RATE".equals(String.valueOf(thresholdObject))
                || "MobileCarrier_SctpFlow_MAX_PKT_LOSS_RATE".equals(String.valueOf(thresholdObject))) {
                metricValue = getShutDownLossEventMetricValue(jsonLikeContent, metricValue);
            }
        }
        return metricValue;
    }

    /**
     * 平均重传率为0时，结果置为0，否则将指标值加1后放大
     *
     * @param eventData 事件数据
     * @param metricValue 指标值
     * @return   关闭次数结果
     */
    private static double getShutdownCountEventMetricValue(String eventData, double metricValue) {
        Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(eventData, "avg_restran_radio");
        double restranRadio = MapUtils.getDouble(resMap, "avg_restran_radio", 0.0d);
        if (restranRadio == 0.0) {
            return 0.0;
        }
        // Adding 1 before scaling keeps a zero count that has retransmissions above the
        // zero-retransmission case. For example, counts 0 and 4 become 100 and 500, while zero
        // retransmission gives 0.0.
        return (metricValue + 1.0D) * INTERRUPT_TIMES;
    }

    /**
     * 平均流速为0时，丢包率结果置为-1
     *
     * @param eventData 事件数据
     * @param metricValue 指标值
     * @return   丢包率结果
     */
    private static double getShutDownLossEventMetricValue(String eventData, double metricValue) {
        Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(eventData, "avg_traffic_rate");
        double flowRate = MapUtils.getDouble(resMap, "avg_traffic_rate", 0.0d);
        // -1.0 ranks a no-traffic loss event together with the & events. A missing
        // avg_traffic_rate also reads as 0 and gets -1.0.
        if (flowRate == 0) {
            return -1.0D;
        }
        return metricValue;
    }

    /**
     * 获取异常topN
     *
     * @param expType 业务异常有两种类型
     * @return topN数量
     */
    public static int getTopNWithBizExcepionType(BizExceptionType expType) {
        if (expType == BizExceptionType.SINGLE) {
            // The property must hold an integer. Otherwise parseInt throws. The defaults are 10
            // for single and 3 for multi.
            String singleBizTopNStr = IssueConfig.getProperty("single.service.top.n").orElse("10");
            return Integer.parseInt(singleBizTopNStr);
        } else if (expType == BizExceptionType.MULTI) {
            String multiBizTopNStr = IssueConfig.getProperty("multi.service.top.n").orElse("3");
            return Integer.parseInt(multiBizTopNStr);
        } else {
            // Any other value, including null, ends here.
            throw new IllegalArgumentException("unknow biz exception type..." + expType);
        }
    }

    /**
     * 判断业务异常类型
     *
     * @param issue 异常描述信息
     * @return BizExceptionType
     */
    public static BizExceptionType distinguishBizExceptionType(IssuePojo issue) {
        // The issue's appearance field is the value compared against the single-service codes.
        return distinguishBizExceptionType(issue.getIssueAppearance());
    }

    /**
     * 判断业务异常类型
     *
     * @param issueNo 问题编号
     * @return BizExceptionType
     */
    public static BizExceptionType distinguishBizExceptionType(String issueNo) {
        // Both null and "" are rejected here, before the lookup.
        if (StringUtils.isEmpty(issueNo)) {
            LOGGER.error("issueNo is empty..{}", issueNo);
            throw new IllegalArgumentException(String.format("issueNo is empty...%s", issueNo));
        }

        Optional<IssueCode.SingleIssueCode> isSingleBizExp = Arrays.stream(IssueCode.SingleIssueCode.values())
            .filter(item -> issueNo.equals(item.getEventCode()))
            .findFirst();
        // The lookup is a linear scan of SingleIssueCode by event code. Any code not found,
        // including an unknown one, is classified as MULTI rather than rejected.
        return isSingleBizExp.isPresent() ? BizExceptionType.SINGLE : BizExceptionType.MULTI;
    }

    /**
     * 事件排序函数接口
     */
    @FunctionalInterface
    public interface EventSort {
        /**
         * Returns a comparator over EventInfo; asc true means ascending order.
         */
        Comparator<? super EventInfo> sort(boolean asc);
    }
}
