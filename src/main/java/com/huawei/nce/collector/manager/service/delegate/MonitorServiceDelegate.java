package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.PacketStatistic;
import com.huawei.nce.collector.manager.service.model.RequestInfo;
import com.huawei.nce.collector.manager.service.model.RestResponse;

import java.util.List;

/**
 * 采集层监控服务接口
 */
public interface MonitorServiceDelegate {

    /**
     * collection-monitor/request-update
     *
     * @param restContext   context
     * @param requestStatus requestStatus
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    RestResponse updateRequestStatus(HttpContext restContext, List<RequestInfo> requestStatus) throws
        ServiceException;

    /**
     * collection-monitor/query-port-packet-count-statistics/:startTime/:endTime
     *
     * @param restContext  context
     * @param startTime   startTime
     * @param endTime     endTime
     * @param neIp        neIp
     * @param instType    instType
     * @return List<PacketStatistic>
     * @throws ServiceException ServiceException
     */
    List<PacketStatistic> queryPacketCount(HttpContext restContext, Long startTime, Long endTime,
        String neIp, String instType) throws ServiceException;
}
