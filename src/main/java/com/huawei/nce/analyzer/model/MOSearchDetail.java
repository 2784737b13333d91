package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMIPAddress;

import javax.validation.Valid;

/**
 * Holds the result of recognizing one device during a search. No field has size or format checks.
 * Unknown keys are ignored, and fields are bound directly, so deserialization bypasses the
 * setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MOSearchDetail {

    @Valid
    @JsonProperty("name")
    private String name = null;

    @Valid
    @JsonProperty("devOs")
    private String devOs = null;

    @Valid
    @JsonProperty("devType")
    private String devType = null;

    @Valid
    @JsonProperty("devVersion")
    private String devVersion = null;

    @Valid
    @JsonProperty("manufactory")
    private String manufactory = null;

    @Valid
    @JsonProperty("neName")
    private String neName = null;

    @Valid
    @JsonProperty("searchIpAddress")
    private SQMIPAddress searchIpAddress = null;

    /**
     * The value is 0 when the key is absent. Being primitive, it can never be null.
     */
    @Valid
    @JsonProperty("searchTstamp")
    private long searchTstamp = 0;

    @Valid
    @JsonProperty("searchInfo")
    private String searchInfo = null;

    /**
     * Under default Jackson settings, constants travel in JSON by name. Renaming one changes the
     * wire value, and an unknown name in the input fails deserialization.
     */
    public enum SearchResultEnum {
        /**
         * NA is a constant in its own right and differs from null, which is the field's default
         * below.
         */
        NA,
        SUCCESS,
        CREATE_FAIL,
        UPDATE_FAIL,
        SEARCH_FAIL,
        PROVER_ERROR,
        PROSUBTYPE_ERROR,
        PROTYPE_ERROR,
        MANUFAC_ERROR,
        OSVER_ERROR,
        PARSEMIB_FAIL,
        NO_LICENSE,
        DEV_UNREACHABLE,
        DEV_PARAM_ERROR,
        DEV_PARAM_ERROR_OR_NEW_DEV,
        CO_DEPLOYMENT_NOT_SUPPORT_ACCESS_DEVICE
    }

    /**
     * The default is null rather than NA, so a detail that was never filled in reports no result
     * at all.
     */
    @JsonProperty("searchResult")
    private SearchResultEnum searchResult = null;

    public enum SearchOperationEnum {
        ADD,
        UPDATE,
        DELETE
    }

    /**
     * The value is null until it is set; otherwise it is only ADD, UPDATE or DELETE.
     */
    @JsonProperty("searchOperation")
    private SearchOperationEnum searchOperation = null;

    /**
     * The value is 0 when the key is absent. Being primitive, it can never be null.
     */
    @Valid
    @JsonProperty("searchRecordID")
    private long searchRecordID = 0;

    /**
     * name
     * 
     * @return name
     **/
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *            MO Class Name (Java Object Class)
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get devOs
     * 
     * @return devOs
     **/
    @JsonProperty("devOs")
    public String getDevOs() {
        return devOs;
    }

    /**
     * DevOs
     *
     * @param devOs
     *            Device OS
     */
    public void setDevOs(String devOs) {
        this.devOs = devOs;
    }

    /**
     * Get devType
     * 
     * @return devType
     **/
    @JsonProperty("devType")
    public String getDevType() {
        return devType;
    }

    /**
     * DevType
     *
     * @param devType
     *            Device type
     */
    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * Get devVersion
     * 
     * @return devVersion
     **/
    @JsonProperty("devVersion")
    public String getDevVersion() {
        return devVersion;
    }

    /**
     * DevVersion
     *
     * @param devVersion
     *            Device version
     */
    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    /**
     * Get manufactory
     * 
     * @return manufactory
     **/
    @JsonProperty("manufactory")
    public String getManufactory() {
        return manufactory;
    }

    /**
     * Manufactory
     *
     * @param manufactory
     *            Device manufactory
     */
    public void setManufactory(String manufactory) {
        this.manufactory = manufactory;
    }

    /**
     * Get neName
     * 
     * @return neName
     **/
    @JsonProperty("neName")
    public String getNeName() {
        return neName;
    }

    /**
     * NeName
     *
     * @param neName
     *            Inventory object name
     */
    public void setNeName(String neName) {
        this.neName = neName;
    }

    /**
     * Get searchIpAddress
     * 
     * @return searchIpAddress
     **/
    @JsonProperty("searchIpAddress")
    public SQMIPAddress getSearchIpAddress() {
        return searchIpAddress;
    }

    /**
     * SearchIpAddress
     *
     * @param searchIpAddress
     *            Address of the SNMP device whose attribute is used as the key
     */
    public void setSearchIpAddress(SQMIPAddress searchIpAddress) {
        this.searchIpAddress = searchIpAddress;
    }

    /**
     * Get searchTstamp
     * 
     * @return searchTstamp
     **/
    @JsonProperty("searchTstamp")
    public long getSearchTstamp() {
        return searchTstamp;
    }

    /**
     * SearchTstamp
     *
     * @param searchTstamp
     *            End time of device recognition
     */
    public void setSearchTstamp(long searchTstamp) {
        this.searchTstamp = searchTstamp;
    }

    /**
     * Get searchInfo
     * 
     * @return searchInfo
     **/
    @JsonProperty("searchInfo")
    public String getSearchInfo() {
        return searchInfo;
    }

    /**
     * SearchInfo
     *
     * @param searchInfo
     *            Device recognition information
     */
    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    /**
     * Get searchResult
     * 
     * @return searchResult
     **/
    @JsonProperty("searchResult")
    public SearchResultEnum getSearchResult() {
        return searchResult;
    }

    /**
     * SearchResult
     *
     * @param searchResult
     *            Device recognition result
     */
    public void setSearchResult(SearchResultEnum searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * Get searchOperation
     * 
     * @return searchOperation
     **/
    @JsonProperty("searchOperation")
    public SearchOperationEnum getSearchOperation() {
        return searchOperation;
    }

    /**
     * SearchOperation
     *
     * @param searchOperation
     *            Execution operation of the manual device recognition (add/update/delete) when the operation succeeds
     */
    public void setSearchOperation(SearchOperationEnum searchOperation) {
        this.searchOperation = searchOperation;
    }

    /**
     * Get searchRecordID
     * 
     * @return searchRecordID
     **/
    @JsonProperty("searchRecordID")
    public long getSearchRecordID() {
        return searchRecordID;
    }

    /**
     * SearchRecordID
     *
     * @param searchRecordID
     *            Device discovery record ID
     */
    public void setSearchRecordID(long searchRecordID) {
        this.searchRecordID = searchRecordID;
    }

}
