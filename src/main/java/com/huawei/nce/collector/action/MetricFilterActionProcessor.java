/*
 * Strips every header whose name is not in the configured metricIds, then hands the event to the
 * next processor.
 */
package com.huawei.nce.collector.action;

import com.huawei.nce.collector.BasicEvent;

import java.util.Optional;

/**
 * metric过滤处理器
 */
public class MetricFilterActionProcessor extends AbstractActionProcessor {
    @Override
    public void doProcess(BasicEvent<?> basicEvent) {
        // 此处不判断指标是否存在于event中，仅做指标剔除，加快处理
        Optional.ofNullable(getActionModel()).map(ActionModel::getParam).map(ActionParam::getMetricIds).ifPresent(
                metricIds -> basicEvent.getHeaders().keySet().removeIf(metricId -> !metricIds.contains(metricId)));

        // The next processor must be set; the event is forwarded even when no filter list is
        // configured.
        getNextProcessor().doProcess(basicEvent);
    }

    @Override
    public void stopProcessor() {
        if (getNextProcessor() != null) {
            getNextProcessor().stopProcessor();
        }
    }
}
