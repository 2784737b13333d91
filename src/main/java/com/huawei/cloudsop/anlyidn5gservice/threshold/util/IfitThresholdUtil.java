/*
 * Finds which IFIT flows exceed their end-to-end thresholds, then flags the matching per-hop
 * metrics. getIfitE2EOverThresholdMap runs one history query per flow type (GTP and SCTP) whose
 * thresholds are usable. It merges the breaches from both into one map from flow id to the set of
 * breached indicator names. setIfitOverThreshold takes that map and, for each flow, sets delay or
 * packet-loss over-threshold flags on the hop ResultsSet objects in place. The map has to be built
 * first, because the per-hop step does nothing for flows that are not in it.
 */
package com.huawei.cloudsop.anlyidn5gservice.threshold.util;

import com.huawei.cloudsop.anlyidn5gservice.model.ResultsSet;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;
import com.huawei.cloudsop.anlyidn5gwebsite.util.QueryUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * ifit工具类
 *
 */
public final class IfitThresholdUtil {

    /**
     * gtp ifit类型
     */
    public static final String GTP_FLOW_THRESHOLD_TYPE = "GtpFlow";

    /**
     * sctp ifit类型
     */
    public static final String SCTP_FLOW_THRESHOLD_TYPE = "SctpFlow";

    /**
     * 最大时延类指标
     */
    public static final String MAX_DELAY = "MAX_DELAY";

    /**
     * 分组丢包数类指标
     */
    public static final String MAX_PKT_COUNT_LOSS = "MAX_PKT_COUNT_LOSS";

    /**
     * 丢包率类指标
     */
    public static final String MAX_PKT_LOSS_RATE = "MAX_PKT_LOSS_RATE";

    /**
     * 历史性能查询URL
     */
    private static final String QUERY_HISTORY_PERF_DATA_URL_V2 = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * 私有的构造方法
     */
    private IfitThresholdUtil() {

    }

    /**
     * 获取ifitE2E阈值超标集合
     *
     * @param ljThreshods IFIT阈值集合
     * @return E2E超标解析
     */
    public static Map<String, Set<String>> getIfitE2EOverThresholdMap(
        Map<String, Map<String, Double>> ljThreshods, long time, List<String> flowIdList) {
        // Both flow types write into this map, so a flow id returned by both queries ends up with
        // the union of their breached indicators.
        Map<String, Set<String>> ifitE2EOverThresholdMap = new HashMap<>();
        // Precondition: ljThreshods holds a map under each of the two type keys, because the
        // validity check calls get on the returned map directly.
        Map<String, Double> gtpThreshods = ljThreshods.get(GTP_FLOW_THRESHOLD_TYPE);
        boolean isGtpThreshodsValid = isEffectiveIfitE2EThreshold(gtpThreshods);
        if (isGtpThreshodsValid) {
            // Requests the same three indicators that calE2EOverThreshold compares, at the given
            // time, for the listed flow ids.
            NewModelResponse ifitE2eGtpResp = QueryUtil.getQueryResult(QUERY_HISTORY_PERF_DATA_URL_V2,
                time, flowIdList, null, "TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1",
                Collections.singletonList("id"), Arrays.asList(MAX_DELAY, MAX_PKT_COUNT_LOSS, MAX_PKT_LOSS_RATE),
                true,
                false);
            calE2EOverThreshold(ifitE2EOverThresholdMap, gtpThreshods, ifitE2eGtpResp);
        }
        // SCTP goes through the same check, query and comparison as GTP, only against its own
        // table and thresholds.
        Map<String, Double> sctpThreshods = ljThreshods.get(SCTP_FLOW_THRESHOLD_TYPE);
        boolean isSctpThreshodsValid = isEffectiveIfitE2EThreshold(sctpThreshods);
        if (isSctpThreshodsValid) {
            NewModelResponse ifitE2eSctpResp = QueryUtil.getQueryResult(QUERY_HISTORY_PERF_DATA_URL_V2,
                time, flowIdList, null, "TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1",
                Collections.singletonList("id"), Arrays.asList(MAX_DELAY, MAX_PKT_COUNT_LOSS, MAX_PKT_LOSS_RATE),
                true,
                false);
            calE2EOverThreshold(ifitE2EOverThresholdMap, sctpThreshods, ifitE2eSctpResp);
        }
        return ifitE2EOverThresholdMap;
    }

