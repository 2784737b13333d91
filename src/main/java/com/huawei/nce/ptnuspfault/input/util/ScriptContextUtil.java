/*
 * Turns a pipeline plugin call into a ScriptContext for collection scripts and handles stopping a
 * running collection. getScriptContext copies the pipeline's NE data into an NeBaseInfo and parses
 * the "context" runtime parameter as JSON into a ContextConfig. It then takes resource text either
 * inline from that config or from a boardinfo.txt file fetched via HFS. From that text it attaches
 * task resources, this NE's resources or a list of bids. stopCollection writes a stop flag into
 * the shared TaskUtil map, under the same task, physical NE id and collect item values that the
 * collection side later checks through isStopCollect.
 */
package com.huawei.nce.ptnuspfault.input.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.collectioncache.MemRestrictedCollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ContextConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskNeResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ResContentUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public final class ScriptContextUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptContextUtil.class);

    /**
     * fastjson type token used to deserialise the "context" runtime parameter straight into
     * ContextConfig.
     */
    private static class ContextConfigModel extends TypeReference<ContextConfig> {
    }

    private ScriptContextUtil() {

    }

    /**
     * get ScriptContext
     *
     * @param pluginContext pluginContext
     * @param cache         MemRestrictedCollectCache
     * @return ScriptContext
     */
    public static ScriptContext getScriptContext(PipelinePluginContext pluginContext
            , MemRestrictedCollectCache cache) {
        NeBaseInfo neBaseInfo = assambleNeInfo(pluginContext);
        // This JSON is the single source of the task id, params and resource content. The collect
        // item name comes separately, from the metric group.
        String context = pluginContext.getRuntimeParams().get("context");

        ContextConfig contextConfig = JSON.parseObject(
                context, new ScriptContextUtil.ContextConfigModel());
        String taskId = contextConfig.getTaskId();
        String collectItemName = pluginContext.getCollectionMetricGroup();
        ScriptContext scriptContext = new ScriptContext(neBaseInfo, taskId, collectItemName);
        String resContent = getResContent(contextConfig);
        TaskResource allResource = ResContentUtil.transTaskResources(resContent);
        scriptContext.setTaskResources(allResource.getTaskRes());
        scriptContext.setParams(contextConfig.getParams());
        // The one cache passed in serves as both the NE-level and the task-level cache of the
        // script context.
        scriptContext.setNeCache(cache);
        scriptContext.setTaskCache(cache);
        Map<String, List<TaskNeResource>> neResource = allResource.getNeRes();
        // Resources are keyed by NE uuid, so only the entry for the NE being collected is applied.
        // With no NE resources at all, neither the type map nor bids are set.
        if (neResource != null && !neResource.isEmpty()) {
            List<TaskNeResource> taskNeResources = neResource.get(neBaseInfo.getUuid());
            if (CollectionUtils.isNotEmpty(taskNeResources)) {
                scriptContext.setResourceTypeListMap(ResContentUtil.getResourceTypeListMap(taskNeResources));
            } else {
                // Reached when there are no resources for this NE's uuid. The raw resource text is
                // then parsed as a JSON array of strings, when it is one.
                if (StringUtils.startsWith(StringUtils.trim(resContent), "[")) {
                    scriptContext.setBids(JSONArray.parseArray(resContent, String.class));
                }
            }
        }
        return scriptContext;
    }

    /**
     * Copies NE fields one by one from the pipeline model into the model the scripts use.
     */
    private static NeBaseInfo assambleNeInfo(PipelinePluginContext pipelinePluginContext) {
        PipelineNeInfo pipelineNeInfo = pipelinePluginContext.getNeInfo();
        LOGGER.info("pipelineNeInfo is {}", JSON.toJSONString(pipelineNeInfo));
        NeBaseInfo neBaseInfo = new NeBaseInfo();
        neBaseInfo.setUuid(pipelineNeInfo.getUuid());
        neBaseInfo.setIp(pipelineNeInfo.getIp());
        neBaseInfo.setProductType(pipelineNeInfo.getProductType());
        neBaseInfo.setProductVersion(pipelineNeInfo.getProductVersion());
        // The vendor string is upper-cased with Locale.ENGLISH so locale-specific case rules
        // cannot change the match. Any value other than the enum constant's name, ignoring case,
        // sets the vendor to null.
        neBaseInfo.setVendor(EnumVendor.HUAWEI.name().equals(pipelineNeInfo.getVendor().toUpperCase(Locale.ENGLISH))
                ? EnumVendor.HUAWEI : null);
        neBaseInfo.setPhyNeId(pipelineNeInfo.getPhyNeId());
        neBaseInfo.setSysname(pipelineNeInfo.getSysname());
        neBaseInfo.setGroupId(pipelineNeInfo.getGroupId());
        neBaseInfo.setGateWayFlag(pipelineNeInfo.getGateWayFlag());
        return neBaseInfo;
    }

    /**
     * Inline resource content takes priority. Otherwise the board file is synced from the HFS
     * server and read. With neither, or on an IOException, the empty string is returned.
     */
    private static String getResContent(ContextConfig contextConfig) {
        if (StringUtils.isNotEmpty(contextConfig.getResContent())) {
            return contextConfig.getResContent();
        }
        String resContext = "";
        String boardHfsPath = contextConfig.getBoardHfsPath();
        if (StringUtils.isNotEmpty(boardHfsPath)) {
            try {
                HFSUtil.syncFromServer(boardHfsPath, true);
                HFSFile hfsFile = new HFSFile(boardHfsPath + "/boardinfo.txt");
                resContext = FileUtils.readFileToString(hfsFile, StandardCharsets.UTF_8);
                // The && short-circuits, so the directory is deleted only if deleting the file
                // succeeded. A failure is only logged and the content already read is still
                // returned.
                boolean result = hfsFile.delete() && (new HFSFile(boardHfsPath).delete());
                if (!result) {
                    LOGGER.error("delete hfs file {} error.", hfsFile.getName());
                }
            } catch (IOException e) {
                LOGGER.error("getResContent IOException: {}", e.getMessage());
            }
        }
        return resContext;
    }

    /**
     * stopCollection
     *
     * @param context context
     */
    public static void stopCollection(IContext context) {
        // A null context or null NE info only logs, because without them no key can be built for
        // the stop flag.
        if (context == null) {
            LOGGER.info("the task is stop.start clean task cache with null context");
        } else {
            NeBaseInfo neInfo = context.getNeInfo();
            if (neInfo == null) {
                LOGGER.info("the task is stop.start clean task cache with null neInfo");
            } else {
                String taskId = context.getTaskId();
                String neId = neInfo.getPhyNeId();
                String collectItem = context.getCollectItemName();
                LOGGER.info("task:{} neId:{} collectItem:{}, the task is stop.start set stop signal"
                        , taskId, neId, collectItem);
                // The physical NE id fills TaskUtil's neName slot, so readers must pass the same
                // id to see this flag.
                TaskUtil.getInstance().setStopSignal(taskId, neInfo.getPhyNeId(), context.getCollectItemName(),
                        true);
                LOGGER.info("the task is stop.end set stop signal");
            }
        }
    }
}
