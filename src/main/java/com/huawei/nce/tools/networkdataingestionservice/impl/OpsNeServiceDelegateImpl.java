/*
 * Serves NE list queries, protocol parameter edits, NE data sync and connection tests by sending
 * JSON requests to unicollectmanagerservice REST endpoints through RestfulUtil and parsing the
 * replies with JsonFormatParser; most write paths also write an operation-log entry. Protocol
 * writes and the sync are refused while systemTaskService.checkConnectRunning() reports true, and
 * a protocol write that the remote service accepts is then mirrored into local config rows through
 * SyncNeBaseService. The sync and connection test are each tracked as one system-task row whose id
 * is its type name. That row is claimed under the static LOCK and set to RUNNING before the worker
 * is queued on the single-thread THREADPOOL. UUID lists are sent in batches of 1000 for protocol
 * saves and 8000 for protocol checks.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.TemporaryTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.delegate.OpsNeServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NeProtocolConfigTypePO;
import com.huawei.nce.tools.networkdataingestionservice.model.AsyncTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.BatchNeConnectTestParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CliProtocolParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.ConnectionCheckResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseFieldValuesInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoFOResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoPagedResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoWithProtocolStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfoBatchUpateParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.NeSelectedAllParam;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBaseFieldParam;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBaseInfoPageParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SnmpProtocolParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.service.SyncNeBaseService;
import com.huawei.nce.tools.networkdataingestionservice.service.SystemTaskService;
import com.huawei.nce.tools.networkdataingestionservice.task.async.connect.NeConnectTestTask;
import com.huawei.nce.tools.networkdataingestionservice.task.async.syncne.SyncNeDataTask;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.InventoryUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.IvnResService;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.ne.NeConnectErrorConfigUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.paramvalidate.ParamValidateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.template.NeBaseUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

/**
 * Spring service bean; the static LOCK and THREADPOOL below are shared by every instance in the
 * JVM, so task claiming and task execution are serialized across all callers of this class.
 */
@Service
public class OpsNeServiceDelegateImpl implements OpsNeServiceDelegate {
    private static final Logger LOGGER = NICLogFactory.getLogger(OpsNeServiceDelegateImpl.class);

    /**
     * Guards the read-check-write of the SYNCNEDATA and CONNECTTEST system-task rows in
     * syncNeDevices and neConnectTestExcute, so two requests cannot both see a task as not running
     * and both start it; being a JVM monitor, it serializes callers within this process only.
     */
    private static final Object LOCK = new Object();

    /**
     * One worker thread runs both SyncNeDataTask and NeConnectTestTask, so tasks run one at a time
     * in submission order; a connection test queued while a sync is running waits behind it.
     */
    private final static ExecutorService THREADPOOL = Executors.newSingleThreadExecutor();

    private static final String NEPROTOCOLINFO_MARSHAL_FAILED = "NeProtocolInfo marshal to string failed";

    /**
     * Message key for the detail of a failed batch protocol update, shared by
     * saveNeProtocolInfo(context, ...) and the permission-denied branch of addOrUpdateNeProtocols.
     */
    private static final String BATCH_UPDATE_NE_PROTOCOLS_FAILED = "operationlog.detail.batchUpdateNeProtocols.failure";

    /**
     * Used both as the OperationRecorder source key and, resolved through ResourceUtil, as the
     * generic log target for batch operations.
     */
    private static final String OPERATIONLOG_SOURCE_NECONFIG = "operationlog.source.neConfig";

    private static final String SERVICE_RESPONSECONTEXT_NULL = "the service responseContext is null";

    /**
     * Written as devAccessId into every NE base query, field query and connection check built
     * here, and passed to InventoryUtil for TYPE and VERSION lookups.
     */
    private static final String NE_COLLECT_PERMISSION = "com.dataingestion.device.collect";

    // extracts a version such as V300R019C00SPC700 or V300R019C00; the SPC form is tried first
    private static final String VERSION_REGEX = "(V\\d{3}R\\d{3}C\\d{2}SPC\\d{3}|V\\d{3}R\\d{3}C\\d{2})";

    /**
     * Compiled once and reused; Pattern is immutable, so concurrent requests may share it, while
     * each call creates its own Matcher.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile(VERSION_REGEX);

    /**
     * Batch size for protocol PUT requests and local config merges; a list is split only when it
     * holds more than 1000 UUIDs, so exactly 1000 still goes out as one request.
     */
    private static final int MAX_UPDATE_SUM = 1000;

    /**
     * Row limit for the select-all query in queryAllNeBaseInfos; NEs beyond the first 100000 of
     * the forward page are not returned and so are not tested.
     */
    private static final int MAX_TEST_COUNT = 100000;

    /**
     * 50 * 1024 * 1024 = 52428800 bytes, set as the body size option on the select-all query so a
     * result of up to MAX_TEST_COUNT rows fits in one response.
     */
    private static final int MAX_BODY_SIZE = 50 * 1024 * 1024;

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private SystemTaskDao taskDao;

    @Autowired
    private TemporaryTaskDao temporaryTaskDao;

    @Autowired
    private SystemTaskService systemTaskService;

    @Autowired
    private SyncNeBaseService neBaseService;

    /**
     * Pages NEs for the caller's user id with default request options, then replaces each protocol
     * status message with the standard text for its error code.
     */
    @Override
    public NeBaseInfoPagedResult getNeListByPage(HttpContext context,
        QueryNeBaseInfoPageParam pageParam) throws ServiceException {
        NeBaseInfoPagedResult neBaseInfoResult = getNeBaseInfoPagedResult(UserUtil.getUserId(context), pageParam, null);
        internationalizedNeConnectionStatus(neBaseInfoResult);
        return neBaseInfoResult;
    }

