/*
 * Collects events and alarms for a task's network elements through a chain of paged HTTP requests,
 * and writes each stage to its own CSV file under the task's HFS directory. start queues a
 * network-info query for the task's NE UUIDs. Each postResponse passes the reply to the single
 * stage still marked NEW, which either swaps in its next-page request or marks itself FINISHED and
 * queues the following stage. The stages run network info, events, current-alarms, history-alarms,
 * then alarm-logs; they share meDnList as their filter and one BucketWriter that is reopened on
 * each stage's file. When NmsCollectUtil finds no pending request, the collected files go to
 * saveFile under a timestamped name and are then deleted.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeAlarmsInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeEventsInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.BucketWriter;
import com.huawei.nce.tools.tncommoncbb.collect.util.NmsCollectUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
 * NeAlarmsAndEventsScript,用于采集网管
 */
public class NeAlarmsAndEventsScript implements IBuildHttpRequestInputPlugin{
    private static final Logger LOGGER = LoggerFactory.getLogger(NeAlarmsAndEventsScript.class);
    /**
     * UTF-8 byte order mark, written before the header of every CSV that gets a header.
     */
    private static final byte[] BOM_TITLE = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    /**
     * Pending request for each stage key; while paging continues, the stage's entry is overwritten
     * with a request that carries the returned iterator or marker.
     */
    private final Map<String, HttpRequest> httpRequestMap = new HashMap<>();

    /**
     * Each transition marks the current stage FINISHED before adding the next stage as NEW, so at
     * most one entry is NEW at a time; postResponse relies on this to route a reply, so HashMap
     * iteration order does not matter.
     */
    private final Map<String, EnumInitializerState> taskStatusMap = new HashMap<>();

    /**
     * Full paths of every CSV opened, added as each stage starts; saveFile and delFiles receive
     * this list at the end.
     */
    private final List<String> fileList = new ArrayList<>();

    private List<String> neUuidList = new ArrayList<>();

    /**
     * resIds gathered across network-info pages, used as the filter for every event and alarm
     * request; it may be swapped for neUuidList by upMeDnList.
     */
    private List<String> meDnList = new ArrayList<>();

    /**
     * Column order for history-alarms and alarm-logs rows, taken from the first hit written in a
     * stage and reused for that stage's later pages.
     */
    private List<String> keyList = new ArrayList<>();

    private String hfsRemoteDir;

    private String taskId;

    /**
     * Single writer shared by all stages; each new stage replaces it, and the finishing stage
     * closes it first.
     */
    private BucketWriter bucketWriter;

    // 写表头的标识符
    private boolean writeFlag;

    @Override
    public void init() {
    }

    /**
     * Resets the header flag, fixes the task's output directory and returns the first network-info
     * request, registered as the only NEW stage.
     */
    @Override
    public HttpRequest start(PluginContext pluginContext) {
        this.writeFlag = true;
        this.taskId = pluginContext.getTaskId();
        LOGGER.info("taskId {} itemName {} collect start", taskId, pluginContext.getItemName());
        // For example, HFS path "/data" and task "t1" give "/data/t1" on a system whose separator
        // is "/"; each stage's CSV is created inside it.
        this.hfsRemoteDir = pluginContext.getHfsPath() + File.separator + taskId;
        neUuidList = pluginContext.getNeUuidList();
        // The empty marker requests the first page; later pages pass the marker returned by the
        // previous reply.
        HttpRequest httpRequest = NmsCollectUtil.getNeInfos(neUuidList, "resId", "");
        httpRequestMap.put("GET_NETWORK_INFOS_KEY", httpRequest);
        taskStatusMap.put("GET_NETWORK_INFOS_KEY", EnumInitializerState.NEW);
        return httpRequest;
    }

    @Override
    public void stop() {
    }

