package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.NEMetricPacketStatistic;
import com.huawei.nce.collector.manager.service.model.RestResponse;

import java.util.List;

/**
 * 报文统计接口
 */
public interface StatisticManagerServiceDelegate {

    /**
     * POST /statistic
     *
     * @param restContext          restContext
     * @param countStatistics countStatistics
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    RestResponse receivePacketCount(HttpContext restContext, List<NEMetricPacketStatistic> countStatistics)
            throws ServiceException;
}
