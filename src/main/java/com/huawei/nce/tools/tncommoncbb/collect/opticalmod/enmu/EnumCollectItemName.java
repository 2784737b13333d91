/*
 * Pairs each collect item with a fixed key string and resolves a key string back to its constant.
 * getCollectItem scans values() in declaration order and falls back to UNKNOW_COLLECT_ITEM_NAME,
 * so callers always receive a non-null constant. Keys mix OPT_MOD_-prefixed names with
 * WDM_COHERENT_-prefixed names, and a key need not equal its constant's name.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集信息枚举
 *
 */
public enum EnumCollectItemName {
    /**
     * 相干模块版本包级别参数日志
     */
    WDM_COH_MODULE_PART_PARAMETER_LOG("OPT_MOD_COH_MOD_PART_PAR_LOG"),
    /**
     * 相干模块版本包级别性能日志
     */
    WDM_COH_MODULE_PART_PERFORMANCE_LOG("OPT_MOD_COH_MOD_PART_PER_LOG"),
    /**
     * 相干模块版本包级别操作日志
     */
    WDM_COH_MODULE_PART_OPERATION_LOG("OPT_MOD_COH_MOD_PART_OP_LOG"),
    /**
     * 相干模块汇总性能日志
     */
    WDM_COH_MODULE_TOTAL_PERFORMANCE_LOG("OPT_MOD_COH_MOD_TOTAL_PER_LOG"),
    /**
     * 相干模块汇总操作日志
     */
    WDM_COH_MODULE_TOTAL_OPERATION_LOG("OPT_MOD_COH_MOD_TOTAL_OP_LOG"),
    /**
     * 相干模块基本信息
     */
    WDM_COH_MODULE_BASIC_INFO("WDM_COHERENT_MODULE_BASIC_INFO"),
    /**
     * 相干ADC Buffer日志
     */
    WDM_COH_MODULE_ADC_BUFFER_INFO("OPT_MOD_COH_MOD_ADC_BUFFER_LOG"),
    /**
     * 相干模块dump信息
     */
    WDM_COH_MODULE_DUMP_INFO("WDM_COHERENT_MODULE_DUMP_INFO"),
    /**
     * 相干模块可畅DFX信息
     */
    WDM_COH_MODULE_DFX_INFO("WDM_COHERENT_MODULE_DFX_INFO"),

    /**
     * The key uses the WDM_COHERENT_ prefix, like the basic, dump and DFX items, and not the
     * OPT_MOD_ prefix of the log items.
     */
    WDM_COH_MODULE_LASER_BASIC_INFO("WDM_COHERENT_MODULE_LASER_BASIC_INFO"),

    /**
     * The key ends in _LASER_LOG while the constant name ends in _LOG_INFO, so lookups must pass
     * the key string, not the constant name.
     */
    WDM_COH_MODULE_LASER_LOG_INFO("WDM_COHERENT_MODULE_LASER_LOG"),

