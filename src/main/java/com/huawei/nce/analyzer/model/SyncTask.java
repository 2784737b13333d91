package com.huawei.nce.analyzer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * sync task
 *
 */

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown=true)
@com.fasterxml.jackson.annotation.JsonAutoDetect( fieldVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.ANY, getterVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE, setterVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE)
public class SyncTask  
{
    /** sync task owner */
     @com.fasterxml.jackson.annotation.JsonProperty("owner") 
     @javax.validation.Valid


    private String owner = null;
    /** sync resource type */
     @com.fasterxml.jackson.annotation.JsonProperty("syncResType") 
     @javax.validation.Valid


    private String syncResType = null;
    /** NEs contained in the sync task */
     @com.fasterxml.jackson.annotation.JsonProperty("syncNEs") 
     @javax.validation.Valid


    private List<String> syncNEs = new ArrayList<String>();
    /** sync task type */
     @com.fasterxml.jackson.annotation.JsonProperty("syncType") 
     @javax.validation.Valid


    private String syncType = null;
    /** Whether collect to be redone? true/false */
     @com.fasterxml.jackson.annotation.JsonProperty("reCollect") 
     @javax.validation.Valid


    private boolean reCollect = false;
    /** http file storage path for exchanging data */
     @com.fasterxml.jackson.annotation.JsonProperty("hfsPath") 
     @javax.validation.Valid


    private String hfsPath = null;

    /**
     * sync task owner
     * sync task owner
     * @return owner
     */
     @com.fasterxml.jackson.annotation.JsonProperty("owner") 
    public String getOwner() {
        // Unlike the model classes, owner, syncResType, syncType and hfsPath start as null.
        // Callers must handle null when the JSON omits them. Only syncNEs starts as an empty list.
        return owner;
    }

    /**
     * sync task owner
     * sync task owner
     * @param owner
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * sync resource type
     * sync resource type
     * @return syncResType
     */
     @com.fasterxml.jackson.annotation.JsonProperty("syncResType") 
    public String getSyncResType() {
        return syncResType;
    }

    /**
     * sync resource type
     * sync resource type
     * @param syncResType
     */
    public void setSyncResType(String syncResType) {
        this.syncResType = syncResType;
    }

    /**
     * NEs contained in the sync task
     * NEs contained in the sync task
     * @return syncNEs
     */
     @com.fasterxml.jackson.annotation.JsonProperty("syncNEs") 
    public List<String> getSyncNEs() {
        // Returns the live list, not a copy, so caller edits change this task.
        return syncNEs;
    }

    /**
     * NEs contained in the sync task
     * NEs contained in the sync task
     * @param syncNEs
     */
    public void setSyncNEs(List<String> syncNEs) {
        // Stores the caller's list by reference. Null is accepted, and after that the getter
        // returns null.
        this.syncNEs = syncNEs;
    }

    /**
     * sync task type
     * sync task type
     * @return syncType
     */
     @com.fasterxml.jackson.annotation.JsonProperty("syncType") 
    public String getSyncType() {
        return syncType;
    }

    /**
     * sync task type
     * sync task type
     * @param syncType
     */
    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    /**
     * Whether collect to be redone? true/false
     * Whether collect to be redone? true/false
     * @return reCollect
     */
     @com.fasterxml.jackson.annotation.JsonProperty("reCollect") 
    public boolean getReCollect() {
        // Reads as false when the key is absent from the input.
        return reCollect;
    }

    /**
     * Whether collect to be redone? true/false
     * Whether collect to be redone? true/false
     * @param reCollect
     */
    public void setReCollect(boolean reCollect) {
        this.reCollect = reCollect;
    }

    /**
     * http file storage path for exchanging data
     * http file storage path for exchanging data
     * @return hfsPath
     */
     @com.fasterxml.jackson.annotation.JsonProperty("hfsPath") 
    public String getHfsPath() {
        // Null when not supplied. It is not checked or normalized here.
        return hfsPath;
    }

    /**
     * http file storage path for exchanging data
     * http file storage path for exchanging data
     * @param hfsPath
     */
    public void setHfsPath(String hfsPath) {
        this.hfsPath = hfsPath;
    }

}
