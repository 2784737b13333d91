/*
 * Holds one issue and its diagnosis results for JSON exchange, with Lombok generating the
 * accessors, equality and toString. The ping result list is kept non-null by its field default and
 * by the setter.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * issue返回Dto
 *
 */
@Data
public class IssueDto {
    @JsonProperty("issueId")
    private String issueId;

    @JsonProperty("issueName")
    private String issueName;

    @JsonProperty("issueType")
    private String issueType;

    /**
     * A primitive, so it stays 0 when the JSON omits it.
     */
    @JsonProperty("status")
    private int status;

    /**
     * Unannotated, but Jackson still maps it through the Lombok accessors under the field name.
     */
    private String cause;

    private String faultSubType;

    @JsonProperty("topEvents")
    private List<EventDto> topEvents;

    @JsonProperty("issueAppearance")
    private String issueAppearance;

    @JsonProperty("diagnoseInfos")
    private List<DiagnoseInfoDto> diagnoseInfos;

    @JsonProperty("ifitDataTimestamp")
    private Map<String,Long> ifitDataTimestamp;

    @JsonProperty("reDiag")
    private boolean reDiag;

    /**
     * Excluded from JSON both ways, so it is only set and read in memory.
     */
    @JsonIgnore
    private List<EventDto> remainDiagnoseEvents;

    @JsonProperty("ifitDeployed")
    private boolean ifitDeployed;

    @JsonProperty("resultPara")
    private List<ResultPara> resultPara;

    private List<PingInfoDto> pingInfoDto = new ArrayList<>();

    /**
     * Written by hand, so Lombok does not generate this setter; passing null stores a new empty
     * list, so the getter does not hand out null after this call.
     */
    public void setPingInfoDto(List<PingInfoDto> val)
    {
        pingInfoDto = val == null ? new ArrayList<PingInfoDto> () : val;
    }
}
