/*
 * Serves two read queries over KPI anomaly portraits. The first returns a paged, filtered and
 * sorted list for one issue. It validates the issue ID, normalizes sort and filter, turns the page
 * number into a start index, fetches one page of entities, maps them to DTOs and counts the total
 * with the same filters. The second returns the KPI curve for one portrait record. It validates
 * the UUID and loads the record, then derives a time window from the record's network event. It
 * fetches indicator values from ODAE through RestUtil and maps them to time/value points.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.RestUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitType;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service.KpiResultQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiPortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiPortraitInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiPortraitInfoValueEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.northbound.util.ParameterCheckUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParameterUtil;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionReqParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiFaultDetailDto;
import com.huawei.nce.anlydiagnoseservice.model.KpiFaultDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiPortraitInfoDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * KPI查询服务实现
 *
 */
@Component
public class KpiResultQueryServiceImpl implements KpiResultQueryService {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiResultQueryServiceImpl.class);
    /**
     * Placeholders are filled positionally from buildQueryParams: six identity columns, then the
     * window start and end. BETWEEN includes both ends, and ascending devTime returns the curve
     * points in time order.
     */
    private static final String QUERY_KPI_CURVE_SQL = "select devTime, indicatorValue from tbl_data_res_nehealth"
            + "_kpi_stat where deviceId = ? and chassisId = ? and slotId = ? and moduleId = ? and objectId = ? and "
            + "indicatorId = ? and devTime between ? and ? order by devTime asc";
    /**
     * These keys are read from each JSON row and must match the column names in the select list
     * above.
     */
    private static final String DEV_TIME = "devTime";
    private static final String INDICATOR_VALUE = "indicatorValue";
    private static final int NUMBER_ZERO = 0;
    private static final int LIST_DEFAULT_CAPACITY = 10;
    private static final String ERROR_REQUEST_MSG = "error request parameter";
    @Autowired
    private NetworkEventInfoDao networkEventInfoDao;

    @Autowired
    private KpiPortraitInfoDao kpiPortraitInfoDao;

    /**
     * KPI异常画像信息查询
     *
     * @param httpContext        http上下文
     * @param kpiExceptionReqParam 请求参数
     * @return 返回数据
     * @throws ServiceException SES异常
     */
    @Override
    public KpiExceptionRestResponse queryKpiPortraitInfo(HttpContext httpContext,
        KpiExceptionReqParam kpiExceptionReqParam) throws ServiceException {
        // A missing issue ID is rejected with HTTP 400 before any database access.
        if (ParameterCheckUtil.isEmptyIssueId(kpiExceptionReqParam.getIssueId())) {
            throw new ServiceException(ERROR_REQUEST_MSG, 400);
        }

        // A null sort becomes an empty string. Other values are upper-cased with a fixed English
        // locale, so the result does not depend on the server's default locale.
        String sort = kpiExceptionReqParam.getSort() == null ? "" : kpiExceptionReqParam.getSort().toUpperCase(
                Locale.ENGLISH);
        // The filter object is optional; without it both the device and KPI name filters are null.
        String deviceName = kpiExceptionReqParam.getFilter() != null ? kpiExceptionReqParam.getFilter().getDeviceName()
                : null;
        String kpiName =
                kpiExceptionReqParam.getFilter() != null ? kpiExceptionReqParam.getFilter().getKpiName() : null;
        Long issueId = kpiExceptionReqParam.getIssueId();

        Integer currentPage = kpiExceptionReqParam.getCurrentPage();
        // Page size and start index come from the shared pagination utility, so defaults and
        // bounds follow its rules rather than the request as sent.
        Integer pageSize = NetworkIssueParameterUtil.fillPageSize(kpiExceptionReqParam.getPageSize());
        int startIndex = NetworkIssueParameterUtil.fillCurrentPage(pageSize, currentPage);
        List<KpiPortraitInfoDto> kpiPortraitInfoDtoList = getKPIPortraitInfoDtoList(sort, startIndex, pageSize, issueId,
                deviceName, kpiName);
        KpiExceptionRestResponse kpiExceptionRestResponses = new KpiExceptionRestResponse();
        // The total uses the same issue, sort and name filters as the page query but no paging, so
        // it counts all matches, not just this page.
        kpiExceptionRestResponses.setTotalNum(kpiPortraitInfoDao.queryKpiFaultPortraitCount(sort, deviceName, kpiName,
                        issueId));
        kpiExceptionRestResponses.setData(kpiPortraitInfoDtoList);
        return kpiExceptionRestResponses;
    }

    /**
     * Copies selected entity fields into DTOs: occurUtc becomes occurTime, slotId becomes slot,
     * objectName becomes kpiObject. An empty query result yields an empty list.
     */
    private List<KpiPortraitInfoDto> getKPIPortraitInfoDtoList(String sort, Integer startIndex, Integer pageSize,
            Long issueId, String deviceName, String kpiName) {
        LOGGER.info("[queryKPIPortraitInfo] sort: {},startIndex: {},pageSize: {}", sort, startIndex, pageSize);
        List<KpiPortraitInfoEntity> faultPortraitEntityLists
                = kpiPortraitInfoDao.queryKpiFaultPortrait(sort, startIndex, pageSize, issueId, deviceName, kpiName);
        List<KpiPortraitInfoDto> kpiPortraitInfos = new ArrayList<>(LIST_DEFAULT_CAPACITY);
        for (KpiPortraitInfoEntity kpiPortraitInfoEntity : faultPortraitEntityLists) {
            KpiPortraitInfoDto kpiPortraitInfo = new KpiPortraitInfoDto();
            kpiPortraitInfo.setId(kpiPortraitInfoEntity.getId());
            kpiPortraitInfo.setDeviceName(kpiPortraitInfoEntity.getDeviceName());
            kpiPortraitInfo.setDeviceId(kpiPortraitInfoEntity.getDeviceId());
            kpiPortraitInfo.setOccurTime(kpiPortraitInfoEntity.getOccurUtc());
            kpiPortraitInfo.setSlot(kpiPortraitInfoEntity.getSlotId());
            kpiPortraitInfo.setKpiObject(kpiPortraitInfoEntity.getObjectName());
            kpiPortraitInfo.setKpiName(kpiPortraitInfoEntity.getKpiName());
            kpiPortraitInfo.setIsRootCause(kpiPortraitInfoEntity.isRootCause());
            kpiPortraitInfos.add(kpiPortraitInfo);
        }
        return kpiPortraitInfos;
    }

    /**
     * 查询KPI异常详细信息
     *
     * @param httpContext httpContext
     * @param id          实例Id
     * @return 实例Id对应的KPI异常详细信息
     * @throws ServiceException SES异常
     */
    @Override
    public KpiFaultDetailResponse queryKpiFaultDetail(HttpContext httpContext, String id) throws ServiceException {
        // The ID must pass the UUID check; anything else gets HTTP 400 without a query.
        if (!ParameterCheckUtil.checkUuid(id)) {
            LOGGER.info("[queryKpiFaultDetail] id is illegal");
            throw new ServiceException(ERROR_REQUEST_MSG, 400);
        }
        KpiFaultDetailResponse kpiFaultDetailResponse = new KpiFaultDetailResponse();
        List<KpiPortraitInfoEntity> kpiPortraitInfoEntities = kpiPortraitInfoDao.queryKpiDetail(id);
        // When no portrait matches, the response is returned with neither errorTime nor data set.
        // Only the first matching entity is used otherwise.
        if (!CollectionUtils.isEmpty(kpiPortraitInfoEntities)) {
            List<KpiFaultDetailDto> kpiFaultDetails = new ArrayList<>(LIST_DEFAULT_CAPACITY);
            // Must run before getValues below, because it replaces the entity's values with
            // freshly fetched curve points.
            propagateAbnormalKpiCurve(kpiPortraitInfoEntities.get(NUMBER_ZERO));
            List<KpiPortraitInfoValueEntity> values = kpiPortraitInfoEntities.get(NUMBER_ZERO).getValues();
            for (KpiPortraitInfoValueEntity value : values) {
                KpiFaultDetailDto kdd = new KpiFaultDetailDto();
                kdd.setValue(value.getKpiValue());
                kdd.setTimeStamp(value.getDevTime());
                kpiFaultDetails.add(kdd);
            }
            kpiFaultDetailResponse.setErrorTime(kpiPortraitInfoEntities.get(NUMBER_ZERO).getOccurUtc());
            kpiFaultDetailResponse.setData(kpiFaultDetails);
        }
        return kpiFaultDetailResponse;
    }

    /**
     * Fills the entity's values with the KPI curve for the window ending at its event's occur
     * time. If the event is not found, the values are set to an empty list. The eventId must parse
     * as a long, or Long.valueOf throws NumberFormatException.
     */
    private void propagateAbnormalKpiCurve(KpiPortraitInfoEntity entity) {
        // 从数据库中获取故障时间，计算数据的时间范围
        List<NetworkEventInfo> networkEventInfos =
                networkEventInfoDao.queryEventsByEventCsns(Collections.singletonList(Long.valueOf(entity.getEventId())));
        if (CollectionUtils.isEmpty(networkEventInfos)) {
            entity.setValues(new ArrayList<>());
            return;
        }
        NetworkEventInfo networkEventInfo = networkEventInfos.get(NUMBER_ZERO);
        // The window spans PortraitType.KPI's data duration back from the event, in occurTime's
        // unit. For example, occurTime 10000000 with duration 3600000 queries 6400000 through
        // 10000000.
        long startTime = networkEventInfo.getOccurTime() - PortraitType.KPI.getDataDuration();
        long endTime = networkEventInfo.getOccurTime();
        List<Object> queryParams = buildQueryParams(entity, startTime, endTime);
        // 先从ODAE数据库中获取KPI值列表
        Optional<ArrayNode> kpiValues = RestUtil.postWithBodyForODAEQuery(QUERY_KPI_CURVE_SQL, queryParams);
        // An empty Optional from the ODAE query becomes an empty list through orElseGet, so the
        // values are never left null.
        List<KpiPortraitInfoValueEntity> valueEntities = kpiValues.map(arrayNode -> {
            List<KpiPortraitInfoValueEntity> values = new ArrayList<>(arrayNode.size());
            for (JsonNode node : arrayNode) {
                KpiPortraitInfoValueEntity value = new KpiPortraitInfoValueEntity();
                value.setInfoId(entity.getId());
                // Jackson's asLong truncates fractional numbers and returns 0 for text it cannot
                // parse, so both columns arrive as whole numbers.
                value.setDevTime(node.get(DEV_TIME).asLong());
                value.setKpiValue(node.get(INDICATOR_VALUE).asLong());
                values.add(value);
            }
            return values;
        }).orElseGet(ArrayList::new);
        // 再将KPI曲线数据放到实体中
        entity.setValues(valueEntities);
    }

    /**
     * The order here must match the placeholder order in QUERY_KPI_CURVE_SQL.
     */
    private List<Object> buildQueryParams(KpiPortraitInfoEntity kpiPortraitInfoEntity, long startTime, long endTime) {
        List<Object> queryParams = new ArrayList<>();
        queryParams.add(kpiPortraitInfoEntity.getDeviceId());
        queryParams.add(kpiPortraitInfoEntity.getChassisId());
        queryParams.add(kpiPortraitInfoEntity.getSlotId());
        queryParams.add(kpiPortraitInfoEntity.getModuleId());
        queryParams.add(kpiPortraitInfoEntity.getObjectId());
        queryParams.add(kpiPortraitInfoEntity.getIndicatorId());
        queryParams.add(startTime);
        queryParams.add(endTime);
        return queryParams;
    }
}
