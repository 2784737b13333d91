/*
 * Builds the BasicEvent for one metric group and xpath. The assembler helper creates the event
 * from the group's dataset name and id, the event being parsed and the metadata map. Then the
 * current period is set, and the common properties are filled from the xpath, in that order.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.util;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.constants.input.telemetryparser.assembler.BasicEventAssemblerHelper;

import java.util.Map;

public final class AssemblerUtil {

    private AssemblerUtil() {
    }

    public static BasicEvent<?> getBasicEvent(
        NeMetricGroup neMetricGroup,
        String xPath,
        BasicEvent<?> currentParseEvent,
        int currentPeriod,
        Map<String, String> metaDataMap) {
        BasicEvent<?> basicEvent = BasicEventAssemblerHelper
                .assembleBasicEvent(neMetricGroup.getDatasetName(), neMetricGroup.getId(), xPath,
                        currentParseEvent, metaDataMap);
        basicEvent.setPeriod(currentPeriod);
        BasicEventAssemblerHelper.fillCommonProperties(xPath, basicEvent);
        return basicEvent;
    }

}
