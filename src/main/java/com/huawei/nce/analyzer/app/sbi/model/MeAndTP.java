/*
 * Holds one import row that Jackson reads from or writes to JSON, with the ME columns first and
 * the TP columns after them. Each getter and setter only reads or writes its own field, with no
 * checks, trimming or defaults, so any value, null included, passes through unchanged. Fields
 * whose keys use underscores carry @JsonProperty on both the field and its setter. Jackson joins
 * the plain getter to that renamed property, so the same key is used in both directions.
 */
package com.huawei.nce.analyzer.app.sbi.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misara.app.monitorinstance.pon.mgr.inf.RootEntity;

/**
 * One import record carrying both ME and TP columns. Unannotated fields bind under their own
 * names, such as "meshowname" and "tpidx".
 */
public final class MeAndTP extends RootEntity {

    /**
     * No annotation, so the JSON keys "rowIndex" and "importType" bind here.
     */
    private Integer rowIndex;
    /**
     * Unlike importType in TopologyLink, this field has no Bean Validation constraint, so any
     * string or null is kept as given.
     */
    private String importType;

    private String meshowname;
    /**
     * The field and its setter both name "meip_addr". Keep the two in step so the property keeps
     * one JSON name for reading and writing.
     */
    @JsonProperty("meip_addr")
    private String meipAddr;
    private String location;
    private String manufacturer;
    private String type;
    /**
     * product_version and os_version follow the same rule as meip_addr, and their setters below
     * repeat these names.
     */
    @JsonProperty("product_version")
    private String productVersion;
    @JsonProperty("os_version")
    private String osVersion;
    private String meservicetype;
    private String merole;

    /**
     * TP columns start here. tpidx is a String, so this class enforces no numeric range on it.
     */
    private String tpshowname;
    private String tpdescription;
    private String tpidx;
    /**
     * Keep this name equal to the one on setTpipAddr so the property keeps a single JSON key.
     */
    @JsonProperty("tpip_addr")
    private String tpipAddr;
    private String membertpname;
    private String source;
    /**
     * Same JSON key NE uses for its productName.
     */
    @JsonProperty("product_name")
    private String productName;

    /**
     * Returns null when the row had no "rowIndex" key, and unboxing that into an int throws a
     * NullPointerException.
     */
    public Integer getRowIndex() {
        return rowIndex;
    }

    public String getImportType() {
        return importType;
    }

    public String getMeshowname() {
        return meshowname;
    }

    public String getMeipAddr() {
        return meipAddr;
    }

    public String getLocation() {
        return location;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getType() {
        return type;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getMeservicetype() {
        return meservicetype;
    }

    public String getMerole() {
        return merole;
    }

    public String getTpshowname() {
        return tpshowname;
    }

    public String getTpdescription() {
        return tpdescription;
    }

    /**
     * Returns the text as stored, so a caller that needs a number must parse it and handle null or
     * non-numeric text itself.
     */
    public String getTpidx() {
        return tpidx;
    }

    public String getTpipAddr() {
        return tpipAddr;
    }

    public String getMembertpname() {
        return membertpname;
    }

    public String getSource() {
        return source;
    }

    public String getProductName() {
        return productName;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setImportType(String importType) {
        this.importType = importType;
    }

    public void setMeshowname(String meshowname) {
        this.meshowname = meshowname;
    }

    @JsonProperty("meip_addr")
    public void setMeipAddr(String meipAddr) {
        this.meipAddr = meipAddr;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("product_version")
    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    @JsonProperty("os_version")
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setMeservicetype(String meservicetype) {
        this.meservicetype = meservicetype;
    }

    public void setMerole(String merole) {
        this.merole = merole;
    }

    public void setTpshowname(String tpshowname) {
        this.tpshowname = tpshowname;
    }

    public void setTpdescription(String tpdescription) {
        this.tpdescription = tpdescription;
    }

    public void setTpidx(String tpidx) {
        this.tpidx = tpidx;
    }

    @JsonProperty("tpip_addr")
    public void setTpipAddr(String tpipAddr) {
        this.tpipAddr = tpipAddr;
    }

    public void setMembertpname(String membertpname) {
        this.membertpname = membertpname;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Matches the field's annotation, so both reading and writing use "product_name".
     */
    @JsonProperty("product_name")
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
