/*
 * Converts monitor instances into module monitor instances: the conversion logs its input at debug
 * level and returns an empty list whatever it is given.
 */
package com.huawei.nce.pm.uni.adaptor;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.uni.adaptor.filter.ModuleMonitorInstance;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 监控实例信息补全
 *
 */
public class InstanceInfoCompleter {
    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceInfoCompleter.class);

    /**
     * 补全参数
     *
     * @param monitorInstances 监控实例
     * @return 模块监控
     */
    public List<ModuleMonitorInstance> toModuleMonitorInstance(List<UniMonitorInstance> monitorInstances) {
        LOGGER.debug("to do {}", monitorInstances);
        return Collections.emptyList();
    }
}
