/*
 * Carries per-command execution settings: an overall timeout, first-frame and inter-frame receive
 * timeouts, an MML cache lifetime, echo-matching regular expressions and two optional flags.
 * Jackson fills the fields directly and ignores unknown properties. A property left out of the
 * JSON keeps its field default, while an explicit JSON null overwrites it with null. The Min and
 * Max checks apply only when a validator runs, and they let null through.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * CmdConfig
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CmdConfig {
    /**
     * 命令执行超时时间，单位为秒
     */
    @Min(0)
    @Max(3600)
    @Valid
    @JsonProperty("timeOut")
    private Long timeOut = 30L;

    /**
     * MML命令缓存命令有效期
     * 单位:毫秒
     */
    @Min(0)
    @Valid
    @JsonProperty("cacheValidTime")
    private Long cacheValidTime = 0L;

    /**
     * 是否校验命令显示的序号
     */
    @Valid
    @JsonProperty("useMmlIndexCheck")
    private Boolean useMmlIndexCheck = null;

    /**
     * 回显正则列表
     */
    @Valid
    @JsonProperty("echoMatchRegexs")
    private List<String> echoMatchRegexs = new ArrayList<>();

    /**
     * 命令异步执行标识
     */
    @Valid
    @JsonProperty("asyncCmd")
    private Boolean asyncCmd = null;

    /**
     * 帧间接收超时时间
     */
    @Min(0)
    @Max(3600)
    @Valid
    @JsonProperty("interFrameTimeout")
    private Long interFrameTimeout = 10L;

    /**
     * 首帧接收超时时间
     */
    @Min(0)
    @Max(3600)
    @Valid
    @JsonProperty("firstFrameTimeout")
    private Long firstFrameTimeout = 75L;

    /**
     * 获取 timeOut
     *
     * @return timeOut
     */
    @JsonProperty("timeOut")
    public Long getTimeOut() {
        // Defaults to 30 seconds; validation accepts 0 to 3600, so the largest allowed value is
        // one hour.
        return timeOut;
    }

    /**
     * 设置 timeOut
     *
     * @param timeOut timeOut
     */
    public void setTimeOut(Long timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * 获取 cacheValidTime
     *
     * @return cacheValidTime
     */
    @JsonProperty("cacheValidTime")
    public Long getCacheValidTime() {
        // In milliseconds with no upper bound; the default is 0, and for example 60000 stands for
        // one minute.
        return cacheValidTime;
    }

    /**
     * 设置 cacheValidTime
     *
     * @param cacheValidTime cacheValidTime
     */
    public void setCacheValidTime(Long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
    }

    /**
     * 获取 useMmlIndexCheck
     *
     * @return useMmlIndexCheck
     */
    @JsonProperty("useMmlIndexCheck")
    public Boolean getUseMmlIndexCheck() {
        // Null by default, giving three states: true, false and not set.
        return useMmlIndexCheck;
    }

    /**
     * 设置 useMmlIndexCheck
     *
     * @param useMmlIndexCheck useMmlIndexCheck
     */
    public void setUseMmlIndexCheck(Boolean useMmlIndexCheck) {
        this.useMmlIndexCheck = useMmlIndexCheck;
    }

    /**
     * 获取 echoMatchRegexs
     *
     * @return echoMatchRegexs
     */
    @JsonProperty("echoMatchRegexs")
    public List<String> getEchoMatchRegexs() {
        // Returns the live list, so adding to it changes this configuration; it starts empty, but
        // the setter may replace it with null.
        return echoMatchRegexs;
    }

    /**
     * 设置 echoMatchRegexs
     *
     * @param echoMatchRegexs echoMatchRegexs
     */
    public void setEchoMatchRegexs(List<String> echoMatchRegexs) {
        this.echoMatchRegexs = echoMatchRegexs;
    }

    /**
     * 获取 asyncCmd
     *
     * @return asyncCmd
     */
    @JsonProperty("asyncCmd")
    public Boolean getAsyncCmd() {
        // Also null by default, so a caller must decide how to treat an unset flag.
        return asyncCmd;
    }

    /**
     * 设置 asyncCmd
     *
     * @param asyncCmd asyncCmd
     */
    public void setAsyncCmd(Boolean asyncCmd) {
        this.asyncCmd = asyncCmd;
    }

    /**
     * 获取 interFrameTimeout
     *
     * @return interFrameTimeout
     */
    @JsonProperty("interFrameTimeout")
    public Long getInterFrameTimeout() {
        // Defaults to 10 and, like the first-frame timeout, is limited to 0 through 3600 when
        // validated.
        return interFrameTimeout;
    }

    /**
     * 设置 interFrameTimeout
     *
     * @param interFrameTimeout interFrameTimeout
     */
    public void setInterFrameTimeout(Long interFrameTimeout) {
        this.interFrameTimeout = interFrameTimeout;
    }

    /**
     * 获取 firstFrameTimeout
     *
     * @return firstFrameTimeout
     */
    @JsonProperty("firstFrameTimeout")
    public Long getFirstFrameTimeout() {
        // Defaults to 75, so with both defaults the limit before the first frame is 75 and the
        // limit between later frames is 10.
        return firstFrameTimeout;
    }

    /**
     * 设置 firstFrameTimeout
     *
     * @param firstFrameTimeout firstFrameTimeout
     */
    public void setFirstFrameTimeout(Long firstFrameTimeout) {
        this.firstFrameTimeout = firstFrameTimeout;
    }
}
