/*
 * Issue data bound by Jackson, where each @JsonProperty name matches its field. Each setter writes
 * its field as passed, and Lombok @Getter reads it back. Fields without annotations still bind
 * through Jackson's default naming of their setters and getters.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultInfo;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;

import lombok.Getter;

import java.util.List;
import java.util.Map;

/**
 * 事件信息
 */
@Getter
public class IssueDto {
    @JsonProperty("issueId")
    private String issueId;

    @JsonProperty("issueName")
    private String issueName;

    @JsonProperty("issueType")
    private String issueType;

    /**
     * Primitive, so a payload without status leaves 0 rather than null.
     */
    @JsonProperty("status")
    private long status;

    private String cause;

    private String faultSubType;

    // 事件的Top事件列表
    @JsonProperty("topEvents")
    private List<EventDto> topEvents;

    @JsonProperty("issueAppearance")
    private String issueAppearance;

    @JsonProperty("diagnoseInfos")
    private List<FaultInfo> diagnoseInfos;

    /**
     * The setter stores the caller's map itself, not a copy, so later changes by the caller show
     * through here.
     */
    @JsonProperty("ifitDataTimestamp")
    private Map<String, Long> ifitDataTimestamp;

    /**
     * Lombok names the getter isIfitDeployed, and the field annotation keeps the JSON key as
     * ifitDeployed; a missing key leaves false.
     */
    @JsonProperty("ifitDeployed")
    private boolean ifitDeployed;

    @JsonProperty("resultPara")
    private List<ResultPara> resultPara;

    /**
     * Like ifitDeployed, an absent reDiag reads as false.
     */
    @JsonProperty("reDiag")
    private boolean reDiag;

    /**
     * Boxed Boolean, so null means the flag was never supplied, unlike the primitive flags above.
     */
    private Boolean isEnableIfitInstance;

    private List<PingInfoDto> pingInfoDto;

    @JsonProperty("issueId")
    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    @JsonProperty("issueName")
    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    @JsonProperty("issueType")
    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    @JsonProperty("status")
    public void setStatus(long status) {
        this.status = status;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setFaultSubType(String faultSubType) {
        this.faultSubType = faultSubType;
    }

    @JsonProperty("topEvents")
    public void setTopEvents(List<EventDto> topEvents) {
        this.topEvents = topEvents;
    }

    @JsonProperty("issueAppearance")
    public void setIssueAppearance(String issueAppearance) {
        this.issueAppearance = issueAppearance;
    }

    @JsonProperty("diagnoseInfos")
    public void setDiagnoseInfos(List<FaultInfo> diagnoseInfos) {
        this.diagnoseInfos = diagnoseInfos;
    }

    @JsonProperty("ifitDataTimestamp")
    public void setIfitDataTimestamp(Map<String, Long> ifitDataTimestamp) {
        this.ifitDataTimestamp = ifitDataTimestamp;
    }

    @JsonProperty("ifitDeployed")
    public void setIfitDeployed(boolean ifitDeployed) {
        this.ifitDeployed = ifitDeployed;
    }

    @JsonProperty("resultPara")
    public void setResultPara(List<ResultPara> resultPara) {
        this.resultPara = resultPara;
    }

    @JsonProperty("reDiag")
    public void setReDiag(boolean reDiag) {
        this.reDiag = reDiag;
    }

    /**
     * With no annotation, Jackson derives the property name isEnableIfitInstance from this setter,
     * which matches Lombok's getIsEnableIfitInstance getter for a Boolean field.
     */
    public void setIsEnableIfitInstance(Boolean isEnableIfitInstance) {
        this.isEnableIfitInstance = isEnableIfitInstance;
    }

    public void setPingInfoDto(List<PingInfoDto> pingInfoDto) {
        this.pingInfoDto = pingInfoDto;
    }
}
