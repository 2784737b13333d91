/*
 * Static gateway that turns collector requests into REST calls through RestfulProxy and returns
 * plain values, with failures logged and reported as null (or false for createResRmvTask). Lookups
 * of communication parameters and model properties, and CAL file import, are forwarded to two
 * shared helper instances. Each REST method follows the same path: build a RestfulParametes, send,
 * reject a null response or any status other than 200, then read the body. The bodies yield a CAL
 * task result, an extID, extID-to-uuid mappings created in batches of at most 2000, or the jobID
 * of a resource or relationship export or import job. Data paths are first passed through
 * cacheFile, and whatever it returns is sent as the "url" field.
 */
package com.huawei.nce.anly.collector.run.util.mss;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.run.util.validate.JsonField;
import com.puer.framework.qtask.QTaskRsp;
import com.misara.cbb.common.cache.dfs.DummyCache;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.Charsets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no instance state; the two helper objects and MAPPER are static finals shared by every
 * caller and thread, so all per-call data lives in local variables.
 */
public final class MSSProxy {
    /** http 返回状态值，成功 */
    public static final int STATUS_OK = 200;

    private static final Logger LOGGER = LoggerFactory.getLogger(MSSProxy.class);
    /** 准入校验地址 */
    private static final String INVCAL_URL = "/rest/prepareservice/v1/";
    /** extID服务地址 */
    private static final String EXTID_URL = "/rest/utrafficinvidgenservice/v3/ids";

    /** 资源导出rest */
    private static final String QRY_RES2_TASK_FILE_URL = "/rest/pmeresmgmt/v1/resources/";
    /**
     * Base path for job lookups; queryTaskResult appends the task id directly to it.
     */
    private static final String QRY_RES2_TASK_FILE_REURL = "/rest/pmeresmgmt/v1/jobs/";

    /**
     * Largest number of extIDs sent in one POST by createInvUuid and createInvUuidMap; with 4500
     * extIDs they send batches of 2000, 2000 and 500.
     */
    private static final int EXTID_POST_LIMIT = 2000;

    // 网元连接信息
    private static final MSSProcessCommParam OBJ_MSSPROCESS_COMM_PARAM = new MSSProcessCommParam();

    // 导入临时文件处理
    private static final MSSProcessModelAndFile OBJ_MSSPROCESS_MODEL_AND_FILE = new MSSProcessModelAndFile();

    /** json解析 */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** 创建invuuid超时时间，2分钟 **/
    private static final int EXTID_TIMEOUT = 2 * 60 * 1000;

    /**
     * Private constructor; every member is static, so the class is only used through its static
     * methods.
     */
    private MSSProxy() {

    }

    /**
     * 获取网元通讯信息
     * 
     * @param neUuid
     *            String
     * @return CommParam
     */
    public static CommParam getNeCommPara(final String neUuid) {
        // Delegates to the shared MSSProcessCommParam instance, which also serves
        // getAcessObjCommPara.
        return OBJ_MSSPROCESS_COMM_PARAM.getNeCommPara(neUuid);
    }

    /**
     * 获取网管通讯信息
     * 
     * @param acessObjUuid
     *            String
     * @return CommParam
     */
    public static CommParam getAcessObjCommPara(final String acessObjUuid) {
        return OBJ_MSSPROCESS_COMM_PARAM.getAcessObjCommPara(acessObjUuid);
    }

    /**
     * 根据Mode获取必填field
     * 
     * @param modelName
     *            String
     * @return List<String>
     */
    public static List<String> getModelProperty(final String modelName) {
        // Delegates to the shared MSSProcessModelAndFile instance, which importCalFile also uses.
        return OBJ_MSSPROCESS_MODEL_AND_FILE.getModelProperty(modelName);
    }

    /**
     * 导入文件到CAL
     * 
     * @param filePath
     *            String
     * @return String
     */
    public static String importCalFile(final String filePath) {
        return OBJ_MSSPROCESS_MODEL_AND_FILE.importCalFile(filePath);
    }

