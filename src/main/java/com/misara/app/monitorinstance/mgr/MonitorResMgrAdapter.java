package com.misara.app.monitorinstance.mgr;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.EventDetail;
import com.huawei.cloudsop.performancemonitorwebsite.model.ModifyResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.QueryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.ResIndicators;
import com.huawei.cloudsop.performancemonitorwebsite.model.UuidRequest;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Bridges the website model types to the monitor-instance manager by round-tripping through JSON.
 * Fields carry over only where their JSON names match.
 */
@Component
public class MonitorResMgrAdapter {

    private static final Logger LOGGER = OssLogFactory.getLogger(MonitorResMgrAdapter.class);

    /**
     * mgr roa resource
     */
    @Autowired
    private MonitorResMgrRoaRes monitorResMgrRoaRes;


    /**
     * Adapter for deleting monitor resources
     *
     * @param context, HttpContext
     * @param neIfs, list of unique key for resource
     * @return response from north interface
     * @throws ServiceException, Exception
     */
    public EventDetail deleteMonitorResources(HttpContext context, List<UuidRequest> neIfs)
            throws ServiceException {
        String response = this.monitorResMgrRoaRes
                .deleteMonitorResources(exchangeRequestNeIfs(neIfs), context);
        // The manager returns its own EventDetail as JSON. Parsing it into the website EventDetail
        // converts between the two classes.
        return JSON.parseObject(response, EventDetail.class);
    }

    /**
     * Adapter for starting monitor resources
     *
     * @param context, HttpContext
     * @param neIfs, list of unique key for resource
     * @return response from north interface
     * @throws ServiceException, Exception
     */
    public EventDetail enableMonitorResources(HttpContext context, List<UuidRequest> neIfs)
            throws ServiceException {
        String response = this.monitorResMgrRoaRes
                .enableMonitorResources(exchangeRequestNeIfs(neIfs), context);
        return JSON.parseObject(response, EventDetail.class);
    }

    /**
     * Adapter for stopping monitor resources
     *
     * @param context, HttpContext
     * @param neIfs, list of unique key for resource
     * @return response from north interface
     * @throws ServiceException, Exception
     */
    public EventDetail disableMonitorResources(HttpContext context, List<UuidRequest> neIfs)
            throws ServiceException {
        String response = this.monitorResMgrRoaRes
                .disableMonitorResources(exchangeRequestNeIfs(neIfs), context);
        return JSON.parseObject(response, EventDetail.class);
    }

    /**
     * Adapter for modifying indicators of resource
     *
     * @param context, HttpContext
     * @param indMap indicators to be set
     * @return response from north interface
     * @throws ServiceException, Exception
     */
    public ModifyResponse modifySupportedInd(HttpContext context, ResIndicators indMap)
            throws ServiceException {
        // indMap is serialized to JSON and parsed back into a different ResIndicators class by the
        // manager.
        Map<String, Object> responseMap = this.monitorResMgrRoaRes
                .modifySupportedInd(JsonUtil.toJson(indMap), context);
        ModifyResponse response = new ModifyResponse();
        // Missing keys leave the response fields at their defaults instead of failing.
        if (responseMap.get("eventID") != null) {
            response.setEventID(responseMap.get("eventID").toString());
        }
        if (responseMap.get("total") != null) {
            // "total" may arrive as a number or a string. A non-numeric value throws
            // NumberFormatException.
            response.setTotal(Integer.parseInt(responseMap.get("total").toString()));
        }
        return response;
    }


    /**
     * Query supported monitor indicators for resource owned by owner
     *
     * @param context, HttpContext
     * @return supported indicators
     * @throws ServiceException, Exception
     */
    public Map<String, Map<String, List<Integer>>> querySupportedInd(HttpContext context)
            throws ServiceException {
        // Turns each inner Set into an ArrayList. On a manager failure the outer map is empty, so
        // this returns an empty map. A null inner map throws NullPointerException.
        return this.monitorResMgrRoaRes.querySupportedInd().entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, stringMapEntry -> stringMapEntry.getValue().entrySet()
                        .stream().collect(Collectors.toMap(Map.Entry::getKey, stringSetEntry ->
                                new ArrayList<>(stringSetEntry.getValue())))));
    }

    /**
     * Query monitor resources by adapter from monitor resource manager
     *
     * @param context, HttpContext
     * @param request query, QueryCondition in json format
     * @return all resources meet the request condition
     * @throws ServiceException, Exception
     */
    public QueryResponse queryMonitorResources(HttpContext context, String request)
            throws ServiceException {
        Map<String, Object> result = this.monitorResMgrRoaRes.queryMonitorResources(request,
                context);
        QueryResponse response = new QueryResponse();
        // A null result gives an empty response rather than an error.
        if (result == null) {
            LOGGER.error("query Monitor Resources is null, return new QueryResponse()");
            return response;
        }
        response.setData((List) result.get("data"));
        // "row" must be present, because a missing value throws NullPointerException. "data" is
        // cast without checking element types.
        response.setRow(Integer.parseInt(result.get("row").toString()));
        return response;
    }

    /**
     * Each key becomes a one-entry map {"uuid": ...}. A null list throws NullPointerException.
     */
    private List<Map<String, Object>> exchangeRequestNeIfs(List<UuidRequest> neIfs) {
        List<Map<String, Object>> neIfList = new ArrayList<>(neIfs.size());
        Map<String, Object> tmpNeIf;
        for (UuidRequest neIf : neIfs) {
            tmpNeIf = new HashMap<>(1);
            tmpNeIf.put("uuid", neIf.getUuid());
            neIfList.add(tmpNeIf);
        }
        return neIfList;
    }
}
