/*
 * Turns pushed telemetry payloads into OPM metric group items, using per-xpath settings that
 * initialize must load first. For each configured mapping, initialize stores a
 * DynamicGpbParserDesignParam in designContextMap keyed by xpath, carrying a DynamicMessage
 * builder and field defaults from DynamicMsgBuilder. parse decodes each payload and looks up its
 * sensor path in that map. It then decodes every row with a copy of the builder and reads the
 * message's text form back into key/value maps through matchOutData. Those maps get defaults
 * filled, keys renamed and built-in time, resource and period items appended before being wrapped
 * in a new CommonDataEvent.
 */
package com.huawei.nce.collector.plugin.parser;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.huawei.nce.collector.common.util.CommonUtils;
import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricItem;
import com.huawei.nce.collector.pipeline.spi.parser.AbstractCollectionParser;
import com.huawei.nce.collector.plugin.parser.model.BuiltInProperty;
import com.huawei.nce.collector.plugin.parser.model.DynamicGpbParserDesignParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import telemetry.HuaweiTelemetry;

/**
 * GPB Parser
 */
public class PipelinePluginDynamicGpbParser extends AbstractCollectionParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PipelinePluginDynamicGpbParser.class);

    /**
     * Keyed by the exact xpath string from configuration; filled by initialize and read by every
     * parse call.
     */
    private Map<String, Object> designContextMap = new HashMap<>();

    /**
     * get the map of design context
     *
     * @return design context map
     */
    public Map<String, Object> getDesignContextMap() {
        return this.designContextMap;
    }

    /**
     * parse data
     *
     * @param runningContext running context
     * @param dataEvent dataEvent
     * @return DataEvent
     * @throws PipelineTaskRunException runException
     */
    public DataEvent parse(PipelinePluginContext runningContext, DataEvent dataEvent)
            throws PipelineTaskRunException {
        // The "neUuid" runtime parameter becomes the network element id and resource id on every
        // item built from this event.
        Map<String, String> runtimeParams = runningContext.getRuntimeParams();
        List<byte[]> dataList = dataEvent.getPushedRawData();
        HuaweiTelemetry.Telemetry telemetry;
        LOGGER.info("DynamicGpbParser input dataList size: {}", dataList.size());

        List<OpmMetricGroupItem> opmMetricGroupItems = new ArrayList<>();
        // An undecodable payload is logged and skipped, but a sensor path with no configured
        // mapping throws and discards the items of the whole event.
        for (byte[] data : dataList) {
            try {
                telemetry = HuaweiTelemetry.Telemetry.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                LOGGER.error("parse common telemetry error.", e);
                continue;
            }

            String xpath = telemetry.getSensorPath();
            BuiltInProperty builtInProperty = new BuiltInProperty(telemetry.getMsgTimestamp(),
                    runtimeParams.get("neUuid"), telemetry.getCurrentPeriod());
            DynamicGpbParserDesignParam dynamicGpbParserDesignParam = getMetricGroupMappingMap(xpath);
            List<HuaweiTelemetry.TelemetryRowGPB> gbpRows = telemetry.getDataGpb().getRowList();
            opmMetricGroupItems.addAll(parseRowData(gbpRows, builtInProperty, dynamicGpbParserDesignParam));
        }
        return buildCommonDataEvent(dataEvent, opmMetricGroupItems);
    }

    /**
     * Copies body, raw data, headers, object items and command response from the input event; only
     * the metric group items are replaced.
     */
    private DataEvent buildCommonDataEvent(DataEvent dataEvent, List<OpmMetricGroupItem> opmMetricGroupItems) {
        CommonDataEvent commonDataEvent = new CommonDataEvent();
        commonDataEvent.setBody(dataEvent.getBody());
        commonDataEvent.setPushedRawData(dataEvent.getPushedRawData());
        commonDataEvent.setHeaders(dataEvent.getHeaders());
        commonDataEvent.setObjectItems(dataEvent.getObjectItems());
        commonDataEvent.setRawCmdResponse(dataEvent.getRawCmdResponse());
        commonDataEvent.setMetricGroupItems(opmMetricGroupItems);
        return commonDataEvent;
    }

    /**
     * A row that fails to decode is logged and skipped, and a row yielding no items is skipped
     * with a warning. Each row is decoded with a fresh builder of the design param's message
     * type, so no row carries fields of an earlier one.
     */
    private List<OpmMetricGroupItem> parseRowData(List<HuaweiTelemetry.TelemetryRowGPB> gbpRows,
                                                  BuiltInProperty builtInProperty,
                                                  DynamicGpbParserDesignParam dynamicGpbParserDesignParam) {
        List<OpmMetricGroupItem> opmMetricGroupItems = new LinkedList<>();
        for (HuaweiTelemetry.TelemetryRowGPB gbpData : gbpRows) {
            // The stored builder is cloned before clear and mergeFrom, so decoding never changes
            // the instance kept in the design param, which all rows and later events reuse.
            try {
                // main process
                Message dataMsg = dynamicGpbParserDesignParam.getDynamicMsgBuilder().clone().clear()
                        .mergeFrom(gbpData.getContent()).build();

                List<List<OpmMetricItem>> opmMetricItems = getReportDataList(dataMsg, dynamicGpbParserDesignParam);
                if (opmMetricItems.isEmpty()) {
                    LOGGER.warn("parse report data opmMetricItems is empty neId[{}]",
                            builtInProperty.getNeId());
                    continue;
                }
                // Built-in items go after the reported and defaulted ones in each list.
                addBuiltInProperty(builtInProperty, opmMetricItems);

                // Each inner list becomes one group item tagged with the network element id,
                // object id and metric group id.
                opmMetricItems.forEach(metricItem -> opmMetricGroupItems.add(new OpmMetricGroupItem(builtInProperty
                        .getNeId(), dynamicGpbParserDesignParam.getObjId(), dynamicGpbParserDesignParam
                        .getMetricGroupId(), metricItem)));
            } catch (InvalidProtocolBufferException e) {
                LOGGER.error("parseRowData error data neId[{}] gbpRows size[{}]",
                        builtInProperty.getNeId(), gbpRows.size(), e);
            }
        }
        return opmMetricGroupItems;
    }

    /**
     * Appends five items to every list: time_id and timeId with the timestamp, res_id and resId
     * with the network element id, and period; a list of three reported fields ends with eight
     * items.
     */
    private void addBuiltInProperty(BuiltInProperty builtInProperty, List<List<OpmMetricItem>> opmMetricItems) {
        for (List<OpmMetricItem> opmMetricItem : opmMetricItems) {
            opmMetricItem.add(new OpmMetricItem("time_id",
                    String.valueOf(builtInProperty.getMsgTimestamp())));
            opmMetricItem.add(new OpmMetricItem("res_id", builtInProperty.getNeId()));
            opmMetricItem.add(new OpmMetricItem("timeId",
                    String.valueOf(builtInProperty.getMsgTimestamp())));
            opmMetricItem.add(new OpmMetricItem("resId", builtInProperty.getNeId()));
            opmMetricItem.add(new OpmMetricItem("period", String
                    .valueOf(builtInProperty.getCurrentPeriod())));
        }
    }

    /**
     * match data string with xpath: ={... AND System-time
     *
     * @param msg message text
     * @param xpath xpath
     * @return mapData
     */
    public static List<Map<String, String>> matchOutData(String msg, String xpath) {
        List<Map<String, String>> opmMetrics = new ArrayList<>();
        // Empty or null text yields an empty list, which parseRowData then skips with a warning.
        if (StringUtils.isEmpty(msg)) {
            LOGGER.warn("report message data is empty!");
            return opmMetrics;
        }

        LOGGER.debug("report xpath{}, message data is: {}", xpath, msg);
        // Both sides are lowercased with "-" and "_" removed, so for xpath "mod:sys/cpu-info" the
        // name "cpuinfo" matches the text line "cpu_info {".
        String xpathLastNode = DynamicParseHelper.splitPathLastName(xpath);
        String[] lines = msg.split(DynamicParseHelper.LINE_ENTER);
        for (int index = 0; index < lines.length; index++) {
            if (DynamicParseHelper.matchingDataStart(lines[index], xpathLastNode)) {
                int i;
                Map<String, String> dataMap = new HashMap<>();
                // Moves past the opening line; after the inner loop, index sits on the closing
                // line, which the for loop's increment then passes.
                index++;
                // Lines are read until the first one containing "}", so a nested block ends the
                // scan at its own closing brace. Each line splits at its first colon: "  name:
                // \"slot1\"" gives key "name" and value "slot1". A line without a colon is
                // ignored, and a repeated key keeps its last value.
                while (index < lines.length && !DynamicParseHelper.matchingDataEnd(lines[index])) {
                    i = lines[index].indexOf(DynamicParseHelper.SEPARATOR_COLON);
                    if (i >= 0) {
                        dataMap.put(lines[index].substring(0, i).trim(),
                                DynamicParseHelper.trimMoreChar(lines[index].substring(i + 1)));
                    }
                    index++;
                }
                if (!dataMap.isEmpty()) {
                    opmMetrics.add(dataMap);
                }
                LOGGER.debug("parse piece of dataMap is : {}", dataMap);
            }
        }

        LOGGER.debug("parse piece of listData size: {}", opmMetrics.size());
        return opmMetrics;
    }

    /**
     * fillDefaultVal changes each map before conversion, so defaulted keys are renamed the same
     * way as reported ones; a block yielding no items adds no list.
     */
    List<List<OpmMetricItem>> getReportDataList(Message msg, DynamicGpbParserDesignParam dynamicGpbParserDesignParam) {
        List<List<OpmMetricItem>> opmMetricItems = new LinkedList<>();
        List<Map<String, String>> opmMetrics = matchOutData(msg.toString(), dynamicGpbParserDesignParam.getXpath());
        opmMetrics.forEach(opmMetric -> {
            List<OpmMetricItem> opmMetricItem = new LinkedList<>();
            fillDefaultVal(opmMetric, dynamicGpbParserDesignParam);
            for (Map.Entry<String, String> entry : opmMetric.entrySet()) {
                opmMetricItem.add(buildOpmMetricItem(dynamicGpbParserDesignParam, entry.getKey(), entry.getValue()));
            }
            if (!opmMetricItem.isEmpty()) {
                opmMetricItems.add(opmMetricItem);
            }
        });

        return opmMetricItems;
    }

    private OpmMetricItem buildOpmMetricItem(DynamicGpbParserDesignParam dynamicGpbParserDesignParam, String reportKey,
                                             String reportVal) {
        // When the design param returns a name for the reported key, that name is used; otherwise
        // the reported key stays. For example, if get("usage") returns "cpu_usage", ("usage","35")
        // becomes ("cpu_usage","35").
        return dynamicGpbParserDesignParam.get(reportKey) == null
                ? new OpmMetricItem(reportKey, reportVal)
                : new OpmMetricItem(dynamicGpbParserDesignParam.get(reportKey), reportVal);
    }

    private void fillDefaultVal(Map<String, String> reportData, DynamicGpbParserDesignParam
            dynamicGpbParserDesignParam) {
        Map<String, String> defaultValue = dynamicGpbParserDesignParam.getDefaultValue();
        defaultValue.forEach((sourceKey, defVal) -> {
            // A default fills a key that is absent or empty, so a field reported as "" still gets
            // its default; any other reported value wins.
            if (StringUtil.isEmpty(reportData.get(sourceKey))) {
                reportData.put(sourceKey, defVal);
            }
        });
    }

    private DynamicGpbParserDesignParam getMetricGroupMappingMap(String xpath) throws PipelineTaskRunException {
        // The sensor path must equal a configured xpath character for character, or the whole
        // parse call fails.
        Object designParamObj = this.designContextMap.get(xpath);
        if (designParamObj == null) {
            throw new PipelineTaskRunException("not found DynamicGpbParserDesignParam: " + xpath);
        }

        return CommonUtils.cast(designParamObj, DynamicGpbParserDesignParam.class);
    }

    /**
     * Returns null; no model support is declared.
     */
    @Override
    public CollectionModelSupport getModelSupport() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        // Expects "GPBParserMapping" to be a list of maps, each with opmObject, xpath,
        // opmMetricGroup, a metricMapping map and a protoDesc file name.
        List<?> mappings = com.huawei.nce.collector.common.util.CommonUtils
                .cast(map.get("GPBParserMapping"), List.class);
        for (Object o : mappings) {
            Map<?, ?> designParam = CommonUtils.cast(o, Map.class);
            DynamicGpbParserDesignParam gpbParserDesignParam = new DynamicGpbParserDesignParam();
            gpbParserDesignParam.setObjId(castString(designParam.get("opmObject")));
            gpbParserDesignParam.setXpath(castString(designParam.get("xpath")));
            gpbParserDesignParam.setMetricGroupId(castString(designParam.get("opmMetricGroup")));
            Map<?, ?> paramMap = CommonUtils.cast(designParam.get("metricMapping"), Map.class);
            paramMap.forEach((key, value) -> gpbParserDesignParam.add(castString(key), castString(value)));

            // A later mapping with the same xpath replaces the earlier one.
            this.designContextMap.put(
                    castString(designParam.get("xpath")), gpbParserDesignParam);

            //dynamic parse fill message
            String descFilePath = castString(map.get("pluginPath")) + castString(designParam
                    .get("protoDesc"));
            // The descriptor path is pluginPath and protoDesc joined with no separator added. The
            // constructor throws PipelineTaskRunException, ending initialization, when the file is
            // unreadable or has no matching root message.
            DynamicMsgBuilder builder = new DynamicMsgBuilder(descFilePath, gpbParserDesignParam.getXpath());
            gpbParserDesignParam.setDefaultValue(builder.getDefaultValMap());
            gpbParserDesignParam.setDynamicMsgBuilder(builder.getDynamicMessageBuilder());

            LOGGER.info("init param xpath: {}, defaultVal size: {}",
                    gpbParserDesignParam.getXpath(), gpbParserDesignParam.getDefaultValue().size());
        }

        LOGGER.info("DynamicGpbParser initialized succ...");
    }

    private String castString(Object object) {
        return com.huawei.nce.collector.common.util.CommonUtils.cast(object, String.class);
    }

    /**
     * Does nothing; all setup happens in initialize.
     */
    @Override
    public void start() throws PipelineTaskRunException {
    }

    @Override
    public void stop() throws PipelineTaskRunException {
    }
}
