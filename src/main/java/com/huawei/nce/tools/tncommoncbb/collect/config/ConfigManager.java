/*
 * Gives the rest of the collection code one shared access point to configuration data held in a
 * single ConfigCache. The instance is built eagerly during class initialization. Its constructor
 * loads the cache through init only when isEmptyConfig reports no data. Each getter returns
 * whatever the cache returns for that item, with no filtering or null handling here. clearCache
 * also passes straight through to the cache, and checkCache runs only from the constructor, so
 * nothing in this class reloads the cache after it is cleared.
 */
package com.huawei.nce.tools.tncommoncbb.collect.config;

import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxBlackListItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.cmd.CmdBlackListConfigItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BlackBoxPackDirConfig;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardIdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ByteModeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdDelayCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdTimeOutCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCategorizeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DeviceTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.EcosSupportedCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.NoCpuBoardLogCollectCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.PreCheckPropertyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RepeatableCmdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RiskCheckPropertyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RiskyCmdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.SafePhyBoardCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.VrpDeviceVersionCfg;

import java.util.List;
import java.util.Map;

/**
 * 采集配置数据访问类，
 * 对外提供采集配置数据的访问接口，隐藏内部结构
 */
public final class ConfigManager {
    /**
     * The JVM initializes the class once and under its own lock, so every caller of getInstance
     * sees this same object.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * This field is final and set only in the constructor, and every getter below reads through
     * this one cache.
     */
    private final ConfigCache configCache;

