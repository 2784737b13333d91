/*
 * Static registry that resolves the collect model mapper for a module id from a map keyed by
 * module id, giving each module its own mapping from a support query to collect parameters.
 */
package com.huawei.nce.pm.support.adaptor.toc;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.support.adaptor.tom.ToMonitorSupports;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <获取采集支持参数模型转换组件>
 */
public final class ToCollectModelMappers {

    private static final Logger LOGGER = LoggerFactory.getLogger(ToMonitorSupports.class);

    private static final Map<String, ToCollectModelMapper> MID_TO_COLLECT_MAPPER = new HashMap<>();

    private ToCollectModelMappers() {
        LOGGER.debug("to do");
    }

    /**
     * Never returns null: a module id with no registered mapper raises MonitorException with the
     * unknown module id code and the id in the message.
     */
    public static ToCollectModelMapper getMonitorMapper(String moduleId) throws MonitorException {
        ToCollectModelMapper modelMapper = MID_TO_COLLECT_MAPPER.get(moduleId);
        if (modelMapper == null) {
            throw new MonitorException("monitor.unknown.module.id",
                    "unknown module id " + moduleId + " for collect mapper");
        }

        return modelMapper;
    }

}
