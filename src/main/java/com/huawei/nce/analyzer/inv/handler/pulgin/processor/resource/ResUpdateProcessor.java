/*
 * Turns a batch of source resource records into destination analysis properties, and later back
 * into plain property maps. process first drops records with an empty source id and repairs the
 * rest into processedDatas. parseProperties then builds per-record name mappings from
 * processedDatas, so it must run after preProcess. Each mapped property's method is invoked on the
 * record, and its result is stored under the property's full name, with the original row attached
 * under the source type name. postprocess uses propertyNameMapping, the state it shares with
 * process, to rename full names to plain names and drop near-empty records.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.Property;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 资源更新的时候需要使用的处理器
 *
 */
public class ResUpdateProcessor extends AbstractProcessor {

    // 全部属性映射的键
    private static final String ALL_PROPERTY = "ALL_PROPERTY";

    /**
     * Keyed by record id, each entry maps a formatted full property name to its plain analysis
     * name. The extra ALL_PROPERTY entry maps every property's toString form to its name and is
     * the fallback for ids with no entry of their own.
     */
    private final Map<String, Map<String, String>> propertyNameMapping = new HashMap<>();

    public ResUpdateProcessor(InvResType srcResType, InvResType dstResType, String appName) {
        super(srcResType, dstResType, appName);
    }

    /**
     * 属性解析
     */
    protected void parseProperties() {
        super.parseNeedQueryProperties();
        // Maps each source property name to the analysis properties computed from it. It leaves
        // out res_ins_id, so that property never joins a record's mapping through its source
        // properties.
        Map<String, Set<String>> dependentPropertyMap = new HashMap<>();
        Map<String, String> allPropertyMap = new HashMap<>();
        propertyNameMapping.put(ALL_PROPERTY, allPropertyMap);
        resource.getProperties().forEach(property -> {
            allPropertyMap.put(property.toString(), property.getName());

            property.getSrcProperties().forEach(srcProperty -> {
                String anlyPropertyName = property.getName();

                if (!("res_ins_id".equals(anlyPropertyName))) {
                    dependentPropertyMap.computeIfAbsent(srcProperty.toString(), key -> new HashSet<>())
                            .add(property.getName());
                }
            });
        });

        String strAnlyCommonUUID = StrUtil.formatName(dstResType.toString(),
                PluginAssistant.getResId(dstResType));
        processedDatas.forEach(data ->
        {
            // getOrDefault returns the literal "resId" when the key is absent, so only a record
            // whose id key is present but mapped to null is skipped here. Records with no id key
            // all share the "resId" entry.
            if (data == null || data.getOrDefault(fullResId, "resId") == null) {
                LOGGER.error("process data is null!");
                return;
            }
            String resId = data.getOrDefault(fullResId, "resId").toString();
            Map<String, String> nameMapping = new HashMap<>();
            // Every record's mapping starts with the destination id column, so postprocess keeps
            // that column whenever the record has it.
            nameMapping.put(strAnlyCommonUUID, PluginAssistant.getResId(dstResType));
            propertyNameMapping.put(resId, nameMapping);

            // Only analysis properties whose source property is a key of this record join its
            // mapping. For example, a record with keys a and b gains the properties built from a
            // and from b, and none built only from c.
            data.forEach((srcPropertyName, value) -> {
                dependentPropertyMap.computeIfPresent(srcPropertyName, (name, anlyProperties) -> {
                    anlyProperties.forEach(
                            property -> {
                                nameMapping.put(StrUtil.formatName(dstResType, property), property);
                            });
                    return anlyProperties;
                });
            });
        });
    }

    @Override
    public void process(List<Map<String, Object>> datas) {
        if (resource == null) {
            processedDatas.addAll(datas);
            return;
        }
        // 清洗数据, 过滤无效主键记录
        preProcess(datas);
        if (CollectionUtils.isEmpty(processedDatas)) {
            return;
        }
        // 原始数据
        Map<String, Map<String, Object>> datasMap = new HashMap<>();
        // Original rows are keyed by the string of their source id. A row lacking that key is
        // stored under "null", and a later row with the same id replaces an earlier one.
        datas.forEach(data ->
                datasMap.put(String.valueOf(data.get(this.rssResId)), data));
        // 属性清洗
        parseProperties();
        // data cleaning
        fillData();

        LOGGER.info("[PluginResUpdate] resType: {}, size: {}, join data(0): {}", srcResType, processedDatas.size(),
                CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));

