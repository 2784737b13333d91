/*
 * Reads and updates performance monitor configuration entries by forwarding to
 * PerformanceMonitorKeyValueDBMgr.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.ConfigResourceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.PerformanceMonitorKeyValueEntry;
import com.misara.srv.monitorinstance.db.PerformanceMonitorKeyValueDBMgr;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @see ConfigResourceDelegate
 */
@Component
public class ConfigResourceDelegateImpl implements ConfigResourceDelegate {

    @Autowired
    private PerformanceMonitorKeyValueDBMgr keyValueDBMgr;

    @Override
    public List<PerformanceMonitorKeyValueEntry> getConfigByKey(HttpContext context, String key) throws ServiceException {
        // The list always holds exactly one element, whatever getKeyValue returns for the key,
        // including null if it returns null, so callers never get an empty list.
        List<PerformanceMonitorKeyValueEntry> configs = new ArrayList<>();
        configs.add(keyValueDBMgr.getKeyValue(key));
        return configs;
    }

    @Override
    public void modifyConfig(HttpContext context, PerformanceMonitorKeyValueEntry keyValueEntry) throws ServiceException {
        // The entry is passed on as is, and any ServiceException from the store reaches the
        // caller.
        keyValueDBMgr.updateKeyValue(keyValueEntry);
    }
}
