/*
 * Serves the northbound device query and the creation of KPI and real-time collect tasks.
 * queryDevices parses "|"-separated filter and sort strings and translates external field names
 * into inventory property names through PROPERTY_NAME_MAP. It then builds AND-combined LIKE
 * expressions plus a base-station exclusion, adds ordering and paging, asks NodeQuerier, and maps
 * each returned row to a DeviceInfo. The two create methods convert request models into internal
 * task parameters, delegate to CollectTaskCreateService, and return only the task id.
 * PROPERTY_NAME_MAP is filled once in the static block and read by parsing, expression building
 * and the requested-property list.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.delegate.CollectTaskServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.DeviceInfo;
import com.huawei.nce.anlydiagnoseservice.model.DeviceQueryResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiCollectParams;
import com.huawei.nce.anlydiagnoseservice.model.KpiInfo;
import com.huawei.nce.anlydiagnoseservice.model.KpiTaskParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTaskResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryCondition;
import com.huawei.nce.anlydiagnoseservice.model.RealTimeCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.model.RealTimeCollectTaskParameter;
import com.huawei.nce.anlydiagnoseservice.model.RealTimeTaskResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.CollectTaskCreateService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiInfoDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiTaskType;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumFilterOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodellib.support.query.EnumOrderType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 北向接口实现类
 *
 */
@Component
public class CollectTaskServiceDelegateImpl implements CollectTaskServiceDelegate {
    private static final Logger LOGGER =
            LoggerFactory.getLogger(com.huawei.nce.anlydiagnoseservice.necollect.northbound
                    .CollectTaskServiceDelegateImpl.class);
    /**
     * A sort token starting with "-" sorts descending; a token with any other first character
     * sorts ascending.
     */
    private static final String ORDER_DESC_MARKER = "-";
    /**
     * Issue id given to tasks whose type is KPIFILE; every other task type gets
     * HISTORY_KPI_FILE_CODE.
     */
    private static final long KPI_FILE_CODE = -1;
    private static final long HISTORY_KPI_FILE_CODE = -2;
    /**
     * Page size used when the request gives none.
     */
    private static final int DEFAULT_PAGESIZE = 10;

    /**
     * This is a regex for String.split, so the pipe is escaped; an unescaped pipe would split
     * between every character.
     */
    private static final String DIVIDER_MARKER = "\\|";
    /**
     * Keys are the accepted external field names and values the inventory property names; its keys
     * gate filter and sort input, and its values are the columns requested from inventory.
     */
    private static final Map<String, String> PROPERTY_NAME_MAP = new HashMap<>();
    private static final String NAME = "NAME";
    private static final String DETAIL_DEVICE_SUBTYPE = "DETAILDEVICESUBTYPE";
    private static final String MANAGEMENT_IP = "MANAGEMENTIP";
    private static final String DETAIL_PRODUCT_VERSION = "DETAILPRODUCTVERSION";
    private static final String RES_INS_ID = "RES_INS_ID";
    /**
     * Used in two ways: as an external key mapped to DETAILDEVICESUBTYPE, and unmapped as the
     * property name of the base-station exclusion in queryDevices.
     */
    private static final String DEVICE_TYPE = "deviceType";
    private static final String BASE_STATION = "BASE_STATION";

    static {
        PROPERTY_NAME_MAP.put("name", NAME);
        PROPERTY_NAME_MAP.put(DEVICE_TYPE, DETAIL_DEVICE_SUBTYPE);
        PROPERTY_NAME_MAP.put("managementIp", MANAGEMENT_IP);
        PROPERTY_NAME_MAP.put("deviceVersion", DETAIL_PRODUCT_VERSION);
        PROPERTY_NAME_MAP.put("id", RES_INS_ID);
    }

    @Autowired
    private CollectTaskCreateService createService;

    @Autowired
    private NodeQuerier nodeQuerier;

    @Override
    public DeviceQueryResponse queryDevices(HttpContext httpContext, QueryCondition queryCondition)
            throws ServiceException {
        // Keys stay external names here; buildFilter translates them when each expression is
        // built.
        Map<String, String> filter = fillFilter(queryCondition.getFilter());
        List<EntityFilterExpression> expressions =
                filter.entrySet().stream().map(this::buildFilter).collect(Collectors.toList());
        // Appended unconditionally, so even an empty filter excludes base stations and the
        // expression list is never empty.
        expressions.add(new EntityFilterExpression(DEVICE_TYPE, BASE_STATION, EnumExpressionOp.NEQUAL));
        Map<String, EnumOrderType> sort = fillSort(queryCondition.getSort());
        List<Order> orders;
        // With no usable sort token, results are ordered ascending by management IP.
        if (MapUtils.isEmpty(sort)) {
            orders = Collections.singletonList(new Order(MANAGEMENT_IP, EnumOrderType.ASC));
        } else {
            // Sort keys come from a HashMap, so with several keys their priority follows hash
            // iteration, not the order given in the request.
            orders = sort.entrySet().stream().map(this::buildOrder).collect(Collectors.toList());
        }
        Integer currentPage = queryCondition.getCurrentPage();
        Integer pageSize = queryCondition.getPageSize();
        // A null page becomes 1 and a null size becomes 10; zero or negative values are passed on
        // unchanged.
        Pageable pageable = new Pageable(Objects.isNull(currentPage) ? 1 : currentPage,
                Objects.isNull(pageSize) ? DEFAULT_PAGESIZE : pageSize);
        InvDataDto dataDto = nodeQuerier.getNodeEntityByCondition(
                buildQueryCondition(pageable, expressions, orders));
        DeviceQueryResponse response = new DeviceQueryResponse();
        response.setTotalNum(dataDto.getTotalNum());
        response.setDeviceInfos(dataDto.getItems().stream()
                .map(this::buildDeviceInfo).collect(Collectors.toList()));
        return response;
    }