    /**
     * OA40G 完整信息
     */
    WDM_OA_40G_MODULE_COMPLETE_INFO("WDM_OA_40G_MODULE_COMPLETE_INFO"),
    /**
     * OA40G 光模块基本信息
     */
    WDM_OA_40G_MODULE_BASIC_INFO("WDM_OA_40G_MODULE_BASIC_INFO"),
    /**
     * OA40G 光模块告警信息
     */
    WDM_OA_40G_MODULE_ALARM_INFO("WDM_OA_40G_MODULE_ALARM_INFO"),
    /**
     * OA40G 光模块动态信息
     */
    WDM_OA_40G_MODULE_DYNAMIC_INFO("WDM_OA_40G_MODULE_DYNAMIC_INFO"),
    /**
     * 灰光模块 完整信息
     */
    WDM_GREY_LIGHT_MODULE_COMPLETE_INFO("WDM_GREY_LIGHT_MODULE_COMPLETE_INFO"),
    /**
     * 灰光模块 基本信息
     */
    WDM_GREY_LIGHT_MODULE_BASIC_INFO("WDM_GREY_LIGHT_MODULE_BASIC_INFO"),
    /**
     * 灰光模块 告警信息
     */
    WDM_GREY_LIGHT_MODULE_ALARM_INFO("WDM_GREY_LIGHT_MODULE_ALARM_INFO"),
    /**
     * 灰光模块 动态信息
     */
    WDM_GREY_LIGHT_MODULE_DYNAMIC_INFO("WDM_GREY_LIGHT_MODULE_DYNAMIC_INFO"),
    /**
     * OA板件部件参数日志
     */
    WDM_OA_MODULE_PARAMETER_LOG("OPT_MOD_OA_MOD_PAR_LOG"),
    /**
     * OA板件部件性能日志
     */
    WDM_OA_MODULE_PERFORMANCE_LOG("OPT_MOD_OA_MOD_PER_LOG"),
    /**
     * OA板件部件操作日志
     */
    WDM_OA_MODULE_OPERATION_LOG("OPT_MOD_OA_MOD_OP_LOG"),
    /**
     * OA板件部件DFX信息
     */
    WDM_OA_MODULE_DFX_INFO("OPT_MOD_OA_MOD_DFX_LOG"),
    /**
     * OA板件部件DUMP信息
     */
    WDM_OA_MODULE_DUMP_INFO("OPT_MOD_OA_MOD_DUMP_INFO"),
    /**
     * WSS板件部件参数日志
     */
    WDM_WSS_MODULE_PARAMETER_LOG("OPT_MOD_WSS_MOD_PAR_LOG"),
    /**
     * WSS板件部件性能日志
     */
    WDM_WSS_MODULE_PERFORMANCE_LOG("OPT_MOD_WSS_MOD_PER_LOG"),
    /**
     * WSS板件部件操作日志
     */
    WDM_WSS_MODULE_OPERATION_LOG("OPT_MOD_WSS_MOD_OP_LOG"),
    /**
     * WSS板件部件DFX信息
     */
    WDM_WSS_MODULE_DFX_INFO("OPT_MOD_WSS_MOD_DFX_LOG"),
    /**
     * WSS板件部件DUMP信息
     */
    WDM_WSS_MODULE_DUMP_INFO("OPT_MOD_WSS_MOD_DUMP_INFO"),

    /**
     * The three inspection items use their own constant names as their key strings.
     */
    OPT_MOD_INSPECT_COH_MODULE_LASER("OPT_MOD_INSPECT_COH_MODULE_LASER"),

    OPT_MOD_INSPECT_COH_MODULE_PER("OPT_MOD_INSPECT_COH_MODULE_PER"),

    OPT_MOD_INSPECT_COH_MODULE_DATA_DRIVER("OPT_MOD_INSPECT_COH_MODULE_DATA_DRIVER"),

    /**
     * 不支持或获取不到采集信息时默认值
     */
    UNKNOW_COLLECT_ITEM_NAME("");

    /**
     * The key that getCollectItem compares against. It is fixed per constant and never changes
     * after construction.
     */
    private final String collectItemName;

    EnumCollectItemName(String collectItem) {
        this.collectItemName = collectItem;
    }

    /**
     * Linear search over every constant that returns the first one whose key equals itemName
     * exactly, including case. For example, "OPT_MOD_OA_MOD_DFX_LOG" yields
     * WDM_OA_MODULE_DFX_INFO, while "opt_mod_oa_mod_dfx_log" differs only in case and yields
     * UNKNOW_COLLECT_ITEM_NAME.
     */
    public static EnumCollectItemName getCollectItem(String itemName) {
        // The fallback result, kept when no key matches.
        EnumCollectItemName itemNameEnum = UNKNOW_COLLECT_ITEM_NAME;
        for (EnumCollectItemName item : EnumCollectItemName.values()) {
            String collectItemName = item.getValue();
            // StringUtils.equals is null-safe and is true for null only when both sides are null.
            // Every key here is non-null, so a null itemName ends as the fallback.
            if (StringUtils.equals(collectItemName, itemName)) {
                itemNameEnum = item;
                // Stopping at the first hit means that if two constants ever shared a key, the one
                // declared earlier would win.
                break;
            }
        }
        return itemNameEnum;
    }

    /**
     * Returns the key given to the constructor, the same string getCollectItem matches.
     */
    public String getValue() {
        return this.collectItemName;
    }
}
