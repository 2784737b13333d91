package com.huawei.nce.collector.model.wlancalibration;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The NE a calibration tactic is for: its mac and its role in the WLAN.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY,
    getterVisibility = Visibility.NONE,
    setterVisibility = Visibility.NONE)
public class CalibrationNeParam {
    /**
     * Role of the NE: an access controller, the leader AP of a group, or a plain AP.
     */
    public enum TypeEnum {
        AC,
        LEADERAP,
        AP
    }

    @JsonProperty("mac")
    private String mac;

    @JsonProperty("type")
    private TypeEnum type;

    public String getMac() {
        return mac;
    }

    public TypeEnum getType() {
        return type;
    }
}