    /**
     * Overwrites userId and devAccessId on the caller's pageParam, so values set by the caller are
     * lost and the object stays changed after the call; opt may be null, as it is from
     * getNeListByPage.
     */
    private NeBaseInfoPagedResult getNeBaseInfoPagedResult(String userId, QueryNeBaseInfoPageParam pageParam,
        RestfulOptions opt) throws ServiceException {
        // 分页数据前台没有选择后台默认加平台权限
        pageParam.setUserId(userId);
        pageParam.setDevAccessId(NE_COLLECT_PERMISSION);
        String jsonParam;
        try {
            jsonParam = JacksonUtils.marshal(pageParam);
        } catch (IOException e) {
            LOGGER.error("QueryNeBaseInfoPageParam marshal to string failed");
            throw new ServiceException("QueryNeBaseInfoPageParam marshal to string failed");
        }
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.setRawData(jsonParam);
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/base",
                restfulParametes, opt, "post");
        // Only logged: the empty content still goes to JsonFormatParser, and what comes back then
        // depends on that parser.
        if (StringUtils.isEmpty(responseContent)) {
            LOGGER.error(SERVICE_RESPONSECONTEXT_NULL);
        }
        return JsonFormatParser.parse(responseContent, NeBaseInfoPagedResult.class);
    }

    /**
     * Changes the result in place: a null result or empty list is left as it is, and NEs whose
     * protocol status list is empty are skipped; only errorMsg is replaced, and errorCode is kept.
     */
    private void internationalizedNeConnectionStatus(NeBaseInfoPagedResult neBaseInfoResult) {
        if (neBaseInfoResult == null || CollectionUtil.isEmpty(neBaseInfoResult.getList())) {
            return;
        }
        List<NeBaseInfoWithProtocolStatus> nei = neBaseInfoResult.getList();
        for (NeBaseInfoWithProtocolStatus neBaseInfo : nei) {
            List<NeProtocolStatus> protocolStatus = neBaseInfo.getProtocolStatus();
            if (CollectionUtil.isNotEmpty(protocolStatus)) {
                protocolStatus.forEach(status -> status
                    .setErrorMsg(NeConnectErrorConfigUtil.getStandardErrorMsg(status.getErrorCode())));
            }
        }
    }

    @Override
    public OperResult addOrUpdateAllNeProtocols(HttpContext context,
        NeProtocolInfoBatchUpateParam neProtocolInfoBatchUpdateParam) throws ServiceException {
        OperResult operResult = new OperResult();
        // This guard runs before any validation or UUID resolution, so nothing is sent or logged
        // while it reports a running connect test.
        if (systemTaskService.checkConnectRunning()) {
            operResult.setStatus(false);
            operResult.setErrorMsg(EnumTaskErrorCode.RUNNING_CONNECT_TASK_EXCEED_LIMIT.getValue());
            return operResult;
        }
        // 合法性校验
        List<String> neUuids = neProtocolInfoBatchUpdateParam.getNeUuids();
        // An empty list skips the format check, so a request that selects NEs by other fields
        // still goes on to saveNeProtocolInfo.
        if (CollectionUtil.isNotEmpty(neUuids)) {
            // 防止前台直接调用,对uuid进行合法性校验
            if (!ParamValidateUtil.listParamMatch(neUuids, "^[a-fA-F0-9-]{36}$")) {
                LOGGER.error("addOrUpdateAllNeProtocols: param neUuids is wrong,neuuids: {}", neUuids);
                operResult.setStatus(false);
                operResult.setErrorCode("network.ingestion.param.validate.error");
                operResult.setErrorMsg("IncorrectParam:neUuids");
                return operResult;
            }
        }
        return saveNeProtocolInfo(context, neProtocolInfoBatchUpdateParam);
    }

    /**
     * Clears protocol parameters on every NE the selection resolves to, first remotely through
     * protocol/batch/clean and then in the local config rows; if the remote reply is empty, the
     * OperResult created at the start is returned.
     */
    @Override
    public OperResult batchDeleteAllNeProtocols(HttpContext context, NeSelectedAllParam queryParam)
        throws ServiceException {
        OperResult operResult = new OperResult();
        if (systemTaskService.checkConnectRunning()) {
            operResult.setStatus(false);
            operResult.setErrorMsg(EnumTaskErrorCode.RUNNING_CONNECT_TASK_EXCEED_LIMIT.getValue());
            return operResult;
        }
        String userId = UserUtil.getUserId(context);
        // The resolved list replaces queryParam's own, so the request body and the later local
        // cleanup both use the same UUIDs.
        List<String> neUuids = NeBaseUtil.excludeNeUuids(userId, queryParam);
        queryParam.setNeUuids(neUuids);
        RestfulParametes reqParams = new RestfulParametes();
        // fastjson writes the list as a plain JSON array, e.g. ["uuid-1","uuid-2"], which is the
        // whole request body.
        reqParams.setRawData(JSONObject.toJSONString(queryParam.getNeUuids()));
        RestfulOptions requestOptions = new RestfulOptions();
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/protocol/batch/clean",
                reqParams, requestOptions, "post");
        String targetObj = ResourceUtil.getMessage(OPERATIONLOG_SOURCE_NECONFIG);
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(), OPERATIONLOG_SOURCE_NECONFIG);
        if (StringUtils.isNotEmpty(responseContent)) {
            // From here on the remote reply, not the local object, is what the caller receives.
            operResult = JsonFormatParser.parse(responseContent, OperResult.class);
            if (operResult.getStatus()) {
                recorder.record("operationlog.operation.batchDeleteNeProtocols", targetObj,
                    "operationlog.detail.batchDeleteNeProtocols.success",
                    "SUCCESSFUL");
                // Local rows are removed only after the remote service reports success, so a
                // failed remote clean leaves the local config unchanged.
                neBaseService.deleteConfigByUuidInList(queryParam.getNeUuids());
            } else {
                recorder.record("operationlog.operation.batchDeleteNeProtocols", targetObj,
                    "operationlog.detail.deleteNeProtocols.failure",
                    "FAILURE");
            }
        } else {
            LOGGER.error(SERVICE_RESPONSECONTEXT_NULL);
            recorder.record("operationlog.operation.batchDeleteNeProtocols", targetObj,
                "operationlog.detail.batchDeleteNeProtocols.failure",
                "FAILURE");
        }
        return operResult;
    }

    /**
     * Sets the caller's user id, swaps in the resolved UUID list, saves through
     * batchSaveNeProtocolInfo and writes one log entry for the whole batch, recording failure when
     * the result is null or has status false.
     */
    private OperResult saveNeProtocolInfo(HttpContext context,
        NeProtocolInfoBatchUpateParam neProtocolInfoBatchUpdateParam) throws ServiceException {
        String userId = UserUtil.getUserId(context);
        neProtocolInfoBatchUpdateParam.setUserId(userId);
        // Replaced before saving so the PUT requests and the local config merge act on the same
        // resolved UUIDs.
        neProtocolInfoBatchUpdateParam.setNeUuids(NeBaseUtil.excludeNeUuids(userId, neProtocolInfoBatchUpdateParam));
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(), OPERATIONLOG_SOURCE_NECONFIG);
        String targetObj = ResourceUtil.getMessage(OPERATIONLOG_SOURCE_NECONFIG);
        OperResult operResult = batchSaveNeProtocolInfo(neProtocolInfoBatchUpdateParam);
        if (operResult == null || !operResult.getStatus()) {
            recorder.record("operationlog.operation.batchUpdateNeProtocols", targetObj,
                BATCH_UPDATE_NE_PROTOCOLS_FAILED, "FAILURE");
        } else {
            recorder.record("operationlog.operation.batchUpdateNeProtocols", targetObj,
                "operationlog.detail.batchUpdateNeProtocols.success",
                "SUCCESSFUL");
        }
        return operResult;
    }

    /**
     * Sends one PUT for the UUIDs currently in the param and returns the remote OperResult; a
     * marshal failure or an empty reply yields a local result with status false instead.
     */
    private OperResult saveNeProtocolInfo(NeProtocolInfoBatchUpateParam neProtocolInfoBatchUpdateParam) {
        OperResult operResult = new OperResult();
        operResult.setStatus(false);
        String paramStr;
        try {
            paramStr = JacksonUtils.marshal(neProtocolInfoBatchUpdateParam);
        } catch (IOException e) {
            LOGGER.error(NEPROTOCOLINFO_MARSHAL_FAILED);
            return operResult;
        }
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.setRawData(paramStr);
        // The user id goes in a header as well as in the marshalled body, which already carries it
        // after saveNeProtocolInfo(context, ...) set it.
        reqParams.putHttpContextHeader("user-id", neProtocolInfoBatchUpdateParam.getUserId());
        RestfulOptions requestOptions = new RestfulOptions();
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/protocol",
                reqParams, requestOptions, "put");
        if (StringUtils.isNotEmpty(responseContent)) {
            OperResult opt = JsonFormatParser.parse(responseContent, OperResult.class);
            // Local config is merged before returning, and batchSaveOrUpdateProtocolConfig does
            // nothing unless opt reports status true, so local rows follow only accepted remote
            // writes.
            batchSaveOrUpdateProtocolConfig(opt, neProtocolInfoBatchUpdateParam.getNeUuids(),
                neProtocolInfoBatchUpdateParam.getProtocolInfo());
            return opt;
        }
        LOGGER.warn("operResult is empty!");
        return operResult;
    }

    /**
     * Skips all work when the remote result is null or false; otherwise writes local config rows
     * for uuidIds, all with the type derived from protocolInfo.
     */
    private void batchSaveOrUpdateProtocolConfig(OperResult result, List<String> uuidIds,
        NeProtocolInfo protocolInfo) {
        if (result == null || !result.getStatus()) {
            return;
        }
        //如果没超出分批数 则正常跑run方法
        if(uuidIds.size() <= MAX_UPDATE_SUM) {
            saveNeProtocolConfig(uuidIds, protocolInfo);
        }
        // CollectionUtil.partition splits by MAX_UPDATE_SUM and each sublist is merged through its
        // own saveNeProtocolConfig call.
        List<List<String>> partition = CollectionUtil.partition(uuidIds, MAX_UPDATE_SUM);
        partition.forEach(uuids -> saveNeProtocolConfig(uuids, protocolInfo));
    }

    // 保存设备协议参数
    private void saveNeProtocolConfig(List<String> uuidIds, NeProtocolInfo protocolInfo) {
        List<NeProtocolConfigTypePO> typePos = new ArrayList<>();
        NeProtocolConfigTypePO.TypeEnum typeEnum = getProtocolConfigType(protocolInfo);
        for (String uuid : uuidIds) {
            NeProtocolConfigTypePO typePO = new NeProtocolConfigTypePO();
            typePO.setUuid(uuid);
            // 手动配置
            typePO.setManualConfig(true);
            typePO.setType(typeEnum);
            typePos.add(typePO);
        }
        neBaseService.batchMergeNeProtoclConfigs(typePos);
    }

    /**
     * Returns SNMP whenever an SNMP block is present, even if a CLI block is also set. Otherwise
     * the CLI type's constant name must also name a TypeEnum constant; valueOf throws
     * IllegalArgumentException when it does not, and a null cli throws NullPointerException.
     */
    private NeProtocolConfigTypePO.TypeEnum getProtocolConfigType(NeProtocolInfo protocolInfo){
        SnmpProtocolParam snmp = protocolInfo.getSnmp();
        if(snmp != null){
            return NeProtocolConfigTypePO.TypeEnum.SNMP;
        }
        CliProtocolParam cli = protocolInfo.getCli();
        return NeProtocolConfigTypePO.TypeEnum.valueOf(cli.getType().name());
    }

    /**
     * Returns status false for a null param or an empty UUID list. Up to 1000 UUIDs go out in one
     * request whose remote result is returned. Larger lists are sent in sequential batches that
     * stop at the first failed batch and return its result, while earlier batches stay applied
     * remotely and locally. When all batches succeed, a fresh result with status true is returned
     * and the remote replies are dropped.
     */
    private OperResult batchSaveNeProtocolInfo(NeProtocolInfoBatchUpateParam protocolParam) {
        OperResult operResult = new OperResult();
        operResult.setStatus(false);

        if (protocolParam == null) {
            return operResult;
        }

        List<String> neUuids = protocolParam.getNeUuids();
        if (CollectionUtil.isEmpty(neUuids)) {
            LOGGER.error("ne uuids is empty.");
            return operResult;
        }

        if (protocolParam.getNeUuids().size() > MAX_UPDATE_SUM) {
            List<List<String>> partition = CollectionUtil.partition(neUuids, MAX_UPDATE_SUM);
            for (List<String> subList : partition) {
                // The batch is sent by overwriting the shared param's UUID list, so after the loop
                // the param holds only the last batch.
                protocolParam.setNeUuids(subList);
                OperResult result = saveNeProtocolInfo(protocolParam);
                if (result == null || !result.getStatus()) {
                    return result;
                }
            }
            operResult.setStatus(true);
            return operResult;
        }
        return saveNeProtocolInfo(protocolParam);
    }

    /**
     * Returns false when the caller lacks device operation permission on any listed NE, or when
     * any NE has no protocol status entries; true only when both checks pass.
     */
    private boolean checkNeWithProtocol(HttpContext context, List<NeBaseInfoWithProtocolStatus> neBaseInfos) {
        List<String> uuidList = neBaseInfos.stream().map(NeBaseInfo::getUuid).collect(Collectors.toList());
        String userId = UserUtil.getUserId(context);
        if (!AuthUtil.checkDeviceOperation(uuidList, AuthUtil.getxUserRoles(context))) {
            LOGGER.error("user {} dont have permission to getAllNeProtocols!", userId);
            return false;
        }
        for (NeBaseInfoWithProtocolStatus neBaseInfo : neBaseInfos) {
            List<NeProtocolStatus> status = neBaseInfo.getProtocolStatus();
            if (CollectionUtil.isEmpty(status)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the remote service whether the listed NEs have protocol parameters, batch by batch; an
     * empty uuidList never enters the loop and returns the initial false.
     */
    private boolean checkNeWithProtocol(List<String> uuidList) {
        boolean checkNeProtocols = false;
        // Guava Lists.partition gives consecutive views of at most 8000 items, e.g. 20000 UUIDs
        // are checked as 8000, 8000 and 4000 in three POSTs.
        for (List<String> ids : Lists.partition(uuidList, 8000)) {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.setRawData(JSONObject.toJSONString(ids));
            String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/" +
                "v3/ne/protocol/uuids/check", restfulParametes, new RestfulOptions(), "post");
            if (StringUtils.isNotEmpty(responseContent)) {
                checkNeProtocols = JsonFormatParser.parse(responseContent, Boolean.class);
                // one failing batch fails the whole check
                if (!checkNeProtocols) {
                    return false;
                }
            } else {
                LOGGER.error(SERVICE_RESPONSECONTEXT_NULL);
                return checkNeProtocols;
            }
        }
        return checkNeProtocols;
    }


    @Override
    public NeProtocolInfo getAllNeProtocols(HttpContext context, String neUuid) throws ServiceException {
        NeProtocolInfo neProtocol = null;
        String userId = UserUtil.getUserId(context);
        List<String> neList = Collections.singletonList(neUuid);
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            LOGGER.error("user {} dont have permission to getAllNeProtocols!", userId);
            return neProtocol;
        }
        return getNeProtocol(context, neUuid);
    }

    /**
     * Reads the NE's protocol parameters from the NE base service; null when the response is empty.
     */
    private NeProtocolInfo getNeProtocol(HttpContext context, String neUuid) throws ServiceException {
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.putHttpContextHeader("user-id", UserUtil.getUserId(context));
        // The UUID is encoded before it is put into the path segment, so it is sent as one path
        // value.
        String path = String.format(Locale.ENGLISH, "/rest/unicollectmanagerservice/v3/ne/protocol/%s",
            RestfulUtil.encodeValue(neUuid));
        String responseContent = RestfulUtil.getResponseContent(path, reqParams, new RestfulOptions(), "get");
        if (StringUtils.isEmpty(responseContent)) {
            LOGGER.error(SERVICE_RESPONSECONTEXT_NULL);
            return null;
        }
        return JsonFormatParser.parse(responseContent, NeProtocolInfo.class);
    }

    /**
     * Three gates run in order, and the first to fail returns at once: a running connect test, a
     * non-blank code from IvnResService (returned as both error code and message), and the
     * AuthUtil device operation check, which alone also writes a failure log entry.
     */
    @Override
    public OperResult addOrUpdateNeProtocols(HttpContext context, String neUuid, NeProtocolInfo protocolInfos)
            throws ServiceException {
        OperResult operResult = new OperResult();
        if (systemTaskService.checkConnectRunning()) {
            operResult.setStatus(false);
            operResult.setErrorMsg(EnumTaskErrorCode.RUNNING_CONNECT_TASK_EXCEED_LIMIT.getValue());
            return operResult;
        }
        List<String> neList = Collections.singletonList(neUuid);
        String permissionCode = IvnResService.getInstance().checkPermission(neList);
        if (StringUtils.isNotBlank(permissionCode)) {
            operResult.setStatus(false);
            operResult.setErrorCode(permissionCode);
            operResult.setErrorMsg(permissionCode);
            return operResult;
        }
        OperationRecorder recorder;
        recorder = new OperationRecorder(context.getHttpServletRequest(),
                OPERATIONLOG_SOURCE_NECONFIG);

        // The message template is filled with the UUID through String.format, so it is expected to
        // hold one %s; Locale.ENGLISH keeps the formatting independent of the server locale.
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage("operationlog.target.updateNeProtocols"), neUuid);

        String userId = UserUtil.getUserId(context);
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            LOGGER.error("user {} dont have permission to addOrUpdateNeProtocols!", userId);
            recorder.record("operationlog.operation.batchUpdateNeProtocols", targetObj,
                    BATCH_UPDATE_NE_PROTOCOLS_FAILED,
                    "FAILURE");
            operResult.setStatus(false);
            operResult.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            return operResult;
        }
        return protocolDeal(userId, neUuid, protocolInfos, recorder, targetObj);
    }

    /**
     * Sends the NE's protocol parameters with a PUT to its own path and logs the outcome. A
     * marshal failure is logged and rethrown as ServiceException, and an empty reply returns null,
     * so callers can receive null.
     */
    private OperResult protocolDeal(String userId, String neUuid, NeProtocolInfo protocolInfos,
        OperationRecorder recorder, String targetObj) throws ServiceException {
        RestfulParametes reqParams = new RestfulParametes();
        try {
            reqParams.setRawData(JacksonUtils.marshal(protocolInfos));
        } catch (IOException e) {
            LOGGER.error(NEPROTOCOLINFO_MARSHAL_FAILED);
            recorder.record("operationlog.operation.updateNeProtocols", targetObj,
                "operationlog.detail.updateNeProtocols.failure",
                "FAILURE");
            throw new ServiceException(NEPROTOCOLINFO_MARSHAL_FAILED);
        }
        reqParams.putHttpContextHeader("user-id", userId);
        RestfulOptions requestOptions = new RestfulOptions();
        String path = String.format(Locale.ENGLISH, "/rest/unicollectmanagerservice/v3/ne/protocol/%s",
            RestfulUtil.encodeValue(neUuid));
        String responseContent = RestfulUtil.getResponseContent(path, reqParams, requestOptions, "put");
        OperResult operResult = null;
        if (StringUtils.isNotEmpty(responseContent)) {
            operResult = JsonFormatParser.parse(responseContent, OperResult.class);
            if (operResult.getStatus()) {
                recorder.record("operationlog.operation.updateNeProtocols", targetObj,
                    "operationlog.detail.updateNeProtocols.success",
                    "SUCCESSFUL");
                // The local merge gets a one-item list, so it always takes the single-batch path.
                batchSaveOrUpdateProtocolConfig(operResult, Lists.newArrayList(neUuid), protocolInfos);
            } else {
                recorder.record("operationlog.operation.updateNeProtocols", targetObj,
                    "operationlog.detail.updateNeProtocols.failure",
                    "FAILURE");
            }
        } else {
            LOGGER.warn("operResult is empty!");
            recorder.record("operationlog.operation.updateNeProtocols", targetObj,
                "operationlog.detail.updateNeProtocols.failure",
                "FAILURE");
        }
        return operResult;
    }

    /**
     * After the connect-test guard, deleteCheck decides whether the delete may go on: a non-null
     * result is a rejection and is returned as it is. When the remote reply is empty, operResult
     * is still the null from deleteCheck, so null is returned.
     */
    @Override
    public OperResult deleteAllNeProtocols(HttpContext context, String neUuid) throws ServiceException {
        OperResult operResult = new OperResult();
        if (systemTaskService.checkConnectRunning()) {
            operResult.setStatus(false);
            operResult.setErrorMsg(EnumTaskErrorCode.RUNNING_CONNECT_TASK_EXCEED_LIMIT.getValue());
            return operResult;
        }
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(), OPERATIONLOG_SOURCE_NECONFIG);
        operResult = deleteCheck(recorder, context, neUuid);
        if (operResult != null) {
            return operResult;
        }
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.putHttpContextHeader("user-id", UserUtil.getUserId(context));
        String path = String.format(Locale.ENGLISH, "/rest/unicollectmanagerservice/v3/ne/protocol/%s",
            RestfulUtil.encodeValue(neUuid));
        String responseContent = RestfulUtil.getResponseContent(path, reqParams, new RestfulOptions(), "delete");
        String targetObj = String.format(Locale.ENGLISH,
            ResourceUtil.getMessage("operationlog.target.deleteNeProtocols"), neUuid);
        if (StringUtils.isNotEmpty(responseContent)) {
            operResult = JsonFormatParser.parse(responseContent, OperResult.class);
            if (operResult.getStatus()) {
                recorder.record("operationlog.operation.deleteNeProtocols", targetObj,
                    "operationlog.detail.deleteNeProtocols.success",
                    "SUCCESSFUL");
                // The local config row is removed only after the remote delete succeeds.
                neBaseService.deleteConfigByUuidInList(Lists.newArrayList(neUuid));
            } else {
                recorder.record("operationlog.operation.deleteNeProtocols", targetObj,
                    "operationlog.detail.deleteNeProtocols.failure",
                    "FAILURE");
            }
        } else {
            LOGGER.error(SERVICE_RESPONSECONTEXT_NULL);
            recorder.record("operationlog.operation.deleteNeProtocols", targetObj,
                "operationlog.detail.deleteNeProtocols.failure",
                "FAILURE");
        }
        return operResult;
    }

    /**
     * Returns null when the delete may go ahead; otherwise a status-false result with
     * NE_RESOURCE_ID_NO_PERMISSION or RUNNING_TASK_EXCEED_LIMIT, after logging a failure under the
     * batchUpdateNeProtocols operation key.
     */
    private OperResult deleteCheck(OperationRecorder recorder, HttpContext context, String neUuid) {
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage("operationlog.target.deleteNeProtocols"), neUuid);
        String userId = UserUtil.getUserId(context);
        List<String> neList = Arrays.asList(neUuid);
        OperResult operResult = null;
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            LOGGER.error("user {} dont have permission to deleteAllNeProtocols!", userId);
            recorder.record("operationlog.operation.batchUpdateNeProtocols", targetObj,
                    "operationlog.detail.deleteAllNeProtocols.failure",
                    "FAILURE");
            operResult = new OperResult();
            operResult.setStatus(false);
            operResult.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            return operResult;
        }
        SystemTaskDO systemTask = taskDao.getSystemTask(SystemTaskBase.TypeEnum.CONNECTTEST.toString());
        // Deletion is refused while the CONNECTTEST row's status text is RUNNING; a missing row or
        // any other status lets it through.
        if (systemTask != null && systemTask.getStatus().toString().equals("RUNNING")) {
            recorder.record("operationlog.operation.batchUpdateNeProtocols", targetObj,
                    "operationlog.detail.deleteAllNeProtocols.failure",
                    "FAILURE");
            operResult = new OperResult();
            operResult.setStatus(false);
            operResult.setErrorCode(EnumTaskErrorCode.RUNNING_TASK_EXCEED_LIMIT.getValue());
            return operResult;
        }
        return operResult;
    }

    /**
     * Claims the single SYNCNEDATA task row under LOCK and queues SyncNeDataTask. If the row is
     * already RUNNING, the result still has status true and carries that row's taskId, but no new
     * task is started and a failure entry is logged.
     */
    @Override
    public AsyncTaskOperResult syncNeDevices(HttpContext context, SystemTaskBase param) throws ServiceException {
        AsyncTaskOperResult result = new AsyncTaskOperResult();
        if (systemTaskService.checkConnectRunning()) {
            result.setStatus(false);
            result.setErrorMsg(EnumTaskErrorCode.RUNNING_CONNECT_TASK_EXCEED_LIMIT.getValue());
            return result;
        }
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(), OPERATIONLOG_SOURCE_NECONFIG);
        String targetObj = ResourceUtil.getMessage(OPERATIONLOG_SOURCE_NECONFIG);
        SystemTaskBase.TypeEnum type = param.getType();

        String taskParamJson = param.getParam();
        result.setStatus(true);
        String taskId;
        // Reading the row, resetting or inserting it, and marking it RUNNING all happen under one
        // lock, so two concurrent requests cannot both pass the RUNNING check.
        synchronized (LOCK) {
            SystemTaskDO systemTask = taskDao.getSystemTask(SystemTaskBase.TypeEnum.SYNCNEDATA.toString());
            if (systemTask != null) {
                taskId = systemTask.getId();
                result.setStatus(true);
                result.setTaskId(taskId);
                SystemTaskViewInfo.StatusEnum status = systemTask.getStatus();
                if (SystemTaskViewInfo.StatusEnum.RUNNING == status) {
                    LOGGER.info("Network element synchronization task already exists!");
                    recorder.record("operationlog.operation.syncNe", targetObj,
                            "operationlog.detail.syncNe.failure",
                            "FAILURE");
                    return result;
                } else {
                    // 更新任务的状态
                    taskDao.updateSystemTaskStatusAndCreator(taskId, SystemTaskViewInfo.StatusEnum.DEFAULT,
                        UserUtil.getUserId(context));
                }
            } else {
                // The id equals SYNCNEDATA's toString(), while the stored type comes from the
                // request's param.getType().
                taskId = SystemTaskBase.TypeEnum.SYNCNEDATA.toString();
                SystemTaskDO task = new SystemTaskDO();
                task.setId(taskId).setStatus(SystemTaskViewInfo.StatusEnum.DEFAULT).setType(type)
                    .setParam(taskParamJson).setCreateTime(System.currentTimeMillis())
                    .setCreator(UserUtil.getUserId(context));
                taskDao.insertSystemTask(task);
                result.setTaskId(taskId);
            }
            // RUNNING is written before the lock is left, so a request that comes meanwhile sees
            // the sync running and does not start a second one.
            taskDao.updateSystemTaskStatus(taskId, SystemTaskViewInfo.StatusEnum.RUNNING);
        }
        // Queued after the lock is released; the shared single thread may still be busy with a
        // connection test, in which case the sync waits but its row already reads RUNNING.
        THREADPOOL.execute(new SyncNeDataTask(taskId, taskDao, neBaseService));
        result.setStatus(true);
        recorder.record("operationlog.operation.syncNe", targetObj,
                "operationlog.detail.syncNe.success",
                "SUCCESSFUL");
        return result;
    }

    /**
     * Pages the NEs stored for a temporary task and checks them against the inventory. If the
     * inventory total is below the stored count, e.g. 120 stored but 118 found, it returns
     * RESOURCE_INCONSISTENT with all 120 ids. Otherwise it returns the page with total forced to
     * 120 and all stored ids attached.
     */
    @Override
    public NeBaseInfoFOResult getNeListByTmpTask(HttpContext context, String tmptaskid, String direction, Integer limit,
        Integer offset) throws ServiceException {
        List<String> tmpInfo = temporaryTaskDao.selectNeIdsById(tmptaskid);
        NeBaseInfoFOResult neBaseInfoFOResult = new NeBaseInfoFOResult();
        String userId = UserUtil.getUserId(context);
        String jsonParam;
        try {
            // buildNeQueryParam sets no devAccessId, unlike getNeBaseInfoPagedResult, so this
            // query is bounded by the stored UUIDs and the user id only.
            jsonParam = JacksonUtils.marshal(buildNeQueryParam(direction, limit, offset, tmpInfo, userId));
        } catch (IOException e) {
            LOGGER.error("QueryNeBaseInfoPageParam marshal to string failed");
            return assembileNeResult(neBaseInfoFOResult, false, "", "build param fail.");
        }
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.setRawData(jsonParam);
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/base",
                reqParams, new RestfulOptions(), "post");
        if (StringUtils.isEmpty(responseContent)) {
            LOGGER.error(SERVICE_RESPONSECONTEXT_NULL);
            return assembileNeResult(neBaseInfoFOResult, false, "",
                "the unicollectService responseContext is null.");
        }
        NeBaseInfoPagedResult neBaseInfoResult =
            JsonFormatParser.parse(responseContent, NeBaseInfoPagedResult.class);
        // if ne in inventory has total changed,it should be whole neids list
        if (tmpInfo.size() > neBaseInfoResult.getTotal().intValue()) {
            // The full stored id list is still returned alongside the error.
            neBaseInfoFOResult.setNeIds(tmpInfo);
            return assembileNeResult(neBaseInfoFOResult, false, "RESOURCE_INCONSISTENT",
                "network.ingestion.inventoryresourceinconsistent");
        }
        internationalizedNeConnectionStatus(neBaseInfoResult);
        // in case that paging after ne is removed
        neBaseInfoResult.setTotal(tmpInfo.size());
        neBaseInfoFOResult.setNePageInfo(neBaseInfoResult);
        neBaseInfoFOResult.setNeIds(tmpInfo);
        neBaseInfoFOResult.setStatus(true);
        return neBaseInfoFOResult;
    }

    /**
     * Loads every selected NE, has neBaseService validate their protocol parameters, then loads
     * them again so the later checks see the validated state. It rejects an empty set, too many
     * NEs, badly formed UUIDs and missing permission, in that order, before neConnectTestExcute
     * claims and queues the test.
     */
    @Override
    public AsyncTaskOperResult batchNeConnectTest(HttpContext context, BatchNeConnectTestParam param)
        throws ServiceException {
        AsyncTaskOperResult result = new AsyncTaskOperResult();
        result.setStatus(true);
        String userId = UserUtil.getUserId(context);
        NeBaseInfoPagedResult neBaseInfoResult = queryAllNeBaseInfos(userId, param);
        //校验参数合法性
        neBaseService.validNeAndSyncProtocolParam(neBaseInfoResult.getList());
        //参数校验后重新查询网元信息
        NeBaseInfoPagedResult neBaseInfoPagedResult = queryAllNeBaseInfos(userId, param);
        if (neBaseInfoPagedResult == null || CollectionUtil.isEmpty(neBaseInfoPagedResult.getList())) {
            result.setStatus(false);
            result.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            result.setErrorMsg(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            LOGGER.error("batchNeConnectTest: ne is empty.");
            return result;
        }
        List<NeBaseInfoWithProtocolStatus> neBaseInfos = neBaseInfoPagedResult.getList();
        // The ceiling comes from TaskConfigUtil at call time and is compared with the re-queried
        // count, not with the count the client sent.
        if (neBaseInfos.size() > TaskConfigUtil.getInstance().getConnectNeSize()) {
            result.setStatus(false);
            result.setErrorCode(EnumTaskErrorCode.NE_CONNECT_NUM_EXCEED_LIMIT.getValue());
            result.setErrorMsg(EnumTaskErrorCode.NE_CONNECT_NUM_EXCEED_LIMIT.getValue());
            LOGGER.error("batchNeConnectTest: ne too many.");
            return result;
        }
        List<String> neBaseInfoUuids = neBaseInfos.stream().map(NeBaseInfo::getUuid).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(neBaseInfoUuids)) {
            // 防止前台直接调用,对uuid进行合法性校验
            if (!ParamValidateUtil.listParamMatch(neBaseInfoUuids, "^[a-fA-F0-9-]{36}$")) {
                LOGGER.error("batchNeConnectTest: param neUuids is wrong");
                result.setStatus(false);
                result.setErrorCode("network.ingestion.param.validate.error");
                result.setErrorMsg("IncorrectParam:neUuids");
                return result;
            }
        }
        // Without device operation permission on every chosen NE no test is scheduled.
        if (!AuthUtil.checkDeviceOperation(neBaseInfoUuids, AuthUtil.getxUserRoles(context))) {
            LOGGER.error("user {} dont have permission to batchNeConnectTest!", userId);
            result.setStatus(false);
            result.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            result.setErrorMsg(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            return result;
        }
        // A failed protocol check does not stop the test: only error code and message are set, and
        // neConnectTestExcute then runs for the NEs that do have protocol status and sets status
        // true, so the caller gets success with PROTOCOL_PARAM_FAIL.
        if (!checkNeWithProtocol(context, neBaseInfos)) {
            result.setErrorMsg(EnumTaskErrorCode.PROTOCOL_PARAM_FAIL.getValue());
            result.setErrorCode(EnumTaskErrorCode.PROTOCOL_PARAM_FAIL.getValue());
        }
        neConnectTestExcute(context, neBaseInfos, result);
        return result;
    }

    /**
     * 批量网元连通性测试全选，分页查询网元
     */
    private NeBaseInfoPagedResult queryAllNeBaseInfos(String userId, BatchNeConnectTestParam param)
        throws ServiceException {
        QueryNeBaseInfoPageParam pageParam = new QueryNeBaseInfoPageParam();
        BeanUtils.copyProperties(param, pageParam);
        pageParam.setDirection("FORWARD");
        pageParam.setOffset(0);
        pageParam.setLimit(MAX_TEST_COUNT);
        pageParam.setRetNeConnection(false);
        RestfulOptions opt = new RestfulOptions();
        // The larger body size applies only to this request; the other calls here pass new or null
        // options.
        opt.setBodySize(MAX_BODY_SIZE);
        return getNeBaseInfoPagedResult(userId, pageParam, opt);
    }

    /**
     * Returns the distinct values of one NE field. TYPE and VERSION come from InventoryUtil and
     * are cleaned locally, STATUS and ERRORCODE come from the remote field endpoint, and any other
     * type gives an empty info. A null type makes the String switch throw NullPointerException.
     */
    @Override
    public NeBaseFieldValuesInfo queryNeBaseFields(HttpContext context, QueryNeBaseFieldParam fieldParam)
        throws ServiceException {
        NeBaseFieldValuesInfo neBaseFieldValuesInfo = new NeBaseFieldValuesInfo();
        // Set before the switch so the STATUS and ERRORCODE requests marshal these values; TYPE
        // and VERSION pass the user id and permission to InventoryUtil directly.
        fieldParam.setUserId(UserUtil.getUserId(context));
        // 固定加平台采集权限
        fieldParam.setDevAccessId(NE_COLLECT_PERMISSION);
        switch (fieldParam.getType()) {
            case "TYPE":
                Set<String> typeSet = getNeCollectionPermission(context);
                neBaseFieldValuesInfo.setList(new ArrayList<>(typeSet));
                break;
            case "VERSION":
                List<String> versionList = InventoryUtil.queryFieldValuesInfo("version",
                    UserUtil.getUserId(context), NE_COLLECT_PERMISSION);
                // 转换成如V300R019C00格式
                Set<String> versionSet = new HashSet<>();
                for (String version : versionList) {
                    String matchedVersion = getMatchedVersion(version);
                    versionSet.add(matchedVersion);
                }
                neBaseFieldValuesInfo.setList(new ArrayList<>(versionSet));
                break;
            case "STATUS":
                neBaseFieldValuesInfo = queryNeBaseField(fieldParam);
                break;
            case "ERRORCODE":
                neBaseFieldValuesInfo = queryNeErrorCode(fieldParam);
                break;
            default:
                break;
        }
        return neBaseFieldValuesInfo;
    }

    /**
     * Keeps the plain code list from queryNeBaseField and adds a parallel list of NeProtocolStatus
     * entries that pair each code with its standard message; an empty code list leaves
     * errorCodeList unset.
     */
    private NeBaseFieldValuesInfo queryNeErrorCode(QueryNeBaseFieldParam fieldParam) {
        NeBaseFieldValuesInfo neBaseFieldValuesInfo = queryNeBaseField(fieldParam);
        List<String> codeList = neBaseFieldValuesInfo.getList();
        if (CollectionUtils.isNotEmpty(codeList)) {
            List<NeProtocolStatus> errorCodeList = codeList.stream().map(errorCode -> {
                NeProtocolStatus status = new NeProtocolStatus();
                status.setErrorCode(errorCode);
                status.setErrorMsg(NeConnectErrorConfigUtil.getStandardErrorMsg(errorCode));
                return status;
            }).collect(Collectors.toList());
            neBaseFieldValuesInfo.setErrorCodeList(errorCodeList);
        }
        return neBaseFieldValuesInfo;
    }

    /**
     * A marshal failure or an empty reply both give an empty info object instead of an error, so
     * callers cannot tell a failure from a field with no values.
     */
    private NeBaseFieldValuesInfo queryNeBaseField(QueryNeBaseFieldParam fieldParam) {
        NeBaseFieldValuesInfo neBaseFieldValuesInfo = new NeBaseFieldValuesInfo();
        String jsonParam;
        try {
            jsonParam = JacksonUtils.marshal(fieldParam);
        } catch (IOException e) {
            LOGGER.error("query ne fields failed.");
            return neBaseFieldValuesInfo;
        }
        RestfulParametes parameter = new RestfulParametes();
        parameter.setRawData(jsonParam);
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/base/field",
                parameter, null, "post");
        if (StringUtil.isEmpty(responseContent)) {
            LOGGER.error("query ne fields failed.");
            return neBaseFieldValuesInfo;
        }
        return JsonFormatParser.parse(responseContent, NeBaseFieldValuesInfo.class);
    }

    /**
     * Returns the distinct device type names visible to the user under the collect permission,
     * each with any parenthesised part removed.
     */
    private Set<String> getNeCollectionPermission(HttpContext context) {
        List<String> typeList = InventoryUtil.queryFieldValuesInfo("detailDevTypeName",
            UserUtil.getUserId(context), NE_COLLECT_PERMISSION);
        // 设备类型后去掉括号及括号里面内容
        Set<String> typeSet = new HashSet<>();
        for (String type : typeList) {
            // The greedy .* runs from the first '(' to the last ')', so ABC(x) becomes ABC, and
            // A(x)B(y) becomes A, dropping the B between.
            typeSet.add(RegExUtils.replaceAll(type, "\\(.*\\)", ""));
        }
        return typeSet;
    }

    /**
     * Returns the first version the pattern finds in the text, or the input unchanged when nothing
     * matches. For example, XYZ V800R012C10SPC300B010 gives V800R012C10SPC300, and V1.0 stays
     * V1.0.
     */
    private String getMatchedVersion(String version) {
        String realVersion = version;
        Matcher matcher = VERSION_PATTERN.matcher(version);
        if (matcher.find()) {
            realVersion = matcher.group();
        }
        return realVersion;
    }

    /**
     * Stops the CONNECTTEST task through taskDao and returns SUCCESS; only a DataAccessException
     * turns the result into FAIL with status false and logs a failure.
     */
    @Override
    public OperResult stopConnectTest(HttpContext context, BatchNeConnectTestParam batchNeConnectTestParam)
        throws ServiceException {
        OperResult operResult = new OperResult();
        operResult.setStatus(true);
        operResult.setErrorCode(SystemTaskViewInfo.StatusEnum.SUCCESS.name());
        operResult.setErrorMsg(SystemTaskViewInfo.StatusEnum.SUCCESS.name());
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(), OPERATIONLOG_SOURCE_NECONFIG);
        String targetObj = ResourceUtil.getMessage(OPERATIONLOG_SOURCE_NECONFIG);
        try {
            taskDao.stopTask(SystemTaskBase.TypeEnum.CONNECTTEST.toString());
            LOGGER.info("stopConnectTest success.");
            recorder.record("operationlog.operation.cancelsNeConnTest", targetObj,
                "operationlog.operation.stopConnectTest.success",
                "SUCCESSFUL");
        } catch (DataAccessException e) {
            LOGGER.error("stopConnectTest error.");
            operResult.setErrorMsg(EnumTaskErrorCode.FAIL.getValue());
            operResult.setErrorCode(EnumTaskErrorCode.FAIL.getValue());
            operResult.setStatus(false);
            recorder.record("operationlog.operation.cancelsNeConnTest", targetObj,
                "operationlog.operation.stopConnectTest.failure",
                "FAILURE");
        }
        return operResult;
    }

    /**
     * Pre-checks a batch connection. The result stays false while a connect test runs, when the
     * selected NEs lack protocol parameters, or when the reply is empty. Otherwise the remote
     * ConnectionCheckResult is returned, with CONNECT_FAIL_OR_UNCONNECT codes added whenever its
     * checkResult is false.
     */
    @Override
    public ConnectionCheckResult batchNeConnectCheck(HttpContext context,
        BatchNeConnectTestParam batchNeConnectTestParam) throws ServiceException {
        ConnectionCheckResult checkResult = new ConnectionCheckResult();
        checkResult.setStatus(false);
        if (systemTaskService.checkConnectRunning()) {
            checkResult.setErrorMsg(EnumTaskErrorCode.RUNNING_CONNECT_TASK_EXCEED_LIMIT.getValue());
            return checkResult;
        }
        checkResult.setCheckResult(false);
        // Written into the param before it is marshalled, so the batchcheck request carries the
        // caller's user id and the collect permission.
        batchNeConnectTestParam.setUserId(UserUtil.getUserId(context));
        // 固定加平台采集权限
        batchNeConnectTestParam.setDevAccessId(NE_COLLECT_PERMISSION);
        List<String> neUuids = NeBaseUtil.excludeNeUuids(UserUtil.getUserId(context), batchNeConnectTestParam);
        if (!checkNeWithProtocol(neUuids)) {
            checkResult.setStatus(false);
            checkResult.setErrorMsg(EnumTaskErrorCode.PROTOCOL_PARAM_FAIL.getValue());
            checkResult.setErrorCode(EnumTaskErrorCode.PROTOCOL_PARAM_FAIL.getValue());
            return checkResult;
        }
        String jsonParam = null;
        try {
            jsonParam = JacksonUtils.marshal(batchNeConnectTestParam);
        } catch (IOException e) {
            LOGGER.error("Failed to check ne connection status.");
        }
        RestfulParametes parameter = new RestfulParametes();
        parameter.setRawData(jsonParam);
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/connection/batchcheck",
                parameter, null, "post");
        if (StringUtil.isEmpty(responseContent)) {
            LOGGER.error("Failed to check ne connection status.");
            return checkResult;
        }
        checkResult = JsonFormatParser.parse(responseContent, ConnectionCheckResult.class);
        // The parsed object replaces the local one entirely, so these codes are added only for a
        // negative remote verdict; a positive one is returned with the remote error fields
        // untouched.
        if (!checkResult.getCheckResult()) {
            checkResult.setErrorCode(EnumTaskErrorCode.CONNECT_FAIL_OR_UNCONNECT.getValue());
            checkResult.setErrorMsg(EnumTaskErrorCode.CONNECT_FAIL_OR_UNCONNECT.getValue());
        }
        return checkResult;
    }

    /**
     * Keeps only NEs with protocol status. If none are left, it returns with status true and no
     * task id. Otherwise, under LOCK, it reuses or creates the CONNECTTEST row, marks it RUNNING
     * and queues NeConnectTestTask for the kept NEs.
     */
    private void neConnectTestExcute(HttpContext context, List<NeBaseInfoWithProtocolStatus> neBaseInfos,
        AsyncTaskOperResult result) {
        result.setStatus(true);
        List<NeBaseInfoWithProtocolStatus> neBaseInfoList = neBaseInfos.stream()
            .filter(neBase -> CollectionUtils.isNotEmpty(neBase.getProtocolStatus()))
            .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(neBaseInfoList)) {
            return;
        }
        List<String> neUuids = neBaseInfoList.stream().map(NeBaseInfo::getUuid).collect(Collectors.toList());

        // Two or more NEs log against the generic config target; a single NE logs against a target
        // formatted with its UUID.
        String targetObj = !neUuids.isEmpty() && neUuids.size() > 1 ? ResourceUtil.getMessage(OPERATIONLOG_SOURCE_NECONFIG)
                : String.format(Locale.ENGLISH, ResourceUtil.getMessage("operationlog.target.neConnTest"),
                    neBaseInfoList.get(0).getUuid());

        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(), OPERATIONLOG_SOURCE_NECONFIG);
        synchronized (LOCK) {
            SystemTaskDO systemTask = taskDao.getSystemTask(SystemTaskBase.TypeEnum.CONNECTTEST.toString());
            if (systemTask != null) {
                String taskId = systemTask.getId();
                // syncTaskLock fills in the task id and, on refusal, sets status false and
                // RUNNING_TASK_EXCEED_LIMIT before the early return.
                if (syncTaskLock(neUuids, result, taskId, systemTask)) {
                    recorder.record("operationlog.operation.neConnTest", targetObj,
                        "operationlog.operation.neConnTest.failure",
                        "FAILURE");
                    return;
                }
                systemTask.setCreator(UserUtil.getUserId(context));
                // The progress param is reset to the new NE count with zero progress, e.g.
                // initPercent(25, 0, 0, 0) for 25 NEs.
                systemTask.setParam(systemTaskService.initPercent(neUuids.size(), 0, 0, 0));
                systemTask.setStatus(SystemTaskViewInfo.StatusEnum.DEFAULT);
                systemTask.setCreateTime(System.currentTimeMillis());
                taskDao.updateSystemTask(systemTask);
            } else {
                SystemTaskBase param = new SystemTaskBase();
                param.setType(SystemTaskBase.TypeEnum.CONNECTTEST);
                param.setParam(systemTaskService.initPercent(neUuids.size(), 0, 0, 0));
                // A new row takes the type name as its id, matching the id read from an existing
                // row in the other branch.
                result.setTaskId(SystemTaskBase.TypeEnum.CONNECTTEST.toString());
                saveTask(result.getTaskId(), context, param);
            }
            // Re-read so the task handed to the worker is the row just inserted or updated. RUNNING
            // is written before the lock is left, so a test requested meanwhile is refused.
            systemTask = taskDao.getSystemTask(SystemTaskBase.TypeEnum.CONNECTTEST.toString());
            // Each run gets a new thread-safe set that is handed only to its own
            // NeConnectTestTask.
            Set<String> unConnectSet = new CopyOnWriteArraySet<>();
            systemTask.setStatus(SystemTaskViewInfo.StatusEnum.RUNNING);
            taskDao.updateSystemTask(systemTask);
            // Unlike syncNeDevices, the task is queued while LOCK is still held; execute only
            // enqueues it, so the lock is not held while the test runs.
            THREADPOOL.execute(new NeConnectTestTask(systemTask, neBaseInfoList, taskDao, systemTaskService,unConnectSet));
        }
        result.setStatus(true);
        recorder.record("operationlog.operation.neConnTest", targetObj,
                "operationlog.operation.neConnTest.success",
                "SUCCESSFUL");
    }

    /**
     * Inserts a new DEFAULT row with the given id, the request's type and param, the current time
     * and the caller as creator.
     */
    private void saveTask(String taskId, HttpContext context, SystemTaskBase param) {
        SystemTaskDO task = new SystemTaskDO();
        // 创建一个任务
        task.setId(taskId).setStatus(SystemTaskViewInfo.StatusEnum.DEFAULT).setType(param.getType())
                .setParam(param.getParam()).setCreateTime(System.currentTimeMillis()).setCreator(UserUtil.getUserId(context));
        taskDao.insertSystemTask(task);
    }

    /**
     * Returns true when a new test must not start: the CONNECTTEST row is RUNNING, or any
     * requested NE has a collect task in RUNNING status. The existing task id is put into the
     * result either way.
     */
    private boolean syncTaskLock(List<String> neUuids, AsyncTaskOperResult result, String taskId,
        SystemTaskDO systemTask) {
        result.setStatus(true);
        result.setTaskId(taskId);
        SystemTaskViewInfo.StatusEnum status = systemTask.getStatus();
        List<String> runningNeUuidList = collectTaskDao.findNeUuidsByStatus(CollectStatusEnum.RUNNING.name());
        boolean isContains = isContainsNe(neUuids, runningNeUuidList);
        if (SystemTaskViewInfo.StatusEnum.RUNNING == status || isContains) {
            LOGGER.info("Network element synchronization task already exists!");
            result.setStatus(false);
            result.setErrorMsg(EnumTaskErrorCode.RUNNING_TASK_EXCEED_LIMIT.getValue());
            return true;
        }
        return false;
    }

    /**
     * Linear scan of both lists: requested [a, b] against running [c, b] returns true at b; an
     * empty running list returns false.
     */
    private boolean isContainsNe(List<String> neUuids, List<String> runningNeUuidList) {
        if (CollectionUtil.isNotEmpty(runningNeUuidList)) {
            for (String runningNeUuid : runningNeUuidList) {
                if (neUuids.contains(runningNeUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets status, code and message on the given object and returns that same object.
     */
    private NeBaseInfoFOResult assembileNeResult(NeBaseInfoFOResult neBaseInfoFOResult, boolean status,
        String errorCode, String errorMsg) {
        neBaseInfoFOResult.setStatus(status);
        neBaseInfoFOResult.setErrorCode(errorCode);
        neBaseInfoFOResult.setErrorMsg(errorMsg);
        return neBaseInfoFOResult;
    }

    /**
     * Builds the query for a temporary task's stored NEs: selectedAll is false and the stored UUID
     * list becomes neUuids, with the caller's paging values passed through unchanged.
     */
    private QueryNeBaseInfoPageParam buildNeQueryParam(String direction, Integer limit, Integer offset,
        List<String> tmpInfo, String userId) {
        QueryNeBaseInfoPageParam queryParam = new QueryNeBaseInfoPageParam();
        queryParam.setDirection(direction);
        queryParam.setLimit(limit);
        queryParam.setOffset(offset);
        queryParam.setSelectedAll(false);
        queryParam.setNeUuids(tmpInfo);
        queryParam.setUserId(userId);
        return queryParam;
    }
}
