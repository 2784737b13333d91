/*
 * Computes derived metrics for an event by its sensor path: when the path has a metric mapping
 * extension, the xpath-specific calculator from DerivativeMetricMgr runs and its headers replace
 * the event's headers. The same event object is returned on every path, so callers see the result
 * through that object; with no mapping, or a null result from the calculator, the event is left as
 * it came.
 */
package com.huawei.nce.collect.filter.util.derivative;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.parser.derivative.IDerivativeMetricMapping;

import java.text.MessageFormat;

public class DerivativeMetricMappingImp implements IDerivativeMetricMapping {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DerivativeMetricMappingImp.class);
    @Override
    public BasicEvent<?> metricCalculate(BasicEvent<?> event) {

        NeMetricMappingExt metricMappingExt = NeMetricMgr.getInstance().getMappingExtByXpath(event.getSensorPath());
        if (metricMappingExt == null) {
            return event;
        }
        // If a mapping exists but DerivativeMetricMgr has no calculator for the path, the lookup
        // gives null and this call throws NullPointerException.
        BasicEvent<?> eventResult = DerivativeMetricMgr.getInstance().getXpathInstance(event.getSensorPath())
                .derivativeMetricCalculate(event);

        // Input and result are logged only at debug level, and the input is logged before its
        // headers are overwritten below.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("received pkg data : {}", getLogStr(event));
            if (eventResult != null) {
                LOGGER.debug("pkg data after calculation: {}", getLogStr(eventResult));
            }
        }
        if (eventResult == null) {

            return event;
        }
        // Only the headers are taken from the result; other event fields such as timestamp and
        // period stay as received.
        event.setHeaders(eventResult.getHeaders());
        return event;
    }

    private String getLogStr(BasicEvent<?> event) {
        // Null headers are rendered as "[]" so formatting never calls toString on null.
        if (null != event.getHeaders()) {
            return MessageFormat.format(
                    "sourceIP = {0}, sensorPath = {1}, period = {2}, timestamp = {3}, headers = {4}",
                    event.getSourceIP(), event.getSensorPath(), event.getPeriod(), event.getTimestamp(),
                    event.getHeaders().toString());
        }
        return MessageFormat.format(
                "sourceIP = {0}, sensorPath = {1}, period = {2}, timestamp = {3}, headers = {4}", event.getSourceIP(),
                event.getSensorPath(), event.getPeriod(), event.getTimestamp(), "[]");
    }
}
