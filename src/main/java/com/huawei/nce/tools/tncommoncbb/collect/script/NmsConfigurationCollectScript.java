/*
 * Drives a chain of HTTP requests that export configuration scripts for a set of network elements
 * and save the resulting files under a per-task directory. start asks for element info, and each
 * reply comes back through postResponse. postResponse hands the reply to the handler of the one
 * phase marked NEW in taskStatusMap. That handler returns either a continue event carrying the
 * next request or a final event. The phases are a paged element query, then a lookup of the latest
 * export path, then, for batches of up to 200 elements, a start-export request followed by
 * progress polling. Instance fields carry the element lists and task context from one call to the
 * next.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.util.NmsCollectUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NMS采集脚本
 */
public class NmsConfigurationCollectScript implements IBuildHttpRequestInputPlugin {
    private static final Logger LOGGER = LoggerFactory.getLogger(NmsConfigurationCollectScript.class);

    /**
     * Maps each phase key to its state. Each handler marks its own phase FINISHED before setting
     * the next one NEW, so at most one entry is NEW at a time, and the unordered HashMap iteration
     * in postResponse still picks the right phase.
     */
    private final Map<String, EnumInitializerState> taskStatusMap;

    /**
     * Holds the progress-query request built in parseStartInfo, so parseTaskInfo can resend it
     * while polling.
     */
    private final Map<String, HttpRequest> taskRequestMap;

    /**
     * Every element id collected from the paged query. It is never drained and is what gets passed
     * to getNewPhyNeIdList.
     */
    private final List<String> neIdListSt;

    /**
     * Starts with the same ids as neIdListSt, but continueStartRequest removes each batch it
     * sends, so an empty list means no export batch is left.
     */
    private final List<String> neIdList;

    /**
     * Replaced in start by the context's list and reused for every page of the element query.
     */
    private List<String> neUuidList;

    /**
     * Task-specific target directory, made of the HFS path plus the task id, where saved script
     * files go.
     */
    private String hfsRemoteDir;

    private String userId;

    private String taskId;

    /**
     * 采集脚本
     */
    public NmsConfigurationCollectScript() {
        this.taskStatusMap = new HashMap<>();
        this.taskRequestMap = new HashMap<>();
        this.neIdListSt = new ArrayList<>();
        this.neIdList = new ArrayList<>();
        this.neUuidList = new ArrayList<>();
    }

    /**
     * Nothing to prepare here; the working state is built in the constructor and in start.
     */
    @Override
    public void init() {
    }

    /**
     * Records the task context, marks the element query as the pending phase and returns the
     * request for its first page with an empty marker.
     */
    @Override
    public HttpRequest start(PluginContext pluginContext) {
        taskId = pluginContext.getTaskId();
        LOGGER.info("taskId {} itemName {} collect start", taskId, pluginContext.getItemName());
        hfsRemoteDir = pluginContext.getHfsPath() + File.separator + taskId;
        userId = pluginContext.getUserId();
        taskStatusMap.put("GET_NETWORK_INFOS_KEY", EnumInitializerState.NEW);
        this.neUuidList = pluginContext.getNeUuidList();
        return NmsCollectUtil.getNeInfos(neUuidList, "resId", "");
    }

    @Override
    public void stop() {
    }

    /**
     * Rejects non-200 replies and empty bodies, then routes the parsed JSON to the pending phase.
     * If no phase is NEW, as after the final save, the reply is answered with a collect-failed
     * error.
     */
    @Override
    public ResponseEvent postResponse(RestfulResponse restfulResponse) {
        // Default event, used only for the error returns in this method.
        ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
        int status = restfulResponse.getStatus();
        if (status != 200) {
            LOGGER.info("taskId {} http response failed status {}", taskId, status);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_INTERFACE_FAILED");
            return responseEvent;
        }
        String responseContent = restfulResponse.getResponseContent();
        LOGGER.info("taskId {} http responseContent {}", taskId, responseContent);
        JSONObject responseJsonObject = JSON.parseObject(responseContent);
        if (ObjectUtils.isEmpty(responseJsonObject)) {
            LOGGER.info("taskId {} responseContent is null", taskId);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_RETURN_NULL");
            return responseEvent;
        }
        ResponseEvent event;
        for (Map.Entry<String, EnumInitializerState> taskStatus : taskStatusMap.entrySet()) {
            String taskKey = taskStatus.getKey();
            EnumInitializerState mapStatus = taskStatus.getValue();
            if (mapStatus == EnumInitializerState.NEW) {
                LOGGER.info("taskId {} start handle http {} response", taskId, taskKey);
                event = handleRestfulResponse(taskKey, responseJsonObject);
                return event;
            }
        }
        responseEvent.setErrorMsg("WDM_NMS_COLLECT_FAILED");
        return responseEvent;
    }

