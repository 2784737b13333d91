/*
 * Builds the ScriptContext that a collection script runs with, from a pipeline plugin context.
 * getScriptContext parses the "context" runtime parameter into a ContextConfig and takes the
 * resource content either inline or from an HFS directory. It parses that content into a
 * TaskResource and copies network-element details into an NeBaseInfo. It then sets the NE's own
 * resources (or, failing that, a bid list), the task resources, the params and one cache on the
 * context. Parse failures of the resource content are logged and replaced by empty objects instead
 * of being thrown.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.collectioncache.MemRestrictedCollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ContextConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskNeResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskResource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public final class ResContentUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ResContentUtil.class);

    private ResContentUtil() {
    }

    /**
     * transNeResourcesMap
     *
     * @param resContent res content
     * @return Map
     */
    public static Map<String, List<TaskNeResource>> transNeResourcesMap(String resContent) {
        // Null input and empty input both return a new empty map, and malformed JSON is logged and
        // also returns an empty map, so callers cannot tell these cases apart.
        if (StringUtils.isEmpty(resContent)) {
            LOGGER.info("resContent is empty.");
            return new HashMap<>();
        }

        try {
            return JacksonUtils.unMarshal(resContent, new TypeReference<Map<String, List<TaskNeResource>>>() {
            });
        } catch (IOException e) {
            LOGGER.error("IOException happens when transNeResourcesMap: ", e.getMessage());
        }

        return new HashMap<>();
    }

    /**
     * transTaskResources
     *
     * @param resContent res content
     * @return TaskResource
     */
    public static TaskResource transTaskResources(String resContent) {
        // Follows the same empty-input and failure rule as transNeResourcesMap, returning a
        // default-constructed TaskResource.
        if (StringUtils.isEmpty(resContent)) {
            LOGGER.info("resContent is empty.");
            return new TaskResource();
        }

        try {
            return JacksonUtils.unMarshal(resContent, TaskResource.class);
        } catch (IOException e) {
            LOGGER.error("IOException happens when transTaskResources: ", e.getMessage());
        }

        return new TaskResource();
    }

    /**
     * getResourceTypeListMap
     *
     * @param taskNeResources taskNeResources
     * @return Map
     */
    public static Map<EnumResourceType, List<ResourceEntity>> getResourceTypeListMap(
            List<TaskNeResource> taskNeResources) {
        if (CollectionUtils.isEmpty(taskNeResources)) {
            LOGGER.info("NE dose not choose any resources.");
            return new HashMap<>();
        }

        // Keys are resource types, so when two entries share a type, the later entry's list
        // replaces the earlier one.
        Map<EnumResourceType, List<ResourceEntity>> enumResourceTypeListMap = new HashMap<>();
        taskNeResources.forEach(taskNeResource -> enumResourceTypeListMap
                .put(taskNeResource.getResType(), taskNeResource.getResources()));
        return enumResourceTypeListMap;
    }

    /**
     * Inline content takes precedence, and HFS is read only when the inline content is null or
     * empty. Returns an empty string when neither source yields text.
     */
    private static String getResContent(ContextConfig contextConfig) {
        if (StringUtils.isNotEmpty(contextConfig.getResContent())) {
            // 直接获取资源内容
            return contextConfig.getResContent();
        } else {
            // 从HFS下载文件
            String resContext = "";
            String boardHfsPath = contextConfig.getBoardHfsPath();
            if (StringUtils.isNotEmpty(boardHfsPath)) {
                try {
                    // The directory is synced before the fixed file boardinfo.txt inside it is
                    // read as UTF-8.
                    HFSUtil.syncFromServer(boardHfsPath, true);
                    HFSFile hfsFile = new HFSFile(boardHfsPath + "/boardinfo.txt");
                    resContext = FileUtils.readFileToString(hfsFile, StandardCharsets.UTF_8);
                    // Because && short-circuits, the directory is deleted only after the file
                    // delete succeeds, and the error log names only the file in either case.
                    boolean result = hfsFile.delete() && new HFSFile(boardHfsPath).delete();
                    if (!result) {
                        LOGGER.error("delete hfs file {} error.", hfsFile.getName());
                    }
                } catch (IOException e) {
                    // A sync or read failure is logged, and the method then returns the empty
                    // string.
                    LOGGER.error("getResContent IOException: {}", e.getMessage());
                }
            }
            return resContext;
        }
    }

    private static NeBaseInfo assambleNeInfo(PipelinePluginContext pipelinePluginContext) {
        PipelineNeInfo pipelineNeInfo = pipelinePluginContext.getNeInfo();
        LOGGER.info("pipelineNeInfo is {}", JSON.toJSONString(pipelineNeInfo));
        NeBaseInfo neBaseInfo = new NeBaseInfo();
        neBaseInfo.setUuid(pipelineNeInfo.getUuid());
        neBaseInfo.setIp(pipelineNeInfo.getIp());
        neBaseInfo.setProductType(pipelineNeInfo.getProductType());
        neBaseInfo.setProductVersion(pipelineNeInfo.getProductVersion());
        // The vendor is compared with the enum constant's name after English upper-casing, so
        // locale-specific case rules cannot change the match; any other vendor becomes null.
        neBaseInfo.setVendor(
                EnumVendor.HUAWEI.name().equals(pipelineNeInfo.getVendor().toUpperCase(Locale.ENGLISH)) ?
                        EnumVendor.HUAWEI :
                        null);
        neBaseInfo.setPhyNeId(pipelineNeInfo.getPhyNeId());
        neBaseInfo.setSysname(pipelineNeInfo.getSysname());
        neBaseInfo.setGroupId(pipelineNeInfo.getGroupId());
        neBaseInfo.setGateWayFlag(pipelineNeInfo.getGateWayFlag());
        return neBaseInfo;
    }

    /**
     * getScriptContext
     *
     * @param pipelinePluginContext pipelinePluginContext
     * @param cache collectCache
     * @return ScriptContext
     */
    public static ScriptContext getScriptContext(PipelinePluginContext pipelinePluginContext,
            MemRestrictedCollectCache cache) {
        // 获取参数
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        // If parsing yields no config, null is returned and no resource content is fetched.
        ContextConfig contextConfig = JSON.parseObject(context, new com.alibaba.fastjson.TypeReference<ContextConfig>() {
        });
        if (contextConfig == null) {
            return null;
        }
        // 组装
        String taskId = contextConfig.getTaskId();

        // The content is read once here and used both for the TaskResource parse and for the bid
        // parse below.
        String resContent = getResContent(contextConfig);
        TaskResource allResource = transTaskResources(resContent);
        Map<String, List<TaskNeResource>> neResource = allResource.getNeRes();
        String collectItemName = pipelinePluginContext.getCollectionMetricGroup();

        NeBaseInfo neBaseInfo = assambleNeInfo(pipelinePluginContext);
        // The task id comes from the config, and the collect item name comes from the pipeline's
        // collection metric group.
        ScriptContext scriptContext = new ScriptContext(neBaseInfo, taskId, collectItemName);
        // 特殊逻辑：选到对象|选到bid
        if (neResource != null && !neResource.isEmpty()) {
            // 选到对象
            if (CollectionUtils.isNotEmpty(neResource.get(neBaseInfo.getUuid()))) {
                // If this NE's uuid has a non-empty list, its resources are grouped by type.
                // Otherwise the raw resContent, when it is a JSON array, is parsed as the bids. With
                // no NE resources at all, neither is set.
                scriptContext.setResourceTypeListMap(getResourceTypeListMap(neResource.get(neBaseInfo.getUuid())));
            } else {
                // 选到bid
                if (StringUtils.startsWith(StringUtils.trim(resContent), "[")) {
                    // The bids are parsed from the whole raw content as a list of strings.
                    scriptContext.setBids(JSONArray.parseArray(resContent, String.class));
                }
            }
        }
        scriptContext.setTaskResources(allResource.getTaskRes());
        scriptContext.setParams(contextConfig.getParams());
        // The same cache instance serves as both the NE-level and the task-level cache, so entries
        // written at one level are visible at the other.
        scriptContext.setNeCache(cache);
        scriptContext.setTaskCache(cache);
        return scriptContext;
    }

    /**
     * getMemRestrictedCollectCache
     *
     * @return MemRestrictedCollectCache
     */
    public static MemRestrictedCollectCache getMemRestrictedCollectCache() {
        // 定义默认的缓存限制为10M
        long maxSize = 1024 * 1024 * 10;
        // 10 × 1024 × 1024 = 10,485,760, which is passed to the cache as its maximum size.
        return new MemRestrictedCollectCache(maxSize);
    }

}
