/*
 * Builds a support adaptor for a module id by pairing that module's model mapper with its collect
 * support service. Each call creates a new DefaultToMonitorSupport, and the mapper is looked up
 * first, so an unknown id fails there before the service lookup runs.
 */
package com.huawei.nce.pm.support.adaptor.tom;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.support.collect.CollectSupportService;
import com.huawei.nce.pm.support.collect.CollectSupportServices;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ToMonitorSupports {
    private ToMonitorSupports() {
        LOGGER.debug("to do");
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(ToMonitorSupports.class);

    /**
     * get support adaptor for module id
     *
     * @param moduleId module id, string
     * @return support adaptor
     * @throws MonitorException exception for illegal param
     */
    public static ToMonitorSupportAdaptor getSupportAdaptor(String moduleId) throws MonitorException {
        return getToMonitorSupportAdaptor(moduleId);
    }

    /**
     * Both lookups throw MonitorException for an unregistered id, so a returned adaptor always
     * holds two non-null collaborators.
     */
    private static ToMonitorSupportAdaptor getToMonitorSupportAdaptor(String moduleId) throws MonitorException {
        ToMonitorModelMapper moduleMapper = ToMonitorModelMappers.getMonitorMapper(moduleId);
        CollectSupportService collectSupportService = CollectSupportServices.getSupportService(moduleId);
        return new DefaultToMonitorSupport(moduleMapper, collectSupportService);
    }

}
