/*
 * Runs a chain of HTTP requests that gathers performance history for the selected network elements
 * and then hands the resulting text files to storage. start stores the per-run values and returns
 * the first paged element-info query. Each postResponse passes the reply to the handler for the
 * key marked NEW in taskStatusMap. A handler queues the next step by writing httpRequestMap and
 * marking that key NEW, or keeps its own key NEW to fetch the next page or retry. Steps run as
 * element info, then board info, then history queries alternating with progress polls until
 * getPfmMonModels returns an empty list. Any failed step clears taskFlag, which turns a successful
 * file collection into a partial-success error.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.PfmMonModel;
import com.huawei.nce.tools.tncommoncbb.collect.util.NmsCollectUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NMS性能采集脚本实现类（基于http方式）
 *
 */
public class NmsPerformanceCollectScript implements IBuildHttpRequestInputPlugin {
    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(NmsPerformanceCollectScript.class);

    /**
     * 保存http请求对应状态集合
     */
    private final Map<String, EnumInitializerState> taskStatusMap = new HashMap<>();

    /**
     * 保存http请求集合
     */
    private final Map<String, HttpRequest> httpRequestMap = new HashMap<>();

    /**
     * 保存中网元Id集合
     */
    private final List<String> nativeIdList = new ArrayList<>();

    /**
     * 保存执行清单与查询网元信息对应
     */
    private final List<PfmMonModel> pfmMonModelList = new ArrayList<>();

    /**
     * 保存网元Id与PfmMonModel对应关系
     */
    private final Map<String, PfmMonModel> pfmMonModelMap = new HashMap<>();

    /**
     * 保存资源网元uuid
     */
    private List<String> neUuidList = new ArrayList<>();

    /**
     * 采集文件上传路径
     */
    private String hfsRemoteDir;

    /**
     * 请求的用户id
     */
    private String userId;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 自定义采集路径
     */
    private String customPath;

    /**
     * 是否都成功
     */
    private boolean taskFlag;

    /**
     * Does nothing; all per-run setup happens in start.
     */
    @Override
    public void init() {}

    /**
     * Stores the context values that later handlers read, then returns the first element-info
     * page, built with an empty marker. Its key is marked NEW, so the first postResponse goes to
     * handleNeIdList.
     */
    @Override
    public HttpRequest start(PluginContext pluginContext) {
        // 初始化参数
        taskFlag = true;
        taskId = pluginContext.getTaskId();
        LOGGER.info("taskId {} itemName {} collect start", taskId, pluginContext.getItemName());
        // The millisecond timestamp gives each run its own folder name. The same value goes into
        // every history-query body and later names the folder that handleCollectFiles reads, so it
        // must not change during a run.
        customPath = "NMSPerformanceScript_" + System.currentTimeMillis();
        userId = pluginContext.getUserId();
        // Collected files go under the context's storage path plus the task id; for example, path
        // "a" and task "7" give "a/7" with a Unix separator.
        hfsRemoteDir = pluginContext.getHfsPath() + File.separator + taskId;
        neUuidList = pluginContext.getNeUuidList();
        HttpRequest httpRequest = NmsCollectUtil.getNeInfos(neUuidList, "resId", "");
        httpRequestMap.put("GET_NETWORK_INFOS_KEY", httpRequest);
        taskStatusMap.put("GET_NETWORK_INFOS_KEY", EnumInitializerState.NEW);
        return httpRequest;
    }

    /**
     * Does nothing; no resources are released here.
     */
    @Override
    public void stop() {}

