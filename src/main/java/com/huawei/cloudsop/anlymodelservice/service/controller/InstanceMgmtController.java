/*
 * Handles instance queries and the saving and viewing of monitoring templates by delegating to
 * InstanceMgmtServiceImpl. Before a query, the condition's monitored value is mapped by name onto
 * EnumMonitorInvStatus. A bad name makes the query return an empty string, and a save that fails
 * with IOException also returns an empty string, so callers get an empty result instead of an
 * exception in both cases.
 */
package com.huawei.cloudsop.anlymodelservice.service.controller;

import com.huawei.cloudsop.anlymodelservice.model.MetricTmplDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInvCondition;
import com.huawei.cloudsop.anlymodelservice.service.impl.InstanceMgmtServiceImpl;
import com.huawei.nce.analyzer.inventory.query.EnumMonitorInvStatus;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 实例管理实现
 *
 */
@Service("instanceMgmtController")
public class InstanceMgmtController {
    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceMgmtController.class);

    @Autowired
    private InstanceMgmtServiceImpl instanceMgmtServiceImpl;

    /**
     * 实例查询
     *
     * @param condition 实例查询条件
     * @return 实例列表信息
     */
    public String findResources(MonitorInvCondition condition) {
        LOGGER.info("start findResources,MonitorInvCondition:{}", JsonUtils.toJson(condition));
        try {
            // valueOf needs the toString of getMonitored to match an enum constant name exactly,
            // including case. Anything else throws IllegalArgumentException and the method returns
            // an empty string.
            EnumMonitorInvStatus status = EnumMonitorInvStatus.valueOf(condition.getMonitored().toString());
            return instanceMgmtServiceImpl.findResouces(condition, status);
        } catch (IllegalArgumentException e) {
            LOGGER.error("findResources enum illegal {}", condition.getMonitored(), e);
            return "";
        }
    }

    /**
     * 保存监控配置
     *
     * @param metricTmpl 保存监控配置的内容
     * @param changeInstance 实例信息
     * @return 保存结果
     */
    public String saveMetricTmpl(MetricTmplDto metricTmpl, String changeInstance) {
        // Starts empty so the IOException path returns an empty string, with only a fixed message
        // logged.
        String result = "";
        try {
            result = instanceMgmtServiceImpl.saveMetricTmpl(metricTmpl, changeInstance);
        } catch (IOException e) {
            LOGGER.error("Save metric tmpl fail!");
        }
        return result;
    }

    /**
     * 查看监控配置
     *
     * @param metricTmpl 查看监控配置的内容
     * @return 查看结果
     */
    public String queryMetricTmpl(MetricTmplDto metricTmpl) {
        // Delegates without catching anything, unlike the save path.
        return instanceMgmtServiceImpl.queryMetricTmpl(metricTmpl);
    }
}
