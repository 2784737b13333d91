/*
 * Reads and writes the per-NE cache reached through IContext.getNeLevelCache, and builds a
 * ScriptContext from a pipeline plugin context. Each cache entry is a CollectCacheItem holding a
 * String map. writeCache either stores a new item or merges into the existing one by joining
 * values of equal keys with commas, while setCollectStatus always replaces its entry. The
 * cache-touching methods first check isEmptyOfNeLevelCache, so a null context or cache turns reads
 * into empty maps and writes into no-ops. getScriptContext parses the "context" runtime parameter,
 * fetches resource content inline or from a board file in HFS, and fills in NE info, resources,
 * params and caches.
 */
package com.huawei.nce.collector.rtn.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.rtn.cache.CollectCacheItem;
import com.huawei.nce.collector.rtn.cache.CollectCacheService;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ContextConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskNeResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ResContentUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 缓存工具
 *
 */
public final class CacheUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CacheUtil.class);

    /**
     * Private constructor keeps this static-only helper from being instantiated.
     */
    private CacheUtil() {}

    /**
     * 设置网元是否采集成功
     *
     * @param iContext 采集上下文
     * @param collectStatus 是否采集成功
     * @return 缓存是否更新成功
     * @throws OutOfCacheException 超出缓存异常
     */
    public static boolean setCollectStatus(IContext iContext, boolean collectStatus) throws OutOfCacheException {
        // 防止缓存空指针
        if (isEmptyOfNeLevelCache(iContext)) {
            // False tells the caller that nothing was written because there is no cache to write
            // to.
            return false;
        }
        // The flag is stored as "1" or "0" under cache name and key "collectStatus";
        // saveNewCacheData replaces the entry instead of merging, so repeated calls leave one
        // value rather than a comma-joined "1,0".
        String cacheStatusValue = collectStatus ? "1" : "0";
        Map<String, String> cacheStatusMap = new HashMap<>();
        cacheStatusMap.put("collectStatus", cacheStatusValue);
        CacheUtil.saveNewCacheData(iContext, "collectStatus", cacheStatusMap);
        return true;
    }

    /**
     * 判断网元是否采集成功
     *
     * @param iContext 采集上下文
     * @return 是否采集成功
     */
    public static boolean isCollectStatus(IContext iContext) {
        Map<String, String> cacheStatusMap =
            CacheUtil.getCommonCmdCacheData(iContext, "collectStatus");
        if (MapUtils.isEmpty(cacheStatusMap)) {
            return false;
        }
        String collectStatus = cacheStatusMap.get("collectStatus");
        // Only an exact "1" counts as success; a missing entry, "0" or any other text gives false.
        return StringUtils.equals(collectStatus, "1");
    }

    /**
     * 更新缓存，如果缓没有缓存，就新建
     *
     * @param iContext RTN框架传递的采集上下文
     * @param cacheName 缓存名称
     * @param waitCacheData 待设置的缓存数据
     * @throws OutOfCacheException 超出缓存异常
     */
    public static void writeCache(IContext iContext, String cacheName, Map<String, String> waitCacheData)
        throws OutOfCacheException {
        // 防止缓存空指针
        if (CacheUtil.isEmptyOfNeLevelCache(iContext)) {
            return;
        }
        // An existing entry of this name gets its values merged by updateCacheData; otherwise a
        // fresh item is stored.
        if (iContext.getNeLevelCache().containsKey(cacheName)) {
            updateCacheData(iContext, cacheName, waitCacheData);
        } else {
            saveNewCacheData(iContext, cacheName, waitCacheData);
        }
    }

    /**
     * 更新缓存：先获取老的缓存，新老缓存数据都存在就组装，然后写到缓存里
     *
     * @param iContext 采集上下文
     * @param cacheName 缓存名
     * @param waitCacheData 待更新的缓存数据
     * @throws OutOfCacheException 缓存满异常
     */
    private static void updateCacheData(IContext iContext, String cacheName, Map<String, String> waitCacheData)
        throws OutOfCacheException {
        // The cast requires the stored entry to be a CollectCacheItem.
        CollectCacheItem collectCacheItem = (CollectCacheItem) iContext.getNeLevelCache().get(cacheName);
        Map<String, String> newCacheData = packageCacheData(collectCacheItem.getCacheData(), waitCacheData);
        // The merged map is set back on the same item, and the item is put again under the same
        // name.
        saveCacheData(iContext, cacheName, collectCacheItem, newCacheData);
    }

    /**
     * 根据命令编写入缓存
     *
     * @param iContext RTN框架传递的采集上下文
     * @param cacheName 缓存名称
     * @param waitCacheData 待设置的缓存数据
     * @throws OutOfCacheException 超出缓存异常
     */
    private static void saveNewCacheData(IContext iContext, String cacheName, Map<String, String> waitCacheData)
        throws OutOfCacheException {
        // A fresh item is used, so any earlier entry under this name is overwritten, not merged.
        CollectCacheItem collectCacheItem = new CollectCacheItem();
        saveCacheData(iContext, cacheName, collectCacheItem, waitCacheData);
    }

    /**
     * 缓存相关处理
     *
     * @param iContext 采集上下文
     * @param cacheName 缓存名称
     * @param collectCacheItem 缓存项
     * @param waitCacheData 待写入缓存列表
     * @throws OutOfCacheException 缓存满
     */
    private static void saveCacheData(IContext iContext, String cacheName, CollectCacheItem collectCacheItem, Map<
        String, String> waitCacheData) throws OutOfCacheException {
        // Data is attached before the put; an OutOfCacheException from the put propagates to every
        // caller.
        collectCacheItem.setCacheData(waitCacheData);
        iContext.getNeLevelCache().put(cacheName, collectCacheItem);
    }

    /**
     * 将新、旧缓存数据的key相同的value拼接起来
     *
     * @param oldCacheData 旧缓存数据
     * @param waitCacheData 新缓存数据
     * @return 拼接之后的缓存数据
     */
    private static Map<String, String> packageCacheData(Map<String, String> oldCacheData,
        Map<String, String> waitCacheData) {
        // No copy is made: the old map is changed in place and returned. For old {a=x} and new
        // {a=y, b=z}, the result has a="x,y" and b="z"; an old value that is null or empty is
        // simply replaced.
        Map<String, String> newCacheData = oldCacheData;
        for (Map.Entry<String, String> cacheData : waitCacheData.entrySet()) {
            String key = cacheData.getKey();
            String value = cacheData.getValue();
            if (StringUtils.isNotEmpty(newCacheData.get(key))) {
                value = newCacheData.get(key) + ',' + value;
            }
            newCacheData.put(key, value);
        }
        return newCacheData;
    }

    /**
     * 获取单板级依赖命令缓存
     *
     * @param iContext RTN框架传递的采集上下文
     * @param cmd 被依赖命令
     * @return 命令依赖缓存数据
     */
    public static Map<String, String> getInvolvedDataByCmd(IContext iContext, String cmd) {
        // 判断板
        if (":cfg-get-board".contains(cmd)) {
            // The test asks whether cmd is contained in the literal, so ":cfg-get-board",
            // "cfg-get-board" or even an empty string all map to "boardResult"; the same substring
            // rule maps parts of ":hsc-get-work" to "mainControlBoardResult".
            return CacheUtil.getCommonCmdCacheData(iContext, "boardResult");
        }
        // 判断主控板
        if (":hsc-get-work".contains(cmd)) {
            return CacheUtil.getCommonCmdCacheData(iContext, "mainControlBoardResult");
        }
        // 其他单板级依赖命令场景
        return CacheUtil.getCommonCmdCacheData(iContext, cmd);
    }

    /**
     * 用免include各种判断，添加缓存公共命令判断处理
     *
     * @param iContext RTN框架传递的采集上下文
     * @param cacheName 获取缓存名称
     * @return 缓存数据
     */
    public static Map<String, String> getCommonCmdCacheData(IContext iContext, String cacheName) {
        if (CacheUtil.isEmptyOfNeLevelCache(iContext)) {
            // A missing context or cache gives an immutable empty map, as does an unknown cache
            // name below.
            return Collections.emptyMap();
        }
        if (iContext.getNeLevelCache().containsKey(cacheName)) {
            // Returns the data of the stored CollectCacheItem located through getCache.
            return getCache(iContext, cacheName).get().getCacheData();
        }
        return Collections.emptyMap();
    }

    /**
     * 删除缓存
     *
     * @param iContext RTN框架传递的采集上下文
     * @param cacheName 缓存名称
     */
    public static void removeCacheData(IContext iContext, String cacheName) {
        // 防止缓存空指针
        if (CacheUtil.isEmptyOfNeLevelCache(iContext)) {
            return;
        }
        if (iContext.getNeLevelCache().containsKey(cacheName)) {
            // The removed item's clear method is called after removal; a null result from remove
            // is skipped.
            ICollectCacheItem iCollectCacheItem = iContext.getNeLevelCache().remove(cacheName);
            if (iCollectCacheItem != null) {
                iCollectCacheItem.clear();
            }
        }
    }

    /**
     * 判断缓存是否为空
     *
     * @param iContext 采集上下文
     * @return 是否获取到缓存，获取到了为false，获取不到为true
     */
    public static boolean isEmptyOfNeLevelCache(IContext iContext) {
        // An existing but empty cache counts as present; only a null context or a null cache map
        // is treated as empty.
        if (iContext == null) {
            return true;
        }

        return iContext.getNeLevelCache() == null;
    }

    /**
     * 获取缓存
     *
     * @param iContext 采集上下文
     * @param cacheName 缓存名称
     * @return 缓存数据
     */
    private static Optional<CollectCacheItem> getCache(IContext iContext, String cacheName) {
        // 判断是否有缓存
        if (iContext.getNeLevelCache().containsKey(cacheName) &&
            iContext.getNeLevelCache().get(cacheName) instanceof CollectCacheItem) {
            CollectCacheItem collectCacheItem = (CollectCacheItem) iContext.getNeLevelCache().get(cacheName);
            return Optional.ofNullable(collectCacheItem);
        }
        // A missing entry, or one that is not a CollectCacheItem, yields an empty Optional.
        return Optional.empty();
    }

    /**
     * 根据管道上下文构建脚本上下文
     *
     * @param pipelinePluginContext 管道上下文
     * @param cache 采集缓存服务
     * @return 脚本上下文
     */
    public static ScriptContext getScriptContext(PipelinePluginContext pipelinePluginContext, CollectCacheService cache) {
        NeBaseInfo neBaseInfo = assambleNeInfo(pipelinePluginContext);
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        // The "context" runtime parameter holds a JSON ContextConfig; missing or empty text parses
        // to null and takes the branch below.
        ContextConfig contextConfig = JSON.parseObject(context, new TypeReference<ContextConfig>() {}, new Feature[0]);
        if (contextConfig == null) {
            // Without a config the script context carries only the NE info, with empty task id and
            // collect item name and no resources, params or caches.
            return new ScriptContext(neBaseInfo, "", "");
        } else {
            String taskId = contextConfig.getTaskId();
            String resContent = getResContent(contextConfig);
            TaskResource allResource = ResContentUtil.transTaskResources(resContent);
            // Keyed by NE uuid, as the lookup below shows.
            Map<String, List<TaskNeResource>> neResource = allResource.getNeRes();
            String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
            ScriptContext scriptContext = new ScriptContext(neBaseInfo, taskId, collectItemName);
            // Resources are attached only when the task has NE resources. This NE's own list
            // becomes the resource type map. Otherwise the raw resource content, when it is a JSON
            // array of strings, is read for setBids.
            if (neResource != null && !neResource.isEmpty()) {
                if (CollectionUtils.isNotEmpty(neResource.get(neBaseInfo.getUuid()))) {
                    scriptContext.setResourceTypeListMap(ResContentUtil.getResourceTypeListMap(neResource.get(neBaseInfo.getUuid())));
                } else if (StringUtils.startsWith(StringUtils.trim(resContent), "[")) {
                    scriptContext.setBids(JSONArray.parseArray(resContent, String.class));
                }
            }
            // These are set whichever NE resource branch ran, and the one cache service serves as
            // both the NE cache and the task cache.
            scriptContext.setTaskResources(allResource.getTaskRes());
            scriptContext.setParams(contextConfig.getParams());
            scriptContext.setNeCache(cache);
            scriptContext.setTaskCache(cache);
            return scriptContext;
        }
    }

    /**
     * 组装网元基本信息
     *
     * @param pipelinePluginContext 管道上下文
     * @return 网元基本信息
     */
    private static NeBaseInfo assambleNeInfo(PipelinePluginContext pipelinePluginContext) {
        PipelineNeInfo pipelineNeInfo = pipelinePluginContext.getNeInfo();
        // Logs the full NE info as JSON on every call.
        LOGGER.info("pipelineNeInfo is {}", JSON.toJSONString(pipelineNeInfo));
        NeBaseInfo neBaseInfo = new NeBaseInfo();
        neBaseInfo.setUuid(pipelineNeInfo.getUuid());
        neBaseInfo.setIp(pipelineNeInfo.getIp());
        neBaseInfo.setProductType(pipelineNeInfo.getProductType());
        neBaseInfo.setProductVersion(pipelineNeInfo.getProductVersion());
        // The vendor is upper-cased with Locale.ENGLISH so the comparison does not depend on the
        // default locale; e.g. "huawei" maps to EnumVendor.HUAWEI, and any other vendor leaves
        // null.
        neBaseInfo.setVendor(pipelineNeInfo.getVendor().toUpperCase(Locale.ENGLISH).equals(EnumVendor.HUAWEI.name()) ?
                EnumVendor.HUAWEI : null);
        neBaseInfo.setPhyNeId(pipelineNeInfo.getPhyNeId());
        neBaseInfo.setSysname(pipelineNeInfo.getSysname());
        neBaseInfo.setGroupId(pipelineNeInfo.getGroupId());
        neBaseInfo.setGateWayFlag(pipelineNeInfo.getGateWayFlag());
        return neBaseInfo;
    }

    /**
     * 获取资源
     *
     * @param contextConfig 管道上下文
     * @return 资源信息
     */
    private static String getResContent(ContextConfig contextConfig) {
        // Inline content wins; the HFS board file is read only when the inline content is empty.
        if (StringUtils.isNotEmpty(contextConfig.getResContent())) {
            return contextConfig.getResContent();
        } else {
            String resContext = "";
            String boardHfsPath = contextConfig.getBoardHfsPath();
            if (StringUtils.isNotEmpty(boardHfsPath)) {
                try {
                    // The board directory is first synced from the HFS server, then
                    // "boardinfo.txt" inside it is read as UTF-8.
                    HFSUtil.syncFromServer(boardHfsPath, true);
                    HFSFile hfsFile = new HFSFile(boardHfsPath + "/boardinfo.txt");
                    resContext = FileUtils.readFileToString(hfsFile, StandardCharsets.UTF_8);
                    // The && means the directory is deleted only after the file deletion succeeds;
                    // either failure logs an error but still returns the content read.
                    boolean result = hfsFile.delete() && (new HFSFile(boardHfsPath)).delete();
                    if (!result) {
                        LOGGER.error("delete hfs file {} error.", new Object[]{hfsFile.getName()});
                    }
                } catch (IOException e) {
                    // An IOException is logged and the method returns "", so a failed read looks
                    // the same as having no resources.
                    LOGGER.error("getResContent IOException: {}", new Object[]{e.getMessage()});
                }

            }
            return resContext;
        }
    }
}