        // 添加旧属性
        String srcResTypeName = this.srcResType.toString();
        processedDatas.forEach(data -> {
            if (data == null) {
                throw new IllegalArgumentException("process data is null");
            }
            String strId = data.getOrDefault(fullResId, "resId").toString();
            // The untouched original row is attached under the source type name before any
            // property method runs, so those methods see it in the record they receive.
            Optional.ofNullable(datasMap.get(strId)).ifPresent(oldData -> data.put(srcResTypeName, oldData));
            Map<String, Set<String>> failMessage = new HashMap<>();
            propertyNameMapping.get(strId).forEach((fullName, name) -> {
                Property property = resource.getProperty(name);
                // A MisaRaException on one property does not stop the others. Any other
                // exception ends the whole batch.
                try {
                    // The result overwrites the record's entry under the property's full name, so
                    // properties evaluated later in the same loop see earlier results. Loop order
                    // follows the HashMap, not the model.
                    data.put(property.toString(), property.getMethod().invoke(srcResType, data));
                } catch (MisaRaException e) {
                    // Failures are grouped by exception message, each listing the properties that
                    // failed with it, and are logged once per record.
                    failMessage.computeIfAbsent(e.getMessage(), key -> new HashSet<>()).add(property.toString());
                }
            });
            if (!failMessage.isEmpty()) {
                LOGGER.error("[PluginResUpdate] Failed to process some properties, details: {}",
                        JsonUtil.toJson(failMessage));
            }
        });

        LOGGER.info("[PluginResUpdate] resType: {},  size: {}, convert to longjing data(0): {}", srcResType,
                processedDatas.size(),
                CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));
    }

    /**
     * 过滤并修复数据
     *
     * @param datas 输入数据
     */
    private void preProcess(List<Map<String, Object>> datas) {
        // 先把资源主键为空的数据过滤掉
        List<Map<String, Object>> filterDatas = datas.stream()
                .filter(data -> StringUtils.isNotEmpty(
                        Objects.toString(data.get(PluginAssistant.getResId(srcResType)), null)))
                .collect(Collectors.toList());
        LOGGER.warn("[PluginResUpdate] before filter data size:{}, after filter by uniqueName size: {}",
                datas.size(), filterDatas.size());
        processedDatas.addAll(repairDatas(srcResType, filterDatas));
        LOGGER.info("[PluginResUpdate] resType: {}, size: {}, prepare data(0): {}", srcResType, processedDatas.size(),
                CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));
    }

    @Override
    public List<Map<String, Object>> postprocess(List<Map<String, Object>> datas) {
        LOGGER.info("resource update postProcess start, data example is {}",
                CollectionUtil.isEmpty(datas) ? "[]" : JsonUtil.toJson(datas.get(0)));
        // Without a resource model the records pass through unchanged, as in process.
        if (resource == null) {
            return datas;
        }
        List<Map<String, Object>> newDatas = new ArrayList<>();
        Map<String, String> allPropertyMap = propertyNameMapping.get(ALL_PROPERTY);
        datas.forEach(data -> {
            Map<String, Object> newData = new HashMap<>();
            // A missing id falls back to the literal "resId", which is then looked up as a key in
            // propertyNameMapping.
            String strId = Optional.ofNullable(data.get(fullResId)).orElse("resId").toString();
            if (propertyNameMapping.containsKey(strId)) {
                propertyNameMapping.get(strId).forEach((fullName, name) -> {
                    if (data.containsKey(fullName)) {
                        newData.put(name, data.getOrDefault(fullName, ""));
                    }
                });
            } else {
                // A record whose id has no mapping keeps only the keys that are full property
                // names in ALL_PROPERTY, renamed to their plain names.
                data.forEach((name, value) -> {
                    allPropertyMap.computeIfPresent(name, (fullName, propertyName) -> {
                        newData.put(propertyName, value);
                        return propertyName;
                    });
                });
            }
            // A record left with at most one entry, for example only its id column, carries no
            // property data and is dropped.
            if (newData.size() <= 1) {
                LOGGER.info("discard data of {}", strId);
                return;
            }
            newDatas.add(newData);
        });
        LOGGER.info("resource update postProcess finished, newData example is {}",
                CollectionUtil.isEmpty(newDatas) ? "[]" : JsonUtil.toJson(newDatas.get(0)));
        return newDatas;
    }
}
