/*
 * Describes a system task to submit, made of a required type from a fixed set and an optional
 * parameter string. Jackson binds both fields by name.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.constraints.NotNull;

/**
 * 系统任务：类型与任务参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SystemTaskBase {
    /**
     * 系统任务类型
     */
    public enum TypeEnum {
        /**
         * Jackson matches these constants by their exact names, so renaming one changes the
         * accepted JSON value. SystemTaskViewInfo.TypeEnum repeats these names, so a type added
         * here has no counterpart there unless it is added to both.
         */
        SYNCNEDATA,
        DOWNLOADRESULT,
        CONNECTTEST,
        SYNCPMSDATA,
        SYNCPMSMETRICID,
        APPENDCOLLECTDATA,
        PACKAGINGRESULTDATA,
        PERSISTCIMODEL,
        AGENTCLEANUPRESULT,
        WEBNICCLEANUPRESULT,
        PLUGIN_SYNC_DATA
    }

    @NotNull
    private TypeEnum type = null;
    /**
     * param is an unvalidated string, and its format is not defined here.
     */
    private String param = null;

    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
