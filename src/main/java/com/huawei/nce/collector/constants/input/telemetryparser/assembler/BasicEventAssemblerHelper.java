package com.huawei.nce.collector.constants.input.telemetryparser.assembler;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collect.filter.FilterEnum;
import com.huawei.nce.collect.filter.FilterManager;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.constants.input.telemetryparser.config.XpathPartitionMgr;
import com.huawei.nce.collector.constants.input.telemetryparser.util.TelemetryHelper;
import com.huawei.nce.collector.filter.AbstractFilter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * help class
 */
public final class BasicEventAssemblerHelper {
    /**
     * identify moduleId
     */
    public static final String MODULE_ID = "module_id";

    /**
     * These filters are resolved once, at class load. The derivative and KPI assemblers reuse them
     * in their own filter lists.
     */
    public static final AbstractFilter ASSEMBLY_FILTER
            = FilterManager.getInstance().getFilter(FilterEnum.ASSEMBLY);
    public static final AbstractFilter COVERBODY_FILTER
            = FilterManager.getInstance().getFilter(FilterEnum.COVERBODYBYHEADER);
    public static final AbstractFilter ABSTRACT_FILTER
            = FilterManager.getInstance().getFilter(FilterEnum.MAPPER);
    /**
     * 基础处理列表
     */
    private static final List<AbstractFilter> DEFAULT_PROCESS_LIST = Arrays.asList(
            ASSEMBLY_FILTER,
            COVERBODY_FILTER
    );

    private BasicEventAssemblerHelper() {
    }

    /**
     * fill means common properties in basicEvent
     *
     * @param xPath     event xPath
     * @param basicEvent basic event
     */
    public static void fillCommonProperties(String xPath, BasicEvent<?> basicEvent) {
        //set key
        basicEvent.addExtendData("key", getEventKey(basicEvent.getHeaders(), xPath));
        //mapper filter
        doMapperFilter(basicEvent);
        //res_id
        Map<String, String> eventHeaders = basicEvent.getHeaders();
        // The period is written into the headers before the resource id is derived from them.
        eventHeaders.put("period", String.valueOf(basicEvent.getPeriod()));
        String resId = TelemetryHelper.getUuidByXpath(basicEvent.getNeUuid(), eventHeaders, xPath);
        // getHeaders returned this same map, so setHeaders stores the updated map back on the
        // event.
        basicEvent.setHeaders(eventHeaders);
        basicEvent.addExtendData("res_id", resId);
        //filter list
        basicEvent.setFilterList(DEFAULT_PROCESS_LIST);
    }

    /**
     * create basic event
     *
     * @param datasetName   data set name
     * @param metricGroupId group id
     * @param xPath         event xpath
     * @param currentParseEvent current event
     * @param metaDataMap   metadata headers of current event
     * @return basic event
     */
    public static BasicEvent<?> assembleBasicEvent(String datasetName, String metricGroupId, String xPath,
                                                   BasicEvent<?> currentParseEvent, Map<String, String> metaDataMap) {
        // time_id must be present and numeric, or Long.parseLong throws NumberFormatException. It
        // is removed from the caller's map, which then becomes the event headers, so later header
        // edits also change that map.
        String msgTimestampString = metaDataMap.get("time_id");
        metaDataMap.remove("time_id");
        BasicEvent<?> basicEvent = geneSimpleCloneEvent(currentParseEvent);
        basicEvent.setTimestamp(Long.parseLong(msgTimestampString));
        basicEvent.setSensorPath(xPath);
        basicEvent.setHeaders(metaDataMap);
        basicEvent.addExtendData("metricGroupId", metricGroupId);
        basicEvent.addExtendData("datasetName", datasetName);
        return basicEvent;
    }

    /**
     * mapper filter
     *
     * @param basicEvent basic event
     */
    public static void doMapperFilter(BasicEvent<?> basicEvent) {
        // The mapper filter runs directly on the event here, separately from the filter list set
        // later.
        ABSTRACT_FILTER.doFilter(basicEvent);
    }

    /**
     * gene the basic event clone object, and set basic values based on response
     *
     * @param basicEvent basic event
     * @return new basic event
     */
    private static BasicEvent<?> geneSimpleCloneEvent(BasicEvent<?> basicEvent) {
        // Only source IP, period, protocol, port and NE uuid are copied. Headers, timestamp and
        // extend data start fresh.
        BasicEvent<?> resultEvent = new BasicEvent<>();
        resultEvent.setSourceIP(
                basicEvent.getSourceIP());
        resultEvent.setPeriod(
                basicEvent.getPeriod());
        resultEvent.setTransportProtocol(
                basicEvent.getTransportProtocol());
        resultEvent.setPort(
                basicEvent.getPort());
        resultEvent.setNeUuid(
                basicEvent.getNeUuid());
        return resultEvent;
    }

    /**
     * get event key
     *
     * @param headers meta data of current event
     * @param xpath   event xPath
     * @return the key of event
     */
    private static String getEventKey(Map<String, String> headers, String xpath) {
        // The key is each partition header value followed by '_'. For example, "GE1" and "3" give
        // "GE1_3_". A missing header appends "null", and an xpath with no partition keys gets a
        // null key.
        List<String> partitionKeyList = XpathPartitionMgr.getInstance().getPartitionKeys(xpath);
        if (CollectionUtil.isEmpty(partitionKeyList)) {
            return null;
        }
        StringBuilder eventKeyBuilder = new StringBuilder();
        for (String key : partitionKeyList) {
            eventKeyBuilder.append(headers.get(key)).append('_');
        }
        return eventKeyBuilder.toString();
    }
}