    /**
     * TASK_PROGRESS, the only other key ever set, falls through to parseTaskInfo.
     */
    private ResponseEvent handleRestfulResponse(String taskKey, JSONObject responseJsonObject) {
        ResponseEvent responseEvent;
        if (StringUtils.equalsIgnoreCase(taskKey, "GET_NETWORK_INFOS_KEY")) {
            responseEvent = parseNeIdList(taskKey, responseJsonObject);
            return responseEvent;
        } else if (StringUtils.equalsIgnoreCase(taskKey, "QUERY_HISDATA")) {
            responseEvent = parseHistoryInfo(taskKey, responseJsonObject);
            return responseEvent;
        }
        if (StringUtils.equalsIgnoreCase(taskKey, "TASK_START")) {
            responseEvent = parseStartInfo(taskKey, responseJsonObject);
            return responseEvent;
        }
        responseEvent = parseTaskInfo(taskKey, responseJsonObject);
        return responseEvent;
    }

    private ResponseEvent parseNeIdList(String taskKey, JSONObject responseJsonObject) {
        String neId;
        ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
        JSONArray jsonArray = responseJsonObject.getJSONArray("objList");
        // A missing or empty objList fails the whole collection, even when it comes on a later
        // page.
        if (jsonArray == null || jsonArray.size() == 0) {
            LOGGER.info("taskId {} http {} get objList failed", taskId, taskKey);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_RETURN_NULL");
            return responseEvent;
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // An entry without Qx.strPhyNeId adds a null id to both lists.
                neId = jsonArray.getJSONObject(i).getString("Qx.strPhyNeId");
                neIdList.add(neId);
                neIdListSt.add(neId);
            }
        }
        if (CollectionUtils.isEmpty(neIdList)) {
            LOGGER.info("taskId {} neId list is empty", taskId);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_RETURN_NULL");
            return responseEvent;
        }
        // While the server reports isTruncated, the same phase stays NEW and the next page is
        // requested with the returned marker, so ids from all pages are appended to the lists.
        if (StringUtils.equalsIgnoreCase(responseJsonObject.getString("isTruncated"), "true")) {
            String marker = responseJsonObject.getString("marker");
            HttpRequest continueRequest = NmsCollectUtil.getNeInfos(neUuidList, "resId", marker);
            return NmsCollectUtil.getContinueEvent(continueRequest);
        }
        taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
        // With all pages read, the next phase asks for the latest export script path by GET with
        // no parameters.
        HttpRequest httpRequest = NmsCollectUtil.getHttpRequestGet
                ("/rest/emlpubservice/v1/collect/getLatestScriptPath", new ArrayList<>());
        taskStatusMap.put("QUERY_HISDATA", EnumInitializerState.NEW);
        return NmsCollectUtil.getContinueEvent(httpRequest);
    }

    /**
     * Called for each progress poll. Any other percent, such as a negative value or 0 with a
     * nonzero retCode, ends polling just as 100 does. When polling ends, it saves the files for
     * the batch just exported and, if ids remain, starts the next batch, returning that continue
     * event instead of the save result.
     */
    private ResponseEvent parseTaskInfo(String taskKey, JSONObject responseJsonObject) {
        ResponseEvent event;
        // The response must contain percent, because unboxing a missing value fails. A value of
        // 100 counts as finished, and values from 0 up to below 100 keep polling; 0 only while the
        // progress query itself succeeds.
        int percent = responseJsonObject.getInteger("percent");
        if ((percent > 0 && percent < 100) || (percent == 0 && responseJsonObject.getIntValue("retCode") == 0)) {
            LOGGER.info("taskId {} httpRequest {} percent {}", taskId, taskKey, percent);
            // Pauses before resending the stored progress request.
            NmsCollectUtil.sleepTime(10);
            return NmsCollectUtil.getContinueEvent(taskRequestMap.get("TASK_PROGRESS"));
        } else {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            String returnStr1 = responseJsonObject.getString("exportFilePath");
            ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
            try {
                List<String> filePathList = new ArrayList<>();
                // The returned id list is ignored here; only the paths written into filePathList
                // are saved.
                NmsCollectUtil.getNewPhyNeIdList(neIdListSt, filePathList, returnStr1);
                // The saved name ends in the current epoch milliseconds.
                responseEvent = NmsCollectUtil.saveFile(filePathList, hfsRemoteDir, "NMSConfigurationScripts_" +
                        System.currentTimeMillis());
                if (CollectionUtils.isNotEmpty(neIdList)) {
                    event = continueStartRequest();
                    return event;
                }
                return responseEvent;
            } catch (IOException e) {
                LOGGER.info("taskId {} save file failed", taskId);
                responseEvent.setErrorMsg("WDM_NMS_SAVE_FILE_FAILE");
                return responseEvent;
            }
        }
    }

    /**
     * Marks TASK_START finished first, so a failed start does not leave it NEW. A nonzero retCode
     * drops this batch: the next batch of up to 200 ids is tried, and a failure is returned only
     * when none remain. A missing retCode makes the unboxing throw NullPointerException.
     */
    private ResponseEvent parseStartInfo(String taskKey, JSONObject responseJsonObject) {
        taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
        int retCode = responseJsonObject.getInteger("retCode");
        if (retCode != 0) {
            LOGGER.info("taskId {} httpRequest {} response failed retCode {}", taskId, taskKey, retCode);
            if (CollectionUtils.isNotEmpty(neIdList)) {
                return continueStartRequest();
            }
            ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_INTERFACE_FAILED");
            return responseEvent;
        }

        // A missing taskID or misID makes getInteger return null, and the unboxing then throws
        // NullPointerException.
        int taskID = responseJsonObject.getInteger("taskID");
        int misID = responseJsonObject.getInteger("misID");
        String body = NmsCollectUtil.getTaskPercentBody(taskID, misID);
        HttpRequest newHttpRequest = NmsCollectUtil.getHttpRequestPost
                ("/rest/emlpubservice/v1/collect/getScriptTaskProgress", body);
        // Stores the progress request so every later poll reposts the same body.
        taskStatusMap.put("TASK_PROGRESS", EnumInitializerState.NEW);
        taskRequestMap.put("TASK_PROGRESS", newHttpRequest);
        NmsCollectUtil.sleepTime(10);
        return NmsCollectUtil.getContinueEvent(newHttpRequest);
    }

    /**
     * If getNewPhyNeIdList returns no ids, the paths it filled are saved and the task ends without
     * exporting. Otherwise export batches start over neIdList, which at this point still holds
     * every collected id.
     */
    private ResponseEvent parseHistoryInfo(String taskKey, JSONObject responseJsonObject) {
        taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
        String lastetExportFilePath = responseJsonObject.getString("lastetExportFilePath");
        try {
            List<String> filePathList = new ArrayList<>();
            List<String> newNeIdList = NmsCollectUtil.getNewPhyNeIdList(neIdListSt, filePathList, lastetExportFilePath);
            if (CollectionUtils.isEmpty(newNeIdList)) {
                LOGGER.info("taskId {} save lastetExportFile", taskId);
                return NmsCollectUtil.saveFile(filePathList, hfsRemoteDir, "NMSConfigurationScripts_" + System.currentTimeMillis());
            } else {
                return continueStartRequest();
            }
        } catch (IOException e) {
            LOGGER.info("taskId {} save lastetExportFile failed", taskId);
            ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
            responseEvent.setErrorMsg("WDM_NMS_SAVE_FILE_FAILE");
            return responseEvent;
        }
    }

    /**
     * Sends one start-export request for up to the first 200 ids of neIdList and removes them from
     * it, so repeated calls walk the list batch by batch.
     */
    private ResponseEvent continueStartRequest() {
        List<String> neIds = new ArrayList<>();
        for (String neId : neIdList) {
            neIds.add(neId);
            if (neIds.size() == 200) {
                break;
            }
        }
        // removeAll also drops any later duplicates of a taken id.
        neIdList.removeAll(neIds);
        List<Integer> phyIdList = new ArrayList<>();
        for (String newPhyNeId : neIds) {
            // Each id must look like a-b with integer parts and is packed as a*65536+b, so 3-17
            // becomes 196625. A missing dash, a non-numeric part or a null id throws, and an a of
            // 32768 or more overflows int.
            String[] phyNeIds = newPhyNeId.split("-");
            phyIdList.add(Integer.parseInt(phyNeIds[0]) * 65536 + Integer.parseInt(phyNeIds[1]));
        }
        String body = NmsCollectUtil.getScriptExportTaskBody(phyIdList, new ArrayList<>(), userId);
        HttpRequest newHttpRequest = NmsCollectUtil.getHttpRequestPost
                ("/rest/emlpubservice/v1/collect/startScriptExportTask", body);
        taskStatusMap.put("TASK_START", EnumInitializerState.NEW);
        return NmsCollectUtil.getContinueEvent(newHttpRequest);
    }


    /**
     * Returns an empty string for any parameter.
     */
    @Override
    public String getRequestParam(String param) {
        return "";
    }

    /**
     * Returns a new empty list on each call.
     */
    @Override
    public List<String> getModelSupport() {
        return new ArrayList<>();
    }
}
