package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.PerformanceMonitorKeyValueEntry;
import java.util.List;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by ConfigResourceDelegateImpl.
 */
public interface ConfigResourceDelegate {
    List<PerformanceMonitorKeyValueEntry> getConfigByKey(HttpContext context, String key) throws ServiceException;

    void modifyConfig(HttpContext context, PerformanceMonitorKeyValueEntry keyValueEntry) throws ServiceException;
}
