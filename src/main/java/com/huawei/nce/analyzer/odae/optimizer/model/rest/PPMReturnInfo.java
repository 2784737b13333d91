/*
 * Holds a numeric return code and a return text.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * Unknown keys are skipped, and a missing retInfo stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PPMReturnInfo {
    /**
     * A primitive int, so an absent key reads as 0, unlike RunningTimeResponse, where the code is
     * a string and stays null.
     */
    @JsonProperty("retCode")
    @Valid
    private int retCode;

    @JsonProperty("retInfo")
    @Valid
    private String retInfo;

    @JsonProperty("retCode")
    public int getRetCode() {
        return retCode;
    }

    @JsonProperty("retInfo")
    public String getRetInfo() {
        return retInfo;
    }

    @JsonProperty("retCode")
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    @JsonProperty("retInfo")
    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }
}
