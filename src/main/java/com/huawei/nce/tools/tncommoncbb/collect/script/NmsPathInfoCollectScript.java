/*
 * Collects trail data in stages, one HTTP request per step. start turns the task's trail ids into
 * a first trail-table query. Each postResponse call parses the reply for the current stage and
 * queues the next request. The stages run in order: trail pages supply resIds, one graph query per
 * resId yields route and trail records plus NE and slot ids, then NE info pages, then card info
 * pages. The stages share taskStatusMap, httpRequestMap and jsonObjectMap, keyed by stage name.
 * When no request is pending, the JSON and CSV files are written under the task's HFS directory
 * and handed to NmsCollectUtil.saveFile.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.RouteTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.TrailTableNameEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.OtnLtpInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.OtnRouteInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.OtnTrailInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.BucketWriter;
import com.huawei.nce.tools.tncommoncbb.collect.util.NmsCollectUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.Param;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskResourceParam;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NMS Collect Script Demo
 */
public class NmsPathInfoCollectScript implements IBuildHttpRequestInputPlugin {
    private static final Logger LOGGER = LoggerFactory.getLogger(NmsPathInfoCollectScript.class);
    /**
     * Written at the start of each JSON file by saveResponseInfo, before the opening bracket.
     */
    private static final byte[] BOM_TITLE = {(byte) 0xef, (byte) 0xbb, (byte) 0xbf};

    /**
     * Stage name to NEW or FINISHED. A stage marks itself FINISHED before it sets the next stage
     * NEW, so at most one entry is NEW at a time; this is why postResponse can take the first NEW
     * entry it finds.
     */
    private final Map<String, EnumInitializerState> taskStatusMap = new HashMap<>();
    /**
     * Pending request per stage; a truncated page replaces the entry with a request carrying the
     * returned marker.
     */
    private final Map<String, HttpRequest> httpRequestMap = new HashMap<>();
    /**
     * Raw response pages per stage, in arrival order; only the NE info and card stages store pages
     * here.
     */
    private final Map<String, List<JSONObject>>  jsonObjectMap = new HashMap<>();

    /**
     * Distinct NE ids taken from trail endpoints; the NE info requests query these.
     */
    private final List<String> refNativeIds = new ArrayList<>();
    /**
     * Distinct NE/frame/slot ids taken from trail endpoints; the card info requests query these.
     */
    private final List<String> slotNativeIds = new ArrayList<>();
    /**
     * Queue of resIds from the trail-table pages, consumed one per graph query by
     * getTrailsByGremlin.
     */
    private final List<String> resIds = new ArrayList<>();
    /**
     * Route CSV rows from the graph query results, written to the _ROUTE file.
     */
    private final List<String> otnRouteInfoList = new ArrayList<>();
    /**
     * Trails from the graph query results, enriched with NE details just before the trail CSV is
     * written.
     */
    private final List<OtnTrailInfo> otnTrailInfos = new ArrayList<>();
    /**
     * Paths of every file written, passed to saveFile and then deleted.
     */
    private final List<String> fileList = new ArrayList<>();
    /**
     * Trail ids with their first four characters removed, used by every trail-table page request.
     */
    private List<String> trailidList = new ArrayList<>();

    private String hfsRemoteDir;
    private String collectItemName;
    private String taskId;
    private String tableName;

    @Override
    public void init() {
    }

