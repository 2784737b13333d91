/*
 * Serves the NE views. getNes forwards its filters as query parameters to the manager's NE list.
 * getDevices reads the distinct device addresses that sent samples for one data set from the local
 * sample table and returns them as a JSON array string.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.NeMonitorDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.NeInfoMonitor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The NEs being collected (from the manager, filtered by metric group and address), and the
 * devices that sent sample data of a data set.
 */
@Component
public class NeMonitorDelegateImpl implements NeMonitorDelegate {
    @Autowired
    private OpsMaintDao dao;

    @Override
    public List<NeInfoMonitor> getNes(HttpContext context, String metricGroupId, String ip, Boolean isShowProperties)
        throws ServiceException {
        // ManagerClient leaves out null values, so a filter that is not given is simply not sent;
        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("metricGroupId", metricGroupId);
        query.put("ip", ip);
        query.put("isShowProperties", isShowProperties);
        List<NeInfoMonitor> nes = ManagerClient.call("get", "/v1/opsmaint/ne-list", query, null,
            ManagerClient.MAPPER.getTypeFactory().constructCollectionType(List.class, NeInfoMonitor.class));
        return nes == null ? new ArrayList<>() : nes;
    }

    @Override
    public String getDevices(HttpContext context, String dataSetId) throws ServiceException {
        try {
            // OpsMaintDao returns the addresses distinct and sorted; a data set with no samples
            // gives the string [].
            return ManagerClient.MAPPER.writeValueAsString(dao.sampleDevices(dataSetId));
        } catch (JsonProcessingException e) {
            throw new ServiceException(e);
        }
    }
}
