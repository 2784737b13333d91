package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.Data;

import java.util.Map;

/**
* 故障信息预览讯息对象
*/
@Data
public class IssueFaultInfo {
    /**
     * 故障名称
     */
    private String faultName;

    /**
     * 故障描述
     */
    private String faultDescription;

    /**
     * 故障类型
     */
    private String faultType;

    /**
     * 故障发生时间
     */
    private Long occurTime;

    /**
     * 修复建议
     */
    private String diagnoseAdvise;

    /**
     * 故障影响业务数
     */
    private int affectBusinessNum;

    /**
     * 业务恢复状态
     */
    private Long serviceResumeStatus = null;

    /**
     * 业务恢复时间
     */
    private Long serviceResumeTime = null;

    /**
     * 故障原因
     */
    private String cause;

    /**
     * 拓扑
     */
    private String topo;

    /**
     * 故障状态
     */
    private Long status;

    /**
     * 问题id
     */
    private String issueId;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 故障位置
     */
    private String faultLocation;

    /**
     * 诊断结束时间
     */
    private Long diagEndTime;

    /**
     * 子域名称
     */
    private String area;

    /**
     * 诊断结果
     */
    private String diagnoseResult;

    /**
     * 故障子类型名称
     */
    private String faultSubType;

    /**
     * 相关故障数量
     */
    private Integer relationCount;

    /**
     * 故障相关的网元信息
     */
    private Map<String, String> faultNeInfo;

    /**
     * 首次故障时间
     */
    private Long firstOccurTime;

    /**
     * 确认状态
     */
    private int confirmationStatus;

    /**
     * 数据来源
     */
    private String diagnoseSource;
}