    /**
     * Called once per reply; it assigns the reply to the NEW stage, lets that stage queue more
     * work, then either returns a continue event with the next request or finishes the task.
     */
    @Override
    public ResponseEvent postResponse(RestfulResponse restfulResponse) {
        ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
        // The directory check runs on every reply, and a failure ends the task with an error event
        // before any parsing.
        if (!NmsCollectUtil.createHfsFile(hfsRemoteDir)) {
            LOGGER.info("taskId {} hfsFile {} create failed", taskId, hfsRemoteDir);
            responseEvent.setErrorMsg("WDM_NMS_HFSFILE_CREAT_FAILE");
            return responseEvent;
        }
        try {
            for (Map.Entry<String, EnumInitializerState> taskStatus : taskStatusMap.entrySet()) {
                String taskKey = taskStatus.getKey();
                EnumInitializerState mapStatus = taskStatus.getValue();
                // The break stops after the one NEW stage, so each reply is parsed exactly once.
                if (mapStatus == EnumInitializerState.NEW) {
                    handleRestfulResponse(restfulResponse, taskKey);
                    break;
                }
            }
            HttpRequest httpRequest = NmsCollectUtil.getHttpRequestInMap(taskStatusMap, httpRequestMap);
            // A request with no name means no stage has work left, so the collected CSVs are saved
            // as the task result.
            if (StringUtils.isEmpty(httpRequest.getName())) {
                ResponseEvent endResponseEvent = NmsCollectUtil.saveFile(fileList, hfsRemoteDir,
                    "WDM_NE_ALARM_" + System.currentTimeMillis());
                // Local CSVs are removed only after saveFile returns; if saveFile throws
                // IOException, the catch below returns the error event and the files stay.
                NmsCollectUtil.delFiles(fileList);
                return endResponseEvent;
            } else {
                LOGGER.info("taskId {} collect continue", taskId);
                return NmsCollectUtil.getContinueEvent(httpRequest);
            }
        } catch (IOException e) {
            // Any write or close failure in a stage lands here and ends the task with a save
            // error.
            LOGGER.info("taskId {} write info to File failed", taskId);
            responseEvent.setErrorMsg("WDM_NMS_SAVE_FILE_FAILE");
            return responseEvent;
        }
    }

    /**
     * 获取请求响应信息
     *
     * @param restfulResponse restful响应信息
     * @param taskKey taskKey
     * @throws IOException IOException
     */
    private void handleRestfulResponse(RestfulResponse restfulResponse, String taskKey) throws IOException {
        String responseContent = NmsCollectUtil.replaceWrap(restfulResponse.getResponseContent());
        // Routes by stage key; any other key, which in this chain is only alarm-logs, goes
        // straight to saveHistoryOrLogs.
        if (StringUtils.equals(taskKey, "GET_NETWORK_INFOS_KEY")) {
            parseNetWorkInfo(taskKey, responseContent);
        } else if (StringUtils.equals(taskKey, "events")) {
            parseEventsInfo(taskKey, responseContent);
        } else if (StringUtils.equals(taskKey, "current-alarms")) {
            parseAlarmsInfo(taskKey, responseContent);
        } else if (StringUtils.equals(taskKey, "history-alarms")) {
            parseHistoryAlarmsInfo(taskKey, responseContent);
        } else {
            saveHistoryOrLogs(taskKey, responseContent);
        }
    }

    /**
     * 解析历史告警信息
     *
     * @param taskKey taskKey
     * @param responseContent responseContent
     */
    private void parseHistoryAlarmsInfo(String taskKey, String responseContent) throws IOException {
        // The alarm-logs stage is queued only once history-alarms has no more pages;
        // saveHistoryOrLogs has already reset writeFlag, so the new file gets its own header on
        // its first non-empty page.
        if (!saveHistoryOrLogs(taskKey, responseContent)) {
            return;
        }
        if (CollectionUtils.isNotEmpty(meDnList)) {
            httpRequestMap.put("alarm-logs", NmsCollectUtil.getAlarmAndEventsPost(
                    "alarm-logs", meDnList, ""));
            taskStatusMap.put("alarm-logs", EnumInitializerState.NEW);
            String hfsFileFullPath = hfsRemoteDir + File.separator + "alarm-logs" + ".csv";
            fileList.add(hfsFileFullPath);
            bucketWriter = new BucketWriter(hfsFileFullPath, true);
        }
    }

