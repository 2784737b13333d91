/*
 * Holds an alarm's cause and repair-action text, identified by alarmId, alarmGroupId,
 * originSystemType and reasonId. Jackson ignores unknown keys, and absent keys leave fields null.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmReasonInfo {

    @JsonProperty("alarmId")
    private String alarmId;

    @JsonProperty("alarmGroupId")
    private String alarmGroupId;

    @JsonProperty("originSystemType")
    private String originSystemType;

    @JsonProperty("reasonId")
    private Integer reasonId;

    @JsonProperty("causes")
    private String causes;

    @JsonProperty("repairAction")
    private String repairAction;

}