    /**
     * Called once per reply. It updates state through one handler and then either returns the next
     * pending request as a continue event or ends the run.
     */
    @Override
    public ResponseEvent postResponse(RestfulResponse restfulResponse) {
        // Default failure event, returned unchanged when the HTTP status or the parse check fails.
        ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
        // 若整个任务执行失败，则直接返回失败
        int status = restfulResponse.getStatus();
        // Only status 200 goes on; any other status ends the whole run with no retry of the step.
        if (status != 200) {
            LOGGER.info("taskId {} http response failed status {}", taskId, status);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_INTERFACE_FAILED");
            return responseEvent;
        }
        // 解析结果
        String responseContent = restfulResponse.getResponseContent();
        JSONObject responseJsonObject = JSON.parseObject(responseContent);
        // JSONObject is a Map, so a null or empty object both fail here and end the run.
        if (ObjectUtils.isEmpty(responseJsonObject)) {
            LOGGER.info("taskId {} http parse responseContent {} failed", taskId, responseContent);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_RETURN_NULL");
            return responseEvent;
        }
        // 根据状态集合查找下步执行的请求
        for (Map.Entry<String, EnumInitializerState> taskStatus : taskStatusMap.entrySet()) {
            String taskKey = taskStatus.getKey();
            EnumInitializerState mapStatus = taskStatus.getValue();
            if (mapStatus == EnumInitializerState.NEW) {
                LOGGER.info("taskId {} httpRequest {} handle RestfulResponse {}", taskId, taskKey, responseContent);
                handleRestfulResponse(taskKey, responseJsonObject);
                break;
            }
        }
        // 查询是否有httpRequestMap中不为空的httpRequest需要执行，若无，则执行拷贝文件至hfs服务器
        HttpRequest httpRequest = NmsCollectUtil.getHttpRequestInMap(taskStatusMap, httpRequestMap);
        // An empty request name means no step is pending, so the run ends with file collection.
        if (StringUtils.isEmpty(httpRequest.getName())) {
            responseEvent = handleCollectFiles();
            // Files were saved but a step failed, so the result is replaced by a failure event
            // with the partial-success message.
            if (responseEvent.isResult() && !taskFlag) {
                responseEvent = NmsCollectUtil.getResponseEvent(false, false);
                responseEvent.setErrorMsg("WDM_NMS_COLLECT_PARTIALLY_SUCCESS");
            }
            return responseEvent;
        }
        // 有需要执行的httpRequest，则继续执行
        LOGGER.info("taskId {} collect continue", taskId);
        // The continue event carries the next request to send.
        return NmsCollectUtil.getContinueEvent(httpRequest);
    }

    /**
     * 处理拷贝文件
     *
     * @return responseEvent
     */
    private ResponseEvent handleCollectFiles() {
        // Lists the files written for this run and passes them with hfsRemoteDir and customPath to
        // saveFile, whose event becomes the run's result.
        List<String> fileList = new ArrayList<>();
        try {
            // A relative path ending in customPath, the folder name also sent in each
            // history-query body.
            String hfsFilePath = "hfs_public/trans/perf/dump/PerfLog/Custom" + File.separatorChar + customPath;
            // "txt" is passed as the file filter for the lookup.
            Collection<File> files = NmsCollectUtil.getFileCollection(hfsFilePath,
                "txt");
            for (File file : files) {
                // Removes the fixed backup root prefix from each canonical path, so a file under
                // that root is listed by its path relative to the root.
                fileList.add(StringUtils.remove(file.getCanonicalPath(), "/opt/backup/ftpboot"));
            }
            return NmsCollectUtil.saveFile(fileList, hfsRemoteDir, customPath);
        } catch (IOException e) {
            LOGGER.info("taskId {} getFileCollection failed", taskId);
            ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
            responseEvent.setErrorMsg("WDM_NMS_OBTAIN_COLLECFILES_FAILE");
            return responseEvent;
        }
    }

    /**
     * 处理http响应
     *
     * @param taskKey 请求事件
     * @param responseJsonObject  返回结果
     */
    private void handleRestfulResponse(String taskKey, JSONObject responseJsonObject) {
        // Keys are compared ignoring case. Any other key, in practice TASK_PROGRESS, goes to
        // parseTaskInfo.
        if (StringUtils.equalsIgnoreCase(taskKey, "GET_NETWORK_INFOS_KEY")) {
            handleNeIdList(taskKey, responseJsonObject);
        } else if (StringUtils.equalsIgnoreCase(taskKey, "NE_CARD")) {
            handleNeCardInfo(taskKey, responseJsonObject);
        } else if (StringUtils.equalsIgnoreCase(taskKey, "QUERY_HISDATA")) {
            parseHistoryInfo(taskKey, responseJsonObject);
        } else {
            parseTaskInfo(taskKey, responseJsonObject);
        }
    }

