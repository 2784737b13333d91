/*
 * Holds the options of a collection task as a JSON-bound bean: flags for physical inventory,
 * service data, uploading all services and manual upload, a list of service names, a list of
 * NetRange entries with a whole-network flag, and a discovery algorithm name. Jackson fills the
 * private fields directly, skips unknown keys and serializes through the getters tagged with
 * matching keys. Defaults differ from UploadParam, which carries many of the same keys: here
 * colPhysicalInv and colServiceData start true and discoveryAlgorithm starts as DCN.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * TaskRequest
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskRequest {
    
    /**
     * colPhysicalInv
     */
    @JsonProperty("colPhysicalInv")
    @Valid
    private boolean colPhysicalInv = true;
    
    /**
     * uploadAllServices
     */
    @JsonProperty("uploadAllServices")
    @Valid
    private boolean uploadAllServices = false;
    
    /**
     * services
     */
    @JsonProperty("services")
    @Valid
    private List<String> services = new ArrayList<>();
    
    /**
     * colServiceData
     */
    @JsonProperty("colServiceData")
    @Valid
    private boolean colServiceData = true;
    
    /**
     * wholeNetRange
     */
    @JsonProperty("wholeNetRange")
    @Valid
    private boolean wholeNetRange = false;
    
    /**
     * netRange
     */
    @JsonProperty("netRange")
    @Valid
    private List<NetRange> netRange = new ArrayList<>();
    
    /**
     * discoveryAlgorithm
     */
    @JsonProperty("discoveryAlgorithm")
    @Valid
    @Size(min = 0, max = 32)
    private String discoveryAlgorithm = "DCN";
    
    /**
     * manualUpload
     */
    @JsonProperty("manualUpload")
    @Valid
    private boolean manualUpload = false;
    
    /**
     * isCommonNeSupported
     */
    @JsonProperty("isCommonNeSupported")
    @Valid
    private boolean isCommonNeSupported = false;
    
    /**
     * colPhysicalInv
     *
     * @return colPhysicalInv
     */
    @JsonProperty("colPhysicalInv")
    public boolean getColPhysicalInv() {
        // Defaults to true, so a body that omits colPhysicalInv reads back as true.
        return colPhysicalInv;
    }
    
    /**
     * colPhysicalInv
     *
     * @param colPhysicalInv colPhysicalInv
     */
    public void setColPhysicalInv(boolean colPhysicalInv) {
        this.colPhysicalInv = colPhysicalInv;
    }
    
    /**
     * uploadAllServices
     *
     * @return uploadAllServices
     */
    @JsonProperty("uploadAllServices")
    public boolean getUploadAllServices() {
        return uploadAllServices;
    }
    
    /**
     * setUploadAllServices
     *
     * @param uploadAllServices uploadAllServices
     */
    public void setUploadAllServices(boolean uploadAllServices) {
        this.uploadAllServices = uploadAllServices;
    }
    
    /**
     * services
     *
     * @return services
     */
    @JsonProperty("services")
    public List<String> getServices() {
        // Returns the live list, not a copy, so adding to it changes this request; it starts as an
        // empty list and becomes null only if null is stored through setServices.
        return services;
    }
    
    /**
     * setServices
     *
     * @param services services
     */
    public void setServices(List<String> services) {
        // Keeps the caller's list instance as is, so later changes the caller makes to that list
        // show up here.
        this.services = services;
    }
    
    /**
     * colServiceData
     *
     * @return colServiceData
     */
    @JsonProperty("colServiceData")
    public boolean getColServiceData() {
        return colServiceData;
    }
    
    /**
     * setColServiceData
     *
     * @param colServiceData colServiceData
     */
    public void setColServiceData(boolean colServiceData) {
        this.colServiceData = colServiceData;
    }
    
    /**
     * wholeNetRange
     *
     * @return wholeNetRange
     */
    @JsonProperty("wholeNetRange")
    public boolean getWholeNetRange() {
        // wholeNetRange and netRange are separate fields, and nothing in this class ties one to
        // the other.
        return wholeNetRange;
    }
    
    /**
     * setWholeNetRange
     *
     * @param wholeNetRange wholeNetRange
     */
    public void setWholeNetRange(boolean wholeNetRange) {
        this.wholeNetRange = wholeNetRange;
    }
    
    /**
     * netRange
     *
     * @return netRange
     */
    @JsonProperty("netRange")
    public List<NetRange> getNetRange() {
        // @Valid on the field cascades validation into each NetRange element, and this getter
        // hands out the live list.
        return netRange;
    }
    
    /**
     * netRange
     *
     * @param netRange netRange
     */
    public void setNetRange(List<NetRange> netRange) {
        // Stores the given list directly; passing null replaces the empty default.
        this.netRange = netRange;
    }
    
    /**
     * getDiscoveryAlgorithm
     *
     * @return discoveryAlgorithm
     */
    @JsonProperty("discoveryAlgorithm")
    public String getDiscoveryAlgorithm() {
        // Defaults to DCN when the key is absent and is limited to 32 characters by @Size.
        return discoveryAlgorithm;
    }
    
    /**
     * setDiscoveryAlgorithm
     *
     * @param discoveryAlgorithm discoveryAlgorithm
     */
    public void setDiscoveryAlgorithm(String discoveryAlgorithm) {
        this.discoveryAlgorithm = discoveryAlgorithm;
    }
    
    /**
     * getManualUpload
     *
     * @return manualUpload
     */
    @JsonProperty("manualUpload")
    public boolean getManualUpload() {
        return manualUpload;
    }
    
    /**
     * setManualUpload
     *
     * @param manualUpload manualUpload
     */
    public void setManualUpload(boolean manualUpload) {
        this.manualUpload = manualUpload;
    }
    
    /**
     * getIsCommonNeSupported
     *
     * @return isCommonNeSupported
     */
    @JsonProperty("isCommonNeSupported")
    public boolean getIsCommonNeSupported() {
        // The JSON key keeps the is prefix, isCommonNeSupported, because it is named explicitly on
        // both field and getter.
        return isCommonNeSupported;
    }
    
    /**
     * setIsCommonNeSupported
     *
     * @param isCommonNeSupported isCommonNeSupported
     */
    public void setIsCommonNeSupported(boolean isCommonNeSupported) {
        // Plain assignment; false is the default when the key is missing.
        this.isCommonNeSupported = isCommonNeSupported;
    }
}
