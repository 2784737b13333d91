/*
 * Pairs a fault mode string with its fault count for JSON transfer, using field-based mapping and
 * skipping unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkIssueFaultModeStatisticsItemDto   {

    /**
     * Serves as the label of the row; nothing here restricts it to a known set of values.
     */
    @Valid
    @JsonProperty("faultMode")
    private String faultMode = null;

    /**
     * A Long count that starts as null, not 0, so an unset count reads back as null; no minimum is
     * enforced.
     */
    @Valid
    @JsonProperty("faultNum")
    private Long faultNum = null;

    /**
     * 故障模式
     **/
    @JsonProperty("faultMode")
    public String getFaultMode() {
        return faultMode;
    }
    public void setFaultMode(String faultMode) {
        this.faultMode = faultMode;
    }

    /**
     * 故障数
     **/
    @JsonProperty("faultNum")
    public Long getFaultNum() {
        return faultNum;
    }
    public void setFaultNum(Long faultNum) {
        this.faultNum = faultNum;
    }

}
