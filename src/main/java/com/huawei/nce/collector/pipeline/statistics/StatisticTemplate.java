/*
 * Holds one pipeline's packet counters for the current reporting period and turns them into report
 * rows. Callers add counts per NE metric group, or per NE IP for receiver discards, while
 * createPipelineStatisticInfo later reads every map, builds one NEMetricPacketStatistic per parsed
 * group plus one per NE with receiver discards, and then resets all counters. The maps are plain
 * HashMaps guarded by this object's monitor: every method that touches a map is synchronized or
 * runs inside synchronized(this), so adds and the read-then-clear in the report never interleave.
 * Counts therefore cover the time between two report calls.
 */
package com.huawei.nce.collector.pipeline.statistics;

import com.huawei.nce.collector.common.model.statistic.NEMetricPacketStatistic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * pipeline statistics template.
 *
 */
public class StatisticTemplate {
    /**
     * Single total across all groups, kept in an AtomicLong so its increment needs no lock; it is
     * reset with the other counters but not written into report rows.
     */
    private final AtomicLong receiverPackagesCount;

    /**
     * Keyed by NE IP rather than by NE metric group, and reported as separate rows with the metric
     * group "unknownMetricGroup".
     */
    private final Map<String, AtomicInteger> receiverLosePackagesCount;

    /**
     * Its keys decide which groups get a row: a group that appears only in the discard or output
     * maps has no parsed count and yields no row, and its values are removed by the reset.
     */
    private final Map<String, AtomicInteger> parserPacketCount;

    private final Map<String, AtomicInteger> parserLosePacketCount;

    private final Map<String, AtomicInteger> outputPacketCount;

    private final Map<String, AtomicInteger> outputLosePacketCount;

    private final Map<String, AtomicInteger> unknownNEWhitelistPacketCount;

    private final Map<String, AtomicInteger> unknownMetricWhitelistPacketCount;

    private String pipelineId;

    public StatisticTemplate(String pipelineId) {
        this.pipelineId = pipelineId;
        this.receiverPackagesCount = new AtomicLong(0);
        this.receiverLosePackagesCount = new HashMap<>();
        this.parserPacketCount = new HashMap<>();
        this.parserLosePacketCount = new HashMap<>();
        this.outputPacketCount = new HashMap<>();
        this.outputLosePacketCount = new HashMap<>();
        this.unknownNEWhitelistPacketCount = new HashMap<>();
        this.unknownMetricWhitelistPacketCount = new HashMap<>();
    }

    /**
     * receiver received packet count increase one.
     */
    public void addReceivedPacketCount() {
        // Lock-free, unlike the other add methods, because it touches no HashMap.
        receiverPackagesCount.incrementAndGet();
    }

    /**
     * receiver received lose packet count one.
     *
     * @param neIp neIp.
     */
    public synchronized void addReceivedLosePacketCount(String neIp) {
        // computeIfAbsent starts a counter at zero the first time an NE IP is seen, then each call
        // adds one.
        receiverLosePackagesCount.computeIfAbsent(neIp, key -> new AtomicInteger(0)).addAndGet(1);
    }

    /**
     * parse dataEvent packet count add count.
     *
     * @param neMetricGroup neMetricGroup.
     * @param count         count.
     * @return current count of parser.
     */
    public synchronized int addParserPacketCount(String neMetricGroup, int count) {
        // Returns the running total since the last report; adding 5 and then 3 for the same group
        // returns 5 and then 8.
        return parserPacketCount.computeIfAbsent(neMetricGroup, key -> new AtomicInteger(0)).addAndGet(count);
    }

    /**
     * parser traffic limit discard packet.
     *
     * @param neMetricGroup neMetricGroup
     * @param count         count
     * @return int
     */
    public synchronized int addParserLosePacketCount(String neMetricGroup, int count) {
        return parserLosePacketCount.computeIfAbsent(neMetricGroup, key -> new AtomicInteger(0)).addAndGet(count);
    }

    /**
     * after add count and return current output count.
     *
     * @param neMetricGroup neMetricGroup.
     * @param count         count.
     * @return current count of output.
     */
    public synchronized int addOutputPacketCount(String neMetricGroup, int count) {
        return outputPacketCount.computeIfAbsent(neMetricGroup, key -> new AtomicInteger(0)).addAndGet(count);
    }

    /**
     * output traffic limit discard packet.
     *
     * @param neMetricGroup neMetricGroup
     * @param count         count
     * @return int
     */
    public synchronized int addOutputLosePacketCount(String neMetricGroup, int count) {
        return outputLosePacketCount.computeIfAbsent(neMetricGroup, key -> new AtomicInteger(0)).addAndGet(count);
    }

    /**
     * unknown network whitelist packet count.
     *
     * @param neMetricGroup neMetricGroup
     * @param count         count
     * @return int count
     */
    public synchronized int addUnknownNEWhitelistPacketCount(String neMetricGroup, int count) {
        return unknownNEWhitelistPacketCount.computeIfAbsent(neMetricGroup,
            key -> new AtomicInteger(0)).addAndGet(count);
    }

    /**
     * unknown metricGroup whitelist packet count.
     *
     * @param neMetricGroup neMetricGroup.
     * @param count         count
     * @return int.
     */
    public synchronized int addUnknownMetricWhitelistPacketCount(String neMetricGroup, int count) {
        return unknownMetricWhitelistPacketCount.computeIfAbsent(neMetricGroup,
            key -> new AtomicInteger(0)).addAndGet(count);
    }