    @Override
    public HttpRequest start(PluginContext pluginContext) {
        taskId = pluginContext.getTaskId();
        collectItemName = pluginContext.getItemName();
        LOGGER.info("taskId {} itemName {} collect start", taskId, collectItemName);
        String resContent = pluginContext.getResContent();
        // Empty content or a missing taskRes yields an empty list, and the collection ends at once
        // with a blank request.
        List<String> trailids = transTaskResources(resContent);
        if (CollectionUtils.isEmpty(trailids)) {
            LOGGER.info("taskId {} trailids is empty", taskId);
            return new HttpRequest();
        }

        // Each task gets its own directory under the HFS path.
        hfsRemoteDir = pluginContext.getHfsPath() + File.separator + pluginContext.getTaskId();
        trailidList = new ArrayList<>();
        for (String id : trailids) {
            // substring keeps everything from index 4 on, so an id such as "ABCD1234" becomes
            // "1234"; ids shorter than five characters become empty.
            trailidList.add(StringUtils.substring(id, 4));
        }
        // Only the first id's text before its first hyphen picks the table, so every id is queried
        // against that one table.
        String trailKey = trailids.get(0).split("-")[0];
        tableName = TrailTableNameEnum.getEmuByTrailKey(trailKey).getTrailValue();
        // An empty marker requests the first page; parseResId requests later pages with the
        // returned marker.
        HttpRequest httpRequest = NmsCollectUtil.getTrailInfo(tableName, trailidList, "");
        httpRequestMap.put("NMS_TRAIL", httpRequest);
        taskStatusMap.put("NMS_TRAIL", EnumInitializerState.NEW);
        return httpRequest;
    }

    /**
     * parse taskResource
     *
     * @param resContent resContent
     * @return List<String> trailids
     */
    public static List<String> transTaskResources(String resContent) {
        // Parses the task resource JSON and returns its trail id list; start depends on this to
        // decide whether any collection happens.
        List<String> trailids = new ArrayList<>();
        if (StringUtils.isEmpty(resContent)) {
            return trailids;
        }

        TaskResource taskResource = JSON.parseObject(resContent, TaskResource.class);
        TaskResourceParam taskResourceParam = taskResource.getTaskRes();
        if (taskResourceParam != null) {
            trailids = taskResourceParam.getTrailids();
        }

        return trailids;
    }

    @Override
    public void stop() {
    }

    @Override
    public ResponseEvent postResponse(RestfulResponse restfulResponse) {
        // Error exits return this event with an error code set; the end and continue exits return
        // different events.
        ResponseEvent responseEvent = NmsCollectUtil.getResponseEvent(false, false);
        // Empty when start returned early, so this response has nothing to continue.
        if (CollectionUtils.isEmpty(trailidList)) {
            responseEvent.setErrorMsg("WDM_NMS_TRAIL_INFORMATION_EMPTY");
            return responseEvent;
        }

        int status = restfulResponse.getStatus();
        if (status != 200) {
            LOGGER.info("taskId {} response failed status {}", taskId, status);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_INTERFACE_FAILED");
            return responseEvent;
        }

        // Passes the raw content through NmsCollectUtil.replaceWrap before JSON parsing.
        String responseContent = NmsCollectUtil.replaceWrap(restfulResponse.getResponseContent());
        JSONObject responseJsonObject = JSON.parseObject(responseContent);
        if (ObjectUtils.isEmpty(responseJsonObject)) {
            LOGGER.info("taskId {} parse responseContent {} failed", taskId, responseContent);
            responseEvent.setErrorMsg("WDM_NMS_INVOKE_RETURN_NULL");
            return responseEvent;
        }

        // Only the one stage that is still NEW handles the reply; the handler updates the maps
        // that choose the next request.
        for (Map.Entry<String, EnumInitializerState> taskStatus : taskStatusMap.entrySet()) {
            String taskKey = taskStatus.getKey();
            EnumInitializerState mapStatus = taskStatus.getValue();
            if (mapStatus == EnumInitializerState.NEW) {
                LOGGER.info("taskId {} start handle http {} response {}", taskId, taskKey, responseContent);
                handleRestfulResponse(taskKey, responseJsonObject);
                break;
            }
        }

        // A request with an empty name means no stage is left pending, so collection ends and
        // files are written.
        HttpRequest httpRequest = NmsCollectUtil.getHttpRequestInMap(taskStatusMap, httpRequestMap);
        if (StringUtils.isEmpty(httpRequest.getName())) {
            if (!NmsCollectUtil.createHfsFile(hfsRemoteDir)) {
                LOGGER.info("taskId {} create hfsFile {} failed", taskId, hfsRemoteDir);
                responseEvent.setErrorMsg("WDM_NMS_HFSFILE_CREAT_FAILE");
                return responseEvent;
            }

            try {
                saveInfos();
                // The archive name gets the current millisecond time, so repeated runs in one
                // directory get different names.
                ResponseEvent endResponseEvent = NmsCollectUtil.saveFile(fileList,
                        hfsRemoteDir, "WDM_NMS_TRAIL_" + System.currentTimeMillis());
                // The local files are deleted only after saveFile returns; when writing throws,
                // the files in fileList stay.
                NmsCollectUtil.delFiles(fileList);
                return endResponseEvent;
            } catch (IOException e) {
                LOGGER.info("taskId {} write info to File failed", taskId);
                responseEvent.setErrorMsg("WDM_NMS_SAVE_FILE_FAILE");
                return responseEvent;
            }
        } else {
            LOGGER.info("taskId {} collect continue", taskId);
            return NmsCollectUtil.getContinueEvent(httpRequest);
        }
    }

