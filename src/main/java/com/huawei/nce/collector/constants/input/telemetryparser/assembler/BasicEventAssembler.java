package com.huawei.nce.collector.constants.input.telemetryparser.assembler;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;

import java.util.Map;

/**
 * Builds the outgoing event for one xpath. EventAssemblerFactory picks the implementation, and
 * every shown implementation casts currentParseEvent to BasicEvent.
 */
public interface BasicEventAssembler {
    /**
     * interface for assemble basic event
     *
     * @param neMetricGroup     data set
     * @param xPath         event xpath
     * @param currentParseEvent current event
     * @param currentPeriod     period
     * @param metaDataMap   metadata headers for current event
     * @return return event
     */
    BasicEvent<?> assemble(NeMetricGroup neMetricGroup, String xPath, Object currentParseEvent, int currentPeriod,
                           Map<String, String> metaDataMap);


}
