/*
 * Fetches the flow monitoring strategy from the model service over REST and maps it into a
 * MonitoringStrategyResponse. getMonitoringStrategy logs its arguments, then monitoringStrategy
 * fetches the raw body, and getMonitoringStrategyRsp parses it. A non-200 reply becomes the empty
 * string, which the mapper reports as status "exception". Otherwise the JSON status "start" or
 * "stop" sets autoMonitor, and both limit counts are copied.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.delegate.MonitoringStrategyDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.MonitoringStrategyResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.MonitoringStrategyResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.MonitoringStrategyModelResponse;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import org.springframework.stereotype.Component;

@Component
public class MonitoringStrategyDelegateImpl implements MonitoringStrategyDelegate {

    /**
     * The query parameters are fixed in the URL, so the solution, app and measurableType arguments
     * only appear in the log.
     */
    private static final String MONITORING_STRATEGY_URL = "/rest/anlymodelservice/v1/metrics/"
            + "monitor-strategys?solution=MobileCarrier&app=5GIDN&measurableType=Flow";

    private static final int STATUS = 200;
    /**
     * Returned by monitoringStrategy on a non-200 status; getMonitoringStrategyRsp checks for it
     * to detect a failed fetch.
     */
    private static final String ZONE = "";
    private static final OssLog LOGGER = OssLogFactory.getLogger(MonitoringStrategyDelegateImpl.class);


    @Override
    public MonitoringStrategyResponse getMonitoringStrategy(HttpContext context, String solution, String app,
                                                            String measurableType) throws ServiceException
    {

        String msg = "enter MonitoringStrategyDelegateImpl getMonitoringStrategy(), solution = " + solution
                + " | app = " + app + " ss| measurableType = " + measurableType;
        LOGGER.error(msg, MONITORING_STRATEGY_URL);

        String olap = monitoringStrategy(context);

        return getMonitoringStrategyRsp(olap);

    }

    /**
     * A ServiceException from HttpRestClient.get is not caught and reaches the caller; the context
     * argument is not used.
     */
    public String monitoringStrategy(HttpContext context) throws ServiceException
    {

        RestfulResponse rsp = HttpRestClient.get(MONITORING_STRATEGY_URL);
        if (rsp.getStatus() != STATUS)
        {
            LOGGER.error("getMonitoringStrategy failed ,the restfulresponse status is {}", rsp.getStatus());
            return ZONE;
        }
        return rsp.getResponseContent();
    }

    private MonitoringStrategyResponse getMonitoringStrategyRsp(String olap)
    {

        MonitoringStrategyResponse monitoringStrategyResponse = new MonitoringStrategyResponse();

        LOGGER.debug("MONITORING_STRATEGY_URL Rsp = {}", olap);

        boolean isNull = null == olap;

        // A null or empty body gets status "exception" and no result object.
        if (isNull || ZONE.equals(olap))
        {
            monitoringStrategyResponse.setStatus("exception");
            LOGGER.error("Exit MonitoringStrategyDelegateImpl getMonitoringStrategyRsp() with exception");
            return monitoringStrategyResponse;
        }

        MonitoringStrategyModelResponse rsp = JsonUtils.fromJson(olap, MonitoringStrategyModelResponse.class);

        // If the JSON does not parse into a model object, neither status nor result is set on the
        // response.
        if (null != rsp)
        {

            monitoringStrategyResponse.setStatus("success");

            MonitoringStrategyResult monitoringStrategyResult = new MonitoringStrategyResult();
            // A status other than "start" or "stop" leaves autoMonitor unset, but the limit counts
            // are still copied.
            if ("start".equals(rsp.getStatus()))
            {
                monitoringStrategyResult.setAutoMonitor("true");
            } else if ("stop".equals(rsp.getStatus()))
            {
                monitoringStrategyResult.setAutoMonitor("false");
            }

            monitoringStrategyResult.setOverLimitCount(rsp.getOverLimitCount());
            monitoringStrategyResult.setClearLimitCount(rsp.getClearLimitCount());

            monitoringStrategyResponse.setResult(monitoringStrategyResult);
        }
        LOGGER.error("Exit MonitoringStrategyDelegateImpl getMonitoringStrategyRsp()");
        return monitoringStrategyResponse;

    }

}