    /**
     * Drops the first character of each token before looking it up. For example,
     * "-name|+managementIp" gives NAME DESC and MANAGEMENTIP ASC, while a bare "name" becomes
     * "ame" and is ignored. If the same key appears twice, the later token wins. An empty token,
     * such as one between two adjacent separators, makes substring(1) throw.
     */
    private Map<String, EnumOrderType> fillSort(String sort) {
        Map<String, EnumOrderType> sorts = new HashMap<>();
        if (StringUtils.isEmpty(sort)) {
            return sorts;
        }
        String[] sortColumnNames = sort.split(DIVIDER_MARKER);
        for (String sortColumn : sortColumnNames) {
            if (PROPERTY_NAME_MAP.containsKey(sortColumn.substring(1))) {
                if (sortColumn.startsWith(ORDER_DESC_MARKER)) {
                    sorts.put(PROPERTY_NAME_MAP.get(sortColumn.substring(1)), EnumOrderType.DESC);
                } else {
                    sorts.put(PROPERTY_NAME_MAP.get(sortColumn.substring(1)), EnumOrderType.ASC);
                }
            }
        }
        return sorts;
    }

    /**
     * Parses "key::value" pairs. For example, "name::core|deviceType::NE" gives {name=core,
     * deviceType=NE}. A token without a value, including "name::" (split drops the trailing empty
     * string), is warned about and skipped. Unknown keys are logged and skipped. Only the second
     * part is kept, so "name::a::b" keeps "a", and a repeated key keeps its last value.
     */
    private static Map<String, String> fillFilter(String filter) throws IllegalArgumentException {
        Map<String, String> filters = new HashMap<>();
        if (StringUtils.isEmpty(filter)) {
            return filters;
        }
        String[] filts = filter.split(DIVIDER_MARKER);
        for (String filt : filts) {
            String[] fi = filt.split("::");
            if (fi.length <= 1) {
                LOGGER.warn("filter field format invalid.");
            } else if (!PROPERTY_NAME_MAP.containsKey(fi[0])) {
                LOGGER.error("not supported params {}.", fi[0]);
            } else {
                filters.put(fi[0], fi[1]);
            }
        }
        return filters;
    }

