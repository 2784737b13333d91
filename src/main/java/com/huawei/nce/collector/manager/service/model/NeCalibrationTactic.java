/*
 * Carries a calibration tactic for an NE: the NE parameters, the tactic list, and the session uuid
 * and package sequence that WlanCalibrationServiceDelegateImpl echoes in its answer. Jackson binds
 * through the fields, since getter and setter auto-detection is off, though the getters' own
 * @JsonProperty still marks them. @Valid carries bean validation into the NE parameter and into
 * each tactic.
 */
package com.huawei.nce.collector.manager.service.model;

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
 * 网元校准策略信息.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

public class NeCalibrationTactic {
    @JsonProperty("neParam")
    @Valid
    private CalibrationNeParam neParam = null;

    /**
     * Each element is validated, and an empty list passes.
     */
    @JsonProperty("tacticsParams")
    @Valid
    private List<CalibrationTacticsParam> tacticsParams = new ArrayList<>();

    /**
     * The length must be 1 to 36 characters, so an empty string fails validation. A null value
     * passes.
     */
    @JsonProperty("sessionUuid")
    @Size(min = 1, max = 36)
    @Valid
    private String sessionUuid = null;

    /**
     * The range is -1 to 100000 inclusive, and null passes validation.
     */
    @JsonProperty("pkgSequence")
    @Min(-1)
    @Max(100000)
    @Valid
    private Integer pkgSequence = null;

    @JsonProperty("neParam")
    public CalibrationNeParam getNeParam() {
        return neParam;
    }

    public void setNeParam(CalibrationNeParam neParam) {
        this.neParam = neParam;
    }

    @JsonProperty("tacticsParams")
    public List<CalibrationTacticsParam> getTacticsParams() {
        return tacticsParams;
    }

    /**
     * Stores the caller's list as given, so later changes to it show through getTacticsParams.
     */
    public void setTacticsParams(List<CalibrationTacticsParam> tacticsParams) {
        this.tacticsParams = tacticsParams;
    }

    @JsonProperty("sessionUuid")
    public String getSessionUuid() {
        return sessionUuid;
    }

    public void setSessionUuid(String sessionUuid) {
        this.sessionUuid = sessionUuid;
    }

    @JsonProperty("pkgSequence")
    public Integer getPkgSequence() {
        return pkgSequence;
    }

    public void setPkgSequence(Integer pkgSequence) {
        this.pkgSequence = pkgSequence;
    }
}
