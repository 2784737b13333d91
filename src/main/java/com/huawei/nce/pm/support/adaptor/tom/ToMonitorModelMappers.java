/*
 * Looks up the model mapper registered for a module id and raises MonitorException when none is
 * registered.
 */
package com.huawei.nce.pm.support.adaptor.tom;

import com.huawei.nce.pm.exception.MonitorException;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ToMonitorModelMappers {
    private ToMonitorModelMappers() {
        LOGGER.debug("to do");
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(ToMonitorSupports.class);

    private static final Map<String, ToMonitorModelMapper> MID_TO_MODEL_MAPPER = new HashMap<>();

    /**
     * A null id also ends in the exception, since HashMap.get(null) returns null when no null key
     * is stored.
     */
    public static ToMonitorModelMapper getMonitorMapper(String moduleId) throws MonitorException {
        ToMonitorModelMapper modelMapper = MID_TO_MODEL_MAPPER.get(moduleId);
        if (modelMapper == null) {
            throw new MonitorException("monitor.unknown.module.id",
                    "unknown module id " + moduleId);
        }

        return modelMapper;
    }
}
