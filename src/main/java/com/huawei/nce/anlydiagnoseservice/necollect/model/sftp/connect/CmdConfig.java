/*
 * Holds command-sending settings: a send timeout, a cache validity time and an optional
 * index-check flag. Jackson reads and writes the fields directly, because getter and setter
 * detection is off, and it skips unknown JSON properties. The getters also carry @JsonProperty
 * with the same names, so they merge with the field properties rather than adding new ones.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CmdConfig {

    /**
     * Default for timeOut: a JSON without timeOut keeps 30, but an explicit null replaces it with
     * null.
     */
    private static final long SEND_CMD_TIME_OUT = 30L;
    /**
     * 用途：cli命令下发超时时间设置
     **/
    @Valid
    @JsonProperty("timeOut")
    private Long timeOut = SEND_CMD_TIME_OUT;

    /**
     * 用途：缓存有效时间
     **/
    @Valid
    @JsonProperty("cacheValidTime")
    private Long cacheValidTime = 0L;

    /**
     * 用途：是否使用mml指令索引来获取数据
     **/
    @Valid
    @JsonProperty("useMmlIndexCheck")
    private Boolean useMmlIndexCheck;

    /**
     * 用途：timeOut的Getter
     **/
    @JsonProperty("timeOut")
    public Long getTimeOut() {
        return timeOut;
    }

    /**
     * 用途：timeOut的Setter
     **/
    public void setTimeOut(Long timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * 用途：cacheValidTime的Getter
     **/
    @JsonProperty("cacheValidTime")
    public Long getCacheValidTime() {
        // Stays 0 when the JSON omits cacheValidTime.
        return cacheValidTime;
    }

    /**
     * 用途：cacheValidTime的Setter
     **/
    public void setCacheValidTime(Long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
    }

    /**
     * 用途：useMmlIndexCheck的Getter
     **/
    @JsonProperty("useMmlIndexCheck")
    public Boolean getUseMmlIndexCheck() {
        // No default is set, so this is null when the JSON omits the flag; null here differs from
        // false.
        return useMmlIndexCheck;
    }

    /**
     * 用途：useMmlIndexCheck的Setter
     **/
    public void setUseMmlIndexCheck(Boolean useMmlIndexCheck) {
        // Setter detection is off and this setter has no annotation, so Jackson fills the field
        // directly and never calls it.
        this.useMmlIndexCheck = useMmlIndexCheck;
    }
}
