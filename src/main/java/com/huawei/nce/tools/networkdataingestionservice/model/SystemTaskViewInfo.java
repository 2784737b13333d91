/*
 * Read-side view of a system task, holding its id, type, run status, creation time and parameter
 * string. It keeps its own type enum with the same constants as SystemTaskBase.TypeEnum, so
 * converting between the two by name works only while both lists match. Jackson binds all fields
 * directly by name.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 系统任务视图：id、类型、状态、创建时间、参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SystemTaskViewInfo {
    /**
     * 系统任务类型，与 {@link SystemTaskBase.TypeEnum} 同名
     */
    public enum TypeEnum {
        /**
         * Constants are matched by exact name in JSON, and renaming one changes what both reading
         * and writing use.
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

    /**
     * 系统任务状态
     */
    public enum StatusEnum {
        /**
         * These are the status names as written to JSON. DEFAULT is the first constant, but
         * nothing here assigns it, because the status field starts null.
         */
        DEFAULT,
        RUNNING,
        SUCCESS,
        FAILED,
        STOPPED
    }

    /**
     * All fields start null, so a view built without setting status reports null rather than
     * DEFAULT.
     */
    private String id = null;
    private TypeEnum type = null;
    private StatusEnum status = null;
    /**
     * createTime is kept as a string, so its format is whatever the producer writes, and nothing
     * here parses or orders it.
     */
    private String createTime = null;
    private String param = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