    /**
     * 判断IFIT阈值是否有效,未设置(为空或为最大值)则不参与计算
     *
     * @param indicatorThreshods 阈值集合
     * @return true-参与计算，false-不参与计算
     */
    private static boolean isEffectiveIfitE2EThreshold(Map<String, Double> indicatorThreshods) {
        // A threshold counts as set only when it is present and not Double.MAX_VALUE; the
        // comparison unboxes the Double, so it compares values, not references.
        boolean maxDelayValid = indicatorThreshods.get(MAX_DELAY) != null
            && indicatorThreshods.get(MAX_DELAY) != Double.MAX_VALUE;
        boolean maxPktLossValid = indicatorThreshods.get(MAX_PKT_COUNT_LOSS) != null
            && indicatorThreshods.get(MAX_PKT_COUNT_LOSS) != Double.MAX_VALUE;
        boolean maxPktLossRateValid = indicatorThreshods.get(MAX_PKT_LOSS_RATE) != null
            && indicatorThreshods.get(MAX_PKT_LOSS_RATE) != Double.MAX_VALUE;
        // A delay threshold alone is enough, but loss needs both count and rate set. Example:
        // delay MAX_VALUE, count 5.0, rate null gives false, so no query is made for that type.
        return maxDelayValid || (maxPktLossValid && maxPktLossRateValid);
    }

    /**
     * 解析IFIT端到端时延是否超阈值
     *
     * @param ifitE2EOverThresholdMap map
     * @param ifitThreshods ifitThreshods
     * @param ifitResp ifitResp
     */
    private static void calE2EOverThreshold(Map<String, Set<String>> ifitE2EOverThresholdMap,
        Map<String, Double> ifitThreshods, NewModelResponse ifitResp) {
        // 取最小的时间
        Long minTimeStamp = 9223372036854775806L;
        // A result is processed only if its time is earlier than that of every result seen before
        // it, and rows from every processed result are added without any reset. Example: result
        // times 300, 200, 400 process the 300 and 200 results and skip 400.
        for (NewModelResult result : ifitResp.getResultSet()) {
            if (minTimeStamp > result.getTime()) {
                minTimeStamp = result.getTime();
                List<NewModelRow> rows = result.getRows();
                for (NewModelRow row : rows) {
                    // The inventory id is read as String and becomes the map key, so a non-String
                    // id throws ClassCastException.
                    String id = row.getInventory().get("id");
                    Object delayObj = row.getData().get(MAX_DELAY);
                    // The test is strictly greater, so a value equal to its threshold is not a
                    // breach, and a Double.MAX_VALUE threshold is exceeded by no finite value. The
                    // data value is cast to Double, so a value of another type throws
                    // ClassCastException.
                    if (delayObj != null && ifitThreshods.get(MAX_DELAY) != null
                        && (Double) delayObj > ifitThreshods.get(MAX_DELAY)) {
                        // computeIfAbsent creates the flow's set on its first breach, so flows
                        // with no breach never get a key.
                        ifitE2EOverThresholdMap.computeIfAbsent(id, flowId -> new HashSet<>()).add(MAX_DELAY);
                    }
                    Object pktLossObj = row.getData().get(MAX_PKT_COUNT_LOSS);
                    if (pktLossObj != null && ifitThreshods.get(MAX_PKT_COUNT_LOSS) != null
                        && (Double) pktLossObj > ifitThreshods.get(MAX_PKT_COUNT_LOSS)) {
                        ifitE2EOverThresholdMap.computeIfAbsent(id, flowId -> new HashSet<>()).add(MAX_PKT_COUNT_LOSS);
                    }
                    Object pktLossRateObj = row.getData().get(MAX_PKT_LOSS_RATE);
                    if (pktLossRateObj != null && ifitThreshods.get(MAX_PKT_LOSS_RATE) != null
                        && (Double) pktLossRateObj > ifitThreshods.get(MAX_PKT_LOSS_RATE)) {
                        ifitE2EOverThresholdMap.computeIfAbsent(id, flowId -> new HashSet<>()).add(MAX_PKT_LOSS_RATE);
                    }
                }
            }
        }
    }

