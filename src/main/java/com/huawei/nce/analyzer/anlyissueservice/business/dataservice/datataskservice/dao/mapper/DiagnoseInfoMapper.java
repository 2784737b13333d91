/*
 * MyBatis mapper interface for diagnosis records: one insert of a DiagnoseInfo list and reads and
 * deletes keyed by a list of issue ids. Every list argument is bound under an explicit @Param
 * name, "diagnoseInfos" for the insert and "issueIds" for the rest, and the SQL statements must
 * refer to those names.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.mapper;

import com.huawei.clouddragon.anlyissueservice.model.FaultTypeStatistics;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 诊断信息 mapper
 *
 */
public interface DiagnoseInfoMapper {

    /**
     * 插入诊断信息到诊断表
     * @param diagnoseInfo 诊断信息
     */
    void insertDiagnoseInfo(@Param(value = "diagnoseInfos") List<DiagnoseInfo> diagnoseInfo);

    /**
     * 根据故障id删除诊断表
     * @param alarmIds 故障id列表
     */
    void deleteByIssueId(@Param(value = "issueIds") final List<String> alarmIds);

    /**
     * 统计故障类型
     * @param alarmIds 故障id列表
     * @return 故障类型统计结果
     */
    List<FaultTypeStatistics> statisticsFaultType(@Param(value = "issueIds") final List<String> alarmIds);

    /**
     * 查询故障定位结果
     * @return 故障定位结果列表
     */
    List<String> queryFaultLocationByIssueId(@Param(value = "issueIds")final List<String> issueIds);

    /**
     * Takes the same "issueIds" binding and String result type as queryFaultLocationByIssueId, but
     * maps to its own separate statement.
     */
    List<String> queryTopoFaultLocation(@Param(value = "issueIds")final List<String> issueIds);

    /**批量查询诊断信息**/
    List<DiagnoseInfo> queryDiagInfoByIssueIds(@Param(value = "issueIds") final List<String> issueIds);

    /**
     * 查询是否有根因策略，若未返回值，则为泛化告警
     * @param issueIds 告警id列表
     * @return 根因诊断结果
     */
    List<DiagnoseInfo> queryValidDiagInfoByIssueIds(@Param(value = "issueIds") final List<String> issueIds);
}
