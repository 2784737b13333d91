/*
 * Query filter for monitored resources. Its setters check name, IP and numeric inputs through
 * Validator before storing them. Its array fields are cloned on the way in and on the way out, so
 * callers never share the internal arrays. The array getters turn an unset field into an empty
 * array, and toString relies on this when it prints each array.
 */
package com.misara.srv.monitorinstance.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misara.cbb.monitorinstance.util.Validator;

import java.util.Arrays;
import java.util.List;

public class Filter {


    private String showName;

    private String ifType;

    private String devName;

    private String devIP;

    private String productType;

    private String subType;

    /**
     * The JSON name "ismonitored" is also declared on setMonitored, which stores the value without
     * the range check that setIsMonitored applies.
     */
    @JsonProperty(value = "ismonitored")
    private Integer monitored;

    private Integer createMode;

    private List<String> uuid;

    private Integer[] periods;

    private String[] resType;

    private String[] dsrcResID;

    private String[] devID;

    /**
     * Each validating setter runs its check before the assignment, so a check that throws leaves
     * the previous value in place.
     */
    public void setShowName(String showName) {
        Validator.checkStringInput(showName);
        this.showName = showName;
    }

    public void setDevName(String devName) {
        Validator.checkStringInput(devName);
        this.devName = devName;
    }

    /**
     * Uses Validator.checkIPV4Part instead of the checkStringInput call applied to the name
     * fields.
     */
    public void setDevIP(String devIP) {
        Validator.checkIPV4Part(devIP);
        this.devIP = devIP;
    }

    public void setProductType(String productType) {
        Validator.checkStringInput(productType);
        this.productType = productType;
    }

    /**
     * The bounds passed here are -1 and 1, while createMode below uses -1 and 4.
     */
    public void setIsMonitored(Integer ismonitored) {
        Validator.checkInputValue(ismonitored, -1, 1);
        this.monitored = ismonitored;
    }

    public void setCreateMode(Integer createMode) {
        Validator.checkInputValue(createMode, -1, 4);
        this.createMode = createMode;
    }

    /**
     * Returns a fresh copy, or an empty array when the field is unset, so callers can change the
     * result without affecting this filter. As a result, a null array and an empty stored array
     * read the same.
     */
    public Integer[] getPeriods() {
        if (periods == null) {
            return new Integer[0];
        }
        return periods.clone();
    }

    /**
     * Clones the incoming array so that later changes by the caller do not reach this filter; a
     * null argument stays null.
     */
    public void setPeriods(Integer[] periods) {
        this.periods = periods == null ? null : periods.clone();
    }

    public String[] getResType() {
        if (resType == null) {
            return new String[0];
        }
        return resType.clone();
    }

    public void setResType(String[] resType) {
        this.resType = resType == null ? null : resType.clone();
    }

    public String[] getDsrcResID() {
        if (dsrcResID == null) {
            return new String[0];
        }
        return dsrcResID.clone();
    }

    public void setDsrcResID(String[] dsrcResID) {
        this.dsrcResID = dsrcResID == null ? null : dsrcResID.clone();
    }

    public String[] getDevID() {
        if (devID == null) {
            return new String[0];
        }
        return devID.clone();
    }

    public void setDevID(String[] devID) {
        this.devID = devID == null ? null : devID.clone();
    }

    /**
     * Written by hand rather than generated. Because it calls the array getters, an unset periods
     * field prints as "periods=[]" instead of "periods=null". The uuid field, a List, still prints
     * "null" when unset.
     */
    @Override
    public String toString() {
        return "Filter(showName=" + this.getShowName() + ", ifType=" + this.getIfType() + ", devName=" +
                this.getDevName() + ", devIP=" + this.getDevIP() + ", productType=" + this.getProductType() + ", subType=" +
                this.getSubType() + ", monitored=" + this.getMonitored() + ", createMode=" +
                this.getCreateMode() + ", uuid=" + this.getUuid() + ", periods=" +
                Arrays.deepToString(this.getPeriods()) + ", resType=" + Arrays.deepToString(this.getResType()) +
                ", dsrcResID=" + Arrays.deepToString(this.getDsrcResID()) + ", devID=" +
                Arrays.deepToString(this.getDevID()) + ")";
    }

    public String getShowName() {
        return this.showName;
    }

    public String getIfType() {
        return this.ifType;
    }

    public String getDevName() {
        return this.devName;
    }

    public String getDevIP() {
        return this.devIP;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getSubType() {
        return this.subType;
    }

    public Integer getMonitored() {
        return this.monitored;
    }

    public Integer getCreateMode() {
        return this.createMode;
    }

    public List<String> getUuid() {
        return this.uuid;
    }

    /**
     * Unlike the neighbouring setters, ifType and subType are stored without any validation.
     */
    public void setIfType(String ifType) {
        this.ifType = ifType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    @JsonProperty(value = "ismonitored")
    public void setMonitored(Integer monitored) {
        this.monitored = monitored;
    }

    public void setUuid(List<String> uuid) {
        this.uuid = uuid;
    }
}
