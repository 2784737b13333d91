/*
 * Prepares rows for adding a resource. It drops rows without a source resource id and applies the
 * resource's optional condition filter. The remaining rows go through the AbstractProcessor
 * helpers repairDatas and fillData, and then each configured property method is evaluated and
 * stored under the property's full key. postprocess later renames those full keys to short names
 * using the mapping built by parse. When no plugin resource was found, process passes rows through
 * untouched and postprocess returns its input.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.Filter;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.Property;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ResAddProcessor extends AbstractProcessor {


    /**
     * Maps each property's toString, the key written into processedDatas, to its getName, the key
     * emitted by postprocess.
     */
    protected Map<String, String> propertyNameMapping = new HashMap<>();

    public ResAddProcessor(InvResType srcResType, InvResType dstResType, String appName) {
        super(srcResType, dstResType, appName);
        // Runs after the superclass constructor, so resource is already set or null here.
        parse();
    }

    protected void parse() {
        // Called before the null check, so query properties are parsed even when resource is null.
        super.parseNeedQueryProperties();
        if (resource == null) {
            LOGGER.error("resource is null");
            return;
        }

        //配置表生成
        resource.getProperties().forEach((property) -> {
            propertyNameMapping.put(property.toString(), property.getName());
        });
    }


    @Override
    public void process(List<Map<String, Object>> datas) {
        if (null == resource) {
            processedDatas.addAll(datas);
            return;
        }

        // Rows whose source resource-id field is null or empty are dropped; Objects.toString turns
        // null into "" so both cases fail the check.
        List<Map<String, Object>> filterDatas = datas.stream().filter(
            data -> StringUtils.isNotEmpty(Objects.toString(data.get(PluginAssistant.getResId(srcResType)), "")))
            .collect(Collectors.toList());

        List<Map<String, Object>> preProcessDatas = filterDatas;
        // The condition and its filter are optional; without them, every row that kept its id goes
        // on.
        if (null != resource.getCondition() && null != resource.getCondition().getFilter()) {
            Filter filter = resource.getCondition().getFilter();
            preProcessDatas = filterDatas.stream().filter(data -> filter.matchByResType(srcResType, data))
                .collect(Collectors.toList());
        }

        LOGGER.info("[PluginResAdd] resType: {}, prepare data size: {}, preprocess data size: {} ", srcResType,
            filterDatas.size(), preProcessDatas.size());

        // Returning here leaves processedDatas unchanged and skips fillData and all property
        // evaluation.
        if (CollectionUtils.isEmpty(preProcessDatas)) {
            return;
        }

        // Rows are repaired, then joined by fillData, then converted, so each property method sees
        // rows after the first two steps.
        processedDatas.addAll(repairDatas(srcResType, preProcessDatas));
        LOGGER.info("[PluginResAdd] resType: {}, prepare data: {}", srcResType,
            CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));
        fillData();
        LOGGER.info("[PluginResAdd] resType: {}, join data: {}", srcResType,
            CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));

        // Failures are collected per property as distinct messages and logged once; a row whose
        // method threw does not get that property's key written.
        resource.getProperties().forEach(property -> {
            Set<String> failedReason = new HashSet<>();
            processedDatas.forEach(data -> {
                try {
                    data.put(property.toString(), property.getMethod().invoke(srcResType, data));
                } catch (MisaRaException e) {
                    failedReason.add(e.getMessage());
                }
            });
            if (!failedReason.isEmpty()) {
                LOGGER.error("Fail to process data of {}, the reason(s) are {}", property.toString(), failedReason);
            }
        });
        LOGGER.info("[PluginResAdd] resType: {},  convert to longjing data: {}", srcResType,
            CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));

        // When any source property of the destination resource-id property belongs to the source
        // type, res_ins_id is reprocessed through processAnlyResId.
        List<Property> srcProperties = resource.getProperty(PluginAssistant.getResId(dstResType)).getSrcProperties();
        LOGGER.info("[PluginResAdd] resType: {} depends on srcResType: {}", dstResType, JsonUtil.toJson(srcProperties));

        //目标资源ID依赖源资源属性时处理res_ins_id
        if (srcProperties.stream().anyMatch(property -> srcResType.equals(property.getResType()))) {
            processAnlyResId();
        }
        LOGGER.info("[PluginResAdd] resType: {},  finish to process res_ins_id: {}", srcResType,
            CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));
    }

    @Override
    public List<Map<String, Object>> postprocess(List<Map<String, Object>> datas) {
        LOGGER.info("[PluginResAdd] resource add postProcess start, data is {}",
                CollectionUtil.isEmpty(datas) ? "[]" : JsonUtil.toJson(datas.get(0)));
        if (null == resource) {
            return datas;
        }
        List<Map<String, Object>> newDatas = new ArrayList<>();
        datas.forEach(data -> {
            Map<String, Object> newData = new HashMap<>();
            propertyNameMapping.forEach((fullName, name) -> {
                if (data.containsKey(fullName)) {
                    newData.put(name, data.getOrDefault(fullName, ""));
                }
            });
            newDatas.add(newData);
        });
        LOGGER.info("[PluginResAdd] resource add postProcess finished, newData is {}",
                CollectionUtil.isEmpty(newDatas) ? "[]" : JsonUtil.toJson(newDatas.get(0)));
        return newDatas;
    }
}