    /**
     * 根据任务id，获取准入任务结果数据
     * 
     * @param taskid
     *            String
     * @return String
     */
    @SuppressWarnings("unchecked")
    public static String getCalTaskStatus(final String taskid) {
        try {
            // No parameters are set; the task id travels only in the request path.
            RestfulParametes restparametes = new RestfulParametes();

            RestfulResponse rsp = RestfulProxy.get(INVCAL_URL + "/" + taskid, restparametes);
            if (rsp == null) {
                LOGGER.error("taskid {} getCalTask from cal prepare but rsp is null", taskid);
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("taskid {} getCalTask from cal prepare but status is {}", taskid, rsp.getStatus());
                return null;
            }

            // JsonUtil parses into the raw InvCalRsp class, so the generic type is only asserted
            // by the unchecked cast; the map lookups below depend on the elements of data being
            // maps.
            InvCalRsp<List<Map<String, Object>>> calRsp =
                    (InvCalRsp<List<Map<String, Object>>>) JsonUtil.fromJson(rsp.getResponseContent(),
                            InvCalRsp.class);

            // 检测rsp是否合法
            if (null == calRsp.getData() || calRsp.getData().isEmpty()) {
                LOGGER.error("taskid {} getCalTask from cal prepare but return data {} is invalid", taskid,
                        rsp.getResponseContent());
                return null;
            }

            // Only the first element of data is read; any further entries are ignored.
            Map<String, Object> calRet = calRsp.getData().get(0);
            if (!calRet.containsKey("result")) {
                LOGGER.error("taskid {} getCalTask from cal prepare but return data {} is invalid", taskid,
                        rsp.getResponseContent());
                return null;
            }

            // The value is returned through toString, so a non-string result such as a number or
            // nested object comes back in its string form.
            return calRet.get("result").toString();
        } catch (ServiceException e) {
            LOGGER.error("taskid {} getCalTask from cal prepare exception {}", taskid, e);
            return null;
        }
    }

    /**
     * exid获取接口
     * 
     * @param uuid
     *            String
     * @return String
     */
    @SuppressWarnings("unchecked")
    public static String getExtId(final String uuid) {
        try {
            RestfulParametes restparametes = new RestfulParametes();

            // The uuid is sent as the longids query parameter, so one GET asks for the extID of a
            // single long id.
            restparametes.put("longids", uuid);

            RestfulOptions restfulOptions = new RestfulOptions();
            // Applies the 120000 ms timeout; doCreInvUuid posts with default options instead.
            restfulOptions.setRestTimeout(EXTID_TIMEOUT);

            RestfulResponse rsp = RestfulProxy.get(EXTID_URL, restparametes, restfulOptions);
            if (rsp == null) {
                LOGGER.error("uuid {} getExtId from inv but rsp is null", uuid);
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("uuid {} getExtId from inv but status is {}", uuid, rsp.getStatus());
                return null;
            }

            // Expected body shape is {"ids":[{"exid": ...}, ...]}; a body without a non-null ids
            // list is treated as a failure.
            Map<String, List<Map<String, String>>> uuidMapList = (Map<String, List<Map<String, String>>>) JsonUtil
                    .fromJson(rsp.getResponseContent(), new TypeReference<Map<String, List<Map<String, String>>>>() {
                    });
            if (null == uuidMapList || !uuidMapList.containsKey("ids") || null == uuidMapList.get("ids")) {
                LOGGER.error("createInvUuid from inv but rsp is empty");
                return null;
            }

            List<Map<String, String>> list = uuidMapList.get("ids");
            if (null == list || list.isEmpty()) {
                LOGGER.error("list is empty");
                return null;
            }

            // Reads only the first entry's exid, which arrives Base64-encoded; decodeBase64
            // accepts both the standard and URL-safe alphabets, and the bytes are read back as
            // UTF-8, the inverse of the encoding done in doCreInvUuid.
            return new String(Base64.decodeBase64(list.get(0).get("exid")), Charsets.toCharset("utf-8"));
        } catch (ServiceException e) {
            LOGGER.error("uuid {} getExtId from inv exception {}", uuid, e);
            return null;
        }
    }

