package com.huawei.nce.collector.constants.input.telemetryparser.assembler;

import com.huawei.nce.collect.filter.FilterEnum;
import com.huawei.nce.collect.filter.FilterManager;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.filter.AbstractFilter;
import com.huawei.nce.collector.source.ResourceIDMgr;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * kpi event assemble
 *
 */
public class KpiEventAssembler implements BasicEventAssembler {
    /**
     * Resolved once, at class load, from FilterManager.
     */
    private static final AbstractFilter KPI_DATA_FILTER
            = FilterManager.getInstance().getFilter(FilterEnum.KPIDATA);

    /**
     * Only the KPI path runs the mapper filter inside the list, ahead of KPI data handling. The
     * other paths run it directly during assembly.
     */
    private static final List<AbstractFilter> KPI_PROCESS_LIST = Arrays.asList(
            BasicEventAssemblerHelper.ABSTRACT_FILTER,
            KPI_DATA_FILTER,
            BasicEventAssemblerHelper.ASSEMBLY_FILTER,
            BasicEventAssemblerHelper.COVERBODY_FILTER);

    /**
     * fill means kpi properties in basicEvent
     *
     * @param basicEvent basic event
     * @param deviceIp the value of device ip
     * @param neUuid the value of ne uuid
     */
    private static void fillKpiProperties(BasicEvent<?> basicEvent, String deviceIp, String neUuid) {
        //res_id
        Map<String, String> eventHeaders = basicEvent.getHeaders();
        // A missing or empty module_id leaves this null, giving "[moduleId=null]". A non-numeric
        // value throws NumberFormatException, and "5" gives "[moduleId=5]".
        Integer moduleId = null;
        String moduleIdStr = eventHeaders.get(BasicEventAssemblerHelper.MODULE_ID);
        if (StringUtils.isNotEmpty(moduleIdStr)) {
            moduleId = Integer.parseInt(moduleIdStr);
        }
        String aliasParam = "[moduleId=" + moduleId + "]";
        // The KPI resource id is looked up by NE uuid and device IP, not derived from the xpath
        // headers as on other paths.
        String resId = ResourceIDMgr.getInstance().getKpiUuid(neUuid, "ipAddress", deviceIp, aliasParam);
        basicEvent.addExtendData("res_id", resId);
        //filter list
        basicEvent.setFilterList(KPI_PROCESS_LIST);
    }

    /**
     * kpi assemble basic event, the event with kpi
     *
     * @param neMetricGroup    data set
     * @param xPath         event xpath
     * @param currentParseEvent current event
     * @param currentPeriod     period
     * @param metaDataMap  metadata headers for current event
     * @return event
     */
    @Override
    public BasicEvent<?> assemble(NeMetricGroup neMetricGroup, String xPath,
                                  Object currentParseEvent, int currentPeriod, Map<String, String> metaDataMap) {
        BasicEvent<?> basicEvent = BasicEventAssemblerHelper.assembleBasicEvent(neMetricGroup.getDatasetName(),
                neMetricGroup.getId(), xPath, (BasicEvent<?>) currentParseEvent, metaDataMap);
        // Set after cloning so that the event carries currentPeriod. No period header or "key"
        // extend data is added on this path.
        basicEvent.setPeriod(currentPeriod);
        //add kpi properties
        fillKpiProperties(basicEvent, basicEvent.getSourceIP(), basicEvent.getNeUuid());
        return basicEvent;
    }

}
