/*
 * Serves the northbound fault-portrait requests. Each query method checks its request, reads
 * configuration-error, configuration-change or consistency-check records through the injected
 * DAOs, and copies them into response DTOs. KPI queries are handed straight to
 * KpiResultQueryService. Root-cause marking updates either the config-change or the KPI portrait
 * record and writes an operation-log entry, both when validation fails and when the update
 * succeeds. Bad input ends in a ServiceException with status 400. The only state the methods share
 * is the set of injected Spring beans, so the order of calls does not matter.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.FaultPortraitServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service.KpiResultQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.PortraitDetailUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.PortraitUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigChangePortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigErrorCorrectInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConsistencyAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DeviceConfigErrorInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.FuncAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiPortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ValueAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigErrorCorrectInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConsistencyCheckAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DeviceConfigErrorInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.FuncAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ValueAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.northbound.util.ParameterCheckUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerQueryService;
import com.huawei.nce.anlydiagnoseservice.model.ChangeConfigRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigChangeInfoDto;
import com.huawei.nce.anlydiagnoseservice.model.ConfigChangeReqParam;
import com.huawei.nce.anlydiagnoseservice.model.ConfigDetailInfoDto;
import com.huawei.nce.anlydiagnoseservice.model.ConfigDetailRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionReqParam;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigPortraitInfoDto;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionReqParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiFaultDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryFaultDetailParam;
import com.huawei.nce.anlydiagnoseservice.model.RootCauseChangeReqparam;
import com.huawei.nce.anlydiagnoseservice.model.RootCauseChangeResp;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so the REST layer can obtain it through the
 * FaultPortraitServiceDelegate interface.
 */
