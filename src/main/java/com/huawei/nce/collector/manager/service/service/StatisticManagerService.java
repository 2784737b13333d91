/*
 * Receives a POST on /unicollectmanagerservice/v3/statistic/packet-monitor whose JSON body is a
 * list of per-element packet statistics. It passes the list with the HTTP context to the injected
 * delegate and returns its RestResponse unchanged.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.StatisticManagerServiceDelegate;
import com.huawei.nce.collector.manager.service.model.NEMetricPacketStatistic;
import com.huawei.nce.collector.manager.service.model.RestResponse;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
*<p> @功能描述: 上报网元节点采集和上报的packet 数</p>
*/

@Service("com.huawei.nce.collector.manager.service.service.StatisticManagerService")
@Path("/unicollectmanagerservice/v3/statistic/packet-monitor")
@Target("StatisticManagerService")
public  class StatisticManagerService {

    /**
     * Spring-injected delegate that handles the received counts; it is the only state in this
     * class.
     */
    @Autowired
    private StatisticManagerServiceDelegate delegate;

    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RestResponse receivePacketCount(HttpContext context, @NotNull @Valid List<NEMetricPacketStatistic> neMetricPacketStatistics) throws ServiceException {
        // Only a non-null list is required, each element is cascaded for validation, and an empty
        // list is forwarded like any other.
        return delegate.receivePacketCount(context, neMetricPacketStatistics);
    }
}