    /**
     * Handles board-info replies for the native ids gathered by handleNeIdList, following markers
     * across pages.
     */
    private void handleNeCardInfo(String taskKey, JSONObject responseJsonObject) {
        // 解析网元板卡信息
        NmsCollectUtil.parseNeCardInfo(responseJsonObject, pfmMonModelMap, pfmMonModelList);
        String truncated = responseJsonObject.getString("isTruncated");
        // On a truncated reply, the request under the same key is replaced by the next page. The
        // status stays NEW, so the next reply comes back here.
        if (StringUtils.equalsIgnoreCase(truncated, "true")) {
            String marker = responseJsonObject.getString("marker");
            httpRequestMap.put(taskKey, NmsCollectUtil.getNeCardInfo(nativeIdList, "neNativeId", marker));
        } else {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            // After the last page, a history query is queued only if getPfmMonModels returns
            // entries. Otherwise nothing is pending, and postResponse moves on to file collection.
            List<PfmMonModel> pfmMonModels = NmsCollectUtil.getPfmMonModels(pfmMonModelList);
            if (CollectionUtils.isNotEmpty(pfmMonModels)) {
                String body = NmsCollectUtil.getQueryBody(userId, pfmMonModels, customPath);
                httpRequestMap.put("QUERY_HISDATA",
                    NmsCollectUtil.getHttpRequestPost("/rest/emlperfservice/v1/collect/queryhisdata", body));
                taskStatusMap.put("QUERY_HISDATA", EnumInitializerState.NEW);
            }
        }
    }

    /**
     * Handles element-info replies, following markers across pages like handleNeCardInfo.
     */
    private void handleNeIdList(String taskKey, JSONObject responseJsonObject) {
        // 解析网元信息和网元id
        JSONArray jsonArray = responseJsonObject.getJSONArray("objList");
        // Fills pfmMonModelMap and nativeIdList, which the board query and parseNeCardInfo then
        // use.
        NmsCollectUtil.parseNeInfo(jsonArray, pfmMonModelMap, nativeIdList);
        String truncated = responseJsonObject.getString("isTruncated");
        if (StringUtils.equalsIgnoreCase(truncated, "true")) {
            String marker = responseJsonObject.getString("marker");
            httpRequestMap.put(taskKey, NmsCollectUtil.getNeInfos(neUuidList, "resId", marker));
        } else {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            // 获取网元板卡信息
            if (CollectionUtils.isNotEmpty(nativeIdList)) {
                httpRequestMap.put("NE_CARD", NmsCollectUtil.getNeCardInfo(nativeIdList, "neNativeId", ""));
                taskStatusMap.put("NE_CARD", EnumInitializerState.NEW);
            }
        }
    }

