package com.huawei.nce.collector.constants.input.telemetryparser.assembler;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.constants.input.telemetryparser.util.AssemblerUtil;

import java.util.Map;

/**
 * This is the fallback when an xpath matches none of the KPI, derivative or iFIT/ESQM checks in
 * EventAssemblerFactory.
 */
public class DefaultEventAssembler implements BasicEventAssembler {

    /**
     * default assemble basic event,  the event type is not kpi, esqm, ifit, or derivative event
     *
     * @param neMetricGroup         data set
     * @param xPath             event xpath
     * @param currentParseEvent     current event
     * @param currentPeriod         period
     * @param metaDataMap   metadata headers for current event
     * @return return event
     */
    @Override
    public BasicEvent<?> assemble(NeMetricGroup neMetricGroup, String xPath,
                                  Object currentParseEvent, int currentPeriod, Map<String, String> metaDataMap) {
        // All building is delegated to AssemblerUtil. Here currentPeriod is passed through rather
        // than set on the event.
        return AssemblerUtil.getBasicEvent(neMetricGroup, xPath, (BasicEvent<?>) currentParseEvent, currentPeriod,
                metaDataMap);
    }

}
