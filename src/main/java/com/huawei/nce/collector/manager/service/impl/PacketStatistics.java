/*
 * Stores the packet counts that agents report per NE, metric group and period as rows of
 * ucm_packet_statistic, reads them back summed per agent group and agent for a time window, and
 * purges old periods. save writes one row per usable report. query folds the rows into
 * PacketStatistic objects, each holding AgentStatistic entries with counter totals. deleteBefore
 * trims rows by period end. The helpers count and add turn a missing number into zero on the way
 * in and on the way out.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.AgentStatistic;
import com.huawei.nce.collector.manager.service.model.NEMetricPacketStatistic;
import com.huawei.nce.collector.manager.service.model.PacketStatistic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The packet counts the agents' pipelines report per NE and metric group and period (table
 * ucm_packet_statistic), summed per agent group and agent over a time window.
 */
@Component
public class PacketStatistics {
    /**
     * Keys under which query sums each counter into an agent's statistic map. Each key pairs with
     * one count column of the table.
     */
    static final String RECEIVED = "receivedPacketCount";

    static final String OUTPUT = "outputPacketCount";

    static final String OUTPUT_LIMIT_DISCARD = "outputLimitDiscardPacketCount";

    static final String TRAFFIC_LIMIT_DISCARD = "trafficLimitDiscardPacketCount";

    static final String UNKNOWN_NE_DISCARD = "unknownNeWhitelistDiscardPacketCount";

    static final String UNKNOWN_METRIC_DISCARD = "unknownMetricWhitelistDiscardPacketCount";

    @Autowired
    private ManagerDao dao;

    /**
     * query looks up each agent's registered details here; an agent that is not registered gets
     * details built from its first row instead.
     */
    @Autowired
    private AgentRegistry registry;

    /**
     * Inserts each report as its own row and returns how many were written. The receiving delegate
     * compares that number with the input size to tell a full save from a partial one.
     */
    public int save(List<NEMetricPacketStatistic> statistics) {
        int saved = 0;
        for (NEMetricPacketStatistic s : statistics) {
            // A report without both period bounds could never pass query's window filter, so it is
            // dropped and not counted. Null entries in the list are skipped the same way.
            if (s == null || s.getStatisticStartTime() == null || s.getStatisticEndTime() == null) {
                continue;
            }
            // Missing counters are written as 0 through count, so rows written here never hold
            // null counts.
            dao.jdbc().update("INSERT INTO ucm_packet_statistic (group_id, agent_id, agent_ip, task_id, ne_uuid, ne_ip,"
                    + " metric_group, report_plugin, start_time, end_time, received_count, output_count,"
                    + " output_limit_discard_count, traffic_limit_discard_count, unknown_ne_discard_count,"
                    + " unknown_metric_discard_count) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                s.getGroupId(), s.getAgentId(), s.getAgentIp(), s.getTaskId(), s.getNeUuid(), s.getNeIp(),
                s.getMetricGroup(), s.getReportPlugin(), s.getStatisticStartTime(), s.getStatisticEndTime(),
                count(s.getReceivedPacketCount()), count(s.getOutputPacketCount()),
                count(s.getOutputLimitDiscardPacketCount()), count(s.getTrafficLimitDiscardPacketCount()),
                count(s.getUnknownNeWhitelistDiscardPacketCount()), count(s.getUnknownMetricWhitelistDiscardPacketCount()));
            saved++;
        }
        return saved;
    }

