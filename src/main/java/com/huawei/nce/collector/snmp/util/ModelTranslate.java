/*
 * Turns network-element equipment, SNMP protocol settings and collect requests into the parameter
 * models for SNMP requests. translateNeParam and translateSnmpParam copy fields one-to-one,
 * turning protocol and version names into enum values and reading retries and timeout from the
 * SnmpConfigInfo singleton. translateItemParam fetches the MIB metric mappings for the element's
 * vendor, type and version and indexes them by metric group id. It then builds one item per
 * requested group, filling name-to-OID, name-to-type and key-index maps from those mappings. The
 * class holds no state, and its methods can be called in any order.
 */
package com.huawei.nce.collector.snmp.util;

import com.google.common.collect.Lists;
import com.huawei.nce.collector.common.model.EnumModelType;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.model.nemetric.MetricMapping;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.snmp.agenttask.NeEquipment;
import com.huawei.nce.collector.snmp.agenttask.NeResUnit;
import com.huawei.nce.collector.snmp.agenttask.NeSnmpProtocalParam;
import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonParam;
import com.huawei.nce.collector.snmp.util.snmpenum.AuthProtEnum;
import com.huawei.nce.collector.snmp.util.snmpenum.EncryptProtEnum;
import com.huawei.nce.collector.snmp.util.snmpenum.SnmpVersionEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 模型转换
 *
 */
