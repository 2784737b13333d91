/*
 * Builds dashboard statistics for network issues by turning a time range and an optional region
 * into a query condition, reading counts through one statistics DAO and reshaping them into
 * response DTOs. Every public method calls transformParams before any query, and that call throws
 * a 400 ServiceException on bad input. The per-category view seeds one zeroed DTO per L1 category,
 * then three helpers fill that same map in turn with issue, device and fault-mode counts. The
 * totals view appends a configuration-risk count from a separate service and pads missing L1
 * categories with zero. The two TopN views only copy DAO rows into DTOs.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigErrorCorrectStatisticsService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueStatisticsDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.FaultDeviceStatisticInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueFaultModeStatisticsInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueSubcategoryStatisticInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.L1CategoryEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.L2CategoryEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.NetworkIssueStatisticCondition;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.TotalStatisticsOfCategoryInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerStatisticService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParamChecker;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParameterUtil;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueFaultDeviceStatisticItemDto;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueFaultModeStatisticsItemDto;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueSubcategoryStatisticItemDto;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueTopNResultItemDto;
import com.huawei.nce.anlydiagnoseservice.model.StatisticsOfCategoryItemDto;
import com.huawei.nce.anlydiagnoseservice.model.TotalStatisticsOfCategoriesResponse;
import com.huawei.nce.anlydiagnoseservice.model.TotalStatisticsOfCategoryItemDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * 类名：NetworkIssueInnerStatisticServiceImpl
 * <p>
 * 类描述：dashboard分析诊断数据统计服务实现类
 * <p>
 */
