/*
 * Carries one access object as Jackson reads it from JSON or writes it to JSON. The field and
 * setter annotations keep each property on its exact JSON key. Jackson creates an instance through
 * the no-argument constructor and then fills it through the annotated setters, and the getters
 * return the stored values unchanged. Most properties are strings that stay null when their key is
 * absent, while regionId and createTime are primitive longs that fall back to zero.
 * QueryAccessObjDetailsRsp wraps one of these in its accessObject field.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of raising an error, so extra properties in a payload do
 * not stop the rest of the object from binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessObj {

    @JsonProperty("objectId")
    private String objectId = null;

    @JsonProperty("parentId")
    private String parentId = null;

    @JsonProperty("category")
    private String category = null;

    @JsonProperty("vendor")
    private String vendor = null;

    @JsonProperty("productName")
    private String productName = null;

    @JsonProperty("version")
    private String version = null;

    @JsonProperty("name")
    private String name = null;

    @JsonProperty("hostName")
    private String hostName = null;

    @JsonProperty("slaveHostName")
    private String slaveHostName = null;

    /**
     * This is a primitive long, so a payload without this key leaves it at 0, and a reader cannot
     * tell a missing region from region 0.
     */
    @JsonProperty("regionId")
    private long regionId;

    @JsonProperty("operStatus")
    private String operStatus = null;

    @JsonProperty("adminStatus")
    private String adminStatus = null;

    @JsonProperty("adapterType")
    private String adapterType = null;

    @JsonProperty("location")
    private String location = null;

    @JsonProperty("description")
    private String description = null;

    /**
     * Declared as Object, so Jackson binds whatever JSON appears here: a JSON object becomes a
     * Map, an array becomes a List, and scalars become their matching Java types.
     */
    @JsonProperty("reserved")
    private Object reserved = null;

    /**
     * Like regionId, this stays 0 when the key is absent, and with Jackson's default settings a
     * JSON null here also becomes 0.
     */
    @JsonProperty("createTime")
    private long createTime;

    /**
     * Jackson needs this no-argument constructor to create the instance before it calls the
     * setters.
     */
    public AccessObj() {
    }

    public String getObjectId() {
        return objectId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCategory() {
        return category;
    }

    public String getVendor() {
        return vendor;
    }

    public String getProductName() {
        return productName;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getHostName() {
        return hostName;
    }

    public String getSlaveHostName() {
        return slaveHostName;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getOperStatus() {
        return operStatus;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public String getAdapterType() {
        return adapterType;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public Object getReserved() {
        return reserved;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The setter repeats the field's JSON name so that both bind to the same property. The getters
     * carry no annotation, but their bean names match the same keys, so serialized output uses the
     * same names as the input.
     */
    @JsonProperty("objectId")
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty("parentId")
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @JsonProperty("category")
    public void setCategory(String category) {
        this.category = category;
    }

    @JsonProperty("vendor")
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @JsonProperty("productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("hostName")
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @JsonProperty("slaveHostName")
    public void setSlaveHostName(String slaveHostName) {
        this.slaveHostName = slaveHostName;
    }

    @JsonProperty("regionId")
    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    @JsonProperty("operStatus")
    public void setOperStatus(String operStatus) {
        this.operStatus = operStatus;
    }

    @JsonProperty("adminStatus")
    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
    }

    @JsonProperty("adapterType")
    public void setAdapterType(String adapterType) {
        this.adapterType = adapterType;
    }

    @JsonProperty("location")
    public void setLocation(String location) {
        this.location = location;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("reserved")
    public void setReserved(Object reserved) {
        this.reserved = reserved;
    }

    @JsonProperty("createTime")
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
