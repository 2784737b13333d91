/*
 * JSON wrapper for one extension error file: a single "nbiExceptionInfo" array of entries, read by
 * field and ignoring unknown properties.
 */
package com.huawei.nce.nbiapisdk.exception;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * ְ Description Nbi exception infos
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class NBIExceptionInfos {

    /**
     * Starts as an empty list, so a document without this property yields an empty list rather
     * than null.
     */
    @JsonProperty("nbiExceptionInfo")
    private List<NBIExceptionInfo> nbiExceptionInfo = new ArrayList<>();

    /**
     * 获取 nbiExceptionInfo
     *
     * @return nbiExceptionInfo
     */
    @JsonProperty("nbiExceptionInfo")
    public List<NBIExceptionInfo> getNbiExceptionInfo() {
        // Returns the live list, not a copy, so changes made by callers alter this object.
        return nbiExceptionInfo;
    }

    /**
     * 设置nbiExceptionInfo
     *
     * @param nbiExceptionInfo List<NBIExceptionInfo> nbiExceptionInfo
     */
    @JsonProperty("nbiExceptionInfo")
    public void setNbiExceptionInfo(List<NBIExceptionInfo> nbiExceptionInfo) {
        // Stores the given reference as is, including null.
        this.nbiExceptionInfo = nbiExceptionInfo;
    }
}
