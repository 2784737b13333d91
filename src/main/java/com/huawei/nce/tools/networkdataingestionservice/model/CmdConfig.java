/*
 * Groups per-command request settings: a timeout, a cache validity period, and an optional flag
 * for the MML index check. The timeout defaults to 30 and must stay within 0 to 3600. The cache
 * period defaults to 0 and may not be negative. Jackson sets only the keys present in the JSON, so
 * a body that omits a field keeps these initial values, and unknown keys are ignored.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * 命令配置信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class CmdConfig {
    /**
     * 请求超时时间
     **/
    @Min(0)
    @Max(3600)
    @Valid
    @JsonProperty("timeOut")
    private Long timeOut = 30L;

    /**
     * 网元接口补点-search请求结果的缓存有效期(单位s，默认0，不缓存)
     **/
    @Min(0)
    @Valid
    @JsonProperty("cacheValidTime")
    private Long cacheValidTime = 0L;

    /**
     * 是否采用mml索引
     **/
    @Valid
    @JsonProperty("useMmlIndexCheck")
    private Boolean useMmlIndexCheck = null;


    /**
     * 请求超时时间
     **/

    @JsonProperty("timeOut")
    public Long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(Long timeOut) {
        this.timeOut = timeOut;
    }


    /**
     * 网元接口补点-search请求结果的缓存有效期（单位s，默认0，不缓存）
     **/

    @JsonProperty("cacheValidTime")
    public Long getCacheValidTime() {
        return cacheValidTime;
    }

    public void setCacheValidTime(Long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
    }


    /**
     * 是否采用mml索引
     **/

    @JsonProperty("useMmlIndexCheck")
    public Boolean getUseMmlIndexCheck() {
        return useMmlIndexCheck;
    }

    /**
     * The flag starts as null, so an unset flag stays distinguishable from an explicit false.
     */
    public void setUseMmlIndexCheck(Boolean useMmlIndexCheck) {
        this.useMmlIndexCheck = useMmlIndexCheck;
    }


}