    /**
     * save Info to HFS
     *
     */
    private void saveInfos() throws IOException {
        // Writes the NE and card JSON files, the route CSV, and last the trail CSV, adding each
        // path to fileList.
        String neInfoFileFullPath = hfsRemoteDir + File.separator
                + "FixedNetworkElementInfo" + ".txt";
        // Null when the NE stage never ran; saveResponseInfo then writes nothing, but the path is
        // still added to fileList.
        List<JSONObject> neInfos = jsonObjectMap.get("GET_NETWORK_INFOS_KEY");
        saveResponseInfo(neInfoFileFullPath, neInfos);
        fileList.add(neInfoFileFullPath);

        String neCardInfoFileFullPath = hfsRemoteDir + File.separator
                + "FixedNetworkCardInfo" + ".txt";
        List<JSONObject> neCardInfos = jsonObjectMap.get("NE_CARD");
        saveResponseInfo(neCardInfoFileFullPath, neCardInfos);
        fileList.add(neCardInfoFileFullPath);

        String routeHfsFileFullPath = hfsRemoteDir + File.separator
                + collectItemName + "_ROUTE" + ".csv";
        NmsCollectUtil.saveInfoToFile(routeHfsFileFullPath, otnRouteInfoList,
                "clientNativeId,serviceLinkNativeId,serverLinkLayer,routeType");
        fileList.add(routeHfsFileFullPath);

        saveNeInfo(neInfos);
    }

    /**
     * save Ne  Info to HFS
     *
     */
    private void saveNeInfo(List<JSONObject> neInfos) throws IOException {
        // Every NE page with objects enriches the trails and rewrites the trail CSV. When no page
        // had objects but trails exist, an empty array writes the trails without enrichment.
        boolean trailSaved = false;
        if (CollectionUtils.isNotEmpty(neInfos)) {
            for (JSONObject jsonObject : neInfos) {
                JSONArray jsonArray = jsonObject.getJSONArray("objList");
                if (jsonArray != null && jsonArray.size() > 0) {
                    saveTrailInfo(jsonArray);
                    trailSaved = true;
                }
            }
        }
        if (!trailSaved && CollectionUtils.isNotEmpty(otnTrailInfos)) {
            saveTrailInfo(new JSONArray());
        }
    }

    /**
     * handle every RestfulResponse
     *
     */
    private void handleRestfulResponse(String taskKey, JSONObject jsonObject) {
        // Matches the stage key without regard to case; any key other than the three named ones is
        // treated as the card stage.
        if (StringUtils.equalsIgnoreCase(taskKey, "NMS_TRAIL")) {
            parseResId(taskKey, jsonObject);
        } else if (StringUtils.equalsIgnoreCase(taskKey, "GREMLIN_KEY")) {
            parseTrailInfos(taskKey, jsonObject);
        } else if (StringUtils.equalsIgnoreCase(taskKey, "GET_NETWORK_INFOS_KEY")) {
            parseNeInfo(taskKey, jsonObject);
        } else {
            parseNeCardInfo(taskKey, jsonObject);
        }
    }

