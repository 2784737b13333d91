/*
 * Builds a time window and asks the manager for the packet counts in it, passing the group as
 * pipelineId and the address as ip. ManagerClient leaves out null filters, and an empty answer
 * becomes an empty list.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.StatisticMonitorServiceDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.PacketStatistic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Packet counts of the collectors over a time window (from the manager's statistics): the window
 * is the interval before beforeTime (0 for now), for a group and an NE address when given.
 */
@Component
public class StatisticMonitorServiceDelegateImpl implements StatisticMonitorServiceDelegate {
    private static final long DEFAULT_INTERVAL = 60000L;

    @Override
    public List<PacketStatistic> queryPacketCount(HttpContext context, String groupId, Long interval, Long beforeTime,
        String ip) throws ServiceException {
        long end = beforeTime == null || beforeTime <= 0 ? System.currentTimeMillis() : beforeTime;
        // Missing or non-positive values fall back. With beforeTime 0 and interval null, the
        // window is the last 60000 ms up to now. With beforeTime 1000000 and interval 30000, it
        // runs from 970000 to 1000000.
        long start = end - (interval == null || interval <= 0 ? DEFAULT_INTERVAL : interval);
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("statisticStartTime", start);
        query.put("statisticEndTime", end);
        query.put("pipelineId", groupId);
        query.put("ip", ip);
        List<PacketStatistic> statistics = ManagerClient.call("get", "/v3/monitor/packet-count", query, null,
            ManagerClient.MAPPER.getTypeFactory().constructCollectionType(List.class, PacketStatistic.class));
        return statistics == null ? new ArrayList<>() : statistics;
    }
}
