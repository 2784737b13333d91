/*
 * Declares one query that returns PacketStatistic entries for a device IP between a Long startTime
 * and endTime, narrowed by a type string.
 */
package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.model.PacketStatistic;

import java.util.List;

public interface StatisticMonitorServiceDelegate {
    List<PacketStatistic> queryPacketCount(HttpContext reqContext, String deviceIp, Long startTime, Long endTime, String type)
            throws ServiceException;
}