@Component
public class NetworkIssueInnerStatisticServiceImpl implements NetworkIssueInnerStatisticService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueInnerStatisticServiceImpl.class);

    /**
     * The single DAO behind every database query here; each query takes the condition built by
     * transformParams.
     */
    @Autowired
    private NetworkIssueStatisticsDao networkIssueStatisticDashboardDao;

    /**
     * Supplies the configuration-risk total that the totals view appends as its own category.
     */
    @Autowired
    private ConfigErrorCorrectStatisticsService configErrorCorrectStatisticsService;

    /**
     * 根据时间范围获取分类统计
     *
     * @param timeRange 时间范围
     * @param regionId  集群Id
     * @return List 分析统计结果
     */
    @Override
    public List<StatisticsOfCategoryItemDto> getNetworkIssueStatisticsOfCategories(String timeRange, String regionId)
            throws ServiceException {

        NetworkIssueStatisticCondition condition = transformParams(timeRange, regionId);
        // 初始化L1分类与Dto对象间的关系
        Map<L1CategoryEnum, StatisticsOfCategoryItemDto> l1CategoryToDtoMap = Maps.newHashMap();
        // Seeding every L1 category with zero counts means a category with no rows still appears,
        // and gives each helper below a DTO to add into. OTHER is seeded too so its rows have a
        // target, and it is dropped at the end.
        Arrays.stream(L1CategoryEnum.values()).forEach(l1CategoryEnum -> {
            StatisticsOfCategoryItemDto dto = new StatisticsOfCategoryItemDto();
            dto.setCategory(l1CategoryEnum.getStrValue());
            dto.setIssueOfFaultNum(0L);
            dto.setIssueOfRiskNum(0L);
            l1CategoryToDtoMap.put(l1CategoryEnum, dto);
        });
        // The three helpers share the map and only append to it or add to it, so their order does
        // not change the counts. Any DataAccessException from them becomes a 500 ServiceException,
        // and no partial result is returned.
        try {
            // 分别查询并组装问题，设备和故障模式统计
            queryIssueStatistics(l1CategoryToDtoMap, condition);
            // Device role counts belong only to the DEVICE category, so just that DTO is passed.
            queryDeviceStatistics(l1CategoryToDtoMap.get(L1CategoryEnum.DEVICE), condition);
            queryFaultModeStatistics(l1CategoryToDtoMap, condition);

        } catch (DataAccessException e) {
            LOGGER.error("[getNetworkIssueStatisticsAndTrend] internal service error.", e);
            ServiceException ex = new ServiceException("query network issue statistics failed");
            ex.setHttpCode(500);
            throw ex;
        }

        // 剔除"其他"L1分类，不返回给前端
        l1CategoryToDtoMap.remove(L1CategoryEnum.OTHER);

        // The map is a HashMap, so the returned list follows its iteration order, not the
        // declaration order of L1CategoryEnum.
        return new ArrayList<>(l1CategoryToDtoMap.values());
    }

    /**
     * 获取分析-分析诊断结果统计，受影响业务TopN
     *
     * @param timeRange 时间范围
     * @param regionId  集群ID
     * @return 查询结果
     */
    @Override
    public List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfAffectedService(String timeRange, String regionId) throws ServiceException {
        LOGGER.info("regionId is {} and timeRange is {}", regionId, timeRange);

        NetworkIssueStatisticCondition queryCondition = transformParams(timeRange, regionId);
        // A DataAccessException from this query is not caught here, so it propagates unchanged
        // rather than as a ServiceException.
        List<NetworkIssueInfo> topNNetworkIssueOfAffectedService = networkIssueStatisticDashboardDao
                .getTopNNetworkIssueOfAffectedService(queryCondition);

        return networkIssueOfTopNTransformToDto(topNNetworkIssueOfAffectedService);
    }

    /**
     * 获取分析-分析诊断结果统计，风险告警TopN
     *
     * @param timeRange 时间范围
     * @param regionId  集群ID
     * @return 查询结果
     */
    @Override
    public List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfRisk(String timeRange, String regionId) throws ServiceException {
        LOGGER.info("regionId is {} and timeRange is {}", regionId, timeRange);

        NetworkIssueStatisticCondition queryCondition = transformParams(timeRange, regionId);
        // Same flow as the affected-service TopN; only the DAO query differs, and the row order
        // from the query is kept in the result.
        List<NetworkIssueInfo> topNNetworkIssueOfRisk = networkIssueStatisticDashboardDao
                .getTopNNetworkIssueOfRisk(queryCondition);

        return networkIssueOfTopNTransformToDto(topNNetworkIssueOfRisk);
    }

    /**
     * 根据时间范围获取各分类总计统计情况
     *
     * @param timeRange 时间范围
     * @param regionId  集群Id
     * @return 分析统计结果
     */
    @Override
    public TotalStatisticsOfCategoriesResponse getNetworkIssueTotalStatisticsOfCategories(String timeRange,
            String regionId) throws ServiceException {
        // Validation runs before the condition is logged, so an invalid request throws before this
        // log entry is written.
        NetworkIssueStatisticCondition condition = transformParams(timeRange, regionId);
        LOGGER.info("getNetworkIssueTotalStatisticsOfCategories condition={}", JsonUtil.toJson(condition));
        List<TotalStatisticsOfCategoryInfo> categoryStatisticsList;

        try {
            categoryStatisticsList = networkIssueStatisticDashboardDao
                    .queryNetworkIssueStatisticsOfCategories(condition);
        } catch (DataAccessException e) {
            LOGGER.error("query NetworkIssueStatisticsOfCategoriesByRegionId error, condition={}",
                    JsonUtil.toJson(condition), e);
            ServiceException ex = new ServiceException("query database error");
            ex.setHttpCode(500);
            throw ex;
        }

        // 加入配置风险数据
        TotalStatisticsOfCategoryInfo configurationStatistics = getConfigurationStatistics();
        // The configuration entry is added before the conversion below. As a result it is counted
        // in the total, and an L1 category whose string equals Configuration gets no zero-filled
        // duplicate.
        categoryStatisticsList.add(configurationStatistics);

        TotalStatisticsOfCategoriesResponse response = new TotalStatisticsOfCategoriesResponse();
        // This call must stay before the total is computed, because it removes rows with a null or
        // OTHER category from categoryStatisticsList itself. The sum then covers only what
        // remains: rows of 5 and 3 (OTHER) plus a configuration count of 2 give 7, not 10.
        response.setCategoryStatistics(transferTotalCategoryStatisticsToDto(categoryStatisticsList));
        response.setTotalNum(categoryStatisticsList.stream().mapToLong(TotalStatisticsOfCategoryInfo::getTotalNum)
                .sum());
        return response;
    }

    /**
     * Builds a synthetic row named Configuration whose count comes from the config-error service
     * rather than the DAO. That service receives no time range or region from this request.
     */
    private TotalStatisticsOfCategoryInfo getConfigurationStatistics() {
        TotalStatisticsOfCategoryInfo configurationStatistics = new TotalStatisticsOfCategoryInfo();
        configurationStatistics.setCategory("Configuration");
        configurationStatistics.setTotalNum(configErrorCorrectStatisticsService.getTotalNumOfConfigRisk());
        LOGGER.info("getConfigurationStatistics num={}.", configurationStatistics.getTotalNum());
        return configurationStatistics;
    }

    /**
     * A null or empty regionId is accepted without checking and is set on the condition unchanged.
     * Only a non-empty id must pass NetworkIssueParamChecker; otherwise a 400 ServiceException is
     * thrown.
     */
    private void checkRegion(String regionId) throws ServiceException {
        if (StringUtils.isNotEmpty(regionId) && !NetworkIssueParamChecker.checkRegionId(regionId)) {
            LOGGER.error("regionId={} is illegal", regionId);
            ServiceException ex = new ServiceException("regionId is illegal");
            ex.setHttpCode(400);
            throw ex;
        }
    }

    /**
     * 转换分析分类统计数据库结果至外部Dto格式
     *
     * @param categoryStatisticsList 分析结果
     * @return DTO结果
     */
    private List<TotalStatisticsOfCategoryItemDto> transferTotalCategoryStatisticsToDto(
            List<TotalStatisticsOfCategoryInfo> categoryStatisticsList) {
        // The removeIf below mutates the caller's list in place, which is what lets the caller's
        // total exclude these rows.
        LOGGER.info("transferTotalCategoryStatisticsToDto categoryStatisticsList={}", JsonUtil.toJson(categoryStatisticsList));
        // 移除分类为空及“其他”分类的统计
        categoryStatisticsList
                .removeIf(totalInfo -> Objects.isNull(totalInfo.getCategory()) ||
                        StringUtils.equals(totalInfo.getCategory(), L1CategoryEnum.OTHER.getStrValue()));

        List<String> l1CategoriesExist = categoryStatisticsList.stream()
                .map(TotalStatisticsOfCategoryInfo::getCategory)
                .collect(Collectors.toList());

        // 补齐数据库中不存在的分类，均返回0
        List<TotalStatisticsOfCategoryInfo> allCategoryStatisticsList = Lists.newArrayList();
        allCategoryStatisticsList.addAll(categoryStatisticsList);
        // Database rows come first in the result. They are followed by a zero entry for each L1
        // enum value, in declaration order, whose string is absent from the remaining rows.
        // Existing rows are never replaced.
        for (L1CategoryEnum l1CategoryEnum : L1CategoryEnum.values()) {
            if (CollectionUtils.isEmpty(l1CategoriesExist) ||
                    !l1CategoriesExist.contains(l1CategoryEnum.getStrValue())) {
                // 缺失的L1分类，统计数为0
                TotalStatisticsOfCategoryInfo totalStatisticsOfCategoryInfo = new TotalStatisticsOfCategoryInfo();
                totalStatisticsOfCategoryInfo.setCategory(l1CategoryEnum.getStrValue());
                totalStatisticsOfCategoryInfo.setTotalNum(0L);

                allCategoryStatisticsList.add(totalStatisticsOfCategoryInfo);
            }
        }

        List<TotalStatisticsOfCategoryItemDto> categoryStatistics = Lists.newArrayList();
        for (TotalStatisticsOfCategoryInfo totalStatistics : allCategoryStatisticsList) {
            TotalStatisticsOfCategoryItemDto itemDto = new TotalStatisticsOfCategoryItemDto();
            itemDto.setCategory(totalStatistics.getCategory());
            itemDto.setTotalNum(totalStatistics.getTotalNum());
            categoryStatistics.add(itemDto);
        }
        return categoryStatistics;
    }

    /**
     * 转换TopN分析诊断结果
     *
     * @param networkIssueInfos 原始查询结果
     * @return 转换结果后的对象
     */
    private List<NetworkIssueTopNResultItemDto> networkIssueOfTopNTransformToDto(List<NetworkIssueInfo> networkIssueInfos) {

        // A null or empty DAO result yields an immutable empty list, so callers must not add to
        // it.
        if (CollectionUtils.isEmpty(networkIssueInfos)) {
            LOGGER.warn("networkIssueInfos is empty");
            return Collections.emptyList();
        }

        List<NetworkIssueTopNResultItemDto> dtoList = new ArrayList<>();
        // Fields are copied one to one and the DAO order is kept, so the ranking from the query is
        // preserved.
        for (NetworkIssueInfo networkIssueInfo : networkIssueInfos) {
            NetworkIssueTopNResultItemDto dto = new NetworkIssueTopNResultItemDto();
            dto.setCsn(networkIssueInfo.getCsn());
            dto.setName(networkIssueInfo.getName());
            dto.setDescription(networkIssueInfo.getDescription());
            dto.setSourceObjName(networkIssueInfo.getSourceObjName());
            dto.setRecommendDegree(networkIssueInfo.getRecommendDegree());
            dtoList.add(dto);
        }
        return dtoList;
    }

    private NetworkIssueStatisticCondition transformParams(String timeRange, String regionId) throws ServiceException {
        // Region is validated first, so when both inputs are bad the caller sees the region error.
        checkRegion(regionId);

        if (StringUtils.isEmpty(timeRange)) {
            LOGGER.error("timeRange is empty");
            ServiceException ex = new ServiceException("timeRange is empty");
            ex.setHttpCode(400);
            throw ex;
        }

        // Parsing the time range is delegated to the util. The region id is set afterwards because
        // the util receives only the time range.
        NetworkIssueStatisticCondition queryCondition =
                NetworkIssueParameterUtil.transferParaToQueryCondition(timeRange);
        queryCondition.setRegionId(regionId);

        return queryCondition;
    }

    /**
     * 查询问题/风险信息统计结果
     *
     * @param l1CategoryToDtoMap 查询结果统计对象集合
     * @param condition          查询条件
     */
    private void queryIssueStatistics(Map<L1CategoryEnum, StatisticsOfCategoryItemDto> l1CategoryToDtoMap,
                                      NetworkIssueStatisticCondition condition) {
        // Each row is one L2 subcategory with its L1 category, its total issue count and its fault
        // count.
        List<NetworkIssueSubcategoryStatisticInfo> subcategoryStatisticInfos = networkIssueStatisticDashboardDao
                .querySubcategoryStatistic(condition);

        // 记录统计过的L2子分类，后续补齐为0的子分类统计
        List<String> l2CategoriesCounted = Lists.newArrayList();

        subcategoryStatisticInfos.forEach(subcategoryStatistic -> {
            // 汇总到L1分类统计
            StatisticsOfCategoryItemDto categoryDto = l1CategoryToDtoMap.get(
                    L1CategoryEnum.forStringValue(subcategoryStatistic.getCategory()));

            // The risk count is derived as total minus fault: issueNum 10 with issueOfFaultNum 4
            // gives 6. It is written back to the row so that the L1 sum and the L2 DTO use the
            // same value.
            subcategoryStatistic.setIssueOfRiskNum(subcategoryStatistic.getIssueNum()
                    - subcategoryStatistic.getIssueOfFaultNum());

            // L1 totals accumulate across rows on top of the seeded zeros. Duplicate subcategory
            // rows are each added to the totals, and each produces its own L2 entry.
            categoryDto.setIssueOfRiskNum(categoryDto.getIssueOfRiskNum() + subcategoryStatistic.getIssueOfRiskNum());
            categoryDto.setIssueOfFaultNum(categoryDto.getIssueOfFaultNum() + subcategoryStatistic.getIssueOfFaultNum());

            // 添加到L2统计列表
            NetworkIssueSubcategoryStatisticItemDto subcategoryDto =
                    new NetworkIssueSubcategoryStatisticItemDto();
            String subCategory = subcategoryStatistic.getSubCategory();
            subcategoryDto.setSubCategory(subCategory);
            subcategoryDto.setIssueOfRiskNum(subcategoryStatistic.getIssueOfRiskNum());
            subcategoryDto.setIssueOfFaultNum(subcategoryStatistic.getIssueOfFaultNum());

            categoryDto.getSubCategoryStatistics().add(subcategoryDto);

            l2CategoriesCounted.add(subCategory);
        });

        // 对于查询结果为空的子分类，补为0
        fulfillSubCategoryStatics(l1CategoryToDtoMap, l2CategoriesCounted);
    }

    /**
     * 对于查询结果中没有包含的L2分类，补0兜底
     *
     * @param l1CategoryToDtoMap l1分类和子分类统计结果
     * @param l2CategoriesCounted 查询结果中已统计的子分类
     */
    private void fulfillSubCategoryStatics(Map<L1CategoryEnum, StatisticsOfCategoryItemDto> l1CategoryToDtoMap,
                                           List<String> l2CategoriesCounted) {
        // Each L2 value with no row gets a zero entry under the L1 category that L2CategoryEnum
        // maps it to, so every L2 subcategory appears at least once.
        Arrays.stream(L2CategoryEnum.values()).forEach(subCategoryEnum -> {
            if (l2CategoriesCounted.contains(subCategoryEnum.getStrValue())) {
                return;
            }

            NetworkIssueSubcategoryStatisticItemDto subcategoryDto =
                    new NetworkIssueSubcategoryStatisticItemDto();
            subcategoryDto.setSubCategory(subCategoryEnum.getStrValue());
            subcategoryDto.setIssueOfRiskNum(0L);
            subcategoryDto.setIssueOfFaultNum(0L);
            l1CategoryToDtoMap.get(L2CategoryEnum.getL1CategoryEnum(subCategoryEnum))
                    .getSubCategoryStatistics().add(subcategoryDto);
        });
    }

    private void queryDeviceStatistics(StatisticsOfCategoryItemDto deviceStatisticsDto, NetworkIssueStatisticCondition condition) {
        // 获取全量设备角色和对应数量map
        Map<String, Integer> roleToDevNumMap = DevRoleQueryUtil.getAllDevRoleNumMap();
        // Without the role map the method returns before querying faults, leaving the device DTO's
        // fault list as it was.
        if (MapUtils.isEmpty(roleToDevNumMap)) {
            LOGGER.error("current devRoleNumMap is empty.");
            return;
        }

        List<FaultDeviceStatisticInfo> faultDeviceStatisticInfos =
                networkIssueStatisticDashboardDao.queryFaultDeviceStatisticInfo(condition);

        // Collectors.toMap throws IllegalStateException if two rows share a devCategory. That is
        // not a DataAccessException, so the caller does not turn it into the 500 ServiceException.
        Map<String, Long> faultDevRoleNumMap = faultDeviceStatisticInfos.stream()
                .collect(Collectors.toMap(FaultDeviceStatisticInfo::getDevCategory,
                        FaultDeviceStatisticInfo::getDevFaultNum));

        // The role map drives the output: roles with no fault row get 0, and fault rows for roles
        // missing from the map are dropped. For example, roles A=10 and B=4 with faults A=2 and
        // C=1 yield A 2 of 10 and B 0 of 4.
        roleToDevNumMap.forEach((roleName, devRoleNum) -> {
            NetworkIssueFaultDeviceStatisticItemDto dto = new NetworkIssueFaultDeviceStatisticItemDto();
            dto.setDevCategory(roleName);
            dto.setDevFaultNum(faultDevRoleNumMap.getOrDefault(roleName, 0L));
            dto.setDevTotalNum((long) devRoleNum);
            deviceStatisticsDto.getFaultDeviceStatistics().add(dto);
        });
    }

    private void queryFaultModeStatistics(Map<L1CategoryEnum, StatisticsOfCategoryItemDto> l1CategoryToDtoMap,
                                         NetworkIssueStatisticCondition condition) {
        List<NetworkIssueFaultModeStatisticsInfo> faultModeStatisticsInfos = networkIssueStatisticDashboardDao.queryFaultModeStatistics(condition);

        // Fault modes are appended to their L1 category in DAO order. Unlike subcategories, modes
        // with no row are not padded with zeros.
        faultModeStatisticsInfos.forEach(statistic -> {
            NetworkIssueFaultModeStatisticsItemDto dto = new NetworkIssueFaultModeStatisticsItemDto();
            dto.setFaultMode(statistic.getFaultMode());
            dto.setFaultNum(statistic.getFaultNum());

            l1CategoryToDtoMap.get(L1CategoryEnum.forStringValue(statistic.getCategory()))
                    .getFaultModeStatistics().add(dto);
        });
    }

}
