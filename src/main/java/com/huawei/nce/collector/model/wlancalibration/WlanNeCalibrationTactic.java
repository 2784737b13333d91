/*
 * Calibration request for one network element: an NE parameter object plus a list of
 * CalibrationTacticsParam entries. It also carries a session id and a package sequence number.
 * Jackson binds through the fields only, so sessionUuid and pkgSequence are still read and written
 * under their field names even though they carry no JSON annotation. Validation cascades into the
 * NE parameter and into every tactic in the list.
 */
package com.huawei.nce.collector.model.wlancalibration;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY,
    getterVisibility = Visibility.NONE,
    setterVisibility = Visibility.NONE)
public class WlanNeCalibrationTactic {
    @Valid
    @JsonProperty("neParam")
    private CalibrationNeParam neParam;

    @Valid
    @JsonProperty("tacticsParams")
    private List<CalibrationTacticsParam> tacticsParams = new ArrayList<>();

    private String sessionUuid;

    private Integer pkgSequence;

    @JsonProperty("neParam")
    public CalibrationNeParam getNeParam() {
        return neParam;
    }

    @JsonProperty("tacticsParams")
    public List<CalibrationTacticsParam> getTacticsParams() {
        // Returns the live list, not a copy; callers' changes affect this tactic.
        return tacticsParams;
    }

    @JsonProperty("neParam")
    public void setNeParam(CalibrationNeParam neParam) {
        this.neParam = neParam;
    }

    @JsonProperty("tacticsParams")
    public void setTacticsParams(List<CalibrationTacticsParam> tacticsParams) {
        this.tacticsParams = tacticsParams;
    }

    public void setSessionUuid(String sessionUuid) {
        this.sessionUuid = sessionUuid;
    }

    public void setPkgSequence(Integer pkgSequence) {
        this.pkgSequence = pkgSequence;
    }

    public String getSessionUuid() {
        return sessionUuid;
    }

    public Integer getPkgSequence() {
        return pkgSequence;
    }
}
