/*
 * Flattened view of one diagnosed fault for responses, built either from a FaultDetailEntity row
 * or through Lombok setters. The entity constructor copies the stored fault fields one by one. The
 * issue name and the related NE map are not taken from the entity and stay null until a caller
 * sets them.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.model;

import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Map;

@Data
@NoArgsConstructor
public class FaultPojo {
    // 故障id
    private String faultId;

    // 故障名称
    private String issueName;

    // issueid
    private String issueId;

    //故障描述
    private String faultAppearance;

    //故障定位
    private String faultLocation;

    //开始时间
    private long startTime;

    //诊断结束
    private long diagEndTime;

    //故障域
    private String domainType;

    //根因
    private String diagnoseResult;

    //建议排查方案
    private String diagnoseAdvise;

    //诊断方法
    private String diagnoseSource;

    //故障相关ne信息
    private Map<String, String> faultNeInfo;

    /**
     * Reads every value from the entity, so the entity must be non-null; startTime takes the
     * entity's event time rather than a field named as a start time.
     */
    public FaultPojo(FaultDetailEntity faultEntity){
        this.faultId = faultEntity.getFaultId();
        this.issueId = faultEntity.getIssueId();
        this.faultAppearance = faultEntity.getFaultAppearance();
        this.faultLocation = faultEntity.getFaultLocation();
        this.startTime = faultEntity.getEventTime();
        this.diagEndTime = faultEntity.getDiagEndTime();
        this.domainType = faultEntity.getDomainType();
        this.diagnoseResult = faultEntity.getDiagnoseResult();
        this.diagnoseAdvise = faultEntity.getDiagnoseAdvise();
        this.diagnoseSource = faultEntity.getDiagnoseSource();
    }
}
