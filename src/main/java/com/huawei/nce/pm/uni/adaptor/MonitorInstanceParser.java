/*
 * Turns a list of monitor instances into filtered module monitor instances in two steps. The
 * completer first converts the instances, and the filter service then filters the converted list.
 * Both helpers are created once per parser and reused across calls.
 */
package com.huawei.nce.pm.uni.adaptor;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.uni.adaptor.filter.ModuleMonitorFilterService;
import com.huawei.nce.pm.uni.adaptor.filter.ModuleMonitorInstance;

import java.util.List;

/**
 * 监控实例解析
 *
 */
public class MonitorInstanceParser {
    private final InstanceInfoCompleter instanceInfoCompleter = new InstanceInfoCompleter();
    private final ModuleMonitorFilterService filterService = new ModuleMonitorFilterService();

    /**
     * 解析
     *
     * @param monitorInstances 监控实例
     * @return 模块监控
     */
    public List<ModuleMonitorInstance> parser(List<UniMonitorInstance> monitorInstances) {
        List<ModuleMonitorInstance> moduleInstances = this.instanceInfoCompleter.toModuleMonitorInstance(
                monitorInstances);
        return this.filterService.filter(moduleInstances);
    }
}
