/*
 * Turns a pipeline plugin context into a ScriptContext for collect scripts, and raises the stop
 * flag for a running collection. getScriptContext copies the network element fields and parses the
 * "context" runtime parameter into a ContextConfig. It then fetches resource content either inline
 * from that config or from a board info file on HFS. That content is read first as a list of board
 * IDs and otherwise as a structured task resource, and the resulting resource-type map is set on
 * the context. stopCollection writes a flag into TaskUtil that TaskUtil.isStopCollect reads once
 * and then clears.
 */
package com.huawei.nce.ptnvrpfault.input.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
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
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskNeResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ResContentUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * script context util
 */
public final class ScriptContextUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptContextUtil.class);

    private ScriptContextUtil() {
    }

    /**
     * get ScriptContext
     *
     * @param pipelinePluginContext pipelinePluginContext
     * @param cache cache
     * @return ScriptContext
     */
    public static ScriptContext getScriptContext(PipelinePluginContext pipelinePluginContext,
                                                 MemRestrictedCollectCache cache) {
        // The NE info built here is reused by fillScriptContext, which selects this NE's resources
        // by its uuid.
        NeBaseInfo neBaseInfo = assambleNeInfo(pipelinePluginContext);
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        ContextConfig contextConfig = JSON.parseObject(context, new ContextConfigModel(), new Feature[0]);
        String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
        String taskId = contextConfig.getTaskId();
        ScriptContext vrpScriptContext = new ScriptContext(neBaseInfo, taskId, collectItemName);
        vrpScriptContext.setNeCache(cache);
        vrpScriptContext.setTaskCache(cache);
        vrpScriptContext.setParams(contextConfig.getParams());
        String resContent = getResContent(contextConfig);
        // With no resource content from either source, the context carries only NE info, task ID,
        // caches and params, and no resource map is set.
        if (StringUtils.isEmpty(resContent)) {
            return vrpScriptContext;
        }

        fillScriptContext(vrpScriptContext, resContent, neBaseInfo);

        return vrpScriptContext;
    }

    /**
     * Copies the pipeline NE model field by field. The vendor match ignores case: "huawei" or
     * "Huawei" becomes EnumVendor.HUAWEI, and any other vendor becomes null.
     */
    private static NeBaseInfo assambleNeInfo(PipelinePluginContext pipelinePluginContext) {
        PipelineNeInfo pipelineNeInfo = pipelinePluginContext.getNeInfo();
        LOGGER.info("pipelineNeInfo is {}", JSON.toJSONString(pipelineNeInfo));
        NeBaseInfo vrpNeBaseInfo = new NeBaseInfo();
        vrpNeBaseInfo.setUuid(pipelineNeInfo.getUuid());
        vrpNeBaseInfo.setIp(pipelineNeInfo.getIp());
        vrpNeBaseInfo.setProductType(pipelineNeInfo.getProductType());
        vrpNeBaseInfo.setProductVersion(pipelineNeInfo.getProductVersion());
        vrpNeBaseInfo.setVendor(
            EnumVendor.HUAWEI.name().equals(pipelineNeInfo.getVendor().toUpperCase(Locale.ENGLISH))
                ? EnumVendor.HUAWEI
                : null);
        vrpNeBaseInfo.setPhyNeId(pipelineNeInfo.getPhyNeId());
        vrpNeBaseInfo.setSysname(pipelineNeInfo.getSysname());
        vrpNeBaseInfo.setGroupId(pipelineNeInfo.getGroupId());
        vrpNeBaseInfo.setGateWayFlag(pipelineNeInfo.getGateWayFlag());
        return vrpNeBaseInfo;
    }

    /**
     * Inline resource content wins; only when it is empty is the board HFS path consulted, and
     * with neither present the result is the empty string.
     */
    private static String getResContent(ContextConfig contextConfig) {
        if (StringUtils.isNotEmpty(contextConfig.getResContent())) {
            return contextConfig.getResContent();
        }
        String resContext = "";
        String pathOfBoardHfs = contextConfig.getBoardHfsPath();
        if (StringUtils.isNotEmpty(pathOfBoardHfs)) {
            try {
                // Syncs the directory from the server first so that boardinfo.txt exists locally
                // before it is read.
                HFSUtil.syncFromServer(pathOfBoardHfs, true);
                HFSFile hfsFile = new HFSFile(pathOfBoardHfs + "/boardinfo.txt");
                resContext = FileUtils.readFileToString(hfsFile, StandardCharsets.UTF_8);
                // Removes the file and then its directory after reading; because &&
                // short-circuits, the directory delete is skipped when the file delete fails. A
                // failed delete is only logged, and the content already read is still returned.
                boolean result = hfsFile.delete() && new HFSFile(pathOfBoardHfs).delete();
                if (!result) {
                    LOGGER.error("delete hfs file {} error.", hfsFile.getName());
                }
            } catch (IOException e) {
                // A sync or read failure leaves the result as the empty string, which
                // getScriptContext treats as no resources.
                LOGGER.error("getResContent IOException: {}", e.getMessage());
            }
        }
        return resContext;
    }

    /**
     * Accepts two content formats. A JSON array of strings, e.g. ["b1","b2"], becomes one BOARD
     * TaskNeResource holding two NeBoardResource entries. Anything else goes to
     * ResContentUtil.transTaskResources as a task resource.
     */
    private static void fillScriptContext(ScriptContext scriptContext, String resContent, NeBaseInfo neBaseInfo) {
        List<TaskNeResource> taskNeResourceList = new ArrayList<>();
        List<String> bidList = null;
        try {
            // A parse failure is logged at info level and leaves bidList null, which sends the
            // content down the task-resource path.
            bidList = JSONArray.parseArray(resContent, String.class);
        } catch (JSONException e) {
            LOGGER.info("ne:{} context resource parse to TaskNeResource and List string failed:",
                neBaseInfo.getPhyNeId(), e);
        }
        if (!CollectionUtils.isEmpty(bidList)) {
            List<ResourceEntity> boardResultList = new ArrayList<>();
            for (String bid : bidList) {
                NeBoardResource neBoardResource = new NeBoardResource();
                neBoardResource.setBid(bid);
                boardResultList.add(neBoardResource);
            }
            TaskNeResource taskNeResource = new TaskNeResource(EnumResourceType.BOARD, boardResultList);
            taskNeResourceList.add(taskNeResource);
            // In the board-ID case only the resource-type map is set; no task resources are set.
            scriptContext.setResourceTypeListMap(ResContentUtil.getResourceTypeListMap(taskNeResourceList));
            return;
        }
        TaskResource taskResource = ResContentUtil.transTaskResources(resContent);
        scriptContext.setTaskResources(taskResource.getTaskRes());
        Map<String, List<TaskNeResource>> neResource = taskResource.getNeRes();
        // Without per-NE resources the map is built from an empty list, so the field is still set.
        if (neResource == null || neResource.isEmpty()) {
            scriptContext.setResourceTypeListMap(ResContentUtil.getResourceTypeListMap(taskNeResourceList));
            return;
        }
        // Only the resources listed under this NE's uuid are used; entries for other NEs are
        // ignored.
        scriptContext.setResourceTypeListMap(ResContentUtil.getResourceTypeListMap(neResource.get(neBaseInfo.getUuid())));
    }

    /**
     * Type token passed to JSON.parseObject to bind the context JSON to ContextConfig.
     */
    private static class ContextConfigModel extends TypeReference<ContextConfig> {
    }

    /**
     * Stop the collect task.
     *
     * @param context Collect task context.
     * @return Script response instance.
     */
    public static ScriptResponse stopCollection(IContext context) {
        // A null context or null NE info returns an OTHER_FAIL response and sets no flag.
        if (context == null) {
            LOGGER.info("the task is stop.start clean task cache with null context");
            return new ScriptResponse(EnumScriptErrorCode.OTHER_FAIL.toString(), "context is empty");
        }
        NeBaseInfo neInfo = context.getNeInfo();
        if (neInfo == null) {
            LOGGER.info("the task is stop.start clean task cache with null neInfo");
            return new ScriptResponse(EnumScriptErrorCode.OTHER_FAIL.toString(), "neInfo is empty");
        }
        String taskId = context.getTaskId();
        String neId = neInfo.getPhyNeId();
        String collectItem = context.getCollectItemName();
        LOGGER.info("task:{} neId:{} collectItem:{}, the task is stop.start set stop signal", taskId, neId,
            collectItem);
        // The flag key is task ID, physical NE ID and collect item concatenated. TaskUtil ignores
        // the call if any of the three is empty, yet a default success response is still returned.
        TaskUtil.getInstance().setStopSignal(taskId, neInfo.getPhyNeId(), context.getCollectItemName(), true);
        LOGGER.info("the task is stop.end set stop signal");
        return new ScriptResponse();
    }
}