    /**
     * Writes one page of hits and returns true only when the stage is finished, so its callers
     * know when to start the next stage.
     */
    private boolean saveHistoryOrLogs(String taskKey, String responseContent) throws IOException {
        JSONObject jsonObject = JSON.parseObject(responseContent);
        if (ObjectUtils.isNotEmpty(jsonObject)) {
            JSONArray jsonArray = jsonObject.getJSONArray("hits");
            if (jsonArray != null && jsonArray.size() > 0) {
                LOGGER.info("taskId {} httpRequest {} handle RestfulResponse size {}",
                        taskId, taskKey, jsonArray.size());
                // If a page has no hits, the header waits for a later page; a stage with no hits
                // at all leaves its file without BOM or header.
                if (writeFlag) {
                    bucketWriter.write(BOM_TITLE);
                    // The first hit's key set fixes the column order for the rest of the stage.
                    keyList = new ArrayList<>(jsonArray.getJSONObject(0).keySet());
                    // For keys a and b, JSON.toJSONString gives ["a","b"]; strip drops the
                    // brackets and replace drops the quotes, giving "a,b\r\n".
                    String titleStr = StringUtils.replace(
                            StringUtils.strip(JSON.toJSONString(keyList), "[]"), "\"", "") + "\r\n";
                    bucketWriter.write(titleStr.getBytes(StandardCharsets.UTF_8));

                }
                NmsCollectUtil.writeInfoToFile(bucketWriter, jsonArray, keyList);
                writeFlag = false;
            }
        }
        // Paging stops when the reply is empty, has no iterator, or resCode is not 1; fastjson's
        // getIntValue gives 0 for a missing resCode, so that also ends the stage.
        if (!ObjectUtils.isNotEmpty(jsonObject) || !jsonObject.containsKey("iterator") || 1 != jsonObject.getIntValue("resCode")) {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            // Re-armed so that the next stage writes its own BOM and header.
            writeFlag = true;
            bucketWriter.close();
            return true;
        }
        // The stage stays NEW and its request is replaced with one that carries the iterator, so
        // postResponse sends the next page.
        httpRequestMap.put(taskKey, NmsCollectUtil.getAlarmAndEventsPost(taskKey,
                meDnList, jsonObject.getString("iterator")));
        return false;
    }

    /**
     * 解析当前告警信息
     *
     * @param taskKey taskKey
     * @param responseContent responseContent
     */
    private void parseAlarmsInfo(String taskKey, String responseContent) throws IOException {
        // history-alarms is queued only after current-alarms has no more pages and meDnList is not
        // empty.
        if (!handleEventsAndAlarms(taskKey, responseContent)) {
            return;
        }
        if (CollectionUtils.isNotEmpty(meDnList)) {
            httpRequestMap.put("history-alarms", NmsCollectUtil.getAlarmAndEventsPost(
                    "history-alarms", meDnList, ""));
            taskStatusMap.put("history-alarms", EnumInitializerState.NEW);
            String hfsFileFullPath = hfsRemoteDir + File.separator
                    + "history-alarms" + ".csv";
            fileList.add(hfsFileFullPath);
            bucketWriter = new BucketWriter(hfsFileFullPath, true);
        }
    }

    /**
     * 处理告警和事件信息
     *
     * @param taskKey taskKey
     * @param responseContent responseContent
     */
    private boolean handleEventsAndAlarms(String taskKey, String responseContent) throws IOException {
        // Rows are written before the stop check, so the last page's hits are saved before the
        // writer is closed.
        saveEventsAndAlarms(taskKey, responseContent);
        // 是否有下一页
        JSONObject jsonObject = JSON.parseObject(responseContent);
        // Same stop rule as saveHistoryOrLogs, but with no header flag, because events and
        // current-alarms headers are fixed and are written when their files are opened.
        if (!ObjectUtils.isNotEmpty(jsonObject) || !jsonObject.containsKey("iterator") || 1 != jsonObject.getIntValue("resCode")) {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            bucketWriter.close();
            return true;
        }
        httpRequestMap.put(taskKey, NmsCollectUtil.getAlarmAndEventsPost(taskKey,
                meDnList, jsonObject.getString("iterator")));
        return false;
    }