@Component
public class FaultPortraitServiceDelegateImpl implements FaultPortraitServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(FaultPortraitServiceDelegateImpl.class);

    /**
     * Initial size hint for the detail list; the list still grows past ten entries as needed.
     */
    private static final int LIST_DEFAULT_CAPACITY = 10;

    /**
     * Sort value passed to the DAO when the request carries no sort.
     */
    private static final String EMPTY = "";

    private static final String ERROR_REQUEST_MSG = "error request parameter";

    /**
     * The keys below are i18n keys, not display text; each is resolved through I18nUtil with the
     * caller's locale before it goes into the operation log.
     */
    private static final String OPERATION_SOURCE = "incident.operation.source";

    private static final String MARK_ROOT_CASUE_OPERATION = "incident.operation.type.012";

    private static final String FAILED_DETAIL_MSG = "failed.operation.type.012";

    private static final String SUCCEED_DETAIL_MSG = "succeed.operation.type.012";

    @Autowired
    private ConfigChangePortraitInfoDao configChangePortraitInfoDao;

    @Autowired
    private KpiPortraitInfoDao kpiPortraitInfoDao;

    @Autowired
    private FuncAnomalyDetailsDao funcAnomalyDetailsDao;

    @Autowired
    private ValueAnomalyDetailsDao valueAnomalyDetailsDao;

    @Autowired
    private KpiResultQueryService kpiResultQueryService;

    @Autowired
    private ConfigErrorCorrectInfoDao configErrorCorrectInfoDao;

    @Autowired
    private NetworkIssueInnerQueryService networkIssueInnerQueryService;

    @Autowired
    private ConsistencyAnomalyDetailsDao consistencyAnomalyDetailsDao;

    @Autowired
    private DeviceConfigErrorInfoDao deviceConfigErrorInfoDao;

    /**
     * Resolves the issue to its device ids, loads their configuration-error rows and merges them
     * into one entry per device, keeping that device's latest inspection time.
     */
    public ConfigExceptionRestResponse queryConfigPortraitInfo(HttpContext context,
        ConfigExceptionReqParam configExceptionReqParam) throws ServiceException {
        if (ParameterCheckUtil.isEmptyIssueId(configExceptionReqParam.getIssueId())) {
            throw new ServiceException(ERROR_REQUEST_MSG, 400);
        }
        // Upper-casing with Locale.ENGLISH makes the result the same on every server locale, so
        // "asc" always becomes "ASC".
        String sort =
            configExceptionReqParam.getSort() == null ? EMPTY : configExceptionReqParam.getSort().toUpperCase(
                Locale.ENGLISH);
        Long issueId = configExceptionReqParam.getIssueId();
        List<String> deviceIds = networkIssueInnerQueryService.queryDeviceIdsByIssueCsn(issueId);

        List<DeviceConfigErrorInfoEntity> deviceConfigErrorInfos =
            deviceConfigErrorInfoDao.queryFaultPortraitDeviceInfos(deviceIds, sort);

        // LinkedHashMap keeps each device at the position of its first row, so the order returned
        // by the DAO for the requested sort is kept in the response.
        Map<String, ConfigPortraitInfoDto> deviceIdConfigPortraitInfoMap = new LinkedHashMap<>();
        for (DeviceConfigErrorInfoEntity info : deviceConfigErrorInfos) {
            String deviceId = info.getDeviceId();
            // A device with several error rows is merged into the DTO already in the map; the DTO
            // is changed in place, so it does not need to be put again.
            if (deviceIdConfigPortraitInfoMap.containsKey(deviceId)) {
                ConfigPortraitInfoDto portraitInfoDto = deviceIdConfigPortraitInfoMap.get(deviceId);
                // Example: rows for one device with times 100 and then 300 leave 300 as the latest
                // inspection time, whatever the row order.
                long latestTime = Math.max(info.getLatestTime(), portraitInfoDto.getLatestInspectionTime());
                portraitInfoDto.setLatestInspectionTime(latestTime);
            } else {
                ConfigPortraitInfoDto cpi = new ConfigPortraitInfoDto();
                cpi.setDeviceId(info.getDeviceId());
                cpi.setDeviceName(info.getDeviceName());
                cpi.setLatestInspectionTime(info.getLatestTime());
                deviceIdConfigPortraitInfoMap.put(deviceId, cpi);
            }
        }
        ConfigExceptionRestResponse configExceptionRestResponse = new ConfigExceptionRestResponse();

        List<ConfigPortraitInfoDto> cpiLists = new ArrayList<>(deviceIdConfigPortraitInfoMap.values());
        configExceptionRestResponse.setData(cpiLists);
        // The total counts distinct devices, not rows, and this query does no paging.
        configExceptionRestResponse.setTotalNum(cpiLists.size());
        return configExceptionRestResponse;
    }

    public ChangeConfigRestResponse queryConfigChangePortraitInfo(HttpContext context,
        ConfigChangeReqParam configChangeReqParam) throws ServiceException {
        if (ParameterCheckUtil.isEmptyIssueId(configChangeReqParam.getIssueId())) {
            throw new ServiceException(ERROR_REQUEST_MSG, 400);
        }
        ChangeConfigRestResponse changeConfigRestResponse = new ChangeConfigRestResponse();
        LOGGER.info("[config-change]: currentPage={},pageSzie={} ,devicename={},sort={},issueId={}--",
            configChangeReqParam.getCurrentPage(), configChangeReqParam.getPageSize(),
            configChangeReqParam.getDeviceName(), configChangeReqParam.getSort(), configChangeReqParam.getIssueId());
        // currentPage is treated as 1-based: page 3 with pageSize 20 gives offset (3 - 1) * 20 =
        // 40, and page 1 gives offset 0.
        int startIndex = (configChangeReqParam.getCurrentPage() - 1) * configChangeReqParam.getPageSize();
        List<ConfigChangeInfoDto> configChangeInfos =
            configChangePortraitInfoDao.blurQueryChangeConfigListByDeviceName(configChangeReqParam, startIndex);
        // The count uses the same device-name filter without the offset, so the client can work
        // out the number of pages from it.
        int totalNum =
            configChangePortraitInfoDao.blurQueryChangeConfigTotalNumByDeviceName(configChangeReqParam);
        changeConfigRestResponse.setData(configChangeInfos);
        changeConfigRestResponse.setTotalNum(totalNum);
        LOGGER.info("config-change completed ！");
        return changeConfigRestResponse;
    }

    /**
     * The request id is used as a device id. The response first holds one entry per configuration
     * error found for that device, then one entry per consistency-check anomaly.
     */
    public ConfigDetailRestResponse queryConfigFaultDetail(HttpContext context, QueryFaultDetailParam queryDetailParam)
        throws ServiceException {
        if (queryDetailParam == null || StringUtils.isEmpty(queryDetailParam.getId())) {
            LOGGER.info("[queryKpiExceptionDetailInfo] id is empty");
            throw new ServiceException(ERROR_REQUEST_MSG, 400);
        }
        String deviceId = queryDetailParam.getId();
        List<String> configIds = configErrorCorrectInfoDao.queryConfigIdByDeviceId(deviceId);
        ConfigDetailRestResponse configDetailRestResponse = new ConfigDetailRestResponse();
        List<ConfigErrorCorrectInfoEntity> configErrorCorrectInfoEntities =
            configErrorCorrectInfoDao.queryInfoByIds(configIds);

        // The helper returns a mutable ArrayList, which is needed because the consistency entries
        // are appended to it below.
        List<ConfigDetailInfoDto> configDetailInfoDtos = getConfigDetailInfoDto(configErrorCorrectInfoEntities);

        List<ConsistencyCheckAnomalyDetailsEntity> consistencyDetails =
            consistencyAnomalyDetailsDao.queryByDeviceIds(Collections.singletonList(deviceId));
        // Consistency entries carry only the anomalous config, the template config and a localized
        // text; their position fields stay unset.
        for (ConsistencyCheckAnomalyDetailsEntity cp : consistencyDetails) {
            ConfigDetailInfoDto dto = new ConfigDetailInfoDto();
            dto.setErrorConfig(cp.getAnomalyConfig());
            dto.setCorrectConfig(cp.getTemplateConfig());
            dto.setErrorDetails(PortraitDetailUtil.genConsistencyFaultDetail(I18nUtil.getLocale(), cp));
            configDetailInfoDtos.add(dto);
        }
        configDetailRestResponse.setData(configDetailInfoDtos);
        return configDetailRestResponse;
    }

    /**
     * For each error record, loads its function-anomaly and value-anomaly details. Both are merged
     * into the localized error text, but the correct config and the highlight intervals come only
     * from the first function anomaly. This makes two DAO queries per record.
     */
    private List<ConfigDetailInfoDto> getConfigDetailInfoDto(
        List<ConfigErrorCorrectInfoEntity> configPortraitInfoEntities) {
        List<ConfigDetailInfoDto> configDetailInfoDtos = new ArrayList<>(LIST_DEFAULT_CAPACITY);
        for (ConfigErrorCorrectInfoEntity cp : configPortraitInfoEntities) {
            List<FuncAnomalyDetailsEntity> funcDetails = funcAnomalyDetailsDao.queryDetailsByConfigId(cp.getId());
            List<ValueAnomalyDetailsEntity> valueDetails = valueAnomalyDetailsDao.queryDetailsByConfigId(cp.getId());
            ConfigDetailInfoDto dto = new ConfigDetailInfoDto();
            dto.setErrorConfig(cp.getErrorConfig());
            dto.setErrorDetails(
                PortraitDetailUtil.genConfigPortraitDetails(I18nUtil.getLocale(), funcDetails, valueDetails));
            // When a record has no function anomaly, its correct config and both position lists
            // stay unset.
            if (!CollectionUtils.isEmpty(funcDetails)) {
                FuncAnomalyDetailsEntity entity = funcDetails.get(0);
                dto.setCorrectConfig(entity.getTemplateConfig());
                dto.setErrorPositions(PortraitUtil.getColorIntervalDto(entity.getErrorConfigColorIntervals()));
                dto.setCorrectPositions(PortraitUtil.getColorIntervalDto(entity.getTemplateConfigColorIntervals()));
            }
            configDetailInfoDtos.add(dto);
        }
        return configDetailInfoDtos;
    }

    /**
     * Passes the call straight to KpiResultQueryService, with no checks here.
     */
    @Override
    public KpiExceptionRestResponse queryKpiPortraitInfo(HttpContext context,
        KpiExceptionReqParam kpiExceptionReqParam) throws ServiceException {
        return kpiResultQueryService.queryKpiPortraitInfo(context, kpiExceptionReqParam);
    }

    @Override
    public KpiFaultDetailResponse queryKpiFaultDetail(HttpContext context, String id) throws ServiceException {
        return kpiResultQueryService.queryKpiFaultDetail(context, id);
    }

    /**
     * Changes the root-cause flag of either a config-change portrait or a KPI portrait, chosen by
     * the request type, and returns the id and the new flag.
     */
    @Override
    public RootCauseChangeResp rootCauseChange(HttpContext context, RootCauseChangeReqparam rootCauseChangeReqparam)
        throws ServiceException {
        Locale locale = I18nUtil.getLocale();
        // All four fields are required. The failed attempt is written to the operation log before
        // the 400 is thrown.
        if (rootCauseChangeReqparam == null || StringUtils.isEmpty(rootCauseChangeReqparam.getId())
            || rootCauseChangeReqparam.getType() == null || rootCauseChangeReqparam.getIsRootCause() == null) {
            OperLogUtils.writeLog(context, false, I18nUtil.getI18nValue(MARK_ROOT_CASUE_OPERATION, locale),
                I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                I18nUtil.getI18nValue(FAILED_DETAIL_MSG, locale));
            throw new ServiceException(ERROR_REQUEST_MSG, 400);
        }
        RootCauseChangeResp changeResp = new RootCauseChangeResp();
        String id = rootCauseChangeReqparam.getId();
        RootCauseChangeReqparam.TypeEnum type = rootCauseChangeReqparam.getType();
        Boolean isRootCause = rootCauseChangeReqparam.getIsRootCause();
        changeResp.setId(id);

        // Only CONFIG_CHANGE and KPI are handled; any other type is rejected below.
        if (RootCauseChangeReqparam.TypeEnum.CONFIG_CHANGE.equals(type)) {
            configChangePortraitInfoDao.changeRootCause(id, isRootCause);
        } else if (RootCauseChangeReqparam.TypeEnum.KPI.equals(type)) {
            kpiPortraitInfoDao.changeRootCause(id, isRootCause);
        } else {
            // type is non-null here because of the check above. This rejection is not written to
            // the operation log.
            LOGGER.error("rootCause change  faild, Unknown Portrait type ={}", type.name());
            throw new ServiceException(ERROR_REQUEST_MSG, 400);
        }
        changeResp.setResultMessage("SUCCESS");
        changeResp.setIsRootCause(isRootCause);
        // isRootCause is non-null after the validation, so the unboxing in the ternary cannot
        // fail; it fills the success message with "marked" or "de-marked".
        OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(MARK_ROOT_CASUE_OPERATION, locale),
            I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
            I18nUtil.getI18nValue(SUCCEED_DETAIL_MSG, Collections.singletonList(isRootCause ? "marked" : "de-marked"),
                locale));
        return changeResp;
    }
}
