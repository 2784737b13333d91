/*
 * Holds one system task record: its id, type, status, parameter string, creator and creation time.
 * The setters return this, so a record can be filled in one chained expression. The four-argument
 * constructor leaves creator null and createTime at 0 until the matching setters are called. Type
 * and status reuse the enums nested in SystemTaskBase and SystemTaskViewInfo rather than
 * EnumSystemTaskType.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.system;

import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;

/**
 * 系统任务DO
 **/
public class SystemTaskDO {
    private String id;
    private SystemTaskBase.TypeEnum type;
    /**
     * Kept as an opaque string; this class neither parses nor checks it.
     */
    private String param;
    private String creator;
    private SystemTaskViewInfo.StatusEnum status;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long createTime;

    public SystemTaskDO() {
    }

    /**
     * Does not set creator or createTime; call setCreator and setCreateTime afterwards if they are
     * needed.
     */
    public SystemTaskDO(String id, SystemTaskBase.TypeEnum type, SystemTaskViewInfo.StatusEnum status, String param) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.param = param;
    }

    /**
     * Returns this so that calls can be chained, for example new
     * SystemTaskDO().setId(id).setStatus(status).
     */
    public SystemTaskDO setId(String id) {
        this.id = id;
        return this;
    }

    public SystemTaskDO setType(SystemTaskBase.TypeEnum type) {
        this.type = type;
        return this;
    }

    public SystemTaskDO setParam(String param) {
        this.param = param;
        return this;
    }

    public SystemTaskDO setCreator(String creator) {
        this.creator = creator;
        return this;
    }

    public SystemTaskDO setStatus(SystemTaskViewInfo.StatusEnum status) {
        this.status = status;
        return this;
    }

    public SystemTaskDO setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getId() {
        return id;
    }

    public SystemTaskBase.TypeEnum getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    public String getCreator() {
        return creator;
    }

    public SystemTaskViewInfo.StatusEnum getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }
}
