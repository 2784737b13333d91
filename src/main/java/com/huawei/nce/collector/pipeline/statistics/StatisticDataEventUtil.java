/*
 * Counts how many items a data event carries and adds that number to one per-group counter of the
 * StatisticTemplate cached for a pipeline. Every public method follows the same path: read the
 * event's neMetricGroup header, compute the item count with calDataCount, look up the template for
 * the pipeline id in the PipelineStatisticsTemplateCache singleton, and call one add method on it.
 * The methods differ only in the counter they feed: parsed, output, parser-limit discard, output
 * discard, or one of the two whitelist-discard counters. The template must already be registered
 * in the cache under the same pipeline id.
 */
package com.huawei.nce.collector.pipeline.statistics;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.SerializationDataEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * Counts data event packets into the pipeline statistics templates.
 *
 */
public final class StatisticDataEventUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(StatisticDataEventUtil.class);

    private StatisticDataEventUtil() {
    }

    /**
     * statistics parser count
     *
     * @param parserData parserData
     * @param pipelineId pipelineId
     */
    public static void statisticsParserCount(DataEvent parserData, String pipelineId) {
        // The group key comes straight from the event headers; a typical key has the form
        // "neA_cpu", which the template later splits into NE and metric group.
        String neMetricGroup = getNeMetricGroup(parserData);
        // Only this method checks for a missing or empty group and skips counting after logging;
        // the other methods pass the header value on unchecked.
        if (StringUtils.isEmpty(neMetricGroup)) {
            LOGGER.error("DataEvent neMetricGroup is empty, pipelineId is {}", pipelineId);
            return;
        }

        int count = calDataCount(parserData);
        // Adds the whole item count in one call, so an event holding 4 body entries raises this
        // group's parsed count by 4.
        PipelineStatisticsTemplateCache.getInstance().getStatisticTemplateByPipelineId(pipelineId).
            addParserPacketCount(neMetricGroup, count);
    }

    /**
     * Records items dropped by the parser traffic limit into the parser-discard counter of the
     * event's group.
     */
    public static void statisticsParserLimitCount(DataEvent parserData, String pipelineId) {
        String neMetricGroup = getNeMetricGroup(parserData);
        int count = calDataCount(parserData);
        PipelineStatisticsTemplateCache.getInstance().getStatisticTemplateByPipelineId(pipelineId).
            addParserLosePacketCount(neMetricGroup, count);
    }

    /**
     * Feeds the same output-discard counter as statisticsOutputLossCount, so both add into one
     * per-group total.
     */
    public static void statisticsOutputLimitCount(DataEvent parserData, String pipelineId) {
        String neMetricGroup = getNeMetricGroup(parserData);
        int count = calDataCount(parserData);
        PipelineStatisticsTemplateCache.getInstance().getStatisticTemplateByPipelineId(pipelineId).
            addOutputLosePacketCount(neMetricGroup, count);
    }

    /**
     * statistics unknown NE whitelist packet count
     *
     * @param parserData parserData
     * @param pipelineId pipelineId
     */
    public static void statisticsUnknownNEWhitelistPacketCnt(DataEvent parserData, String pipelineId) {
        String neMetricGroup = getNeMetricGroup(parserData);
        int count = calDataCount(parserData);
        PipelineStatisticsTemplateCache.getInstance().getStatisticTemplateByPipelineId(pipelineId).
            addUnknownNEWhitelistPacketCount(neMetricGroup, count);
    }

    /**
     * statistics unknown metric whitelist packet count
     *
     * @param parserData parserData
     * @param pipelineId pipelineId
     */
    public static void statisticsUnknownMetricWhitelistPacketCnt(DataEvent parserData, String pipelineId) {
        String neMetricGroup = getNeMetricGroup(parserData);
        int count = calDataCount(parserData);
        PipelineStatisticsTemplateCache.getInstance().getStatisticTemplateByPipelineId(pipelineId).
            addUnknownMetricWhitelistPacketCount(neMetricGroup, count);
    }

    /**
     * Same counter as statisticsOutputLimitCount; both paths end up in the template's
     * outputLosePacketCount.
     */
    public static void statisticsOutputLossCount(DataEvent outputData, String pipelineId) {
        String neMetricGroup = getNeMetricGroup(outputData);
        int count = calDataCount(outputData);
        PipelineStatisticsTemplateCache.getInstance().getStatisticTemplateByPipelineId(pipelineId).
            addOutputLosePacketCount(neMetricGroup, count);
    }

    /**
     * Records items that reached output; the template returns the running total, which is
     * discarded here.
     */
    public static void statisticsOutputCount(DataEvent outputData, String pipelineId) {
        String neMetricGroup = getNeMetricGroup(outputData);
        int count = calDataCount(outputData);
        PipelineStatisticsTemplateCache.getInstance().getStatisticTemplateByPipelineId(pipelineId).
            addOutputPacketCount(neMetricGroup, count);
    }

    /**
     * A SerializationDataEvent is counted by its serialized entries rather than its body, since
     * its payload lives there; any other event counts its body entries, e.g. a body with 3 items
     * gives 3.
     */
    private static int calDataCount(DataEvent outputData) {
        int count = 0;
        if (outputData instanceof SerializationDataEvent) {
            count = ((SerializationDataEvent) outputData).getSerializationData().size();
        } else {
            count = outputData.getBody().size();
        }
        return count;
    }

    /**
     * Reads the key under which every counter for this event is grouped.
     */
    private static String getNeMetricGroup(DataEvent outputData) {
        return outputData.getHeaders().get("neMetricGroup");
    }
}
