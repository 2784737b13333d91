/*
 * Carries a network issue together with the root-cause event it derives from, adding a root event
 * serial number and name to the fields inherited from NetworkIssueDto. Jackson reads and writes
 * these fields directly, since getters count only through their JsonProperty marks and setters are
 * hidden, and JSON keys without a matching field are skipped.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 根因派生故障信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class AlterNativeIssueDto extends NetworkIssueDto {
    /**
     * Boxed and null by default, so a payload without rootEventCsn leaves it null rather than
     * zero.
     */
    @Valid
    @JsonProperty("rootEventCsn")
    private Long rootEventCsn = null;

    @Valid
    @JsonProperty("rootEventName")
    private String rootEventName = null;

    /**
     * 获取根因故障CSN
     **/
    @JsonProperty("rootEventCsn")
    public Long getRootEventCsn() {
        return rootEventCsn;
    }

    public void setRootEventCsn(Long rootEventCsn) {
        this.rootEventCsn = rootEventCsn;
    }

    /**
     * 获取根因故障名称
     **/
    @JsonProperty("rootEventName")
    public String getRootEventName() {
        return rootEventName;
    }

    public void setRootEventName(String rootEventName) {
        this.rootEventName = rootEventName;
    }
}
