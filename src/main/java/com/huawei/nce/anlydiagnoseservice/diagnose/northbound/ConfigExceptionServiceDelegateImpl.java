/*
 * Validates northbound requests about device configuration anomalies and hands them to the
 * configcheck services, the module-status DAO and the task service. List queries check the filter
 * and sort strings against the static whitelists through ParameterCheckUtil and turn the paging
 * into an offset. They then run one paged lookup and one count with the same filter values. The
 * enable switch is a module status keyed by SERVICE_NAME: the GET reads the first stored row, and
 * the POST writes it and records an operation-log entry. Correction endpoints first require an
 * advanced license and then create analysis tasks through ConfigAnomalyTaskService. A full run
 * collects configuration and then corrects on background threads, while a per-device run creates a
 * collect task and registers it with the analysis service.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.ConfigExceptionServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyAnalysisService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyTaskService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigErrorCorrectService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.DisplayParameters;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.NeModuleEnableStatusDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DeviceConfigErrorInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.NeModuleEnableStatusEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskTypeEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.northbound.util.ParameterCheckUtil;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyAnalysisTasksResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigCorrectTaskStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionDevice;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.ExcutePartConfigCorrectParam;
import com.huawei.nce.anlydiagnoseservice.model.ExecuteConfigCorrectStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.GetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.PostConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryConfigExceptionsParam;
import com.huawei.nce.anlydiagnoseservice.model.QueryDetailParam;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl.ConfigDeviceCollectTaskService;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Northbound handlers for configuration checking: querying anomalies and their details, reading
 * and writing the ConfigManagement enable switch, and starting full or per-device correction
 * tasks.
 */
