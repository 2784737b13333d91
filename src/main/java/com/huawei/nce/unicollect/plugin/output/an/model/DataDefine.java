/*
 * Plain bean describing a collected data set: version, data type, collection time, collection
 * type, tool and the IP of the collecting NMS. Every field is a String with no parsing or
 * validation, so a time or an IP keeps whatever format the caller supplied. Each field is null
 * until its setter runs.
 */
package com.huawei.nce.unicollect.plugin.output.an.model;

/**
 * define the data define information
 */
public class DataDefine {
    private String version;
    private String dataType;
    /**
     * The time is held as text, not as a time type, so any ordering or comparison has to parse it
     * first.
     */
    private String collectionTime;
    private String collectionType;
    private String collectionTool;
    private String collectionNmsIP;

    public DataDefine() {
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public void setCollectionTool(String collectionTool) {
        this.collectionTool = collectionTool;
    }

    public void setCollectionNmsIP(String collectionNmsIP) {
        this.collectionNmsIP = collectionNmsIP;
    }

    /**
     * Getters return the stored values unchanged, including null for fields that were never set.
     */
    public String getVersion() {
        return this.version;
    }

    public String getDataType() {
        return this.dataType;
    }

    public String getCollectionTime() {
        return this.collectionTime;
    }

    public String getCollectionType() {
        return this.collectionType;
    }

    public String getCollectionTool() {
        return this.collectionTool;
    }

    public String getCollectionNmsIP() {
        return this.collectionNmsIP;
    }

}
