/*
 * Spring component that reports which module ids are active; as written it logs a debug message
 * and returns an empty list, so callers iterating it see no modules.
 */
package com.huawei.nce.pm.support.adaptor;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用于获取启用的模块
 */
@Component
public class MonitorModuleService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorModuleService.class);

    public List<String> getActiveModules() {
        LOGGER.debug("to do ");
        return Collections.emptyList();
    }
}
