/*
 * Fills the product family and function module fields of a ContextCacheData from configuration
 * held by ConfigManager. The product family comes from looking up the element's normalized product
 * type in the device type category map. The function module comes from looking up the collect item
 * name in the item categorize map. Both methods read getIContext from the data object, so it must
 * be set before either is called.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache.helper;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCategorizeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DeviceTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MatchNeTypeUtil;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 为ContextCache的初始化提供相关的辅助工作
 */
public final class ContextCacheInitHelper {
    private ContextCacheInitHelper() {
    }

    /**
     * 缓存产品线到上下文缓存内
     *
     * @param contextCacheData 缓存数据对象
     */
    public static void cacheProductFamily(ContextCacheData contextCacheData) {
        Map<String, DeviceTypeCategoryCfg> devTypeCategoryMap = ConfigManager.getInstance().getDeviceTypeCategoryMap();
        NeBaseInfo neInfo = contextCacheData.getIContext().getNeInfo();
        // The raw product type is normalized first so that it can match the keys of the category
        // map.
        String productType = DeviceTypeUtil.formatToSupportedDeviceType(neInfo.getProductType());
        DeviceTypeCategoryCfg deviceTypeCategoryCfg = devTypeCategoryMap.get(productType);
        // An empty product group is kept when the type is unmapped or not matched for the current
        // product group, and the enum lookup then receives that empty string.
        String productGroup = "";
        if (MatchNeTypeUtil.isCurPgMatchedDevType(deviceTypeCategoryCfg, productType)) {
            productGroup = deviceTypeCategoryCfg.getProductGroup();
        }

        contextCacheData.setProductFamilyEnum(ProductFamilyEnum.getProductFamilyEnum(productGroup));
    }

    /**
     * 缓存功能模块到上下文缓存内
     *
     * @param contextCacheData 缓存数据对象
     */
    public static void cacheFunctionModule(ContextCacheData contextCacheData) {
        Map<String, CollectItemCategorizeCfg> colItemCategorizeCfgMap = ConfigManager.getInstance().getColItemCategorizeCfgMap();
        String collectItemId = contextCacheData.getIContext().getCollectItemName();
        // When the map is empty or has no entry for the item, the function module field is left
        // unchanged.
        if (MapUtils.isNotEmpty(colItemCategorizeCfgMap) && colItemCategorizeCfgMap.containsKey(collectItemId)) {
            CollectItemCategorizeCfg collectItemCategorizeCfg = colItemCategorizeCfgMap.get(collectItemId);
            // containsKey can be true for a key mapped to null, so this guard returns without
            // setting anything in that case.
            if (collectItemCategorizeCfg == null) {
                return;
            }
            String functionModule = collectItemCategorizeCfg.getFunctionModule();
            contextCacheData.setFunctionModule(FunctionModuleEnum.getFunctionModuleEnum(functionModule));
        }
    }
}
