/*
 * Declares two batch performance queries, each taking a list of requests and returning a
 * string-keyed map, with failures raised as ServiceException.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.GetDatasByOlapResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.PortRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.TimeQuato;

import java.util.List;
import java.util.Map;

/**
 * Performance data of flows (iFIT) and ports.
 */
public interface PerfOLAPhpServiceDelegate {
    /**
     * The whole OlapRequest list yields one map whose values are GetDatasByOlapResponse, each
     * holding a status and TimeQuato data keyed by indicator.
     */
    Map<String, GetDatasByOlapResponse> doGetDatasByOlap(HttpContext context, List<OlapRequest> request) throws ServiceException;

    Map<String, Map<String, List<TimeQuato>>> getPortData(HttpContext context, List<PortRequest> portRequests) throws ServiceException;
}
