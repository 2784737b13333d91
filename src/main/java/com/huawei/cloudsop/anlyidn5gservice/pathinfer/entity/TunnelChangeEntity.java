/*
 * Jackson-mapped change notice for one batch of tunnel inventory. It carries the batch id and end
 * marker, the sync type, the latest begin time, the resource name, and raw added, deleted and
 * updated records. Each field names its JSON key, and toString prints all fields by reflection.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.SyncType;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class TunnelChangeEntity {
    @JsonProperty("batchId")
    private String batchId;
    /**
     * Kept as a String, so whatever the JSON holds here is not read as a boolean.
     */
    @JsonProperty("batchEnd")
    private String batchEnd;
    /**
     * The JSON key type binds to syncType, and Jackson links the getter and setter to this field,
     * so both reading and writing use type.
     */
    @JsonProperty("type")
    private SyncType syncType;
    /**
     * Boxed Long, so a missing latestBeginTime stays null, and unboxing it unchecked throws.
     */
    @JsonProperty("latestBeginTime")
    private Long latestBeginTime;
    @JsonProperty("resName")
    private String resName;
    /**
     * Elements are untyped: Jackson fills them with maps, lists, strings or numbers as the JSON
     * shape dictates, so the code that reads them must convert each one.
     */
    @JsonProperty("invAdd")
    private List<Object> addedInfoList;
    @JsonProperty("invDelete")
    private List<Object> deletedInfoList;
    @JsonProperty("invUpdate")
    private List<Object> updatedInfoList;

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchEnd(String batchEnd) {
        this.batchEnd = batchEnd;
    }

    public void setSyncType(SyncType syncType) {
        this.syncType = syncType;
    }

    public void setLatestBeginTime(Long latestBeginTime) {
        this.latestBeginTime = latestBeginTime;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setAddedInfoList(List<Object> addedInfoList) {
        this.addedInfoList = addedInfoList;
    }

    public void setDeletedInfoList(List<Object> deletedInfoList) {
        this.deletedInfoList = deletedInfoList;
    }

    public void setUpdatedInfoList(List<Object> updatedInfoList) {
        this.updatedInfoList = updatedInfoList;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchEnd() {
        return batchEnd;
    }

    public SyncType getSyncType() {
        return syncType;
    }

    public Long getLatestBeginTime() {
        return latestBeginTime;
    }

    public String getResName() {
        return resName;
    }

    public List<Object> getAddedInfoList() {
        return addedInfoList;
    }

    public List<Object> getDeletedInfoList() {
        return deletedInfoList;
    }

    public List<Object> getUpdatedInfoList() {
        return updatedInfoList;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
