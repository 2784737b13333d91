/*
 * Keeps one item of string results per task and NE inside a caller-supplied NE-level cache
 * service, under a key built from the task id, the physical NE id and a fixed flag. Callers fetch
 * the item, change its string data and write it back through updateCacheItem. cacheNeTaskInfo
 * creates the item on demand, while cacheNeTaskInfoFromCmd needs init to have stored one first; it
 * derives an EcosSupportedOrNot flag from two command outputs, the device's config entry and its
 * version. Every method that takes a cache checks it against the shared empty cache service first
 * and logs instead of using it.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.NeTaskInfoCacheItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.EcosSupportedCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonCmdResultUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述 task-ne层级的缓存
 */
public final class NeTaskInfoCache {
    /**
     * 错误提示日志打印
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeTaskInfoCache.class);
    /**
     * Ne task级别的缓存map的key
     */
    private static final String NE_TASK_INFO_CACHE_KEY = "neTaskInfoCacheKey";
    /**
     * 缓存对应判断错误时提示信息统一，前面为task ne
     */
    private static final String CACHE_ERROR_LOG_INFO = "Cache error, get task:{} ne:{} neLevelCache failed!";
    /**
     * static instance
     */
    private static final NeTaskInfoCache INSTANCE = new NeTaskInfoCache();

    /**
     * Eagerly built singleton; it holds no per-call state, so callers share the one instance and
     * pass their cache in.
     */
    private NeTaskInfoCache() {
    }

    public static NeTaskInfoCache getInstance() {
        return INSTANCE;
    }

