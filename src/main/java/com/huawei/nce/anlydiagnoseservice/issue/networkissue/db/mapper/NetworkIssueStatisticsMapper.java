package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.FaultDeviceStatisticInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueFaultModeStatisticsInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueSubcategoryStatisticInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.NetworkIssueStatisticCondition;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.TotalStatisticsOfCategoryInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 网络问题统计相关,Mapper
 *
 */
public interface NetworkIssueStatisticsMapper {
    /**
     * 查询大类统计信息
     *
     * @param condition 查询条件
     * @return 大类统计信息
     */
    List<TotalStatisticsOfCategoryInfo> queryNetworkIssueStatisticsOfCategories(
        @Param("condition") NetworkIssueStatisticCondition condition);

    /**
     * 查询影响业务数的网络问题
     *
     * @param queryCondition 查询条件
     * @return 网络问题信息
     */
    List<NetworkIssueInfo> getTopNNetworkIssueOfAffectedService(
        @Param("queryCondition") NetworkIssueStatisticCondition queryCondition);

    /**
     * 查询风险最高的网络问题
     *
     * @param queryCondition 查询条件
     * @return 网络问题信息
     */
    List<NetworkIssueInfo> getTopNNetworkIssueOfRisk(
        @Param("queryCondition") NetworkIssueStatisticCondition queryCondition);

    /**
     * 根据类型分组查询的数据
     *
     * @param condition 查询条件
     * @return 查询的结果
     */
    List<NetworkIssueSubcategoryStatisticInfo> querySubcategoryStatistic(
        @Param("condition") NetworkIssueStatisticCondition condition);

    /**
     * 查询故障设备数量
     *
     * @param condition 网络问题统计分析查询条件
     * @param category 设备角色类型
     * @return 故障个数
     */
    List<FaultDeviceStatisticInfo> queryFaultDeviceStatisticInfo(
        @Param("condition") NetworkIssueStatisticCondition condition,
        @Param("category") String category);

    /**
     * 故障模式统计
     *
     * @param condition 网络问题统计分析查询条件
     * @return List<NetworkIssueFaultModeStatisticsInfo>
     */
    List<NetworkIssueFaultModeStatisticsInfo> queryFaultModeStatistics(
        @Param("condition") NetworkIssueStatisticCondition condition);
}