    /**
     * 计算每跳时延、丢包是否超Ifit阈值
     *
     * @param ifitFlowData ifitFlowData
     * @param ifitE2EOverThresholdMap ifit 超阈值map
     */
    public static void setIfitOverThreshold(Map<String, List<ResultsSet>> ifitFlowData,
        Map<String, List<Double>> flowId2MaxDelay, Map<String, Set<String>> ifitE2EOverThresholdMap) {
        // With no breached flows, no hop needs a flag, so the hop data is left untouched.
        if (MapUtils.isEmpty(ifitE2EOverThresholdMap)) {
            return;
        }
        // Fixed at 0.0 and passed to the delay step, which skips a flow whose largest end-to-end
        // delay equals it.
        Double minDelay = 0.0;
        for (Map.Entry<String, List<ResultsSet>> entry : ifitFlowData.entrySet()) {
            // 每条flow上分别进行计算
            String flowId = entry.getKey();
            // Flows in ifitFlowData without a breach entry keep their hop flags unchanged.
            if (CollectionUtils.isEmpty(ifitE2EOverThresholdMap.get(flowId))) {
                continue;
            }
            List<ResultsSet> resultsSets = entry.getValue();
            /**
             * 解析ifit时延数据
             */
            if (ifitE2EOverThresholdMap.get(flowId).contains(MAX_DELAY)) {
                // 没查到5G/4G端到端最大时延时，不计算时延超阈值
                List<Double> maxDelays = flowId2MaxDelay.get(flowId);
                // 计算每跳最大时延超阈值信息
                calHopDelayOverThreshold(minDelay, resultsSets, maxDelays);
            }
            // Hop loss flags are set only when both loss indicators breached; a breach of just one
            // leaves them unset.
            if (ifitE2EOverThresholdMap.get(flowId).contains(MAX_PKT_COUNT_LOSS) && ifitE2EOverThresholdMap.get(flowId)
                .contains(MAX_PKT_LOSS_RATE)) {
                // 计算每跳最大丢包率最大丢包数超阈值信息
                calHopPktLossOverThreshold(resultsSets);
            }
        }
    }

    /**
     * 计算每跳最大丢包率最大丢包数超阈值信息
     *
     * @param resultsSets resultsSets
     */
    private static void calHopPktLossOverThreshold(List<ResultsSet> resultsSets) {
        for (ResultsSet resultsSet : resultsSets) {
            // Metrics are strings parsed with Double.parseDouble, so a non-numeric value throws
            // NumberFormatException. Any positive loss count or rate flags the hop, whatever the
            // threshold value is.
            if (null != resultsSet.getMetrc().getMaxPktLoss()) {
                // resultsSet内相关数据可能存在null值
                Double maxPktLoss = Double.parseDouble(resultsSet.getMetrc().getMaxPktLoss());
                if (maxPktLoss > 0) {
                    resultsSet.getMetrc().setMaxPktLossOverThreshold(true);
                }
            }
            if (null != resultsSet.getMetrc().getMaxPktLossRate()) {
                Double maxPktLossRate = Double.parseDouble(resultsSet.getMetrc().getMaxPktLossRate());

                if (maxPktLossRate > 0) {
                    resultsSet.getMetrc().setMaxPktLossRateOverThreshold(true);
                }
            }
        }
    }

    /**
     * 处理每跳上的最大时延超过阈值的信息
     *
     * @param minDelay    最小时延阈值
     * @param resultsSets 每跳信息
     * @param maxDelays   最大时延
     */
    private static void calHopDelayOverThreshold(Double minDelay, List<ResultsSet> resultsSets,
        List<Double> maxDelays) {
        // A flow whose end-to-end max delay list is null or empty gets no delay flags.
        if (CollectionUtils.isEmpty(maxDelays)) {
            return;
        }
        // 唯一的最大时延
        Double maxMaxDelay = maxDelays.stream().max(Double::compareTo).orElse(maxDelays.get(0));
        // The check above guarantees a non-empty list, so max always finds a value and get(0) is
        // never the result. If that maximum equals minDelay (0.0), no hop is flagged.
        if (minDelay.compareTo(maxMaxDelay) == 0) {
            // ifit阈值设置为0，不计算超阈值时延
            return;
        }
        for (ResultsSet resultsSet : resultsSets) {
            if (null != resultsSet.getMetrc().getMaxDelay()) {
                // Only hops whose own max delay equals the end-to-end maximum exactly are flagged,
                // so ties flag several hops. Example: maxDelays [3.0, 5.0] give 5.0, and hop
                // values "5.0", "4.0", "5" flag the first and third hops.
                Double maxDelay = Double.parseDouble(resultsSet.getMetrc().getMaxDelay());
                // 端到端最大时延不等于当前跳数上最大时延时，不计算超阈值时延
                if (maxMaxDelay.equals(maxDelay)) {
                    resultsSet.getMetrc().setMaxDelayOverThreshold(true);
                }
            }
        }
    }
}