    private ConfigManager() {
        configCache = new ConfigCache();
        // The constructor is private and only INSTANCE calls it, so the load runs at most once
        // from here.
        checkCache();
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private void checkCache() {
        // init is skipped when the cache already reports data, so a non-empty cache is kept as it
        // is.
        if (configCache.isEmptyConfig()) {
            configCache.init();
        }
    }

    /**
     * 获取bidType2bidCfgMap
     * @return Map
     */
    public Map<String, List<BoardIdCfg>> getBidType2bidCfgMap() {
        return configCache.getBidType2bidCfgMap();
    }

    /**
     * getShortTypePhy2MultiBoardMap
     * @return Map
     */
    public Map<String, String> getShortTypePhy2MultiBoardMap() {
        // The getter name and the cache method name put the phy short type and multi-board parts
        // in different orders, and the values come from getPhyShort2MultiBoardShortTypeMap.
        return configCache.getPhyShort2MultiBoardShortTypeMap();
    }

    /**
     * BlackBoxCollectRuleMap
     * @return map
     */
    public Map<String, Integer> getBlackBoxCollectRuleMap() {
        // The Integer values keyed by String come from the device type rule cache.
        return configCache.getDeviceTypeRuleMapCache();
    }

    /**
     * BlackBoxCollectDirMap
     * @return map
     */
    public Map<String, BlackBoxCollectDir> getBlackBoxCollectDirMap() {
        return configCache.getDeviceTypeDirMapCache();
    }

    /**
     * BlackBoxBlackListMap
     * @return map
     */
    public Map<String, BlackBoxBlackListItem> getBlackBoxBlackListMap() {
        return configCache.getDeviceTypeBlackListCache();
    }

    /**
     * FeatureBoardMap
     * @return map
     */
    public Map<String, List<String>> getFeatureBoardMap() {
        return configCache.getFeatureBoardMapCache();
    }

    /**
     * The map nests three levels, a String key and then two Integer keys, down to a list of
     * Strings, and it is returned as the cache gives it.
     */
    public Map<String, Map<Integer, Map<Integer, List<String>>>> getLogQueryConfigMap() {
        return configCache.getLogQueryConfigMap();
    }

    public Map<String, DeviceTypeCategoryCfg> getDeviceTypeCategoryMap() {
        return configCache.getDeviceTypeCategoryMap();
    }

    /**
     * 获取板卡分类配置信息
     *
     * @return 板卡分类配置信息
     */
    public Map<String, List<BoardTypeCategoryCfg>> getBoardTypeCategoryMap() {
        return configCache.getBoardTypeCategoryMap();
    }

    /**
     * 获取子板卡分类配置信息
     *
     * @return 子板卡分类配置信息
     */
    public Map<String, List<BoardTypeCategoryCfg>> getBoardSubTypeCategoryMap() {
        return configCache.getBoardSubTypeCategoryMap();
    }

    /**
     * Each String key maps to a list, so one key can carry several ByteModeCfg entries.
     */
    public Map<String, List<ByteModeCfg>> getDeviceTypeByteModeMap() {
        return configCache.getDeviceTypeByteModeMap();
    }

    public Map<String, List<BlackBoxPackDirConfig>> getDeviceTypePackDirMap() {
        return configCache.getDeviceTypePackDirMap();
    }
    /**
     * 获取版本获取命令缓存
     *
     * @return 版本获取命令缓存
     */
    public Map<String, VrpDeviceVersionCfg> getVrpDeviceVersionMap() {
        return configCache.getVrpDeviceVersionMap();
    }

    public Map<String, CmdTimeOutCfg> getCmdTimeOutMap() {
        return configCache.getCmdTimeOutMap();
    }

    /**
     * 获取可批量下发的命令配置信息
     *
     * @return 可批量下发的命令配置信息
     */
    public Map<String, RepeatableCmdCfg> getRepeatableCmdMap() {
        return configCache.getRepeatableCmdMap();
    }

    /**
     * 获取设备类型的预检查开关配置
     *
     * @return 设备类型的预检查开关
     */
    public Map<String, PreCheckPropertyCfg> getPreCheckPropertyMap() {
        return configCache.getPreCheckPropertyMap();
    }

    /**
     * 获取采集项目分类信息
     *
     * @return 采集项目分类信息
     */
    public Map<String, CollectItemCategorizeCfg> getColItemCategorizeCfgMap() {
        return configCache.getColItemCategorizeCfgMap();
    }

    /**
     * 获取设备风险命令
     *
     * @return 设备风险命令
     */
    public Map<String, List<RiskyCmdCfg>> getRiskyCmdCfgMap() {
        return configCache.getRiskyCmdCfgMap();
    }

    /**
     * 获取设备类型的风险预检查开关配置
     *
     * @return 设备类型的风险预检查开关
     */
    public Map<String, RiskCheckPropertyCfg> getRiskCheckPropertyCfgMap() {
        return configCache.getRiskCheckPropertyCfgMap();
    }

    /**
     * 获取可以进行日志采集的板卡信息
     *
     * @return 可以进行日志采集的板卡信息
     */
    public Map<String, List<SafePhyBoardCfg>> getSafePhyBoardCfgMap() {
        return configCache.getSafePhyBoardCfgMap();
    }

    /**
     * 获取无CPU透传收集的配置信息
     *
     * @return 无CPU透传收集的配置信息
     */
    public List<NoCpuBoardLogCollectCfg> getNoCpuBoardLogCollectCfgs() {
        // Unlike the other getters this returns a flat list, so its entries are not keyed by
        // anything here.
        return configCache.getNoCpuBoardLogCollectCfgs();
    }

    /**
     * 获取命令间延迟下发配置信息
     *
     * @return 命令间延迟下发配置信息
     */
    public Map<String, List<CmdDelayCfg>> getCmdDelayCfgMap() {
        return configCache.getCmdDelayCfgMap();
    }

    /**
     * 获取命令黑名单配置信息
     *
     * @return 命令黑名单配置信息
     */
    public Map<String, List<CmdBlackListConfigItem>> getCmdBlackListCfgMap() {
        return configCache.getCmdBlackListCfgMap();
    }

    /**
     * 获取通用命令配置信息
     *
     * @return 通用命令配置信息
     */
    public Map<String, List<String>> getCommonCmdCfgMap() {
        return configCache.getCommonCmdCfgMap();
    }

    /**
     * 获取ecos系列连接参数的配置信息
     *
     * @return ecos系列连接参数的配置信息
     */
    public Map<String, EcosSupportedCfg> getEcosSupportedCfgMap() {
        return configCache.getEcosSupportedCfgMap();
    }

    /**
     * This clears the cache shared by every caller of the singleton, and because this class never
     * calls init again, the getters then return whatever the cleared cache returns.
     */
    public void clearCache() {
        configCache.clearCache();
    }
}