    /**
     * 根据extID生成对应的uuid
     * 
     * @param extids
     *            List<String>
     * @return List<String>
     */
    public static List<String> createInvUuid(final List<String> extids) {
        // Results are appended in batch order, and doCreInvUuid keeps input order inside a batch,
        // so the returned list lines up with extids index by index. An empty input sends no
        // request and returns an empty list.
        List<String> uuids = new ArrayList<String>();
        // extlst is the batch buffer; it is cleared after each successful batch and reused for the
        // next one.
        List<String> extlst = new ArrayList<String>(extids.size());
        for (String extID : extids) {
            extlst.add(extID);
            // Flushing as soon as the buffer reaches the limit keeps every batch at 2000 or fewer.
            if (extlst.size() >= EXTID_POST_LIMIT) {
                List<String> result = MSSProxy.doCreInvUuid(extlst);
                if (null == result) {
                    // Any failing batch discards the uuids gathered so far and the whole call
                    // returns null, although earlier batches have already been posted.
                    uuids.clear();
                    return null;
                } else {
                    uuids.addAll(result);
                    extlst.clear();
                }
            }
        }

        // Sends the remainder below the limit; for exactly 4000 inputs nothing is left here and no
        // third request is made.
        if (!extlst.isEmpty()) {
            List<String> result = MSSProxy.doCreInvUuid(extlst);
            if (null == result) {
                uuids.clear();
                return null;
            } else {
                uuids.addAll(result);
                extlst.clear();
            }
        }
        return uuids;
    }

    /**
     * 根据extID生成对应的uuidmap<exid,uuid>
     * 
     * @param extids
     *            List<String>
     * @return Map<String, String>
     */
    public static Map<String, String> createInvUuidMap(final List<String> extids) {
        // Keyed by plain extID, so an extID repeated in the input, even across batches, appears
        // once and later batches overwrite earlier values for it.
        Map<String, String> uuids = new ConcurrentHashMap<String, String>();
        List<String> extlst = new ArrayList<String>(extids.size());
        for (String extID : extids) {
            extlst.add(extID);
            if (extlst.size() >= EXTID_POST_LIMIT) {
                Map<String, String> result = MSSProxy.doCreInvUuidMap(extlst);
                if (null == result) {
                    uuids.clear();
                    // As in createInvUuid, one failed batch makes the whole result null.
                    return null;
                } else {
                    uuids.putAll(result);
                    extlst.clear();
                }
            }
        }

        if (!extlst.isEmpty()) {
            Map<String, String> result = MSSProxy.doCreInvUuidMap(extlst);
            if (null == result) {
                uuids.clear();
                return null;
            } else {
                uuids.putAll(result);
                extlst.clear();
            }
        }
        return uuids;
    }

