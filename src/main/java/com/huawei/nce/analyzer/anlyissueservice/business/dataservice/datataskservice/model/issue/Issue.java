/*
 * Holds one issue's identity, time span, status, description and its event, diagnosis and ping
 * lists. Lombok generates the getters and chained setters that return this instance.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
public class Issue {
    /**
     * Jackson skips taskId when reading or writing JSON, so code has to set it.
     */
    @JsonIgnore
    private String taskId;
    private String issueId;
    private String issueAppearance;
    private String issueType;
    private long startTime;
    private long endTime;
    private long status;
    private String description;
    private List<EventInfo> topEvents;
    private List<DiagnoseInfo> diagnoseInfos;
    private List<EventInfo> remainDiagnoseEvents;
    private List<PingInfoDto> pingInfoDto = new ArrayList<>();

    /**
     * Stores a new empty list when given null, so neither this setter nor the field initializer
     * leaves pingInfoDto null for callers that iterate it.
     */
    public void setPingInfoDto(List<PingInfoDto> val) {
        if (val != null) {
            pingInfoDto = val;
        } else {
            pingInfoDto = new ArrayList<>();
        }
    }
}