    /**
     * Handles progress-poll replies. A failure, or a percent outside 0 to 99, sends the run back
     * to the next history query.
     */
    private void parseTaskInfo(String taskKey, JSONObject responseJsonObject) {
        int retCode = responseJsonObject.getInteger("retCode");
        // A failed poll marks the run as partial, but collection still goes on to the next history
        // query instead of stopping.
        if (retCode != 0) {
            taskFlag = false;
            LOGGER.info("taskId {} getPerfTaskProgress response failed retCode {}", taskId, retCode);
            // 启动查询
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            // 获取性能历史数据
            List<PfmMonModel> pfmMonModels = NmsCollectUtil.getPfmMonModels(pfmMonModelList);
            if (CollectionUtils.isNotEmpty(pfmMonModels)) {
                String body = NmsCollectUtil.getQueryBody(userId, pfmMonModels, customPath);
                httpRequestMap.put("QUERY_HISDATA",
                    NmsCollectUtil.getHttpRequestPost("/rest/emlperfservice/v1/collect/queryhisdata", body));
                taskStatusMap.put("QUERY_HISDATA", EnumInitializerState.NEW);
            }
        } else {
            int percent = responseJsonObject.getInteger("percent");
            // Only 0 to 99 counts as running: the key stays NEW and the same request is sent again
            // after the wait. 100 or any other value ends polling.
            if (percent >= 0 && percent < 100) {
                LOGGER.info("taskId {} httpRequest {} percent {}", taskId, taskKey, percent);
                NmsCollectUtil.sleepTime(60);
            } else {
                // pfmFileExist is only logged; it does not change which step runs next.
                int pfmFileExist = responseJsonObject.getInteger("pfmFileExist");
                LOGGER.info("taskId {} getPerfTaskProgress response pfmFileExist {}", taskId, pfmFileExist);
                // 启动查询
                taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
                // 获取性能历史数据
                List<PfmMonModel> pfmMonModels = NmsCollectUtil.getPfmMonModels(pfmMonModelList);
                // QUERY_HISDATA is marked NEW again after being finished. History queries and
                // progress polls keep alternating until getPfmMonModels returns an empty list.
                if (CollectionUtils.isNotEmpty(pfmMonModels)) {
                    String body = NmsCollectUtil.getQueryBody(userId, pfmMonModels, customPath);
                    httpRequestMap.put("QUERY_HISDATA",
                        NmsCollectUtil.getHttpRequestPost("/rest/emlperfservice/v1/collect/queryhisdata", body));
                    taskStatusMap.put("QUERY_HISDATA", EnumInitializerState.NEW);
                }
            }
        }
    }

    /**
     * Handles history-query replies; on success, the taskID and misID in the reply drive the
     * progress poll.
     */
    private void parseHistoryInfo(String taskKey, JSONObject responseJsonObject) {
        int retCode = responseJsonObject.getInteger("retCode");
        Integer reTaskId = responseJsonObject.getInteger("taskID");
        // 调用失败，启动下一次查询
        if (retCode != 0) {
            // On failure, the request is rebuilt under the same key and stays NEW, so it is sent
            // again. Only an empty model list finishes the key.
            taskFlag = false;
            LOGGER.info("taskId {} httpRequest {} response failed retCode {}", taskId, reTaskId, retCode);
            List<PfmMonModel> pfmMonModels = NmsCollectUtil.getPfmMonModels(pfmMonModelList);
            if (CollectionUtils.isNotEmpty(pfmMonModels)) {
                String body = NmsCollectUtil.getQueryBody(userId, pfmMonModels, customPath);
                httpRequestMap.put(taskKey,
                    NmsCollectUtil.getHttpRequestPost("/rest/emlperfservice/v1/collect/queryhisdata", body));
            } else {
                taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            }
        } else {
            // 任务进度查询
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            // misID and taskID together form the progress body. TASK_PROGRESS has no branch of its
            // own, so its replies reach parseTaskInfo.
            int misID = responseJsonObject.getInteger("misID");
            String body = NmsCollectUtil.getTaskPercentBody(reTaskId, misID);
            HttpRequest newHttpRequest = NmsCollectUtil.getHttpRequestPost(
                "/rest/emlperfservice/v1/collect/getPerfTaskProgress", body);
            taskStatusMap.put("TASK_PROGRESS", EnumInitializerState.NEW);
            httpRequestMap.put("TASK_PROGRESS", newHttpRequest);
            // Blocks this postResponse call before the first progress poll is returned.
            NmsCollectUtil.sleepTime(10);
            LOGGER.info("taskId {} httpRequest {} start", taskId, reTaskId);
        }
    }

    @Override
    public String getRequestParam(String param) {
        // Gives an empty string for every parameter name.
        return "";
    }

    @Override
    public List<String> getModelSupport() {
        // Returns a new empty list of supported models.
        return new ArrayList<>();
    }
}
