package com.huawei.nce.analyzer.app.upload.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.analyzer.model.NetRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON properties are ignored instead of failing deserialization. Properties missing from
 * the JSON keep the defaults below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskRequest {

    /**
     * By default physical inventory and service data are collected. The upload is not manual, not
     * whole-net and not for all services.
     */
    @JsonProperty("colPhysicalInv")
    private boolean colPhysicalInv = true;

    @JsonProperty("uploadAllServices")
    private boolean uploadAllServices = false;

    /**
     * Both lists start empty rather than null. An explicit null in the JSON still replaces them
     * through the setters.
     */
    @JsonProperty("services")
    private List<String> services = new ArrayList<String>();

    @JsonProperty("colServiceData")
    private boolean colServiceData = true;

    @JsonProperty("wholeNetRange")
    private boolean wholeNetRange = false;

    @JsonProperty("netRange")
    private List<NetRange> netRange = new ArrayList<NetRange>();

    /**
     * Defaults to "DCN" when the JSON omits the property.
     */
    @JsonProperty("discoveryAlgorithm")
    private String discoveryAlgorithm = "DCN";

    @JsonProperty("manualUpload")
    private boolean manualUpload = false;

    /**
     * The JSON key keeps the "is" prefix while the field and setter drop it. The annotations keep
     * reads bound to "isCommonNeSupported".
     */
    @JsonProperty("isCommonNeSupported")
    private boolean commonNeSupported = false;

    /**
     * @return the colPhysicalInv
     */
    public boolean isColPhysicalInv() {
        return colPhysicalInv;
    }

    /**
     * @return the uploadAllServices
     */
    public boolean isUploadAllServices() {
        return uploadAllServices;
    }

    /**
     * @return the services
     */
    public List<String> getServices() {
        return services;
    }

    /**
     * @return the colServiceData
     */
    public boolean isColServiceData() {
        return colServiceData;
    }

    /**
     * @return the wholeNetRange
     */
    public boolean isWholeNetRange() {
        return wholeNetRange;
    }

    /**
     * @return the netRange
     */
    public List<NetRange> getNetRange() {
        return netRange;
    }

    /**
     * @return the discoveryAlgorithm
     */
    public String getDiscoveryAlgorithm() {
        return discoveryAlgorithm;
    }

    /**
     * @return the manualUpload
     */
    public boolean isManualUpload() {
        return manualUpload;
    }

    /**
     * @return the commonNeSupported
     */
    public boolean isCommonNeSupported() {
        return commonNeSupported;
    }

    /**
     * @param colPhysicalInv
     *            the colPhysicalInv to set
     */
    @JsonProperty("colPhysicalInv")
    public void setColPhysicalInv(boolean colPhysicalInv) {
        this.colPhysicalInv = colPhysicalInv;
    }

    /**
     * @param uploadAllServices
     *            the uploadAllServices to set
     */
    @JsonProperty("uploadAllServices")
    public void setUploadAllServices(boolean uploadAllServices) {
        this.uploadAllServices = uploadAllServices;
    }

    /**
     * @param services
     *            the services to set
     */
    @JsonProperty("services")
    public void setServices(List<String> services) {
        this.services = services;
    }

    /**
     * @param colServiceData
     *            the colServiceData to set
     */
    @JsonProperty("colServiceData")
    public void setColServiceData(boolean colServiceData) {
        this.colServiceData = colServiceData;
    }

    /**
     * @param wholeNetRange
     *            the wholeNetRange to set
     */
    @JsonProperty("wholeNetRange")
    public void setWholeNetRange(boolean wholeNetRange) {
        this.wholeNetRange = wholeNetRange;
    }

    /**
     * @param netRange
     *            the netRange to set
     */
    @JsonProperty("netRange")
    public void setNetRange(List<NetRange> netRange) {
        this.netRange = netRange;
    }

    /**
     * @param discoveryAlgorithm
     *            the discoveryAlgorithm to set
     */
    @JsonProperty("discoveryAlgorithm")
    public void setDiscoveryAlgorithm(String discoveryAlgorithm) {
        this.discoveryAlgorithm = discoveryAlgorithm;
    }

    /**
     * @param manualUpload
     *            the manualUpload to set
     */
    @JsonProperty("manualUpload")
    public void setManualUpload(boolean manualUpload) {
        this.manualUpload = manualUpload;
    }

    /**
     * @param commonNeSupported
     *            the commonNeSupported to set
     */
    @JsonProperty("isCommonNeSupported")
    public void setCommonNeSupported(boolean commonNeSupported) {
        this.commonNeSupported = commonNeSupported;
    }

}
