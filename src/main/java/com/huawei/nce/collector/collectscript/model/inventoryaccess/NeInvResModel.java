/*
 * Holds the inventory attributes of one NE as Jackson reads them from JSON, and reports the NE
 * resource type to code that works with the base inventory model. Unknown JSON keys are skipped.
 * Fields are visible to Jackson at any access level, but getters and setters are used only where
 * annotated. Each key is therefore bound by the @JsonSetter name that both its field and its
 * setter carry. Keys missing from the input leave strings null and numeric fields at zero. The
 * getters only return what was bound; nothing here is checked or converted.
 */
package com.huawei.nce.collector.collectscript.model.inventoryaccess;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * NE层次的ResModel数据对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class NeInvResModel extends BaseInventoryResModel {

    /**
     * This is a primitive long, so a missing createTime key reads as 0, which cannot be told apart
     * from a real value of zero.
     */
    @JsonSetter("createTime")
    private long createTime;

    /**
     * The field and its setter name the same key, so Jackson merges them into one property. If the
     * two names ever differ, they become two separate properties bound to different keys.
     */
    @JsonSetter("name")
    private String name;

    @JsonSetter("remark")
    private String remark;

    @JsonSetter("commuState")
    private String commuState;

    @JsonSetter("refParentSubnet")
    private String refParentSubnet;

    @JsonSetter("ipAddress")
    private String ipAddress;

    @JsonSetter("timeZone")
    private String timeZone;

    @JsonSetter("version")
    private String version;

    @JsonSetter("mac")
    private String mac;

    @JsonSetter("adminState")
    private String adminState;

    @JsonSetter("alias")
    private String alias;

    @JsonSetter("typeId")
    private String typeId;

    @JsonSetter("location")
    private String location;

    /**
     * This is a primitive int, so a missing fiberCount key reads as 0, the same as a real count of
     * zero.
     */
    @JsonSetter("fiberCount")
    private int fiberCount;

    @JsonSetter("detailDevTypeName")
    private String detailDevTypeName;

    /**
     * The dot is part of the key. Jackson matches the literal top-level key "IP.devLsrId" and does
     * not look inside a nested "IP" object.
     */
    @JsonSetter("IP.devLsrId")
    private String devLsrId;

    @JsonSetter("patchVersion")
    private String patchVersion;

    /**
     * This always returns NE, so code holding the base type can branch on the result instead of
     * testing the class.
     */
    @Override
    public EnumInvResType getResType() {
        return EnumInvResType.NE;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCommuState() {
        return commuState;
    }

    public String getRefParentSubnet() {
        return refParentSubnet;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getVersion() {
        return version;
    }

    public String getMac() {
        return mac;
    }

    public String getAdminState() {
        return adminState;
    }

    public String getAlias() {
        return alias;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getLocation() {
        return location;
    }

    public int getFiberCount() {
        return fiberCount;
    }

    public String getDetailDevTypeName() {
        return detailDevTypeName;
    }

    public String getDevLsrId() {
        return devLsrId;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    @JsonSetter("createTime")
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @JsonSetter("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonSetter("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @JsonSetter("commuState")
    public void setCommuState(String commuState) {
        this.commuState = commuState;
    }

    @JsonSetter("refParentSubnet")
    public void setRefParentSubnet(String refParentSubnet) {
        this.refParentSubnet = refParentSubnet;
    }

    @JsonSetter("ipAddress")
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @JsonSetter("timeZone")
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @JsonSetter("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonSetter("mac")
    public void setMac(String mac) {
        this.mac = mac;
    }

    @JsonSetter("adminState")
    public void setAdminState(String adminState) {
        this.adminState = adminState;
    }

    @JsonSetter("alias")
    public void setAlias(String alias) {
        this.alias = alias;
    }

    @JsonSetter("typeId")
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @JsonSetter("location")
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * If the annotated parameter type changes, the field's type must change with it, or the two
     * accessors of the merged property no longer match.
     */
    @JsonSetter("fiberCount")
    public void setFiberCount(int fiberCount) {
        this.fiberCount = fiberCount;
    }

    @JsonSetter("detailDevTypeName")
    public void setDetailDevTypeName(String detailDevTypeName) {
        this.detailDevTypeName = detailDevTypeName;
    }

    /**
     * This must keep the same dotted key as its field; otherwise the field and the setter bind to
     * different JSON keys.
     */
    @JsonSetter("IP.devLsrId")
    public void setDevLsrId(String devLsrId) {
        this.devLsrId = devLsrId;
    }

    @JsonSetter("patchVersion")
    public void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }
}