    /**
     * parse Ne Card  Info
     *
     */
    private void parseNeCardInfo(String taskKey, JSONObject jsonObject) {
        // Each card page is stored before the truncation check, so all pages end up in the card
        // JSON file.
        saveJsonObject(taskKey, jsonObject);
        // Card info is the last stage, so finishing it leaves no pending request, and postResponse
        // then writes the files.
        if (StringUtils.equalsIgnoreCase(jsonObject.getString("isTruncated"), "true")) {
            String marker = jsonObject.getString("marker");
            httpRequestMap.put(taskKey, NmsCollectUtil.getNeCardInfo(slotNativeIds, "slotNativeId", marker));
        } else {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
        }
    }

    /**
     * parse Trail  Info
     *
     */
    private void parseTrailInfos(String taskKey, JSONObject jsonObject) {
        // add otnRouteInfoList,otnTrailInfos
        JSONArray jsonArray = jsonObject.getJSONArray("objList");
        // Each graph reply adds route rows and trails; building the trails also records the NE and
        // slot ids used by later stages.
        if (jsonArray != null && jsonArray.size() > 0) {
            upOtnRouteInfoList(jsonArray);
            upOtnTrailInfoList(jsonArray);
        }

        // While resIds remain, this stage stays NEW and takes the next graph query. When none
        // remain it finishes, and the NE stage starts only if some NE id was found.
        if (CollectionUtils.isNotEmpty(resIds)) {
            httpRequestMap.put(taskKey, getTrailsByGremlin());
        } else {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            if (CollectionUtils.isNotEmpty(refNativeIds)) {
                HttpRequest httpRequest = NmsCollectUtil.getNeInfos(refNativeIds, "nativeId", "");
                httpRequestMap.put("GET_NETWORK_INFOS_KEY", httpRequest);
                taskStatusMap.put("GET_NETWORK_INFOS_KEY", EnumInitializerState.NEW);
            }
        }
    }