    /**
     * create pipeline statistic info.
     *
     * @param startTime start time.
     * @param endTime   end time.
     * @return <pre>List</pre> List of pipeline statistic info.
     */
    public List<NEMetricPacketStatistic> createPipelineStatisticInfo(Long startTime, Long endTime) {
        // Building the rows and clearing the maps under one lock means a count added concurrently
        // falls either fully into this report or fully into the next.
        synchronized (this) {
            List<NEMetricPacketStatistic> neMetricPacketStatistics =
                new ArrayList<>(this.parserPacketCount.size());
            this.parserPacketCount.forEach((neMetricGroup, parseCount) -> {
                NEMetricPacketStatistic neMetricPacketStatistic = new NEMetricPacketStatistic();
                // The key is split at the first underscore: "neA_cpu_usage" gives NE "neA" and
                // metric group "cpu_usage", so the metric group may itself contain underscores.
                int index = neMetricGroup.indexOf("_");
                neMetricPacketStatistic.setNeIp(neMetricGroup.substring(0, index));
                neMetricPacketStatistic.setMetricGroup(neMetricGroup.substring(index + 1));
                neMetricPacketStatistic.setReceivedPacketCount(atomicInteger2Int(parseCount));
                // Groups missing from a secondary map are reported as 0 through atomicInteger2Int
                // rather than null.
                neMetricPacketStatistic.setTrafficLimitDiscardPacketCount(
                    atomicInteger2Int(parserLosePacketCount.get(neMetricGroup)));
                neMetricPacketStatistic.setOutputPacketCount(
                    atomicInteger2Int(outputPacketCount.get(neMetricGroup)));
                neMetricPacketStatistic.setOutputLimitDiscardPacketCount(
                    atomicInteger2Int(outputLosePacketCount.get(neMetricGroup)));
                neMetricPacketStatistic.setUnknownMetricWhitelistDiscardPacketCount(
                    atomicInteger2Int(unknownMetricWhitelistPacketCount.get(neMetricGroup)));
                neMetricPacketStatistic.setUnknownNeWhitelistDiscardPacketCount(
                    atomicInteger2Int(unknownNEWhitelistPacketCount.get(neMetricGroup)));
                neMetricPacketStatistics.add(neMetricPacketStatistic);
                // Setting fields after the row is added to the list still affects the listed row,
                // since the list holds the same object.
                neMetricPacketStatistic.setTaskId(pipelineId);
                neMetricPacketStatistic.setStatisticStartTime(startTime);
                neMetricPacketStatistic.setStatisticEndTime(endTime);
            });
            // Receiver-discard rows come after all parsed-group rows in the returned list.
            neMetricPacketStatistics.addAll(createUnknownNEWhitelistStatisticInfo(startTime, endTime));
            // Runs after every row has been built from the maps, so the next period starts from
            // zero.
            clearPacketCountMap();
            return neMetricPacketStatistics;
        }
    }

    /**
     * Builds one row per NE IP with receiver discards, with every count set to 0 except the
     * unknown-NE whitelist discard count; it reads receiverLosePackagesCount unlocked and relies
     * on the caller already holding this object's lock.
     */
    private List<NEMetricPacketStatistic> createUnknownNEWhitelistStatisticInfo(Long startTime, Long endTime) {
        List<NEMetricPacketStatistic> neMetricPacketStatistics = new ArrayList<>(this.receiverLosePackagesCount.size());
        this.receiverLosePackagesCount.forEach((neIp, unknownNeCount) -> {
            NEMetricPacketStatistic neMetricPacketStatistic = new NEMetricPacketStatistic();
            neMetricPacketStatistic.setNeIp(neIp);
            neMetricPacketStatistic.setMetricGroup("unknownMetricGroup");
            neMetricPacketStatistic.setReceivedPacketCount(0);
            neMetricPacketStatistic.setTrafficLimitDiscardPacketCount(0);
            neMetricPacketStatistic.setOutputPacketCount(0);
            neMetricPacketStatistic.setOutputLimitDiscardPacketCount(0);
            neMetricPacketStatistic.setUnknownMetricWhitelistDiscardPacketCount(0);
            neMetricPacketStatistic.setUnknownNeWhitelistDiscardPacketCount(atomicInteger2Int(unknownNeCount));
            neMetricPacketStatistic.setTaskId(pipelineId);
            neMetricPacketStatistic.setStatisticStartTime(startTime);
            neMetricPacketStatistic.setStatisticEndTime(endTime);
            neMetricPacketStatistics.add(neMetricPacketStatistic);
        });
        return neMetricPacketStatistics;
    }

    private int atomicInteger2Int(AtomicInteger count) {
        // Maps a missing counter to 0, so a group that never had, say, output traffic reports 0
        // instead of failing.
        return count == null ? 0 : count.intValue();
    }

    private void clearPacketCountMap() {
        // Resets the received total along with the maps so every counter describes the same
        // period.
        receiverPackagesCount.set(0L);
        receiverLosePackagesCount.clear();
        parserPacketCount.clear();
        parserLosePacketCount.clear();
        outputPacketCount.clear();
        outputLosePacketCount.clear();
        unknownNEWhitelistPacketCount.clear();
        unknownMetricWhitelistPacketCount.clear();
    }

    public String getPipelineId() {
        return pipelineId;
    }
}