    /**
     * 根据extID生成对应的uuid
     * 
     * @param extids
     *            List<String>
     * @return List<String>
     */
    @SuppressWarnings("unchecked")
    private static List<String> doCreInvUuid(final List<String> extids) {
        try {
            // Each extID becomes {"exid": URL-safe Base64 of its UTF-8 bytes, unpadded}, and the
            // list is wrapped as {"exids":[...]} for the POST body.
            List<Map<String, String>> exIDList = new ArrayList<Map<String, String>>(extids.size());
            Map<String, String> map = null;
            for (String id : extids) {
                map = new HashMap<String, String>();
                map.put("exid", Base64.encodeBase64URLSafeString(id.getBytes(StandardCharsets.UTF_8)));
                exIDList.add(map);
            }

            Map<String, List<Map<String, String>>> exidMap = new HashMap<String, List<Map<String, String>>>();
            exidMap.put("exids", exIDList);

            RestfulParametes restParametes = new RestfulParametes();
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            try {
                // Serializes with a fresh ObjectMapper; a serialization failure is only logged and
                // the request is still posted.
                restParametes.setRawData(new ObjectMapper().writeValueAsString(exidMap));
            } catch (IOException e) {
                LOGGER.error("Exception when writeValueAsString", e);
            }

            // Posted with default RestfulOptions, whereas doCreInvUuidMap sets EXTID_TIMEOUT.
            RestfulResponse rsp = RestfulProxy.post(EXTID_URL, restParametes);
            if (rsp == null) {
                LOGGER.error("createInvUuid from inv but rsp is null");
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("createInvUuid from inv but status is {}", rsp.getStatus());
                return null;
            }

            Map<String, List<Map<String, String>>> uuidMapList = (Map<String, List<Map<String, String>>>) JsonUtil
                    .fromJson(rsp.getResponseContent(), new TypeReference<Map<String, List<Map<String, String>>>>() {
                    });
            if (null == uuidMapList || !uuidMapList.containsKey("ids") || null == uuidMapList.get("ids")) {
                LOGGER.error("createInvUuid from inv but rsp is empty");
                return null;
            }

            List<Map<String, String>> list = uuidMapList.get("ids");
            List<String> uuids = new ArrayList<String>(extids.size());
            // For each input extID in order, the response list is scanned and each exid decoded
            // back to text and compared; the first match supplies longid, so output order follows
            // the input regardless of response order. The cost is input size times response size
            // per batch.
            for (String extid : extids) {
                for (Map<String, String> uuidMap : list) {
                    if ((new String(Base64.decodeBase64(uuidMap.get("exid")), StandardCharsets.UTF_8)).equals(extid)) {
                        uuids.add(uuidMap.get("longid"));
                        break;
                    }
                }
            }

            // An extID with no matching entry adds nothing, so a shorter list means some extID
            // went unresolved and the batch fails; a repeated input extID matches the same entry
            // twice and keeps the counts equal.
            if (extids.size() != uuids.size()) {
                LOGGER.error("createInvUuid from inv but rsp count cannot match param");
                return null;
            }
            return uuids;
        } catch (ServiceException e) {
            LOGGER.error("createInvUuid from inv exception {}", e);
            return null;
        }
    }

