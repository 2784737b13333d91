/*
 * Diagnosis result tied to an issue: where and how the fault appears, advice, a start/end window
 * and fault classification. Lombok generates accessors, equals, hashCode and toString.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 诊断结果
 */
@Data
@EqualsAndHashCode
@ToString
public class DiagnoseInfo
{

    @JsonIgnore
    private String diagnoseId;
    private String issueId;
    //故障定位对象
    private String faultLocation;
    //故障表象
    private String faultAppearance;//String to json

    private String diagnoseAdvise;//建议
    private Long startTime;
    private Long endTime;

    //故障类型
    private String faultType;
    //故障子类型
    private String faultSubType;
    //故障原因
    private String faultReason;
    //诊断来源
    private String diagnoseSource;

}