    /**
     * Each field reads the inventory property of the same name; a property missing from the row
     * becomes an empty string.
     */
    private DeviceInfo buildDeviceInfo(Map<String, Object> result) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setId(result.getOrDefault(RES_INS_ID, "").toString());
        deviceInfo.setName(result.getOrDefault(NAME, "").toString());
        deviceInfo.setManagementIp(result.getOrDefault(MANAGEMENT_IP, "").toString());
        deviceInfo.setDeviceType(result.getOrDefault(DETAIL_DEVICE_SUBTYPE, "").toString());
        deviceInfo.setDeviceVersion(result.getOrDefault(DETAIL_PRODUCT_VERSION, "").toString());
        return deviceInfo;
    }

    /**
     * The property names requested are exactly PROPERTY_NAME_MAP's values, which are the five keys
     * buildDeviceInfo reads back.
     */
    private InvQueryCondition buildQueryCondition(Pageable pageable,
                                                  List<EntityFilterExpression> expressions, List<Order> orders) {
        EntityInvFilter entityInvFilter = new EntityInvFilter();
        // queryDevices always passes at least the base-station exclusion, so this branch is taken
        // on that path.
        if (CollectionUtils.isNotEmpty(expressions)) {
            entityInvFilter.addMoreQueryExpressions(expressions, EnumFilterOp.AND);
        }
        return InvQueryCondition.builder()
                .entityInvFilter(entityInvFilter)
                .orders(orders)
                .pageable(pageable)
                .queryPropertyNames(new ArrayList<>(PROPERTY_NAME_MAP.values()))
                .build();
    }

    /**
     * The key was already checked in fillFilter, so the lookup finds a property name; the value is
     * matched with LIKE rather than equality.
     */
    private EntityFilterExpression buildFilter(Map.Entry<String, String> entry) {
        return new EntityFilterExpression(PROPERTY_NAME_MAP.get(entry.getKey()), entry.getValue(),
                EnumExpressionOp.LIKE);
    }

    private Order buildOrder(Map.Entry<String, EnumOrderType> entry) {
        return new Order(entry.getKey(), entry.getValue());
    }

    @Override
    public KpiTaskResponse createKpiCollectTask(HttpContext httpContext, KpiCollectParams kpiCollectParams)
            throws ServiceException {
        // Only the task id from the service response is copied back to the caller.
        CollectTaskResponse response = createService.createKpiCollectTask(convertParam(kpiCollectParams));
        KpiTaskResponse taskResponse = new KpiTaskResponse();
        taskResponse.setTaskId(response.getTaskId());
        return taskResponse;
    }

    @Override
    public RealTimeTaskResponse createRealTimeCollectTask(HttpContext context, RealTimeCollectTaskParam
            realTimeCollectTaskParam) throws ServiceException {
        CollectTaskResponse collectTaskResponse = createService.createCommonCollectTask(covertRealTimeCollectParam
                (realTimeCollectTaskParam));
        RealTimeTaskResponse realTimeTaskResponse = new RealTimeTaskResponse();
        realTimeTaskResponse.setTaskId(collectTaskResponse.getTaskId());
        return realTimeTaskResponse;
    }

    /**
     * Real-time tasks are always created with reDiagnose off.
     */
    private CommonCollectTaskParam covertRealTimeCollectParam(RealTimeCollectTaskParam realTimeCollectTaskParam) {
        CommonCollectTaskParam commonCollectTaskParam = new CommonCollectTaskParam();
        commonCollectTaskParam.setReDiagnose(false);
        commonCollectTaskParam.setCommonCollectTasks(convertRealTimeTaskDto(realTimeCollectTaskParam
                .getRealTimeCollectTasks()));
        return commonCollectTaskParam;
    }

    private List<CommonCollectTaskDto> convertRealTimeTaskDto(List<RealTimeCollectTaskParameter> params) {
        List<CommonCollectTaskDto> commonCollectTaskDtos = new ArrayList<>();
        for (RealTimeCollectTaskParameter param : params) {
            CommonCollectTaskDto commonCollectTaskDto = new CommonCollectTaskDto();
            commonCollectTaskDto.setDeviceId(param.getDeviceId());
            // Every requested device is collected with the CONFIG data type; the request carries
            // only device ids.
            commonCollectTaskDto.setDataType(CommonCollectTaskDto.DataTypeEnum.CONFIG);
            commonCollectTaskDtos.add(commonCollectTaskDto);
        }
        return commonCollectTaskDtos;
    }

    /**
     * Fixes reDiagnose and portrait to false. The issue id comes from the task type, for example
     * KPIFILE gives -1 and any other type gives -2. The task name is derived from the enum
     * constant's name through KpiTaskType.
     */
    private KpiCollectTaskParam convertParam(KpiCollectParams params) {
        KpiCollectTaskParam param = new KpiCollectTaskParam();
        param.setReDiagnose(false);
        param.setPortrait(false);
        param.setIssueId(KpiCollectParams.TaskTypeEnum.KPIFILE.equals(params.getTaskType())
                ? KPI_FILE_CODE
                :
                HISTORY_KPI_FILE_CODE);
        param.setTaskName(KpiTaskType.getType(params.getTaskType().name()));
        param.setKpiCollectTasks(convertTaskDto(params.getKpiCollectTasks()));
        return param;
    }

    private List<KpiCollectTaskDto> convertTaskDto(List<KpiTaskParam> params) {
        List<KpiCollectTaskDto> taskDtos = new ArrayList<>();
        for (KpiTaskParam param : params) {
            KpiCollectTaskDto dto = new KpiCollectTaskDto();
            dto.setDeviceId(param.getDeviceId());
            dto.setStartTime(param.getStartTime());
            dto.setEndTime(param.getEndTime());
            dto.setOccurTimeRawOffset(param.getOccurTimeRawOffset());
            // A null file count is sent as 0.
            dto.setFileNums(param.getFileNums() == null ? 0 : param.getFileNums());
            dto.setKpiInfos(convertKpiInfo(param.getKpiInfos()));
            taskDtos.add(dto);
        }
        return taskDtos;
    }

    private List<KpiInfoDto> convertKpiInfo(List<KpiInfo> kpiInfos) {
        List<KpiInfoDto> infoDtos = new ArrayList<>();
        for (KpiInfo info : kpiInfos) {
            KpiInfoDto infoDto = new KpiInfoDto();
            infoDto.setBaseType(info.getBaseType());
            infoDto.setChassisId(info.getChassisId());
            infoDto.setIndicatorId(info.getIndicatorId());
            infoDto.setModuleId(info.getModuleId());
            infoDto.setObjectId(info.getObjectId());
            infoDto.setRecordMode(info.getRecordMode());
            infoDto.setSlotId(info.getSlotId());
            // The source's type field becomes the DTO's use type; all other KPI fields are copied
            // under the same names.
            infoDto.setUseType(info.getType());
            infoDtos.add(infoDto);
        }
        return infoDtos;
    }
}