    /**
     * 根据extID生成对应的uuid map<exid,uuid>
     * 
     * @param extids
     *            List<String>
     * @return Map<String, String>
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> doCreInvUuidMap(final List<String> extids) {
        try {
            List<Map<String, String>> exIdList = new ArrayList<Map<String, String>>(extids.size());
            Map<String, String> map = null;
            // Maps each encoded string back to its extID; matching below compares encoded strings
            // exactly, so the response must carry exid in the same URL-safe unpadded form that was
            // sent. Repeated extIDs collapse to one key here.
            Map<String, String> encodeId2exid = new HashMap<String, String>();
            for (String id : extids) {
                map = new HashMap<String, String>();
                String encodeId = Base64.encodeBase64URLSafeString(id.getBytes(StandardCharsets.UTF_8));
                map.put("exid", encodeId);
                encodeId2exid.put(encodeId, id);
                exIdList.add(map);
            }

            Map<String, List<Map<String, String>>> exIdMap = new HashMap<String, List<Map<String, String>>>();
            exIdMap.put("exids", exIdList);

            RestfulParametes restParametes = new RestfulParametes();
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            try {
                restParametes.setRawData(new ObjectMapper().writeValueAsString(exIdMap));
            } catch (IOException e) {
                LOGGER.error("Exception when writeValueAsString", e);
            }

            RestfulOptions restfulOptions = new RestfulOptions();
            // Same 120000 ms timeout as getExtId.
            restfulOptions.setRestTimeout(EXTID_TIMEOUT);

            RestfulResponse rsp = RestfulProxy.post(EXTID_URL, restParametes, restfulOptions);
            if (rsp == null) {
                LOGGER.error("createInvUuidMap from inv but rsp is null");
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("createInvUuidMap from inv but status is {}", rsp.getStatus());
                return null;
            }

            Map<String, List<Map<String, String>>> uuidMapList = (Map<String, List<Map<String, String>>>) JsonUtil
                    .fromJson(rsp.getResponseContent(), new TypeReference<Map<String, List<Map<String, String>>>>() {
                    });
            if (null == uuidMapList || !uuidMapList.containsKey("ids") || null == uuidMapList.get("ids")) {
                LOGGER.error("createInvUuidMap from inv but rsp is empty");
                return null;
            }

            List<Map<String, String>> list = uuidMapList.get("ids");
            Map<String, String> uuids = new ConcurrentHashMap<String, String>();
            String tencodeId = null;

            // Response entries whose exid was not sent are skipped; ConcurrentHashMap rejects null
            // values, so a matching entry without longid raises NullPointerException, which the
            // ServiceException handler does not catch.
            for (Map<String, String> uuidMap : list) {
                tencodeId = uuidMap.get("exid");
                if (encodeId2exid.containsKey(tencodeId)) {
                    uuids.put(encodeId2exid.get(tencodeId), uuidMap.get("longid"));
                }
            }

            // The map holds distinct extIDs, so it is compared with the distinct count sent in
            // this batch; any unresolved extID leaves it shorter and returns null.
            if (encodeId2exid.size() != uuids.size()) {
                LOGGER.error("createInvUuidMap from inv but rsp count cannot match param");
                return null;
            }
            return uuids;
        } catch (ServiceException e) {
            LOGGER.error("createInvUuidMap from inv exception {}", e);
            return null;
        }
    }

    /**
     * 创建同时导出资源
     * 
     * @param resType
     *            String
     * @param filterStr
     *            String
     * @return String
     */
    @SuppressWarnings("unchecked")
    public static String createResExpTask(final String resType, final String filterStr) {

        try {
            // 导出资源
            String requrl = QRY_RES2_TASK_FILE_URL + resType + "/export-objects";
            RestfulParametes restParametes = new RestfulParametes();
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            Map<String, String> fileJson = new HashMap<String, String>();
            fileJson.put("filter", filterStr);
            fileJson.put("fields", "all");
            restParametes.setRawData(JsonUtil.toJson(fileJson));

            RestfulResponse rsp = RestfulProxy.post(requrl, restParametes);
            if (rsp == null) {
                LOGGER.error("resType {} createResExpTask from inv but rsp is null", resType);
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("resType {} createResExpTask from inv but status is {}", resType, rsp.getStatus());
                return null;
            }

            // Parsed with the shared MAPPER; a malformed body raises IOException, which is logged
            // and yields null.
            JsonNode json = MAPPER.readTree(rsp.getResponseContent());
            // The returned job id is whatever JsonField.getJsonField reads from the jobID field of
            // the reply.
            return JsonField.getJsonField(json, "jobID");
        } catch (ServiceException e) {
            LOGGER.error("resType {} createResExpTask from inv exception {}", resType, e);
        } catch (IOException e) {
            LOGGER.error("resType {} createResExpTask from inv exception {}", resType, e);
        }
        return null;
    }

    /**
     * 根据任务id，获取资源任务结果数据
     * 
     * @param taskid
     *            String
     * @return QTaskRsp<List<String>>
     */
    public static QTaskRsp<List<String>> queryTaskResult(final String taskid) {
        try {

            // The task id is appended directly to the jobs base path.
            String requrl = QRY_RES2_TASK_FILE_REURL + taskid;
            RestfulResponse rsp = RestfulProxy.get(requrl, new RestfulParametes());
            if (rsp == null) {
                LOGGER.error("taskid {} queryTaskResult from inv but rsp is null", taskid);
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("taskid {} queryTaskResult from inv but status is {}", taskid, rsp.getStatus());
                return null;
            }
            // The body is not parsed; it becomes the single element of a new QTaskRsp's data list,
            // so callers interpret the job state themselves, and other QTaskRsp fields keep their
            // defaults.
            List<String> list = new ArrayList<String>();
            list.add(rsp.getResponseContent());
            QTaskRsp<List<String>> result = new QTaskRsp<List<String>>();
            result.setData(list);
            return result;
        } catch (ServiceException e) {
            LOGGER.error("taskid {} queryTaskResult from inv exception {}", taskid, e);
            return null;
        }
    }