public final class ModelTranslate {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModelTranslate.class);

    /**
     * Key in snmpExtendData that supplies the operation type when the metric group defines none.
     */
    private static final String OPER_TYPE = "oper-type";

    /**
     * Prefix on a mapping's operation string, which getType strips to get the value type.
     */
    private static final String TYPE_PREFIX = "type:";

    private ModelTranslate() {
    }

    /**
     * Copies dn, type, ip and version from the equipment and attaches the caller's session id,
     * without checking any of them.
     */
    public static SnmpCommonNEParam translateNeParam(NeEquipment neEquipment, String sessionId) {
        SnmpCommonNEParam neParam = new SnmpCommonNEParam();

        neParam.setDn(neEquipment.getDn());
        neParam.setType(neEquipment.getNeType());
        neParam.setIp(neEquipment.getIp());
        neParam.setVersion(neEquipment.getNeVersion());
        neParam.setSessionID(sessionId);

        return neParam;
    }

    /**
     * Auth and encrypt protocols go through enum valueOf only when non-empty, so a blank value
     * leaves them unset. An unknown name throws IllegalArgumentException. The version has no such
     * guard, so a null or unknown version throws.
     */
    public static SnmpCommonParam translateSnmpParam(NeSnmpProtocalParam snmpProtocalParam) {
        SnmpCommonParam retSnmpParam = new SnmpCommonParam();

        if (StringUtils.isNotEmpty(snmpProtocalParam.getAuthProt())) {
            retSnmpParam.setAuthProt(AuthProtEnum.valueOf(snmpProtocalParam.getAuthProt()).getValue());
        }
        retSnmpParam.setAuthProtPwd(snmpProtocalParam.getAuthProtPwd());

        if (StringUtils.isNotEmpty(snmpProtocalParam.getEncryptProt())) {
            retSnmpParam.setEncryptProt(EncryptProtEnum.valueOf(snmpProtocalParam.getEncryptProt()).getValue());
        }
        retSnmpParam.setEncryptProtPwd(snmpProtocalParam.getEncryptProtPwd());

        // Engine id and environment name are always cleared, whatever the input holds.
        retSnmpParam.setEngineId(null);
        retSnmpParam.setEnvName(null);

        retSnmpParam.setNeUser(snmpProtocalParam.getUsername());
        retSnmpParam.setPort(snmpProtocalParam.getPort());
        retSnmpParam.setReadCommunity(snmpProtocalParam.getReadCommunity());
        retSnmpParam.setWriteCommunity(snmpProtocalParam.getWriteCommunity());
        // Stores the enum's numeric value as a string, not the version name.
        retSnmpParam.setVersion(String.valueOf(SnmpVersionEnum.valueOf(snmpProtocalParam.getVersion()).getValue()));
        // Retries and timeout come from config strings, so a non-numeric setting throws
        // NumberFormatException here.
        retSnmpParam.setRetries(Integer.parseInt(SnmpConfigInfo.getInstance().getRetryTimes()));
        retSnmpParam.setTimeout(Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxTimeout()));

        return retSnmpParam;
    }

    /**
     * Returns one SnmpCommonItemParam per entry of collectItem, whose key is a metric group id and
     * whose value lists the metric names to collect. It returns an empty list when no mapping
     * matches the element.
     */
    public static List<SnmpCommonItemParam> translateItemParam(Map<String, List<String>> collectItem,
            Map<String, String> snmpExtendData, NeResUnit neResUnit) {
        List<SnmpCommonItemParam> itemParamList = Lists.newArrayList();
        NeEquipment neEquipment = neResUnit.getNeEquipment();
        // The vendor is upper-cased with Locale.ENGLISH so the enum lookup does not depend on the
        // default locale. An unrecognised vendor throws IllegalArgumentException.
        List<NeMetricMappingExt> neMetricMappingExtList = NeMetricMgr.getInstance()
                .getMappingExts(EnumModelType.MIB, collectItem,
                        EnumVendor.valueOf(neEquipment.getNeVendor().toUpperCase(Locale.ENGLISH)),
                        neEquipment.getNeType(), neEquipment.getNeVersion());

        if (neMetricMappingExtList == null || neMetricMappingExtList.isEmpty()) {
            LOGGER.error("version match failed.");
            return itemParamList;
        }

        // Both maps are keyed by metric group id. If two mappings share a group id, the later one
        // replaces the earlier.
        Map<String, NeMetricMappingExt> neMetricMappingExtMap = new HashMap<>();
        // <groupId, Map<Key, Val>>
        Map<String, Map<String, MetricMapping>> fieldMappingMaps = new HashMap<>();
        for (NeMetricMappingExt neMetricMappingExt : neMetricMappingExtList) {
            String groupId = neMetricMappingExt.getMappingGroup().getMetricGroupId();
            Map<String, MetricMapping> fieldMappingMap = convertMetricMapping2Map(
                    neMetricMappingExt.getMappingGroup().getMappings());
            fieldMappingMaps.put(groupId, fieldMappingMap);
            neMetricMappingExtMap.put(groupId, neMetricMappingExt);
        }

        // The collectItem key is both the item name and the lookup key into the two group maps
        // built above.
        for (Map.Entry<String, List<String>> entry : collectItem.entrySet()) {
            NeMetricMappingExt neMetricMappingExt = neMetricMappingExtMap.get(entry.getKey());
            SnmpCommonItemParam itemParam = new SnmpCommonItemParam();
            itemParam.setItemName(entry.getKey());
            // operType 优先从解析文件中读取，如果没有则使用snmpExtendData中获取
            if (neMetricMappingExt.getMetricGroup().getOperType() != null) {
                itemParam
                        .setOperType(SnmpCommonItemParam.OperTypeEnum.valueOf(neMetricMappingExt.getMetricGroup().getOperType()));
            } else {
                itemParam.setOperType(SnmpCommonItemParam.OperTypeEnum.valueOf(snmpExtendData.get(OPER_TYPE)));
            }

            // Every item gets the same fixed request priority.
            itemParam.setSnmpRequestPriority(SnmpCommonItemParam.SnmpRequestPriorityEnum.POLL_SNMP_PING_USED_ONLY);
            itemParam.setOptions(getItemParamOptions());
            itemParam.setNameList(entry.getValue());

            Map<String, MetricMapping> fieldMappingMap = fieldMappingMaps.get(entry.getKey());
            Map<String, String> name2oid = new HashMap<>();
            Map<String, String> name2type = new HashMap<>();
            // Names with no matching mapping are left out of both maps but stay in the item's name
            // list.
            assembleItemParamNameMap(entry, fieldMappingMap, name2oid, name2type);
            itemParam.setName2oid(name2oid);
            itemParam.setName2type(name2type);

            List<MetricMapping> metricMappingList = neMetricMappingExt.getMappingGroup().getMappings();
            // Index values come from the element's filtered resource keys, matched by mapping
            // target.
            Map<String, String> indexKeyMap = neResUnit.getNeFilterResource().getResKeyMap();
            List<String> indexList = new ArrayList<>();
            Map<String, String> index2value = new HashMap<>();
            assembleItemParamIndexMap(metricMappingList, indexKeyMap, indexList, index2value);
            itemParam.setIndexList(indexList);
            itemParam.setIndex2value(index2value);

            itemParamList.add(itemParam);
        }

        return itemParamList;
    }

    /**
     * Adds each key mapping's target to indexList in mapping order, but puts it in index2value
     * only when indexKeyMap holds it. For example, key targets ifIndex and slot with resource keys
     * {ifIndex=3} give indexList [ifIndex, slot] and index2value {ifIndex=3}.
     */
    private static void assembleItemParamIndexMap(List<MetricMapping> metricMappingList,
            Map<String, String> indexKeyMap, List<String> indexList, Map<String, String> index2value) {
        for (MetricMapping metricMapping : metricMappingList) {
            if (metricMapping.isKey()) {
                indexList.add(metricMapping.getTarget());
                if (indexKeyMap.containsKey(metricMapping.getTarget())) {
                    index2value.put(metricMapping.getTarget(), indexKeyMap.get(metricMapping.getTarget()));
                }

            }
        }
    }

    /**
     * Looks up each requested name by mapping target. It stores the mapping's name as the OID and
     * the type taken from its operation string.
     */
    private static void assembleItemParamNameMap(Map.Entry<String, List<String>> entry,
            Map<String, MetricMapping> fieldMappingMap, Map<String, String> name2oid,
            Map<String, String> name2type) {
        for (String name : entry.getValue()) {
            MetricMapping metricMapping = fieldMappingMap.get(name);
            if (metricMapping != null) {
                name2oid.put(name, metricMapping.getName());
                name2type.put(name, getType(metricMapping.getOperation()));
            }
        }
    }

    /**
     * Builds a new map for each item, holding the timeout and retry settings as raw config
     * strings.
     */
    private static Map<String, String> getItemParamOptions() {
        Map<String, String> options = new HashMap<>();
        options.put("detect_timeout", SnmpConfigInfo.getInstance().getSnmpMaxTimeout());
        options.put("detect_retries", SnmpConfigInfo.getInstance().getRetryTimes());

        return options;
    }

    /**
     * Indexes mappings by target. When targets repeat, the last mapping wins.
     */
    private static Map<String, MetricMapping> convertMetricMapping2Map(List<MetricMapping> metricMappingList) {
        Map<String, MetricMapping> metricMappingMap = new HashMap<>();

        for (MetricMapping metricMapping : metricMappingList) {
            metricMappingMap.put(metricMapping.getTarget(), metricMapping);
        }

        return metricMappingMap;
    }

    /**
     * Returns the text after the type prefix, so "type:Integer" gives "Integer". A null or empty
     * input, or one without the prefix, gives an empty string.
     */
    private static String getType(String operateStr) {
        String type = "";
        if (StringUtils.isNotEmpty(operateStr) && operateStr.indexOf(TYPE_PREFIX) != -1) {
            type = operateStr.substring(TYPE_PREFIX.length());
        }

        return type;
    }

}