    /**
     * 解析事件信息
     *
     * @param taskKey taskKey
     * @param responseContent responseContent
     */
    private void parseEventsInfo(String taskKey, String responseContent) throws IOException {
        // current-alarms starts only once events has no more pages; with an empty meDnList the
        // chain stops here.
        if (!handleEventsAndAlarms(taskKey, responseContent)) {
            return;
        }
        if (CollectionUtils.isNotEmpty(meDnList)) {
            // 获取当前告警
            httpRequestMap.put("current-alarms", NmsCollectUtil.getAlarmAndEventsPost(
                    "current-alarms", meDnList, ""));
            taskStatusMap.put("current-alarms", EnumInitializerState.NEW);
            String hfsFileFullPath = hfsRemoteDir + File.separator
                    + "current-alarms" + ".csv";
            fileList.add(hfsFileFullPath);
            bucketWriter = new BucketWriter(hfsFileFullPath, true);
            // bom信息
            bucketWriter.write(BOM_TITLE);
            // StringUtils.remove strips every quote, leaving csn,category,count,… followed by
            // CRLF; rows come from NeAlarmsInfo.toString, so the header and that method must keep
            // the same column order.
            String title = StringUtils.remove("\"csn\",\"category\",\"count\",\"mergeGroupId\",\"merged\",\"cleared\","
                    + "\"clearUser\",\"clearUtc\",\"clearTime\",\"clearDst\",\"clearCategory\",\"acked\",\"ackUser\","
                    + "\"ackUtc\",\"firstOccurUtc\",\"firstOccurTime\",\"firstOccurDst\",\"occurUtc\",\"occurTime\","
                    + "\"occurDst\",\"arriveUtc\",\"latestOccurUtc\",\"latestOccurTime\",\"latestOccurDst\",\"nativeMeDn\""
                    + ",\"nativeMoDn\",\"meName\",\"productName\",\"address\",\"moi\",\"subCsn\",\"eventType\",\"alarmId\","
                    + "\"alarmName\",\"severity\",\"probableCause\",\"serviceAffectedType\",\"affectedService\","
                    + "\"additionalInformation\",\"specialAlarmStatus\",\"clearType\",\"ackDst\",\"extParams\"",
                    "\"") + "\r\n";
            bucketWriter.write(title.getBytes(StandardCharsets.UTF_8));
        }

    }