    /**
     * The counts of the periods inside a window, per agent group and agent
     *
     * @param start window start, epoch milliseconds
     * @param end window end
     * @param groupOrTask agent group or task the counts belong to, null for all
     * @param neIp NE address, null for all
     * @return one statistic per agent group
     */
    public List<PacketStatistic> query(long start, long end, String groupOrTask, String neIp) throws ServiceException {
        // A row is taken only if its whole period lies inside the window. The filter value is
        // bound three times: a null value disables the filter, and any other value may match
        // either the group id or the task id. Ordering by group, agent and start time fixes the
        // order the LinkedHashMaps below keep.
        List<Map<String, Object>> rows = dao.jdbc().queryForList("SELECT * FROM ucm_packet_statistic WHERE start_time >= ?"
            + " AND end_time <= ? AND (? IS NULL OR group_id = ? OR task_id = ?) AND (? IS NULL OR ne_ip = ?)"
            + " ORDER BY group_id, agent_id, start_time", start, end, groupOrTask, groupOrTask, groupOrTask, neIp, neIp);
        Map<String, PacketStatistic> byGroup = new LinkedHashMap<>();
        Map<String, AgentStatistic> byAgent = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            String groupId = (String) row.get("group_id");
            // A null group id becomes the map key "null", so rows without a group are gathered
            // under one entry whose group id stays null. The window bounds come from the
            // arguments, not from the rows.
            PacketStatistic statistic = byGroup.computeIfAbsent(String.valueOf(groupId), key -> {
                PacketStatistic group = new PacketStatistic();
                group.setGroupId(groupId);
                group.setStatisticStartTime(start);
                group.setStatisticEndTime(end);
                return group;
            });
            String agentId = (String) row.get("agent_id");
            // Agents are keyed by group and agent together, so one agent id seen in two groups
            // gives two entries. The newline keeps group "a" with agent "bc" apart from group "ab"
            // with agent "c".
            AgentStatistic agent = byAgent.get(groupId + "\n" + agentId);
            if (agent == null) {
                agent = new AgentStatistic();
                // A null agent id skips the registry lookup and falls through to details built
                // from the row.
                AgentInfo info = agentId == null ? null : registry.getAgent(agentId);
                if (info == null) {
                    info = new AgentInfo();
                    info.setAgentId(agentId);
                    info.setAgentIp((String) row.get("agent_ip"));
                    info.setGroupId(groupId);
                }
                agent.setAgentInfo(info);
                byAgent.put(groupId + "\n" + agentId, agent);
                statistic.getAgentStatisticList().add(agent);
            }
            // Each row adds to the agent's running totals; for example, two periods with received
            // counts 5 and 7 leave receivedPacketCount at 12.
            add(agent.getStatistic(), RECEIVED, row.get("received_count"));
            add(agent.getStatistic(), OUTPUT, row.get("output_count"));
            add(agent.getStatistic(), OUTPUT_LIMIT_DISCARD, row.get("output_limit_discard_count"));
            add(agent.getStatistic(), TRAFFIC_LIMIT_DISCARD, row.get("traffic_limit_discard_count"));
            add(agent.getStatistic(), UNKNOWN_NE_DISCARD, row.get("unknown_ne_discard_count"));
            add(agent.getStatistic(), UNKNOWN_METRIC_DISCARD, row.get("unknown_metric_discard_count"));
            // The sample map sums received counts per metric group name. Rows with no metric group
            // count only in the totals above.
            if (row.get("metric_group") != null) {
                add(agent.getSampleStatistic(), (String) row.get("metric_group"), row.get("received_count"));
            }
        }
        return new ArrayList<>(byGroup.values());
    }

    /**
     * Removes the counts of periods that ended before a time
     *
     * @return how many were removed
     */
    public int deleteBefore(long time) {
        // Only the period end is compared, so a period that starts before the time but ends at or
        // after it is kept.
        return dao.jdbc().update("DELETE FROM ucm_packet_statistic WHERE end_time < ?", time);
    }

    private static void add(Map<String, Integer> counts, String name, Object value) {
        // Database numbers of any Number type are narrowed to int before summing. A null column
        // adds 0 but still creates the key.
        counts.merge(name, value == null ? 0 : ((Number) value).intValue(), Integer::sum);
    }

    private static int count(Integer value) {
        return value == null ? 0 : value;
    }
}
