package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.StatisticManagerServiceDelegate;
import com.huawei.nce.collector.manager.service.model.NEMetricPacketStatistic;
import com.huawei.nce.collector.manager.service.model.RestResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Packet counts of the agents' pipelines (per NE, metric group and period), kept for the packet
 * count queries; a count without its period is not kept.
 */
@Component
public class StatisticManagerServiceDelegateImpl implements StatisticManagerServiceDelegate {
    @Autowired
    private PacketStatistics statistics;

    @Override
    public RestResponse receivePacketCount(HttpContext context, List<NEMetricPacketStatistic> countStatistics)
        throws ServiceException {
        int saved = statistics.save(countStatistics);
        RestResponse response = new RestResponse();
        response.setErrorCode(saved == countStatistics.size() ? "unicollectmgr.statistic.success"
            : "unicollectmgr.statistic.partial");
        response.setErrorMsg(saved + " of " + countStatistics.size() + " packet counts kept");
        return response;
    }
}
