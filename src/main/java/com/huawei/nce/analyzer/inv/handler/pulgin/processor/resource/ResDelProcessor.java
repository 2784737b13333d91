/*
 * Prepares rows for deleting a resource. It drops rows without a source resource id, repairs and
 * joins them through the AbstractProcessor helpers, and evaluates every configured property method
 * into the row under the property's full key. postprocess then keeps only the destination
 * resource-id property, renamed to its short name. When no plugin resource was found, rows pass
 * through unchanged in both steps.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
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
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ResDelProcessor extends AbstractProcessor {

    private static final OssLog LOGGER = OssLogFactory.getLogger(ResDelProcessor.class);

    /**
     * Holds at most one entry, the property for the destination resource id, set in the
     * constructor.
     */
    protected Map<String, String> propertyNameMapping = new HashMap<>();


    public ResDelProcessor(InvResType srcResType, InvResType dstResType, String appName) {
        super(srcResType, dstResType, appName);
        // With a null resource or no property for the destination id, the chain yields null and
        // the mapping stays empty.
        Property commonuuidProperty = Optional.ofNullable(resource)
            .map(res -> res.getProperty(PluginAssistant.getResId(dstResType))).orElse(null);
        if (commonuuidProperty != null) {
            propertyNameMapping.put(commonuuidProperty.toString(), commonuuidProperty.getName());
        } else {
            LOGGER.error("commonuuidProperty is null");
        }
        // Runs after the mapping is built; it is also reached when resource is null.
        this.parseNeedQueryProperties();
    }

    @Override
    public void process(List<Map<String, Object>> datas) {
        if (null == resource) {
            processedDatas.addAll(datas);
            return;
        }

        // Rows whose source resource-id field is null or empty are dropped; no condition filter is
        // applied for deletes.
        List<Map<String, Object>> filterDatas = datas.stream().filter(
            data -> StringUtils.isNotEmpty(Objects.toString(data.get(PluginAssistant.getResId(srcResType)), "")))
            .collect(Collectors.toList());

        processedDatas.addAll(repairDatas(srcResType, filterDatas));
        LOGGER.info("[PluginResDelete] resType: {}, size: {}, prepare data(0): {}", srcResType, processedDatas.size(),
            CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));

        // The check runs after repair, so an empty repair result returns before fillData.
        if (CollectionUtils.isEmpty(processedDatas)) {
            return;
        }
        fillData();
        LOGGER.info("[PluginResDelete] resType: {}, size: {}, join data(0): {}", srcResType, processedDatas.size(),
            CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));

        // Every configured property is evaluated, though postprocess keeps only the resource-id
        // one; per-property failures are gathered and logged once.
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
                LOGGER.error("[PluginResDelete] Fail to process data of {}, the reason(s) are {}",
                    property.toString(), failedReason);
            }
        });
        LOGGER.info("[PluginResDelete] resType: {},  size: {}, convert to longjing data(0): {}", srcResType,
            processedDatas.size(), CollectionUtil.isEmpty(processedDatas) ? "[]" : JsonUtil.toJson(processedDatas.get(0)));
    }

    @Override
    public List<Map<String, Object>> postprocess(List<Map<String, Object>> datas) {
        LOGGER.info("[PluginResDelete] resource delete postProcess start, data example is {}",
            CollectionUtil.isEmpty(datas) ? "[]" : datas.get(0));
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
        LOGGER.info("[PluginResDelete] resource delete postProcess finished, newData example is {}",
            CollectionUtil.isEmpty(newDatas) ? "[]" : newDatas.get(0));
        return newDatas;
    }
}