    /**
     * 创建同时导入资源
     * 
     * @param resType
     *            String
     * @param dataPath
     *            String
     * @param importMode
     *            int
     * @return String
     */
    @SuppressWarnings("unchecked")
    public static String createResImpTask(final String resType, final String dataPath, final int importMode) {
        try {
            // POSTs to resources/<resType>/import-objects; only the cached file location is sent
            // in the body.
            String requrl = QRY_RES2_TASK_FILE_URL + resType + "/import-objects";

            RestfulParametes restParametes = new RestfulParametes();
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");

            Map<String, String> fileJson = new HashMap<String, String>();
            // The data file goes through cacheFile first; if caching fails, the local path itself
            // is sent as url.
            fileJson.put("url", cacheFile(dataPath));
            restParametes.setRawData(JsonUtil.toJson(fileJson));

            RestfulResponse rsp = RestfulProxy.post(requrl, restParametes);
            if (rsp == null) {
                LOGGER.error("resType= {} createResImpTask from inv but rsp is null", resType);
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("resType = {} createResImpTask from inv but status is {}", resType, rsp.getStatus());
                return null;
            }

            JsonNode json = MAPPER.readTree(rsp.getResponseContent());
            return JsonField.getJsonField(json, "jobID");
        } catch (IOException | ServiceException e) {
            LOGGER.error("resType {} createResImpTask from inv exception {}", resType, e);
            return null;
        }
    }

    /**
     * 删除同时创建删除资源的异步任务
     * 
     * @param resType
     *            String
     * @param dataPath
     *            String
     * @return boolean
     */
    public static boolean createResRmvTask(final String resType, final String dataPath) {

        try {
            // Posts a {"url": ...} body like createResImpTask; success is judged only by status
            // 200, and the response body, including any jobID, is not read.
            String requrl = QRY_RES2_TASK_FILE_URL + resType + "/import-objects";
            RestfulParametes restParametes = new RestfulParametes();

            Map<String, String> fileJson = new HashMap<String, String>();
            fileJson.put("url", cacheFile(dataPath));
            restParametes.setRawData(JsonUtil.toJson(fileJson));

            RestfulResponse rsp = RestfulProxy.post(requrl, restParametes);
            if (rsp == null) {
                LOGGER.error("resType {} createResRmvTask from inv but rsp is null", resType);
                return false;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("resType {} createResRmvTask from inv but status is {}", resType, rsp.getStatus());
                return false;
            }

            return true;

        } catch (ServiceException e) {
            LOGGER.error("resType {} createResRmvTask from inv exception {}", resType, e);
            return false;
        }
    }