    /**
     * 功能描述 初始化网元任务缓存对象
     *
     * @param taskId    任务Id
     * @param phyNeId   物理网元Id
     * @param neCache   网元级别缓存
     * @param initNeCache 初始化ne级别cache
     */
    public void init(String taskId, String phyNeId, CollectCacheService neCache, boolean initNeCache) {
        // The empty service is compared by identity; reaching it means there is no usable NE-level
        // cache for this call, so nothing is stored.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }

        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_TASK_INFO_CACHE_KEY);
        // With initNeCache false nothing is stored; when true a new, empty item is put under the
        // key.
        if (initNeCache) {
            NeTaskInfoCacheItem neTaskInfoCacheItem = new NeTaskInfoCacheItem();
            neCache.put(cacheKey, neTaskInfoCacheItem);
        }
    }

    /**
     * 功能描述：获取网元缓存对象
     *
     * @param taskId  任务Id
     * @param phyNeId 物理网元Id
     * @param neCache 网元级别缓存
     * @return 网元缓存对象，获取失败时为null
     */
    public NeTaskInfoCacheItem getNeTaskInfoCacheItem(String taskId, String phyNeId, CollectCacheService neCache) {
        NeTaskInfoCacheItem neTaskInfoCacheItem = null;
        // Null is returned both for the empty service and when the lookup yields anything other
        // than a NeTaskInfoCacheItem, including no entry at all, so callers must null-check.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return neTaskInfoCacheItem;
        }

        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_TASK_INFO_CACHE_KEY);
        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, NeTaskInfoCacheItem.class);
        if (cacheItem instanceof NeTaskInfoCacheItem) {
            neTaskInfoCacheItem = (NeTaskInfoCacheItem) cacheItem;
        } else {
            LOGGER.error("Cache error, get cache {} cmd result cache is null!", cacheKey);
        }
        return neTaskInfoCacheItem;
    }

    /**
     * 功能描述 根据命令结果缓存网元是否支持ecos采集
     *
     * @param cmd2CmdResultMap 执行cmd命令结果
     * @param taskId           任务Id
     * @param phyNeId          物理网元Id
     * @param neCache          网元级别缓存
     */
    public void cacheNeTaskInfoFromCmd(Map<String, CmdResult> cmd2CmdResultMap, String taskId, String phyNeId, CollectCacheService neCache) {
        NeTaskInfoCacheItem cacheItem = getNeTaskInfoCacheItem(taskId, phyNeId, neCache);
        // Unlike cacheNeTaskInfo, this method does not create a missing item, so init must have
        // run for this task and NE first.
        if (cacheItem == null) {
            LOGGER.error("Cache error, save cmd result to cache failed since cache is null");
            return;
        }
        // Both command outputs must be present; if either key is absent the stored flag is left as
        // it was.
        if (cmd2CmdResultMap.containsKey(":ecos-get-collectlog-state")
                && cmd2CmdResultMap.containsKey(":sftm-query-pkgver")) {
            CmdResult cmdResult = cmd2CmdResultMap.get(":ecos-get-collectlog-state");
            boolean supportEcosCollect = isSupportEcosCollect(cmdResult);
            String formatDeviceType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
            boolean ecosSupportedDevice = isEcosSupportedDevice(formatDeviceType, cmd2CmdResultMap);
            // Stored as the string true or false; it is true only when the collect state is usable
            // and the device type and version match the config.
            cacheItem.getCacheData().put("EcosSupportedOrNot",
                    String.valueOf(supportEcosCollect && ecosSupportedDevice));
            // The changed item is written back under its key so the cache service holds the update
            // whether or not getByClass returned a shared instance.
            updateCacheItem(taskId, phyNeId, NE_TASK_INFO_CACHE_KEY, cacheItem, neCache);
        }
    }

    public void cacheNeTaskInfo(String result, String cacheId, String taskId, String phyNeId, CollectCacheService neCache) {
        NeTaskInfoCacheItem cacheItem = getNeTaskInfoCacheItem(taskId, phyNeId, neCache);
        if (cacheItem == null) {
            // A missing item is created once via init and fetched again; if the second lookup also
            // fails, for example because the service is the empty one, the result is dropped after
            // logging.
            NeTaskInfoCache.getInstance().init(taskId, phyNeId, neCache, true);
            cacheItem = getNeTaskInfoCacheItem(taskId, phyNeId, neCache);
        }
        if (cacheItem == null) {
            LOGGER.error("Cache error, save cmd result to cache failed since cache is null");
            return;
        }
        cacheItem.getCacheData().put(cacheId, result);
        updateCacheItem(taskId, phyNeId, NE_TASK_INFO_CACHE_KEY, cacheItem, neCache);
    }

    public String getNeTaskInfoResult(String taskId, String phyNeId, String cacheId, CollectCacheService neCache) {
        NeTaskInfoCacheItem cacheItem = getNeTaskInfoCacheItem(taskId, phyNeId, neCache);
        // Both a missing item and a missing cacheId come back as an empty string, so a caller
        // cannot tell a miss from a stored empty value.
        if (cacheItem == null) {
            String neTaskInfoCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_TASK_INFO_CACHE_KEY);
            LOGGER.error("Cache error, get {} cache item failed since cache is null", neTaskInfoCacheKey);
            return StringUtils.EMPTY;
        }
        String result = cacheItem.getCacheData().get(cacheId);
        if (result == null) {
            String neTaskInfoCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_TASK_INFO_CACHE_KEY);
            LOGGER.error("Cache error, get {} cache cacheId {} failed since cache is null", neTaskInfoCacheKey, cacheId);
            return StringUtils.EMPTY;
        }
        return result;
    }

    /**
     * 功能描述：更新缓存的内容
     *
     * @param taskId    任务Id
     * @param phyNeId   物理网元Id
     * @param collectId 缓存key的标识
     * @param cacheItem 缓存对象
     * @param neCache   网元级别缓存
     */
    private void updateCacheItem(String taskId, String phyNeId, String collectId, NeTaskInfoCacheItem cacheItem,
                                 CollectCacheService neCache) {
        // Both callers here pass NE_TASK_INFO_CACHE_KEY as collectId, so this writes to the same
        // key that init and getNeTaskInfoCacheItem use.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }

        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        neCache.put(cacheKey, cacheItem);
    }

    /**
     * 功能描述：判断网元版本是否支持ecos日志采集
     *
     * @param formatDeviceType 格式化后的deviceType
     * @param cmd2ResultMap    命令结果
     * @return 该版本网元是否支持ecos采集
     */
    private static boolean isEcosSupportedDevice(String formatDeviceType, Map<String, CmdResult> cmd2ResultMap) {
        Map<String, EcosSupportedCfg> ecosSupportedCfgMap = ConfigManager.getInstance().getEcosSupportedCfgMap();
        // The config map is keyed by the formatted device type; a null map or an unlisted type
        // makes the device count as unsupported.
        if (ecosSupportedCfgMap != null && ecosSupportedCfgMap.containsKey(formatDeviceType)) {
            EcosSupportedCfg ecosSupportedCfg = ecosSupportedCfgMap.get(formatDeviceType);
            // Group 1 of the pattern keeps the VxRxCx stem plus an optional SPC or SPH number and
            // leaves out trailing letters: on V800R021C10SPC100T it is V800R021C10SPC100. How that
            // version is compared with the configured one is decided by CompareUtil.
            String neVersion = CmdResultMatchUtil.getCmdResultByReg(":sftm-query-pkgver",
                    "(V[0-9]+R[0-9]+C[0-9]+((SPC|SPH)[0-9]+)?)[a-zA-Z]*", cmd2ResultMap);
            String supportedVersion = ecosSupportedCfg.getSupportedVersion();
            return CompareUtil.isNeVersionMatched(supportedVersion, neVersion);
        } else {
            LOGGER.error("Config--ECOS version config is null or device type:{} not supported!", formatDeviceType);
            return false;
        }
    }

    /**
     * 功能描述：判断环境上ecos采集功能是否正常
     *
     * @param cmdResult 命令返回结果
     * @return ecos采集功能是否正常 true-正常，false-异常
     */
    private boolean isSupportEcosCollect(CmdResult cmdResult) {
        if (cmdResult == null || cmdResult.getResult() == null) {
            LOGGER.error("unknown error happened when connecting with device");
            return false;
        }
        String result = cmdResult.getResult();
        // Output containing Total records is treated as a table; only the STATE column of its
        // first row is read, and a null row or missing column gives an empty state, which fails
        // the check below.
        if (StringUtils.containsIgnoreCase(result, "Total records")) {
            MmlTableResultHandler handler = new MmlTableResultHandler();
            List<Map<String, String>> results = handler.parseSingleResult(result, Collections.singletonList("STATE"));
            Map<String, String> singleResult = results.get(0);
            String state = Optional.ofNullable(singleResult).map(resultMap -> MapUtils.getString(resultMap, "STATE")).orElse("");
            // Only IDLE or STOP, in any letter case, count as usable; any other state, including
            // an empty one, returns false.
            if (!StringUtils.equalsIgnoreCase(state, "IDLE") && !StringUtils.equalsIgnoreCase(state, "STOP")) {
                LOGGER.error("device {} ecos collect state is not IDLE, state:{}", ContextCache.getInstance().getNeId(), state);
                return false;
            }
            return true;
        } else {
            // Every path without a table result returns false; the branches differ only in the log
            // line: blank output or a bad-command match, a failed reply, or anything else.
            if (StringUtils.isBlank(result) || RegexConst.BAD_COMMAND_REG.matcher(result).find()) {
                LOGGER.error("device {} doesn't support ecos collect", ContextCache.getInstance().getNeId());
                return false;
            }
            if (StringUtils.containsIgnoreCase(result, "failed")) {
                String errorMsg = ":ecos-get-collectlog-state send but recieve failed result";
                LOGGER.error("device {} {}", ContextCache.getInstance().getNeId(), errorMsg);
                return false;
            }
            LOGGER.error("device {} doesn't support ecos collect due to an unknown problem", ContextCache.getInstance().getNeId());
            return false;
        }
    }

    /**
     * 功能描述 清理缓存数据
     *
     * @param taskId  任务Id
     * @param phyNeId 物理网元Id
     */
    public void clearNeTaskInfoCacheData(String taskId, String phyNeId) {
        // The info line is logged whether or not an entry was actually removed.
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_TASK_INFO_CACHE_KEY);
        removeNeTaskInfoCacheItem(taskId, phyNeId, cacheKey);
        LOGGER.info("Cache info, {} cmd result cache item cleared", cacheKey);
    }

    /**
     * 功能描述 删除指定的cache
     *
     * @param taskId   任务Id
     * @param phyNeId  物理网元Id
     * @param cacheKey cache的key
     */
    private void removeNeTaskInfoCacheItem(String taskId, String phyNeId, String cacheKey) {
        // Unlike the other methods, removal uses the NE-level cache of the current ContextCache
        // rather than one passed in, so it must run where that context is set for the same NE.
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }

        // Removal is guarded by containsKey, so clearing a key that was never stored does nothing.
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }
}
