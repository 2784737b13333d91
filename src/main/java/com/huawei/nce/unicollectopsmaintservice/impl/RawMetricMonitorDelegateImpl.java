package com.huawei.nce.unicollectopsmaintservice.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.RawMetricMonitorDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The metric groups collected per NE (from the manager), and the xpaths the devices of a data set
 * sent sample data for.
 */
@Component
public class RawMetricMonitorDelegateImpl implements RawMetricMonitorDelegate {
    @Autowired
    private OpsMaintDao dao;

    @Override
    public String getNeMetricInfo(HttpContext context) throws ServiceException {
        return ManagerClient.call("get", "/v1/opsmaint/metric", null, null);
    }

    @Override
    public String getXpaths(HttpContext context, String dataSetId) throws ServiceException {
        try {
            return ManagerClient.MAPPER.writeValueAsString(dao.sampleXpaths(dataSetId));
        } catch (JsonProcessingException e) {
            throw new ServiceException(e);
        }
    }
}
