/*
 * Runs the statistics queries for network-element-level issues through
 * NetworkIssueStatisticsMapper, each driven by a NetworkIssueStatisticCondition. The two Top N
 * issue queries log the condition and return an empty list when it is null. The other queries pass
 * the condition through unchecked. The fault-device query fixes the category to the DEVICE value,
 * and the fault-mode query drops rows of that same category after fetching. As a result, device
 * faults appear in the device statistics but not in the fault-mode list.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.FaultDeviceStatisticInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueFaultModeStatisticsInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueSubcategoryStatisticInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper.NetworkIssueStatisticsMapper;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.L1CategoryEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.NetworkIssueStatisticCondition;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.TotalStatisticsOfCategoryInfo;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

/**
 * 网元级异常统计DAO
 *
 */
@Repository
public class NetworkIssueStatisticsDao extends ServiceCommonDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueStatisticsDao.class);

    /**
     * 查询网元级大类统计总数
     *
     * @param condition 统计条件
     * @return 异常类别查询结果
     * @throws DataAccessException 操作数据库异常
     */
    public List<TotalStatisticsOfCategoryInfo> queryNetworkIssueStatisticsOfCategories(
            NetworkIssueStatisticCondition condition) throws DataAccessException {
        // The condition is forwarded without a null check.
        return getMapper(NetworkIssueStatisticsMapper.class).queryNetworkIssueStatisticsOfCategories(condition);
    }

    /**
     * 查询影响客户个数的Top N异常
     *
     * @param queryCondition 过滤条件
     * @return 查询结果
     * @throws DataAccessException 操作数据库异常
     */
    public List<NetworkIssueInfo> getTopNNetworkIssueOfAffectedService(NetworkIssueStatisticCondition queryCondition)
            throws DataAccessException {
        // The condition is logged before the null check, so a null condition is still logged once
        // before the error line.
        LOGGER.info("queryCondition is {}", JsonUtil.toJson(queryCondition));
        if (Objects.isNull(queryCondition)) {
            LOGGER.error("queryCondition is null");
            return Collections.emptyList();
        }
        // Only a non-null condition reaches the mapper; its fields are not checked here.
        return getMapper(NetworkIssueStatisticsMapper.class).getTopNNetworkIssueOfAffectedService(queryCondition);
    }

    /**
     * 查询Top N离散异常
     *
     * @param queryCondition 过滤条件
     * @return 查询结果
     * @throws DataAccessException 操作数据库异常
     */
    public List<NetworkIssueInfo> getTopNNetworkIssueOfRisk(NetworkIssueStatisticCondition queryCondition)
            throws DataAccessException {
        // Follows the same log-then-check order as the affected-service query above.
        LOGGER.info("queryCondition is {}", JsonUtil.toJson(queryCondition));
        if (Objects.isNull(queryCondition)) {
            LOGGER.error("queryCondition is null");
            return Collections.emptyList();
        }
        // Returns the mapper's list unchanged.
        return getMapper(NetworkIssueStatisticsMapper.class).getTopNNetworkIssueOfRisk(queryCondition);
    }

    /**
     * 查询二级网元类型分布统计
     *
     * @param condition 统计条件
     * @return 查询结果
     */
    public List<NetworkIssueSubcategoryStatisticInfo> querySubcategoryStatistic(
            NetworkIssueStatisticCondition condition) {
        // The condition goes to the mapper as given, with no logging or null check.
        return getMapper(NetworkIssueStatisticsMapper.class).querySubcategoryStatistic(condition);
    }

    /**
     * 查询故障设备Top N统计
     *
     * @param condition 统计条件
     * @return 查询结果
     */
    public List<FaultDeviceStatisticInfo> queryFaultDeviceStatisticInfo(NetworkIssueStatisticCondition condition) {
        // The category argument is fixed to the DEVICE string value, so callers cannot choose
        // another category through this method.
        return getMapper(NetworkIssueStatisticsMapper.class)
                .queryFaultDeviceStatisticInfo(condition, L1CategoryEnum.DEVICE.getStrValue());
    }

    /**
     * 查询Top N 故障模式
     *
     * @param condition 统计条件
     * @return 查询结果
     */
    public List<NetworkIssueFaultModeStatisticsInfo> queryFaultModeStatistics(
            NetworkIssueStatisticCondition condition) {
        // The mapper returns all fault-mode rows for the condition; filtering by category happens
        // below, in memory.
        List<NetworkIssueFaultModeStatisticsInfo> faultModeStatisticsInfos = getMapper(
                NetworkIssueStatisticsMapper.class).queryFaultModeStatistics(condition);
        // Removes rows whose category equals the DEVICE value, changing the fetched list in place.
        // Because equals is called on the constant, a row with a null category stays in the list
        // instead of throwing.
        faultModeStatisticsInfos.removeIf(
                info -> L1CategoryEnum.DEVICE.getStrValue().equals(info.getCategory()));
        // The list may hold fewer rows than the mapper returned: for example, with 10 rows of
        // which 3 are DEVICE, 7 remain.
        return faultModeStatisticsInfos;
    }
}
