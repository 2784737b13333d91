/*
 * Turns a list of metric-to-oid mappings into a series of SNMP connector commands written as JSON,
 * and gathers the JSON replies into one row per table index. The caller repeats ifNeedMoreCommand,
 * getSendingCommand and parse until ifNeedMoreCommand returns false, then reads the rows from
 * getParseResultCache. These calls share cmdIndex, currentOid and the cache's parallel metric and
 * index lists, so they must run in that order. Whether every command is a bulk walk or a plain get
 * is decided once, from the first mapping's oid, in the constructor.
 */
package com.huawei.nce.collector.plugin.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.plugin.api.CommandModel;
import com.huawei.nce.collector.plugin.api.ParsedResultModel;
import com.huawei.nce.collector.plugin.exception.ParseResponseException;
import com.huawei.nce.collector.plugin.model.AbstractParseResultCache;
import com.huawei.nce.collector.plugin.model.PluginAdaptInfo.SupportedDevice.VersionCommandModel;
import com.huawei.nce.collector.plugin.model.PluginAdaptInfo.SupportedDevice.VersionCommandModel.MetricCommandMapping;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * Json Snmp Collection Plugin Command Model
 *
 */
public class JsonSnmpCommandModel implements CommandModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(JsonSnmpCommandModel.class);
    /**
     * Matches from a dot followed by an optional digit and then a letter, up to the end, so
     * "1.3.6.1.2.1.2.2.1.2.ifIndex" becomes "1.3.6.1.2.1.2.2.1.2" when the match is replaced with
     * nothing.
     */
    private static final String OID_FILTER_REGEX = "\\.\\d?[a-zA-Z].*$";
    private static final Pattern OID_NODE_PATTERN = Pattern.compile("[^.]+");
    /**
     * Finds whole dot-separated nodes that contain at least one letter; these nodes give the names
     * of the index keys.
     */
    private static final Pattern OID_KEY_NODE_PATTERN = Pattern.compile("[^.]*[a-zA-Z][^.]*");
    private static final String SNMP_BULK = "bulk";
    private static final String SNMP_GET = "get";
    private final VersionCommandModel versionCommandModel;
    private final JsonSnmpParsedResultCache cache = new JsonSnmpParsedResultCache();
    private final String snmpCollectTypeStr;
    private final int cmdSize;
    /**
     * Position of the next mapping to examine; after ifNeedMoreCommand returns true, cmdIndex - 1
     * is the mapping whose oid is held in currentOid, and parse relies on that.
     */
    private int cmdIndex;
    /**
     * Key names are taken from the first oid only, in the order they appear; the list stays empty
     * in get mode.
     */
    private final List<String> oidKeyList = new ArrayList<>();
    private String currentOid;
    /**
     * Set once any command has been handed out, so the fallback of sending the last oid runs only
     * when the walk handed out none.
     */
    private boolean hasNoneKeyMetric;

    /**
     * Constructor
     *
     * @param versionCommandModel the matched version command model holding the metric oid mappings
     */
    public JsonSnmpCommandModel(VersionCommandModel versionCommandModel) {
        this.versionCommandModel = versionCommandModel;
        // The first mapping decides the collect type for the whole model, so the mapping list must
        // hold at least one entry or get(0) throws.
        String firstOid = versionCommandModel.getMetricCommandMappings().get(0).getOid();
        // Get Type String, distinguish BULK or GET
        if (firstOid.matches(".*[a-zA-Z].*")) {
            snmpCollectTypeStr = SNMP_BULK;
            parseKeyFromOid(firstOid);
        } else {
            snmpCollectTypeStr = SNMP_GET;
        }
        cmdSize = versionCommandModel.getMetricCommandMappings().size();
    }

    private void parseKeyFromOid(String firstOid) {
        // For "1.3.6.1.2.1.2.2.1.2.ifIndex" this yields ["ifIndex"]; when several nodes contain
        // letters, they are kept in their oid order.
        Matcher m = OID_KEY_NODE_PATTERN.matcher(firstOid);
        while (m.find()) {
            oidKeyList.add(m.group(0));
        }
    }

    @Override
    public AbstractParseResultCache getParseResultCache() {
        return cache;
    }

    @Override
    public String getSendingCommand() {
        // Uses the oid chosen by the latest ifNeedMoreCommand call; before any such call
        // currentOid is null and shows up as "null" in the text.
        return generateSnmpConnectorCmd(currentOid, snmpCollectTypeStr);
    }

    private static String generateSnmpConnectorCmd(String oid, String collectType) {
        // For oid "1.3.6.1.2.1.2.2.1.2" in bulk mode the text begins
        // {"mibs":["1.3.6.1.2.1.2.2.1.2"],"snmpCollectType":"bulk".
        return "{\"mibs\":[\"" + oid + "\"],\"snmpCollectType\":\"" + collectType
                + "\",\"nonRepeaters\":0,\"maxRepetitions\":\"1000\"}";
    }

    @Override
    public boolean ifNeedMoreCommand() {
        // Mappings whose oid already contains their own metric id are passed over without a
        // command; with oid "...1.2.ifIndex", metric "ifDescr" returns true here, while metric
        // "ifIndex" is skipped.
        while (cmdIndex < cmdSize) {
            // init oid commands
            MetricCommandMapping metricCommandMapping = versionCommandModel.getMetricCommandMappings().get(cmdIndex++);
            String currentMetric = metricCommandMapping.getMetricId();
            String currentOidWithKey = metricCommandMapping.getOid();
            // remove the keys at the end of oid, starting from the first node that contains a letter
            currentOid = currentOidWithKey.replaceAll(OID_FILTER_REGEX, "");
            // an oid that does not contain its own metric id is sent as the next command
            if (!currentOidWithKey.contains("." + currentMetric + ".") && !currentOidWithKey.endsWith(currentMetric)) {
                hasNoneKeyMetric = true;
                return true;
            }
        }
        // all mappings walked without finding an oid lacking its metric id: send the last oid
        // once, then assemble on the next call
        if (!hasNoneKeyMetric && cmdIndex == cmdSize) {
            hasNoneKeyMetric = true;
            return true;
        }
        // break this phase for all metric commands parsed
        assembleFinalResult();
        // Returning false ends the caller's command loop; the assembled rows are now in the cache.
        return false;
    }

    private void assembleFinalResult() {
        // assemble list according to metric order
        if (cache.getIndexValueMapList().isEmpty()) {
            cache.setResultMap(new ArrayList<>());
            return;
        }
        cache.setResultMap(new ArrayList<>(cache.getIndexValueMapList().get(0).size()));
        // Rows follow the indexes returned for the first parsed metric; a later metric with no
        // value at that index contributes null, and indexes seen only by later metrics are
        // dropped. Row order follows HashMap iteration.
        for (Map.Entry<String, String> entry : cache.getIndexValueMapList().get(0).entrySet()) {
            Map<String, String> resultMap = new HashMap<>();
            String index = entry.getKey();
            // parse fills metricList and indexValueMapList together, so position i holds a metric
            // and its values.
            for (int i = 0; i < cache.getMetricList().size(); i++) {
                String metric = cache.getMetricList().get(i);
                String value = cache.getIndexValueMapList().get(i).get(index);
                resultMap.put(metric, value);
                putIndexMetricToMap(resultMap, index);
            }
            cache.getMetricMapList().add(resultMap);
        }
        cache.setResultValid(true);
    }

    private void putIndexMetricToMap(Map<String, String> resultMap, String index) {
        // An empty index comes from a response key equal to the oid itself, so there are no key
        // nodes to add.
        if (StringUtils.isEmpty(index)) {
            return;
        }
        // Splits the index on dots and pairs the nodes with oidKeyList in order; for example ".5"
        // gives node "5", so key "ifIndex" gets the value "5".
        Matcher matcher = OID_NODE_PATTERN.matcher(index);
        int i = 0;
        while (matcher.find()) {
            // When there are more nodes than keys, the error is logged and the remaining nodes are
            // ignored; in get mode the key list is empty, so any non-empty index ends here.
            if (oidKeyList.size() <= i) {
                String oidKeys = String.join(".", oidKeyList);
                LOGGER.error("index items:{} are more than oid keys:{} defined.", index, oidKeys);
                break;
            }
            resultMap.put(oidKeyList.get(i++), matcher.group(0));
        }
    }

    @Override
    public List<String> getSupportedMetrics() {
        return Collections.emptyList();
    }

    @Override
    public ParsedResultModel parse(String commandResponse) {
        JsonSnmpParsedResultModel parsedResultModel = new JsonSnmpParsedResultModel();
        Map<String, String> responseMap;
        try {
            // currentOid must be the oid last returned by ifNeedMoreCommand; response keys outside
            // it are discarded.
            responseMap = parseMsgToMap(commandResponse, currentOid);
        } catch (ParseResponseException e) {
            LOGGER.error("Parsing device response failed.", e);
            // A failed response adds nothing to the cache, which keeps the metric list and the
            // index list aligned.
            parsedResultModel.setResponseValid(false);
            return parsedResultModel;
        }

        // cmdIndex has already moved past the mapping that produced currentOid, hence the minus
        // one.
        MetricCommandMapping metricCommandMapping = versionCommandModel.getMetricCommandMappings().get(cmdIndex - 1);

        Map<String, String> indexValueMap = new HashMap<>();
        for (Map.Entry<String, String> entry : responseMap.entrySet()) {
            // The index keeps its leading dot: key "1.3.6.1.2.1.2.2.1.2.5" under oid
            // "1.3.6.1.2.1.2.2.1.2" gives ".5".
            String indexStr = entry.getKey().substring(currentOid.length());
            String value = valueOperate(
                    entry.getValue(), metricCommandMapping.getOperation(), metricCommandMapping.getUnit());
            indexValueMap.put(indexStr, value);
        }
        cache.getMetricList().add(metricCommandMapping.getMetricId());
        cache.getIndexValueMapList().add(indexValueMap);
        parsedResultModel.setResponseValid(true);
        return parsedResultModel;
    }

    private static String valueOperate(String value, String operation, String unit) {
        // Only logs the operation and unit; the value is returned unchanged.
        LOGGER.debug("operating value: {}-{}, {}", new Object[] { value, unit, operation });
        return value;
    }

    /**
     * Holds the parallel metric and index lists filled by parse and the rows built by
     * assembleFinalResult; getMetricMapList returns null until that assembly runs.
     */
    private static class JsonSnmpParsedResultCache extends AbstractParseResultCache {

        private List<Map<String, String>> resultMap;
        private final List<Map<String, String>> indexValueMapList = new ArrayList<>();
        private final List<String> metricList = new ArrayList<>();
        private boolean resultMapInited;
        private boolean resultValid;

        @Override
        public boolean isResultValid() {
            return resultValid;
        }

        @Override
        public String getErrorMsg() {
            return null;
        }

        @Override
        public List<Map<String, String>> getMetricMapList() {
            return resultMap;
        }

        public void setResultMap(List<Map<String, String>> resultMap) {
            this.resultMap = resultMap;
        }

        public List<Map<String, String>> getIndexValueMapList() {
            return indexValueMapList;
        }

        public List<String> getMetricList() {
            return metricList;
        }

        public void setResultMapInited(boolean resultMapInited) {
            this.resultMapInited = resultMapInited;
        }

        public boolean isResultMapInited() {
            return resultMapInited;
        }

        public void setResultValid(boolean resultValid) {
            this.resultValid = resultValid;
        }
    }

    /**
     * Carries the validity flag; getParsedResult is always empty because rows reach the caller
     * through the cache, and needToStopCollect returns whatever setNeedToStop stored, false by
     * default.
     */
    private static class JsonSnmpParsedResultModel implements ParsedResultModel {

        private boolean responseValid;
        private boolean needToStop;

        @Override
        public boolean isValidResponseToParse() {
            return responseValid;
        }

        @Override
        public List<Map<String, String>> getParsedResult() {
            return Collections.emptyList();
        }

        @Override
        public boolean needToStopCollect() {
            return needToStop;
        }

        public void setResponseValid(boolean responseValid) {
            this.responseValid = responseValid;
        }

        public void setNeedToStop(boolean needToStop) {
            this.needToStop = needToStop;
        }
    }

    /**
     * Expects the response as one flat JSON object mapping oid to value. Only entries whose key
     * is the requested oid or lies under it are kept, and unmarshalling failures become
     * ParseResponseException.
     */
    private static Map<String, String> parseMsgToMap(String resp, String oid) throws ParseResponseException {
        Map<String, String> responseMap;
        try {
            responseMap = (Map<String, String>)JsonUtil.unMarshal(resp, new MapReference());
        } catch (IOException e) {
            throw new ParseResponseException("marshall msg failed", e);
        }
        Map<String, String> resultMap = new HashMap<>();
        for (Map.Entry<String, String> entry : responseMap.entrySet()) {
            String key = entry.getKey();
            // Requiring a dot after the oid keeps "1.3.6.1.2.1.2.2.1.20.1" out of the results of a
            // request for "1.3.6.1.2.1.2.2.1.2".
            if (key.equals(oid) || key.startsWith(oid + ".")) {
                resultMap.put(key, entry.getValue());
            }
        }
        return resultMap;
    }

    private static class MapReference extends TypeReference<Map<String, String>> {}
}
