/*
 * Carries a deploy reply: whether all flows succeeded, plus the detailed result info. Jackson
 * reads the fields directly and ignores unknown properties, so extra keys in a reply do not break
 * binding.
 */
package com.huawei.nce.anlymodellib.automonitor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 流监控任务返回结果
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AutoMonitorInstanceRsp {
    @JsonProperty("allSuccess")
    @Valid
    private Boolean allSuccess = null;

    @JsonProperty("resultInfo")
    @Valid
    private ResultInfo resultInfo = null;

    @JsonProperty("allSuccess")
    public Boolean getAllSuccess() {
        return allSuccess;
    }

    @JsonProperty("resultInfo")
    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    @JsonProperty("allSuccess")
    public void setAllSuccess(Boolean allSuccess) {
        this.allSuccess = allSuccess;
    }

    @JsonProperty("resultInfo")
    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }
}
