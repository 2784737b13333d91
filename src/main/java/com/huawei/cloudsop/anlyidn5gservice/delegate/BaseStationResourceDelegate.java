package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;

import java.util.List;
import java.util.Map;

/**
 * Base stations: their flow data over a time window, and the base stations that match an address or name.
 */
public interface BaseStationResourceDelegate {
    FlowDataInfo getDataFlow(HttpContext context, long starttime, long endtime, String nodebId, String flowType);

    List<Map<String, Object>> getBaseStations(HttpContext context, String ipOrName, long time) throws ServiceException;
}
