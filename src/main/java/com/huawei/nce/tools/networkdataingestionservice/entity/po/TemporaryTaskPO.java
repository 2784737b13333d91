/*
 * Record of a temporary task bound to one device, holding a Long id, its own uuid, the device's
 * neUuid and neNativeId, and a createTime. Every field is a boxed number or a string, so each is
 * null until set. Lombok's @ToString prints all five fields.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import lombok.ToString;

/**
 * TemporaryTaskPO
 */
@ToString
public class TemporaryTaskPO {
    private Long id;

    private String uuid;

    private String neUuid;

    private String neNativeId;

    private Long createTime;

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public String getNeNativeId() {
        return neNativeId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    public void setNeNativeId(String neNativeId) {
        this.neNativeId = neNativeId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