    /**
     * 创建异步导出资源关系任务
     * 
     * @param resType
     *            String
     * @param srcUUIDs
     *            List<String>
     * @param dstTypes
     *            List<String>
     * @return String
     */
    @SuppressWarnings("unchecked")
    public static String createRelExpTask(final String resType, final List<String> srcUUIDs,
            final List<String> dstTypes) {
        try {
            RestfulParametes restParametes = new RestfulParametes();
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");

            // The filter sends the given source uuid list and destination type list under srcUuids
            // and dstTypes.
            Map<String, List<String>> filter = new HashMap<String, List<String>>();
            filter.put("srcUuids", srcUUIDs);
            filter.put("dstTypes", dstTypes);
            restParametes.setRawData(JsonUtil.toJson(filter));

            // POSTs to resources/<resType>/export-relationships and, like the other job creators,
            // returns the jobID from the reply.
            String requrl = QRY_RES2_TASK_FILE_URL + resType + "/export-relationships";
            RestfulResponse rsp = RestfulProxy.post(requrl, restParametes);
            if (rsp == null) {
                LOGGER.error("resType {} createRelExpTask from inv but rsp is null", resType);
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("resType {} createRelExpTask from inv but status is {}", resType, rsp.getStatus());
                return null;
            }

            JsonNode json = MAPPER.readTree(rsp.getResponseContent());
            return JsonField.getJsonField(json, "jobID");
        } catch (ServiceException e) {
            LOGGER.error("resType {} createRelExpTask from inv exception {}", resType, e);
        } catch (IOException e) {
            LOGGER.error("resType {} createResImpTask from inv exception ", resType);
        }
        return null;
    }

    /**
     * 创建异步导入资源关系任务
     * 
     * @param resType
     *            String
     * @param dataPath
     *            String
     * @param importMode
     *            int
     * @return String
     */
    @SuppressWarnings("unchecked")
    public static String createRelImpTask(final String resType, final String dataPath, final int importMode) {
        try {
            RestfulParametes restParametes = new RestfulParametes();
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");

            Map<String, String> fileJson = new HashMap<String, String>();
            // The data path is cached first and sent as url; a caching failure falls back to the
            // local path.
            fileJson.put("url", cacheFile(dataPath));
            restParametes.setRawData(JsonUtil.toJson(fileJson));

            // POSTs to resources/<resType>/import-relationships.
            String requrl = QRY_RES2_TASK_FILE_URL + resType + "/import-relationships";
            RestfulResponse rsp = RestfulProxy.post(requrl, restParametes);
            if (rsp == null) {
                LOGGER.error("resType {} createRelImpTask from inv but rsp is null", resType);
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("resType {} createRelImpTask from inv but status is {}", resType, rsp.getStatus());
                return null;
            }

            JsonNode json = MAPPER.readTree(rsp.getResponseContent());
            return JsonField.getJsonField(json, "jobID");
        } catch (ServiceException e) {
            LOGGER.error("resType {} createRelImpTask from inv exception {}", resType, e);
        } catch (IOException e) {
            LOGGER.error("resType {} createResImpTask from inv exception ", resType);
        }
        return null;
    }

    /**
     * 开启删除资源关系任务
     * 
     * @param resType
     *            String
     * @param dataPath
     *            String
     * @return String
     */
    public static String createRelRmvTask(final String resType, final String dataPath) {
        try {
            // Sends a DELETE to resources/<resType>/objects with the cached url as a request
            // parameter rather than a JSON body, and returns the raw response body instead of a
            // jobID.
            String requrl = QRY_RES2_TASK_FILE_URL + resType + "/objects";
            RestfulParametes restParametes = new RestfulParametes();
            restParametes.put("url", cacheFile(dataPath));

            RestfulResponse rsp = RestfulProxy.delete(requrl, restParametes);
            if (rsp == null) {
                LOGGER.error("resType {} createRelRmvTask from inv but rsp is null", resType);
                return null;
            }
            if (STATUS_OK != rsp.getStatus()) {
                LOGGER.error("resType {} createRelRmvTask from inv but status is {}", resType, rsp.getStatus());
                return null;
            }

            return rsp.getResponseContent();
        } catch (ServiceException e) {
            LOGGER.error("resType {} createRelRmvTask from inv exception {}", resType, e);
            return null;
        }
    }

    /**
     * Passes dataPath to DummyCache.set and returns its result; on IOException it logs and returns
     * dataPath unchanged, so the request still carries a location.
     */
    private static String cacheFile(final String dataPath) {
        try {
            return DummyCache.getInstance().set(dataPath);
        } catch (IOException e) {
            LOGGER.error("put data to cache exception,{} ", e);
            return dataPath;
        }
    }
}
