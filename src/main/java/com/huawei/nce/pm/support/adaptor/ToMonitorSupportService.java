/*
 * Spring component that merges to-monitor support data from all active modules. Each query asks
 * MonitorModuleService for the active module ids, resolves each module's adaptor through
 * ToMonitorSupports and appends that adaptor's results to one list in module order. A module whose
 * lookup or query throws MonitorException is logged and skipped, so the result holds only what the
 * other modules supplied and is empty when no module is active or none succeeds.
 */
package com.huawei.nce.pm.support.adaptor;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.support.adaptor.tom.ToMonitorSupports;
import com.huawei.nce.pm.support.model.GroupIndicatorDo;
import com.huawei.nce.pm.support.model.MonitorResourceType;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * to monitor 支持服务
 */
@Component
public class ToMonitorSupportService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ToMonitorSupportService.class);

    /**
     * Supplies the module ids that every query here iterates; an empty list from it yields empty
     * results.
     */
    @Autowired
    private MonitorModuleService monitorModuleService;

    /**
     * 获取所有支持的资源类型
     */
    public List<MonitorResourceType> getResourceTypes() {
        List<MonitorResourceType> resourceTypes = new LinkedList<>();
        monitorModuleService.getActiveModules().forEach(mid -> {
            try {
                resourceTypes.addAll(ToMonitorSupports.getSupportAdaptor(mid).getResourceTypes());
            } catch (MonitorException e) {
                LOGGER.error("Get to monitor support adaptor failed.", e);
            }
        });

        return resourceTypes;
    }

    /**
     * 获取资源类型支持的指标
     * 如果不支持该类型返回为空
     */
    public List<GroupIndicatorDo> getGroupIndicators(String typeId) {
        // No filtering or de-duplication happens here; each adaptor decides what it returns for
        // the type id, and equal entries from different modules are all kept.
        List<GroupIndicatorDo> groupIndicatorDos = new LinkedList<>();
        monitorModuleService.getActiveModules().forEach(mid -> {
            try {
                groupIndicatorDos.addAll(ToMonitorSupports.getSupportAdaptor(mid).getGroupIndicators(typeId));
            } catch (MonitorException e) {
                LOGGER.error("Get to monitor support adaptor for type id:{} failed.", typeId, e);
            }
        });
        return groupIndicatorDos;
    }

    /**
     * 获取周期支持的类型指标
     */
    public List<GroupIndicatorDo> getGroupIndicators(int period) {
        // Same aggregation as the type-id overload, keyed by period instead.
        List<GroupIndicatorDo> groupIndicatorDos = new LinkedList<>();
        monitorModuleService.getActiveModules().forEach(mid -> {
            try {
                groupIndicatorDos.addAll(ToMonitorSupports.getSupportAdaptor(mid).getGroupIndicators(period));
            } catch (MonitorException e) {
                LOGGER.error("Get to monitor support adaptor for period:{} failed.", period, e);
            }
        });

        return groupIndicatorDos;
    }

}
