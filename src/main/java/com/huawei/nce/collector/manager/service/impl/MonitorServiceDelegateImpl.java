/*
 * Handles the agents' monitoring calls. Request-state reports go to InstanceManager, which applies
 * them and returns how many it recognised. Packet-count queries go to PacketStatistics once the
 * time window has been checked.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.MonitorServiceDelegate;
import com.huawei.nce.collector.manager.service.model.PacketStatistic;
import com.huawei.nce.collector.manager.service.model.RequestInfo;
import com.huawei.nce.collector.manager.service.model.RestResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * What the agents report: the state of the collect requests they were handed (which changes their
 * collection instances' states), and the packet counts of their pipelines over a time window.
 */
@Component
public class MonitorServiceDelegateImpl implements MonitorServiceDelegate {
    @Autowired
    private InstanceManager instances;

    @Autowired
    private PacketStatistics statistics;

    @Override
    public RestResponse updateRequestStatus(HttpContext context, List<RequestInfo> requestStatus)
        throws ServiceException {
        // This counts the entries InstanceManager applied, so any shortfall against the list size
        // means some requests were unknown to it.
        int known = instances.updateRequestStatus(requestStatus);
        RestResponse response = new RestResponse();
        // The success code is used only when every state was applied. For example, 3 applied of 4
        // gives the unknownRequest code and the message "3 of 4 request states applied"; the call
        // reports the mismatch instead of throwing.
        response.setErrorCode(known == requestStatus.size() ? "unicollectmgr.requestStatus.success"
            : "unicollectmgr.requestStatus.unknownRequest");
        response.setErrorMsg(known + " of " + requestStatus.size() + " request states applied");
        return response;
    }

    @Override
    public List<PacketStatistic> queryPacketCount(HttpContext context, Long startTime, Long endTime, String pipelineId,
        String ip) throws ServiceException {
        // A window whose start equals its end passes; only a reversed window is rejected, with
        // status 400.
        if (startTime > endTime) {
            throw new ServiceException("statisticStartTime is after statisticEndTime", 400);
        }
        return statistics.query(startTime, endTime, pipelineId, ip);
    }
}
