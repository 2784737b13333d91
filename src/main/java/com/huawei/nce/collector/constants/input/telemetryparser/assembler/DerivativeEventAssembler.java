package com.huawei.nce.collector.constants.input.telemetryparser.assembler;

import com.huawei.nce.collect.filter.FilterEnum;
import com.huawei.nce.collect.filter.FilterManager;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.constants.input.telemetryparser.util.TelemetryHelper;
import com.huawei.nce.collector.filter.AbstractFilter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * derivative event assemble
 */
public class DerivativeEventAssembler implements BasicEventAssembler {
    /**
     * Resolved once, at class load, from FilterManager.
     */
    private static final AbstractFilter DERIVATIVE_FILTER
            = FilterManager.getInstance().getFilter(FilterEnum.DERIVATIVE);

    /**
     * The derivative filter runs after assembly and before the body is covered by the headers.
     * Reordering changes what each filter sees.
     */
    private static final List<AbstractFilter> DERIVATIVE_PROCESS_LIST = Arrays.asList(
            BasicEventAssemblerHelper.ASSEMBLY_FILTER,
            DERIVATIVE_FILTER,
            BasicEventAssemblerHelper.COVERBODY_FILTER);

    /**
     * fill means derivative properties in basicEvent
     *
     * @param xPath     event xPath
     * @param basicEvent basic event
     * @param neUuid    the value of ne uuid
     */
    private static void fillDerivativeProperties(String xPath, BasicEvent<?> basicEvent, String neUuid) {
        // Unlike fillCommonProperties, no "key" extend data is added here. The filter list is set
        // before the mapper filter runs.
        basicEvent.setFilterList(DERIVATIVE_PROCESS_LIST);
        BasicEventAssemblerHelper.doMapperFilter(basicEvent);
        Map<String, String> eventHeaders = basicEvent.getHeaders();
        // The period comes from currentPeriod, which assemble sets before this call.
        eventHeaders.put("period", String.valueOf(basicEvent.getPeriod()));
        String resId = TelemetryHelper.getUuidByXpath(neUuid, eventHeaders, xPath);
        basicEvent.setHeaders(eventHeaders);
        basicEvent.addExtendData("res_id", resId);
    }

    /**
     * derivative assemble basic event, the event with derivative
     *
     * @param neMetricGroup         data set
     * @param xPath             event xpath
     * @param currentParseEvent     current event
     * @param currentPeriod         period
     * @param metaDataMap   metadata headers for current event
     * @return basic event
     */
    @Override
    public BasicEvent<?> assemble(NeMetricGroup neMetricGroup, String xPath,
                                  Object currentParseEvent, int currentPeriod, Map<String, String> metaDataMap) {
        BasicEvent<?> basicEvent = BasicEventAssemblerHelper.assembleBasicEvent(neMetricGroup.getDatasetName(),
                neMetricGroup.getId(), xPath, (BasicEvent<?>) currentParseEvent, metaDataMap);
        // This overrides the period copied from the parsed event, so the period header and res_id
        // use currentPeriod.
        basicEvent.setPeriod(currentPeriod);
        //add derivative properties
        fillDerivativeProperties(xPath, basicEvent, basicEvent.getNeUuid());
        return basicEvent;
    }

}
