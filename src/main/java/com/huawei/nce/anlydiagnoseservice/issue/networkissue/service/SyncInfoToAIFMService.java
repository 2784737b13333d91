package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.ServiceIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RankTypeEnum;

import java.util.List;
import java.util.Map;

/**
 * 向AIFM同步信息
 */
public interface SyncInfoToAIFMService {

    /**
     * 创建故障
     *
     * @param networkIssueInfos 故障
     */
    void createIncidents(List<NetworkIssueInfo> networkIssueInfos);

    /**
     * 更新故障级别
     *
     * @param rankTypeMap key:故障csn value:故障级别
     */
    void updateIncidentRankType(Map<Long, RankTypeEnum> rankTypeMap);

    /**
     * 批量更新故障级别
     *
     * @param networkIssueInfos 要更新故障级别的故障集合
     */
    void updateIncidentRankType(List<NetworkIssueInfo> networkIssueInfos);

    /**
     * 更新故障诊断信息
     *
     * @param networkIssueInfos 待更新的故障集合
     */
    void updateDiagnoseInfo(List<NetworkIssueInfo> networkIssueInfos);

    /**
     * 更新事件状态
     *
     * @param networkEventInfos 待更新的事件集合
     */
    void updateEventStatus(List<NetworkEventInfo> networkEventInfos);

    /**
     * 业务状态刷新
     *
     * @param serviceIssueRelationMap key:故障csn；value:故障关联的service变更详情集合
     */
    void updateIncidentAffectedService(Map<Long, List<ServiceIssueRelation>> serviceIssueRelationMap);
}