    /**
     * 解析网元信息
     *
     * @param taskKey taskKey
     * @param responseContent responseContent
     */
    private void parseNetWorkInfo(String taskKey, String responseContent) throws IOException {
        // The whole reply body is logged for every network-info page.
        LOGGER.info("taskId {} httpRequest {} handle RestfulResponse {}",
                taskId, taskKey, responseContent);
        JSONObject jsonObject = JSON.parseObject(responseContent);
        // resIds are appended from every page before the truncation check, so meDnList grows
        // across pages.
        upMeDnList(jsonObject);
        // While isTruncated is "true" in any case, the stage stays NEW with a request carrying the
        // returned marker.
        if (ObjectUtils.isNotEmpty(jsonObject) && StringUtils.equalsIgnoreCase(
                jsonObject.getString("isTruncated"), "true")) {
            String marker = jsonObject.getString("marker");
            httpRequestMap.put(taskKey, NmsCollectUtil.getNeInfos(
                    neUuidList, "resId", marker));
        } else {
            // On the last page the network-info stage closes; events is queued only when some
            // element was found or substituted.
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            if (CollectionUtils.isNotEmpty(meDnList)) {
                httpRequestMap.put("events", NmsCollectUtil.getAlarmAndEventsPost(
                        "events", meDnList, ""));
                taskStatusMap.put("events", EnumInitializerState.NEW);
                String hfsFileFullPath = hfsRemoteDir + File.separator
                        + "events" + ".csv";
                fileList.add(hfsFileFullPath);
                bucketWriter = new BucketWriter(hfsFileFullPath, true);
                // bom信息
                bucketWriter.write(BOM_TITLE);
                // Quotes are removed the same way, leaving moi,occurTime,… and CRLF; rows come
                // from NeEventsInfo.toString and must follow this column order.
                String title = StringUtils.remove("\"moi\",\"occurTime\",\"firstOccurDst\",\"productName\""
                        + ",\"eventType\",\"subCsn\",\"occurUtc\",\"address\",\"latestOccurTime\""
                        + ",\"occurDst\",\"nativeMoDn\",\"firstOccurTime\",\"additionalInformation\""
                        + ",\"alarmName\",\"latestOccurUtc\",\"nativeMoName\",\"severity\""
                        + ",\"latestOccurDst\",\"firstOccurUtc\",\"nativeMeDn\",\"category\""
                        + ",\"csn\",\"meName\"", "\"") + "\r\n";
                bucketWriter.write(title.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * 存储网元meDn
     *
     * @param jsonObject 网元信息
     */
    private void upMeDnList(JSONObject jsonObject) {
        // Adds the resId of each objList entry; a null or empty reply adds nothing but still
        // reaches the size check.
        if (ObjectUtils.isNotEmpty(jsonObject)) {
            JSONArray neInfoArray = jsonObject.getJSONArray("objList");
            if (neInfoArray != null && neInfoArray.size() > 0) {
                for (int i = 0; i < neInfoArray.size(); i++) {
                    JSONObject neObject = neInfoArray.getJSONObject(i);
                    meDnList.add(neObject.getString("resId"));
                }
            }
        }
        LOGGER.info("taskId {} meDnList size {}", taskId, meDnList.size());
        // This takes effect only on the last page, so only a short total switches the filter to
        // the UUID list.
        if (meDnList.size() < neUuidList.size() && !(ObjectUtils.isNotEmpty(jsonObject)
                && StringUtils.equalsIgnoreCase(jsonObject.getString("isTruncated"), "true"))) {
            // For example, with 5 UUIDs but only 3 resIds collected, later requests filter on the
            // 5 UUIDs; meDnList then refers to the same list object as neUuidList.
            meDnList = neUuidList;
        }
    }

    /**
     * 写事件和告警信息
     *
     * @param taskKey taskKey
     * @param responseContent responseContent
     * @throws IOException IOException
     */
    private void saveEventsAndAlarms(String taskKey, String responseContent) throws IOException {
        // A null or empty reply, or one with no hits, writes nothing, and the caller's stop check
        // then finishes the stage.
        JSONObject jsonObject = JSON.parseObject(responseContent);
        if (ObjectUtils.isEmpty(jsonObject)) {
            LOGGER.info("taskId {} parse evens jsonObject is empty", taskId);
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("hits");
        if (jsonArray == null || jsonArray.size() == 0) {
            LOGGER.info("taskId {} http {} get hits is empty", taskId, taskKey);
            return;
        }
        LOGGER.info("taskId {} httpRequest {} handle RestfulResponse size {}", taskId, taskKey, jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            if (StringUtils.equals(taskKey, "events")) {
                // Each hit is round-tripped through a JSON string into the model class, and its
                // toString bytes are written with no separator added here; events use NeEventsInfo
                // and every other key uses NeAlarmsInfo.
                NeEventsInfo neEventsInfo = JSON.parseObject(JSON.toJSONString(object), NeEventsInfo.class);
                bucketWriter.write(neEventsInfo.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                NeAlarmsInfo neAlarmsInfo = JSON.parseObject(JSON.toJSONString(object), NeAlarmsInfo.class);
                bucketWriter.write(neAlarmsInfo.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    @Override
    public String getRequestParam(String param) {
        // Returns an empty string for every parameter name.
        return "";
    }

    @Override
    public List<String> getModelSupport() {
        // A new empty list is returned on each call.
        return new ArrayList<>();
    }
}