    /**
     * save Trail  Info
     *
     */
    private void saveTrailInfo(JSONArray jsonArray) throws IOException {
        // add detailDevTypeName、productName
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            // The record goes through a JSON string into OtnLtpInfo; the dotted key is read from
            // the raw object because the mapping does not fill it.
            OtnLtpInfo otnLtpInfo = JSON.parseObject(JSON.toJSONString(object), OtnLtpInfo.class);
            otnLtpInfo.setStrPhyNeId(object.getString("Qx.strPhyNeId"));
            for (OtnTrailInfo otnTrailInfo : otnTrailInfos) {
                // Compares the trail end's NE id with the NE record's nativeId, ignoring case. One
                // NE record can update both ends and many trails.
                if (StringUtils.equalsIgnoreCase(otnTrailInfo.getSnkLtpInfo().getNativeId(), otnLtpInfo.getNativeId())) {
                    otnTrailInfo.setSnkLtpInfo(updateOtnLtpInfo(otnTrailInfo.getSnkLtpInfo(), otnLtpInfo));
                }
                if (StringUtils.equalsIgnoreCase(otnTrailInfo.getSrcLtpInfo().getNativeId(), otnLtpInfo.getNativeId())) {
                    otnTrailInfo.setSrcLtpInfo(updateOtnLtpInfo(otnTrailInfo.getSrcLtpInfo(), otnLtpInfo));
                }
            }
        }
        // Each trail's toString output becomes one CSV row under the header below.
        List<String> otnTrailInfoList = parseTrailInfoToString(otnTrailInfos);
        String trailHfsFileFullPath = hfsRemoteDir + File.separator
                + collectItemName + "_TRAIL" + ".csv";
        NmsCollectUtil.saveInfoToFile(trailHfsFileFullPath, otnTrailInfoList,
                "trailId,nativeId,name,serviceTypeName,refServerTrailNativeIdList,direction,srcLtpInfo,snkLtpInfo");
        fileList.add(trailHfsFileFullPath);
    }

    /**
     * parse trail Info list
     *
     */
    private List<String> parseTrailInfoToString(List<OtnTrailInfo> trailInfos) {
        // Returns one string per trail, in list order.
        List<String> otnTrailInfoList = new ArrayList<>();
        for (OtnTrailInfo otnTrailInfo : trailInfos) {
            otnTrailInfoList.add(otnTrailInfo.toString());
        }
        return otnTrailInfoList;
    }

    /**
     * add otn Ltp Info
     *
     */
    private OtnLtpInfo updateOtnLtpInfo(OtnLtpInfo ltpInfo, OtnLtpInfo otnLtpInfo) {
        // Copies only the device type, product name and physical NE id; the end's nativeId, frame,
        // slot and port are kept. The first argument is changed in place and returned.
        ltpInfo.setDetailDevTypeName(otnLtpInfo.getDetailDevTypeName());
        ltpInfo.setProductName(otnLtpInfo.getProductName());
        ltpInfo.setStrPhyNeId(otnLtpInfo.getStrPhyNeId());
        return ltpInfo;
    }

    /**
     * parse Ne  Info
     *
     */
    private void parseNeInfo(String taskKey, JSONObject jsonObject) {
        // save ne info and build the next http request
        saveJsonObject(taskKey, jsonObject);
        // On a truncated reply the same NE ids are asked again with the new marker. On the last
        // page the card stage starts, but only if slot ids were found.
        if (StringUtils.equalsIgnoreCase(jsonObject.getString("isTruncated"), "true")) {
            String marker = jsonObject.getString("marker");
            httpRequestMap.put(taskKey, NmsCollectUtil.getNeInfos(refNativeIds, "nativeId", marker));
        } else {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            if (CollectionUtils.isNotEmpty(slotNativeIds)) {
                httpRequestMap.put("NE_CARD", NmsCollectUtil.getNeCardInfo(slotNativeIds, "slotNativeId", ""));
                taskStatusMap.put("NE_CARD", EnumInitializerState.NEW);
            }
        }
    }

    /**
     * save List<JSONObject>
     *
     */
    private void saveJsonObject(String taskKey, JSONObject jsonObject) {
        List<JSONObject> jsonObjectList = jsonObjectMap.get(taskKey);
        // A missing or empty list is replaced by a new one, so the first page of a stage creates
        // the entry.
        if (CollectionUtils.isEmpty(jsonObjectList)) {
            jsonObjectList = new ArrayList<>();
        }
        jsonObjectList.add(jsonObject);
        jsonObjectMap.put(taskKey, jsonObjectList);
    }

    /**
     * saveNeInfos
     *
     */
    private void saveResponseInfo(String fileFullPath, List<JSONObject> jsonObjectList) throws IOException {
        // Joins all pages into one JSON array: each page's array is serialized, stripped of its
        // outer brackets and joined with commas. For example, pages [a,b] and [c] give "[a,b,c]".
        // An empty or null page list writes no file.
        if (CollectionUtils.isNotEmpty(jsonObjectList)) {
            BucketWriter bucketWriter = new BucketWriter(fileFullPath, true);
            bucketWriter.write(BOM_TITLE);
            bucketWriter.write("[".getBytes(StandardCharsets.UTF_8));
            boolean writeFlag = false;
            for (JSONObject jsonObject : jsonObjectList) {
                JSONArray jsonArray = jsonObject.getJSONArray("objList");
                if (jsonArray != null && jsonArray.size() > 0) {
                    String infoStr = StringUtils.strip(JSON
                            .toJSONString(jsonArray,
                                    SerializerFeature.PrettyFormat,
                                    SerializerFeature.WriteMapNullValue,
                                    SerializerFeature.WriteDateUseDateFormat), "[]");
                    // writeFlag holds back the comma until one page has been written, so pages
                    // with empty objList leave no extra commas.
                    if (writeFlag) {
                        infoStr = "," + infoStr;
                    }
                    writeFlag = true;
                    bucketWriter.write(infoStr.getBytes(StandardCharsets.UTF_8));
                }
            }
            bucketWriter.write("]".getBytes(StandardCharsets.UTF_8));
            bucketWriter.close();
        }
    }

    /**
     * updataOtnTrailInfos
     *
     */
    private void upOtnTrailInfoList(JSONArray jsonArray) {
        // The A end becomes the trail's source and the Z end its sink; each end comes from
        // initOtnLtpInfo, which also records the NE and slot ids.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            OtnTrailInfo otnTrailInfo = JSON.parseObject(JSON.toJSONString(object), OtnTrailInfo.class);
            String refServerTrailNativeIdList = otnTrailInfo.getRefServerTrailNativeIdList();
            if (StringUtils.isNotEmpty(refServerTrailNativeIdList)) {
                // Commas become semicolons because the trail file is comma-separated, so this list
                // stays in one column.
                otnTrailInfo.setRefServerTrailNativeIdList(StringUtils.replace(refServerTrailNativeIdList, ",", ";"));
            }
            String refAEndLTPNativeIdList = object.getString("refAEndLTPNativeIdList");
            String refZEndLTPNativeIdList = object.getString("refZEndLTPNativeIdList");
            OtnLtpInfo refAEndLTPNe = initOtnLtpInfo(refAEndLTPNativeIdList);
            otnTrailInfo.setSrcLtpInfo(refAEndLTPNe);
            OtnLtpInfo refZEndLTPNe = initOtnLtpInfo(refZEndLTPNativeIdList);
            otnTrailInfo.setSnkLtpInfo(refZEndLTPNe);
            otnTrailInfos.add(otnTrailInfo);
        }
    }

    /**
     * initOtnLtpInfo
     *
     */
    private OtnLtpInfo initOtnLtpInfo(String refLTPNativeIdList) {
        // Takes the "NE=<digits>" part of the list for the endpoint's nativeId. That value is
        // later matched against NE records in saveTrailInfo.
        String refLTPNativeId = NmsCollectUtil.matchRegex(refLTPNativeIdList, "(NE=[0-9]+)\\s*");
        if (!refNativeIds.contains(refLTPNativeId)) {
            refNativeIds.add(refLTPNativeId);
        }
        // The NE/frame/slot prefix, for example "NE=12,FR=1,S=3", is queued once for the card info
        // requests.
        String slotNativeId = NmsCollectUtil.matchRegex(refLTPNativeIdList, "(NE=[0-9]+,FR=[0-9]+,S=[0-9]+)\\s*");
        if (!slotNativeIds.contains(slotNativeId)) {
            slotNativeIds.add(slotNativeId);
        }

        OtnLtpInfo otnLtpInfo = new OtnLtpInfo();
        otnLtpInfo.setNativeId(refLTPNativeId);
        // The frame and slot patterns capture only the digits after "FR=" and "S=".
        otnLtpInfo.setFr(NmsCollectUtil.matchRegex(refLTPNativeIdList, "FR=([0-9]+)\\s*"));
        otnLtpInfo.setSlotId(NmsCollectUtil.matchRegex(refLTPNativeIdList, "S=([0-9]+)\\s*"));
        // Only the second branch of this pattern has a capture group: the digits after a "|".
        otnLtpInfo.setPp(NmsCollectUtil.matchRegex(refLTPNativeIdList, "PP=[0-9]+\\|\\s*|\\S*\\|([0-9]+)\\s*"));
        return otnLtpInfo;
    }

    /**
     * parse resId
     *
     */
    private void parseResId(String taskKey, JSONObject jsonObject) {
        // resIds build up across all trail-table pages before any graph query is sent.
        addResIds(jsonObject);
        if (StringUtils.equalsIgnoreCase(jsonObject.getString("isTruncated"), "true")) {
            String marker = jsonObject.getString("marker");
            // Further pages reuse the table name and trimmed trail ids from start, with the marker
            // from this page.
            httpRequestMap.put(taskKey, NmsCollectUtil.getTrailInfo(tableName, trailidList, marker));
        } else {
            taskStatusMap.put(taskKey, EnumInitializerState.FINISHED);
            if (CollectionUtils.isNotEmpty(resIds)) {
                httpRequestMap.put("GREMLIN_KEY", getTrailsByGremlin());
                taskStatusMap.put("GREMLIN_KEY", EnumInitializerState.NEW);
            }
        }
    }

    /**
     * build gremlin query request for the next resId
     *
     */
    private HttpRequest getTrailsByGremlin() {
        Param param = new Param();
        param.setName("query-text");
        // Takes the head of the queue; remove by value drops its first occurrence, which is index
        // 0 here.
        String resIdStr = resIds.get(0);
        resIds.remove(resIdStr);
        // The query starts at the resId vertex labelled with the trail table, follows CarriedOn
        // edges outward repeatedly, and emits each vertex carrying that same label. The whole text
        // is wrapped in double quotes.
        param.setValue("\"g.V(" + resIdStr + ").hasLabel(\"" + tableName + "\").emit(hasLabel(\"" + tableName + "\")).repeat(__.out(\"CarriedOn\"))\"");

        List<Param> params = new ArrayList<>();
        params.add(param);
        return NmsCollectUtil.getHttpRequestGet("/rest/resource/v3/instances/objects", params);
    }

    /**
     * add resid
     *
     */
    private void addResIds(JSONObject jsonObject) {
        // A page with no objList adds nothing; a record with no resId adds null to the queue.
        JSONArray jsonArray = jsonObject.getJSONArray("objList");
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                resIds.add(object.getString("resId"));
            }
        }
    }

    /**
     * uptate otn route info
     *
     */
    private void upOtnRouteInfoList(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String clientNativeId = jsonObject.getString("nativeId");
            // Each key that RouteTypeEnum recognizes holds a JSON array of server ids; every
            // recognized key adds rows with that key's route type.
            Set<String> keys = jsonObject.keySet();
            for (String key : keys) {
                RouteTypeEnum routeTypeEnum = RouteTypeEnum.getEnumByValue(key);
                if (routeTypeEnum != RouteTypeEnum.UNKNOW_TYPE) {
                    String serverNativeIdList = jsonObject.getString(key);
                    otnRouteInfoList.addAll(
                            addOtnRouteInfoList(serverNativeIdList, clientNativeId, routeTypeEnum.getRouteType()));
                }
            }
        }
    }

    /**
     * parse otn route info
     *
     */
    public static List<String> addOtnRouteInfoList(String serverNativeIdList, String clientNativeId, int routeType) {
        // Parses the JSON array and keeps only ids containing "TRAIL", ignoring case; a null parse
        // gives an empty list.
        List<String> otnRouteInfoList = new ArrayList<>();
        List<String> nativeIdList = JSON.parseArray(serverNativeIdList, String.class);
        if ( nativeIdList == null) {
            return otnRouteInfoList;
        }
        for (String serviceLinkNativeId : nativeIdList) {
            if (StringUtils.containsIgnoreCase(serviceLinkNativeId, "TRAIL")) {
                OtnRouteInfo otnRouteInfo = new OtnRouteInfo();
                otnRouteInfo.setClientNativeId(clientNativeId);
                otnRouteInfo.setServiceLinkNativeId(serviceLinkNativeId);
                // The layer is the id's first three characters, so "XYZ-TRAIL=5" gives "XYZ". An
                // id that passes the TRAIL check has at least five characters, so this prefix
                // always exists.
                otnRouteInfo.setServerLinkLayer(serviceLinkNativeId.substring(0, 3));
                otnRouteInfo.setRouteType(routeType);
                otnRouteInfoList.add(otnRouteInfo.toString());
            }
        }

        return otnRouteInfoList;
    }

    @Override
    public String getRequestParam(String param) {
        // This script asks for no request parameters; an empty string is returned for every name.
        return "";
    }

    @Override
    public List<String> getModelSupport() {
        // An empty list: this script declares no supported models.
        return new ArrayList<>();
    }
}
