/*
 * Holds one calibration tactic message for an NE: the target NE, its tactic parameters, and the
 * session and package sequence that tie replies back to the request. Fields are bound to JSON
 * directly, and the getters carry the same property names.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.model.wlancalibration.CalibrationNeParam;
import com.huawei.nce.collector.model.wlancalibration.CalibrationTacticsParam;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

/**
 * 校准策略发送时的报文
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class NeCalibrationTactic  {

    /**
     * 网元信息
     */
    @Valid
    @JsonProperty("neParam")
    private CalibrationNeParam neParam = null;

    /**
     * 校准策略参数
     */
    @Valid
    @JsonProperty("tacticsParams")
    private List<CalibrationTacticsParam> tacticsParams = new ArrayList<>();

    /**
     * session Uuid
     */
    @Size(max = 36, min = 1)
    @Valid
    @JsonProperty("sessionUuid")
    private String sessionUuid = null;

    /**
     * 包序号
     */
    @Max(100000L)
    @Min(-1)
    @Valid
    @JsonProperty("pkgSequence")
    private Integer pkgSequence = null;

    /**
     * Null by default; configCalibrationTactics rejects a tactic whose neParam is null or has a
     * blank mac.
     */
    @JsonProperty("neParam")
    public CalibrationNeParam getNeParam() {
        return neParam;
    }

    public void setNeParam(CalibrationNeParam neParam) {
        this.neParam = neParam;
    }

    /**
     * Returns the stored list itself, so changes made through it change this tactic.
     */
    @JsonProperty("tacticsParams")
    public List<CalibrationTacticsParam> getTacticsParams() {
        return tacticsParams;
    }

    /**
     * Replaces the default empty list outright; passing null makes getTacticsParams return null.
     */
    public void setTacticsParams(List<CalibrationTacticsParam> tacticsParams) {
        this.tacticsParams = tacticsParams;
    }

    /**
     * Validation requires 1 to 36 characters when present, which fits a hyphenated UUID string;
     * null passes the size check.
     */
    @JsonProperty("sessionUuid")
    public String getSessionUuid() {
        return sessionUuid;
    }

    /**
     * Stores the value unchecked; the 1 to 36 character rule applies only when the object is
     * validated.
     */
    public void setSessionUuid(String sessionUuid) {
        this.sessionUuid = sessionUuid;
    }

    /**
     * Validation accepts -1 through 100000 or null, but configCalibrationTactics rejects a null
     * sequence before delivery.
     */
    @JsonProperty("pkgSequence")
    public Integer getPkgSequence() {
        return pkgSequence;
    }

    public void setPkgSequence(Integer pkgSequence) {
        this.pkgSequence = pkgSequence;
    }
}
