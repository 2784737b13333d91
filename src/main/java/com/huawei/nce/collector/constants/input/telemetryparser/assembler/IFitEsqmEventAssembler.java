package com.huawei.nce.collector.constants.input.telemetryparser.assembler;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.constants.input.telemetryparser.util.AssemblerUtil;

import java.util.Map;

/**
 * Handles iFIT and ESQM xpaths. Its behaviour is currently identical to DefaultEventAssembler.
 */
public class IFitEsqmEventAssembler implements BasicEventAssembler {
    /**
     * the event type is esqm or ifit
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
        // The same AssemblerUtil call as the default assembler, kept separate so the factory can
        // route iFIT and ESQM xpaths here.
        return AssemblerUtil.getBasicEvent(neMetricGroup, xPath, (BasicEvent<?>) currentParseEvent, currentPeriod,
                metaDataMap);
    }

}
