/*
 * Carries the parameters of an upload or sync run as a JSON-bound bean: a category, the collection
 * flags, service list, network ranges, discovery algorithm, manualUpload and isCommonNeSupported
 * keys that TaskRequest also has, plus full-sync, re-collect and file-path settings. Jackson fills
 * the private fields directly, ignores unknown keys and serializes through the getters tagged with
 * matching keys. Every boolean here defaults to false and every string to null. Unlike in
 * TaskRequest, an omitted colPhysicalInv or colServiceData therefore reads as false and
 * discoveryAlgorithm as null. No field has a size, range or pattern constraint.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * UploadParam
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class UploadParam {
    
    /**
     * category
     */
    @JsonProperty("category")
    @Valid
    private String category = null;
    
    /**
     * colPhysicalInv
     */
    @JsonProperty("colPhysicalInv")
    @Valid
    private boolean colPhysicalInv = false;
    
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
    private boolean colServiceData = false;
    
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
     * fullSyncHfsPath
     */
    @JsonProperty("fullSyncHfsPath")
    @Valid
    private String fullSyncHfsPath = null;
    
    /**
     * isFullSync
     */
    @JsonProperty("isFullSync")
    @Valid
    private boolean isFullSync = false;
    
    /**
     * syncResType
     */
    @JsonProperty("syncResType")
    @Valid
    private String syncResType = null;
    
    /**
     * isReCollect
     */
    @JsonProperty("isReCollect")
    @Valid
    private boolean isReCollect = false;
    
    /**
     * collectFilePath
     */
    @JsonProperty("collectFilePath")
    @Valid
    private String collectFilePath = null;
    
    /**
     * discoveryAlgorithm
     */
    @JsonProperty("discoveryAlgorithm")
    @Valid
    private String discoveryAlgorithm = null;
    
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
     * category
     *
     * @return category
     */
    @JsonProperty("category")
    public String getCategory() {
        // category has no constraint, so any string or null is accepted.
        return category;
    }
    
    /**
     * setCategory
     *
     * @param category category
     */
    public void setCategory(String category) {
        // No validation at assignment; any value, null included, is stored.
        this.category = category;
    }
    
    /**
     * colPhysicalInv
     *
     * @return colPhysicalInv
     */
    @JsonProperty("colPhysicalInv")
    public boolean getColPhysicalInv() {
        // Defaults to false here, whereas TaskRequest starts the same key at true.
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
        // Returns the live list, which starts empty rather than null, so callers can add to it in
        // place.
        return services;
    }
    
    /**
     * setServices
     *
     * @param services services
     */
    public void setServices(List<String> services) {
        // Keeps the caller's list instance, so the caller's later edits show through, and null
        // replaces the empty default.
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
        // wholeNetRange is a separate flag; nothing here clears or checks netRange when it is
        // true.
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
        // The list is cascaded by @Valid, so each NetRange element's own constraints are checked
        // in a validation run, and this getter returns the live list.
        return netRange;
    }
    
    /**
     * netRange
     *
     * @param netRange netRange
     */
    public void setNetRange(List<NetRange> netRange) {
        // Stores the list directly; passing null removes the empty default, and a null list gives
        // @Valid no elements to check.
        this.netRange = netRange;
    }
    
    /**
     * getFullSyncHfsPath
     *
     * @return fullSyncHfsPath
     */
    @JsonProperty("fullSyncHfsPath")
    public String getFullSyncHfsPath() {
        // fullSyncHfsPath carries no length or character limit.
        return fullSyncHfsPath;
    }
    
    /**
     * setFullSyncHfsPath
     *
     * @param fullSyncHfsPath fullSyncHfsPath
     */
    public void setFullSyncHfsPath(String fullSyncHfsPath) {
        this.fullSyncHfsPath = fullSyncHfsPath;
    }
    
    /**
     * getIsFullSync
     *
     * @return isFullSync
     */
    @JsonProperty("isFullSync")
    public boolean getIsFullSync() {
        // The key keeps the is prefix, isFullSync, because it is named explicitly on field and
        // getter.
        return isFullSync;
    }
    
    /**
     * setIsFullSync
     *
     * @param isFullSync isFullSync
     */
    public void setIsFullSync(boolean isFullSync) {
        this.isFullSync = isFullSync;
    }
    
    /**
     * getSyncResType
     *
     * @return syncResType
     */
    @JsonProperty("syncResType")
    public String getSyncResType() {
        // syncResType is a free string; this class defines no set of allowed values for it.
        return syncResType;
    }
    
    /**
     * setSyncResType
     *
     * @param syncResType syncResType
     */
    public void setSyncResType(String syncResType) {
        this.syncResType = syncResType;
    }
    
    /**
     * getIsReCollect
     *
     * @return isReCollect
     */
    @JsonProperty("isReCollect")
    public boolean getIsReCollect() {
        // isReCollect starts false, and nothing in this class ties it to isFullSync.
        return isReCollect;
    }
    
    /**
     * setIsReCollect
     *
     * @param isReCollect isReCollect
     */
    public void setIsReCollect(boolean isReCollect) {
        this.isReCollect = isReCollect;
    }
    
    /**
     * getCollectFilePath
     *
     * @return collectFilePath
     */
    @JsonProperty("collectFilePath")
    public String getCollectFilePath() {
        // collectFilePath, like fullSyncHfsPath, has no constraint.
        return collectFilePath;
    }
    
    /**
     * setCollectFilePath
     *
     * @param collectFilePath collectFilePath
     */
    public void setCollectFilePath(String collectFilePath) {
        this.collectFilePath = collectFilePath;
    }
    
    /**
     * getDiscoveryAlgorithm
     *
     * @return discoveryAlgorithm
     */
    @JsonProperty("discoveryAlgorithm")
    public String getDiscoveryAlgorithm() {
        // Null by default, while TaskRequest supplies DCN, and this class has no 32-character cap
        // on it.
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
        // Defaults to false, as in TaskRequest.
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
        // The key is isCommonNeSupported with the prefix, matching TaskRequest.
        return isCommonNeSupported;
    }
    
    /**
     * setIsCommonNeSupported
     *
     * @param isCommonNeSupported isCommonNeSupported
     */
    public void setIsCommonNeSupported(boolean isCommonNeSupported) {
        // Plain assignment; false when the key is absent.
        this.isCommonNeSupported = isCommonNeSupported;
    }
}