@Component
public class ConfigExceptionServiceDelegateImpl implements ConfigExceptionServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigExceptionServiceDelegateImpl.class);
    /**
     * Module key for the enable switch; getConfigStatus reads and postWithConfigStatus writes
     * under this same key, so both act on the same stored status.
     */
    private static final String SERVICE_NAME = "ConfigManagement";
    /**
     * 1 and 0 are the values of "enable" both returned by getConfigStatus and accepted by
     * postWithConfigStatus.
     */
    private static final int CONFIG_STATUS_ENABLE = 1;
    private static final int CONFIG_STATUS_DISABLE = 0;
    /**
     * I18n keys resolved with I18nUtil.getI18nValue in the request locale for operation-log
     * entries; the 007 keys are used by postWithConfigStatus and the 016 keys by both correction
     * endpoints.
     */
    private static final String ENABLE_CONFIG_CHECK_OPERATION = "incident.operation.type.007";
    private static final String ENABLE_CONFIG_CHECK_SUCCEED_MSG = "succeed.operation.type.007";
    private static final String ENABLE_CONFIG_CHECK_FAILED_MSG = "failed.operation.type.007";
    private static final String EXECUTE_CONFIG_CHECK_OPERATION = "incident.operation.type.016";
    private static final String EXECUTE_CONFIG_CHECK_SUCCEED_MSG = "succeed.operation.type.016";
    /**
     * Source text shared by every operation-log entry this class writes.
     */
    private static final String OPERATION_SOURCE = "incident.operation.source";
    /**
     * These two strings are both sort-whitelist entries and the keys buildDisplayParameters reads
     * back out of the sort map, so renaming one changes both roles.
     */
    private static final String ERRORITEM = "errorItem";
    private static final String DETECT_TIME = "detectTime";
    /**
     * Whitelist of sortable columns, filled once in the static block; fillSort rejects any other
     * column.
     */
    private static final List<String> LEGAL_SORT_COLUMNS = new ArrayList<>();
    /**
     * Filter keys; the same strings index the map returned by fillFilter, and a filter the client
     * did not send is absent there, so get() passes null to the service.
     */
    private static final String DEVICE_NAME = "deviceName";
    private static final String DEVICE_ROLE = "deviceRole";
    private static final String ERROR_TYPE = "errorType";
    /**
     * Maps each accepted filter key to its value checker; filter keys not listed here are not
     * accepted by fillFilter.
     */
    private static final Map<String, Function<String, Boolean>> LEGAL_FILTER_CHECKER = new HashMap<>();
    /**
     * Upper bound on device IDs per executePartConfigCorrect call; the log message at the check
     * quotes 10, so keep both in step.
     */
    private static final int MAX_DEVICE_NUM = 10;

    /**
     * Serves the anomaly page, the matching count and the per-device detail.
     */
    @Autowired
    private ConfigErrorCorrectService configErrorCorrectService;

    /**
     * Stores the on/off status of configuration checking per module name.
     */
    @Autowired
    private NeModuleEnableStatusDao neModuleEnableStatusDao;

    /**
     * Supplies the device IDs that a full correction run covers.
     */
    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * Creates, updates and lists analysis tasks and reports whether a full task is unfinished.
     */
    @Autowired
    private ConfigAnomalyTaskService configAnomalyTaskService;

    /**
     * Collects device configuration before a full correction run.
     */
    @Autowired
    private ConfigDeviceCollectTaskService configDeviceCollectTaskService;

    /**
     * Runs correction for a task and keeps the map from collect-task ID to task used by per-device
     * correction.
     */
    @Autowired
    private ConfigAnomalyAnalysisService configAnomalyAnalysisService;

    static {
        // Runs once at class initialization, so both whitelists are filled before any request
        // handler reads them.
        LEGAL_FILTER_CHECKER.put(DEVICE_NAME, ParameterCheckUtil::checkDeviceName);
        LEGAL_FILTER_CHECKER.put(DEVICE_ROLE, ParameterCheckUtil::checkDeviceRole);
        LEGAL_FILTER_CHECKER.put(ERROR_TYPE, ParameterCheckUtil::checkErrorType);

        LEGAL_SORT_COLUMNS.add(ERRORITEM);
        LEGAL_SORT_COLUMNS.add(DETECT_TIME);
    }

    /**
     * The filter string is checked before the sort string, so a request with both invalid gets the
     * filter message. Both service calls use the same three filter values, so totalCount counts
     * every matching device while the data list holds only the requested page.
     */
    @Override
    public ConfigExceptionResponse queryConfigExceptions(HttpContext context, QueryConfigExceptionsParam param)
            throws ServiceException {
        // A missing body is rejected with 400 before any filter or sort parsing.
        if (param == null) {
            throw new ServiceException("queryConfigExceptions request parameter error", 400);
        }

        // 检查过滤参数是否正确
        // An unknown column, an illegal value or a segment without "::" is a client error (400), as
        // for the sort below.
        Map<String, String> filters;
        try {
            filters = ParameterCheckUtil.fillFilter(param.getFilter(), LEGAL_FILTER_CHECKER);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // The caught exception is dropped and no log line is written; the client sees only the
            // fixed message and code 400.
            throw new ServiceException("queryConfigExceptions filter parameter illegal", 400);
        }

        // 把排序和分页参数封装到DisplayParameters中
        DisplayParameters displayParameters = buildDisplayParameters(param);

        // 按条件搜索数据库，获取数据
        List<DeviceConfigErrorInfoEntity> configErrorDeviceInfos = configErrorCorrectService.getDeviceConfigErrorInfos(
                filters.get(DEVICE_NAME), filters.get(DEVICE_ROLE), filters.get(ERROR_TYPE), displayParameters);

        // 获取配置异常设备返回信息，分别为：deviceId、deviceName、deviceIp、deviceRole、deviceType、productVersion
        // area1、area2、area3、errorItemNum、errorType、detectTime
        List<ConfigExceptionDevice> configExceptionDevices = configErrorDeviceInfos.stream()
                .map(this::convertDeviceConfigErrorInfoToConfigExceptionDevice).collect(Collectors.toList());

        // 构造返回信息：ConfigExceptionResponse
        ConfigExceptionResponse response = new ConfigExceptionResponse();
        // Collectors.toList on this sequential stream keeps the service's row order, so the page
        // order is set by the sort directions in displayParameters.
        response.setConfigExceptionDevicesData(configExceptionDevices);
        // Paging values are echoed from the request as given, not recomputed.
        response.setCurrentPage(param.getCurrentPage());
        response.setPageSize(param.getPageSize());
        // 获取符合条件的数据条数
        response.setTotalCount(configErrorCorrectService.getConfigErrorStatistics(filters.get(DEVICE_NAME),
                filters.get(DEVICE_ROLE), filters.get(ERROR_TYPE)).getErrorDeviceNumber());

        return response;
    }

    /**
     * Turns the sort string and paging into DisplayParameters; an illegal sort column, reported by
     * fillSort as IllegalArgumentException, becomes HTTP 400.
     */
    private DisplayParameters buildDisplayParameters(QueryConfigExceptionsParam param) throws ServiceException {
        // fillSort returns a column-to-boolean map; only whitelisted columns can appear in it.
        String sort = param.getSort();
        Map<String, Boolean> sortColumnsAndValues;
        try {
            sortColumnsAndValues = ParameterCheckUtil.fillSort(sort, LEGAL_SORT_COLUMNS);
        } catch (IllegalArgumentException e) {
            LOGGER.error("[queryConfigExceptions] sort parameters are illegal.");
            // The message is given to the constructor and the code is set afterwards; the client
            // still receives 400.
            ServiceException ex = new ServiceException("parameter illegal");
            ex.setHttpCode(400);
            throw ex;
        }

        // Turns each boolean direction into the "asc" or "desc" text that DisplayParameters takes.
        Map<String, String> sortParams = new HashMap<>();

        for (Map.Entry<String, Boolean> entry : sortColumnsAndValues.entrySet()) {
            // true means ascending and false means descending; columns missing from the sort
            // string stay absent, so their get() below yields null.
            if (entry.getValue()) {
                sortParams.put(entry.getKey(), "asc");
            } else {
                sortParams.put(entry.getKey(), "desc");
            }
        }

        // Pages are 1-based: currentPage 3 with pageSize 20 gives offset 40, and page 1 starts at
        // 0.
        int offset = (param.getCurrentPage().intValue() - 1) * param.getPageSize().intValue();

        // Arguments are the creationTime, errorItem and detectTime directions, then offset and
        // page size. For example, a sort map of {detectTime=false} gives sortParams
        // {detectTime="desc"} and so DisplayParameters(null, null, "desc", offset, pageSize).
        return new DisplayParameters(sortParams.get("creationTime"), sortParams.get(ERRORITEM),
                sortParams.get(DETECT_TIME), offset, param.getPageSize());
    }

    /**
     * Copies one database row into the response model field by field, with no lookups or defaults.
     */
    private ConfigExceptionDevice convertDeviceConfigErrorInfoToConfigExceptionDevice(
            DeviceConfigErrorInfoEntity deviceConfigErrorInfo) {
        ConfigExceptionDevice configExceptionDevice = new ConfigExceptionDevice();
        // 获取配置异常设备返回信息，分别为：deviceId、deviceName、deviceIp、deviceRole、deviceType、productVersion
        // area1、area2、area3、errorItemNum、errorType、detectTime
        configExceptionDevice.setDeviceId(deviceConfigErrorInfo.getDeviceId());
        configExceptionDevice.setDeviceName(deviceConfigErrorInfo.getDeviceName());
        configExceptionDevice.setDeviceIp(deviceConfigErrorInfo.getDeviceIp());
        configExceptionDevice.setDeviceType(deviceConfigErrorInfo.getDeviceType());
        configExceptionDevice.setDeviceRole(deviceConfigErrorInfo.getDeviceRole());
        // area1, area2 and area3 map to province, city and district, in that order.
        configExceptionDevice.setProvince(deviceConfigErrorInfo.getArea1());
        configExceptionDevice.setCity(deviceConfigErrorInfo.getArea2());
        configExceptionDevice.setDistrict(deviceConfigErrorInfo.getArea3());
        configExceptionDevice.setProductVersion(deviceConfigErrorInfo.getProductVersion());
        // Three fields change name on the way: errorItemNumber becomes errorItemNum,
        // deviceErrorType becomes errorType, and latestTime becomes detectTime.
        configExceptionDevice.setErrorItemNum(deviceConfigErrorInfo.getErrorItemNumber());
        configExceptionDevice.setErrorType(deviceConfigErrorInfo.getDeviceErrorType());
        configExceptionDevice.setDetectTime(deviceConfigErrorInfo.getLatestTime());

        return configExceptionDevice;
    }

    /**
     * Checks the two required values, then echoes deviceId in the response next to the details the
     * service returns.
     */
    @Override
    public ConfigExceptionDetailResponse queryConfigExceptionDetail(HttpContext context,
                                                                    QueryDetailParam queryDetailParam) throws ServiceException {
        // Both deviceId and errorType are required; an empty string counts as missing and gives
        // 400.
        if (queryDetailParam == null || StringUtils.isEmpty(queryDetailParam.getDeviceId()) || StringUtils
                .isEmpty(queryDetailParam.getErrorType())) {
            LOGGER.info("[queryConfigExceptionDetail] param deviceId is empty");
            throw new ServiceException("queryConfigExceptionDetail error request parameter", 400);
        }
        String deviceId = queryDetailParam.getDeviceId();
        String errorType = queryDetailParam.getErrorType();

        ConfigExceptionDetailResponse response = new ConfigExceptionDetailResponse();
        response.setDeviceId(deviceId);
        // The HttpContext is passed on unchanged, so the detail lookup works with the caller's
        // request context.
        response.setConfigExceptionDetail(
                configErrorCorrectService.getConfigExceptionDetails(context, deviceId, errorType));

        return response;
    }

    /**
     * Reads the switch without throwing: it returns 1 or 0 from stored data, or 1 when nothing is
     * stored.
     */
    @Override
    public GetConfigStatusResponse getConfigStatus(HttpContext context) {
        GetConfigStatusResponse response = new GetConfigStatusResponse();
        // 配置巡检关联是ConfigManagement
        List<NeModuleEnableStatusEntity> neModuleEnableStatusEntities = neModuleEnableStatusDao
                .queryModuleStatus(SERVICE_NAME);
        // With no status row for ConfigManagement, checking is reported as enabled by default.
        if (CollectionUtils.isEmpty(neModuleEnableStatusEntities)) {
            // Logged at error level, but the call still succeeds and returns the default below.
            LOGGER.error("[getConfigStatus] neModuleEnableStatusEntities is empty");
            // 缺省开启配置巡检
            response.setEnable(CONFIG_STATUS_ENABLE);
            return response;
        }

        // enable status 为true,表示开启配置巡检
        int configStatus = neModuleEnableStatusEntities.get(0).isEnableStatus() ? CONFIG_STATUS_ENABLE :
                CONFIG_STATUS_DISABLE;
        // When several rows are returned only the first decides; an enableStatus of true gives 1
        // and false gives 0.
        response.setEnable(configStatus);
        return response;
    }

    /**
     * Any enable value other than 1, for example 0, 2 or -1, is stored as disabled, because only
     * equality with CONFIG_STATUS_ENABLE sets the flag.
     */
    @Override
    public PostConfigStatusResponse postWithConfigStatus(HttpContext context, ConfigStatusParam configStatusParam)
            throws ServiceException {
        // The locale is read once up front so that the failure entry and the success entry below
        // use the same language.
        Locale locale = I18nUtil.getLocale();
        if (configStatusParam == null) {
            // A null body is still written to the operation log as a failed attempt before the 400
            // is thrown.
            OperLogUtils.writeLog(context, false,
                    I18nUtil.getI18nValue(ENABLE_CONFIG_CHECK_OPERATION, locale),
                    I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                    I18nUtil.getI18nValue(ENABLE_CONFIG_CHECK_FAILED_MSG, locale));
            // The failed-attempt log entry has already been written when this 400 is thrown.
            throw new ServiceException("request parameter error", 400);
        }

        //获取前端传入的enable status
        boolean enableConfigCheck = configStatusParam.getEnable() == CONFIG_STATUS_ENABLE;

        // resultCode "1" is the only result this method sets; the success message is filled with
        // the flag as the text true or false.
        PostConfigStatusResponse response = new PostConfigStatusResponse();

        // 更新配置巡检状态
        neModuleEnableStatusDao.updateModuleStatus(SERVICE_NAME, enableConfigCheck);
        // If updateModuleStatus throws, this point is not reached and no success log is written.
        response.setResultCode("1");

        // 记录操作日志
        OperLogUtils.writeLog(context, true,
                I18nUtil.getI18nValue(ENABLE_CONFIG_CHECK_OPERATION, locale),
                I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                I18nUtil.getI18nValue(ENABLE_CONFIG_CHECK_SUCCEED_MSG, Collections.singletonList(String.valueOf(enableConfigCheck)), locale));

        return response;
    }

    /**
     * 查询配置纠错任务状态
     */
    @Override
    public ConfigCorrectTaskStatusResponse configTaskStatus(HttpContext context) throws ServiceException {
        // Uses the same unfinished-task check that executeConfigCorrect consults before starting a
        // full run.
        ConfigCorrectTaskStatusResponse configCorrectTaskStatusResponse = new ConfigCorrectTaskStatusResponse();
        // Status 0 means a full correction task is still unfinished; 1 means none is.
        if (configAnomalyTaskService.isFullAnomalyAnalysisTaskUnfinished()) {
            configCorrectTaskStatusResponse.setStatus(0);
            return configCorrectTaskStatusResponse;
        }
        // The status values are reversed from executeConfigCorrect, where 1 means a run was
        // started and 0 means it was refused.
        configCorrectTaskStatusResponse.setStatus(1);
        return configCorrectTaskStatusResponse;
    }

    /**
     * 执行全量纠错
     */
    @Override
    public synchronized ExecuteConfigCorrectStatusResponse executeConfigCorrect(HttpContext context)
            throws ServiceException {
        // An advanced license is required; without it the call fails with 401 and nothing is
        // logged.
        if (!LicenseUtil.isAdvLicenseExist()) {
            // The license check comes before the synchronized body does any work, so a refused
            // call creates no task.
            ServiceException serviceException = new ServiceException("Not authorized for this operation");
            serviceException.setHttpCode(HttpURLConnection.HTTP_UNAUTHORIZED);
            throw serviceException;
        }
        ExecuteConfigCorrectStatusResponse executeConfigCorrectStatusResponse =
                new ExecuteConfigCorrectStatusResponse();

        // Because the method is synchronized on this bean, one call's unfinished-task check and
        // task creation finish before another call's check begins.
        LOGGER.info("executeConfigCorrect");
        // 判断是否有未完成的全量纠错任务
        if (!configAnomalyTaskService.isFullAnomalyAnalysisTaskUnfinished()) {
            LOGGER.info("begin to execute config correct");
            // The full task covers every device returned by nodeQuerier, with an empty device-name
            // list.
            List<String> deviceIds = nodeQuerier.queryDeviceIds();
            // 创建巡检任务
            ConfigAnomalyAnalysisTaskInfo taskInfo =
                    configAnomalyTaskService.creatConfigAnomalyAnalysisTask(deviceIds, Collections.emptyList(),
                            ConfigAnomalyTaskTypeEnum.MANUAL_FULL);
            // taskInfo is captured by the correction step below, so that step corrects exactly the
            // task created here.
            LOGGER.info("config anomaly task id is {}", taskInfo.getId());
            // 异步收集配置，完成后执行纠错
            CompletableFuture.runAsync(() -> configDeviceCollectTaskService.collectConfigFromDCService(false))
                    .exceptionally(ex -> {
                        // exceptionally turns a collection failure into normal completion with
                        // null, so the correction step in thenRunAsync still runs after a failed
                        // collection. Both steps use the common fork-join pool because no executor
                        // is passed. The returned future is not kept, so the method returns before
                        // either step finishes.
                        LOGGER.error("[executeConfigCorrect] collect config failed: " + ex.getMessage());
                        return null;
                    })
                    .thenRunAsync(() -> configAnomalyAnalysisService.executeConfigErrorCorrect(taskInfo));
            // 1 means a new full task was created and its background work was started, not that it
            // has finished.
            executeConfigCorrectStatusResponse.setStatus(1);
        } else {
            // 0 means a run was refused because a full task is still unfinished; no task or
            // background work is created.
            executeConfigCorrectStatusResponse.setStatus(0);
        }

        // 记录操作日志
        Locale locale = I18nUtil.getLocale();
        // The entry is written with success true whether the run was started or refused.
        OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(EXECUTE_CONFIG_CHECK_OPERATION, locale),
                I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                I18nUtil.getI18nValue(EXECUTE_CONFIG_CHECK_SUCCEED_MSG, locale));
        return executeConfigCorrectStatusResponse;
    }

    /**
     * 对指定设备执行纠错
     */
    @Override
    public ExecuteConfigCorrectStatusResponse executePartConfigCorrect(HttpContext context,
                                                                       ExcutePartConfigCorrectParam excutePartConfigCorrectParam) throws ServiceException {
        // Same advanced-license gate as the full run, giving 401 without writing any log.
        if (!LicenseUtil.isAdvLicenseExist()) {
            ServiceException serviceException = new ServiceException("Not authorized for this operation");
            serviceException.setHttpCode(HttpURLConnection.HTTP_UNAUTHORIZED);
            throw serviceException;
        }

        // Both lists must be non-empty; only the number of device IDs is capped.
        List<String> deviceIds = excutePartConfigCorrectParam.getDeviceIds();
        List<String> deviceNames = excutePartConfigCorrectParam.getDeviceNames();
        // For example, 11 IDs give 400 whatever names are sent, while 10 IDs with one name pass,
        // because the sizes of the two lists are not compared.
        if (CollectionUtils.isEmpty(deviceIds) || CollectionUtils.isEmpty(deviceNames)
                || deviceIds.size() > MAX_DEVICE_NUM) {
            LOGGER.error("invalid param, device info is null or more than 10");
            // The exception carries no message, only code 400; the reason appears only in the log
            // line above.
            ServiceException ex = new ServiceException();
            ex.setHttpCode(400);
            throw ex;
        }

        // 创建巡检任务
        ConfigAnomalyAnalysisTaskInfo taskInfo =
                configAnomalyTaskService.creatConfigAnomalyAnalysisTask(deviceIds, deviceNames,
                        ConfigAnomalyTaskTypeEnum.MANUAL_PART);
        // 设置巡检任务状态为正在执行中
        configAnomalyTaskService.updateConfigAnomalyAnalysisTask(taskInfo.getId(),
                ConfigAnomalyTaskStatusEnum.PROCESSING, null, "");
        // 创建配置收集任务
        String collectTaskId = configAnomalyTaskService.creatConfigAnomalyCollectTask(deviceIds);
        // 关联收集任务与巡检任务
        configAnomalyAnalysisService.addElementToTaskInfoMap(collectTaskId, taskInfo);

        // By this point the task exists, is marked PROCESSING with a null argument and an empty
        // string, and its collect-task ID is mapped to it in configAnomalyAnalysisService. Unlike
        // executeConfigCorrect, nothing here starts collection or correction directly; the only
        // link to the task is that map entry keyed by collectTaskId.
        LOGGER.info("execute part config correct");
        // Failures before this point surface as exceptions, so a response object is only built
        // after all four task steps above have returned.
        ExecuteConfigCorrectStatusResponse executeConfigCorrectStatusResponse = new ExecuteConfigCorrectStatusResponse();
        // Status is always 1 here; failures surface as exceptions instead.
        executeConfigCorrectStatusResponse.setStatus(1);

        // 记录操作日志
        Locale locale = I18nUtil.getLocale();
        // Uses the same operation and success keys as the full run, so the log does not tell a
        // per-device run from a full one.
        OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(EXECUTE_CONFIG_CHECK_OPERATION, locale),
                I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                I18nUtil.getI18nValue(EXECUTE_CONFIG_CHECK_SUCCEED_MSG, locale));

        return executeConfigCorrectStatusResponse;
    }

    /**
     * 查询配置纠错任务信息
     */
    @Override
    public ConfigAnomalyAnalysisTasksResponse queryConfigAnomalyAnalysisTasks(HttpContext context, Integer pageSize,
                                                                              Integer currentPage) throws ServiceException {
        // Pass-through: the service receives pageSize before currentPage, the same order as this
        // method's parameters, and its response is returned unchanged.
        return configAnomalyTaskService.queryConfigAnomalyAnalysisTasks(pageSize, currentPage);
    }
}
