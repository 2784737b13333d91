/*
 * Link bean on top of RootEntity. It holds a row index, the import type, a display name, linktype
 * and endtype, the aendme, aend, zendme and zend values, a source, and aip and zip. Bean
 * Validation annotations mark which fields must be present and how long they may be. Only showName
 * gets a JSON rename, to showname.
 */
package com.huawei.nce.analyzer.app.sbi.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misara.app.monitorinstance.pon.mgr.inf.RootEntity;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public final class TopologyLink extends RootEntity {


    /**
     * Has no constraints, so it may stay null.
     */
    private Integer rowIndex;

    @Size(max = 32, min = 1)
    @NotNull
    private String importType;

    /**
     * An empty string is not null but has length zero, so min 1 rejects it; a single space still
     * passes.
     */
    @Size(min = 1, max = 255)
    @NotNull
    @JsonProperty("showname")
    private String showName;

    @Size(min = 1, max = 32)
    @NotNull
    private String linktype;

    private String endtype;

    /**
     * Each end field takes 1 to 255 characters, so a 256-character value fails.
     */
    @Size(min = 1, max = 255)
    @NotNull
    private String aendme;
    @Size(min = 1, max = 255)
    @NotNull
    private String aend;
    @Size(min = 1, max = 255)
    @NotNull
    private String zendme;
    @Size(min = 1, max = 255)
    @NotNull
    private String zend;
    /**
     * source, aip and zip, like endtype, carry no constraints.
     */
    private String source;
    private String aip;
    private String zip;

    public Integer getRowIndex() {
        return rowIndex;
    }

    public String getImportType() {
        return importType;
    }

    public String getShowName() {
        return showName;
    }

    public String getLinktype() {
        return linktype;
    }

    public String getEndtype() {
        return endtype;
    }

    public String getAendme() {
        return aendme;
    }

    public String getAend() {
        return aend;
    }

    public String getZendme() {
        return zendme;
    }

    public String getZend() {
        return zend;
    }

    public String getSource() {
        return source;
    }

    public String getAip() {
        return aip;
    }

    public String getZip() {
        return zip;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setImportType(String importType) {
        this.importType = importType;
    }

    @JsonProperty("showname")
    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setEndtype(String endtype) {
        this.endtype = endtype;
    }

    public void setAendme(String aendme) {
        this.aendme = aendme;
    }

    public void setAend(String aend) {
        this.aend = aend;
    }

    public void setZendme(String zendme) {
        this.zendme = zendme;
    }

    public void setZend(String zend) {
        this.zend = zend;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAip(String aip) {
        this.aip = aip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
