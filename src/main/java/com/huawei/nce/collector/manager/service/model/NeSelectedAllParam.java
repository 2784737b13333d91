/*
 * Carries criteria for choosing a set of network elements: explicit UUIDs, list filters by type,
 * subnet, version, name, IP and other keys, a test status, protocol statuses, a network domain,
 * error codes and a free-text filter. Every criterion is optional, and the few constraints only
 * check format or length when a value is present. Jackson binds fields directly, keeps each
 * field's initial value for keys the JSON omits, and drops unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeSelectedAllParam extends Object {

    /**
     * Optional, but when set must be 1 to 50 characters with no slash or backslash: "admin"
     * passes, while "ops/admin" and "" fail. Null passes both checks, since Bean Validation treats
     * null as valid.
     */
    @Size(max = 50, min = 1)
    @Pattern(regexp = "^[^\\/\\\\]+$")
    @Valid
    @JsonProperty("userId")
    private String userId = null;

    /**
     * Reads "50" when the JSON omits the key, because Jackson leaves unmentioned fields at their
     * initial value; an explicit null overwrites it, and only the 1024-character limit is checked.
     */
    @Size(max = 1024, min = 0)
    @Valid
    @JsonProperty("devAccessId")
    private String devAccessId = "50";

    /**
     * Every list field here starts empty, so a missing key yields an empty list; an explicit JSON
     * null replaces it with null, and each getter returns the live list.
     */
    @Valid
    @JsonProperty("neUuids")
    private List<String> neUuids = new ArrayList<>();

    /**
     * A Boolean, so null, true and false are three distinct inputs; it stays null when the key is
     * absent.
     */
    @Valid
    @JsonProperty("gatewayFlag")
    private Boolean gatewayFlag = null;

    @Valid
    @JsonProperty("neTypes")
    private List<String> neTypes = new ArrayList<>();

    @Valid
    @JsonProperty("subnets")
    private List<String> subnets = new ArrayList<>();

    @Valid
    @JsonProperty("neVersions")
    private List<String> neVersions = new ArrayList<>();

    @Pattern(regexp = "UNTESTED|CONNECTED|UNCONNECTED")
    @Valid
    @JsonProperty("neTestStatus")
    private String neTestStatus = null;

    @Valid
    @JsonProperty("statusList")
    private List<NeFilterProtocolStatus> statusList = new ArrayList<>();

    @Valid
    @JsonProperty("neNames")
    private List<String> neNames = new ArrayList<>();

    @Valid
    @JsonProperty("neIps")
    private List<String> neIps = new ArrayList<>();

    @Valid
    @JsonProperty("sysNames")
    private List<String> sysNames = new ArrayList<>();

    @Valid
    @JsonProperty("phyNeIds")
    private List<String> phyNeIds = new ArrayList<>();

    /**
     * Free-text filter capped at 1024 characters; empty or null is accepted.
     */
    @Size(max = 1024, min = 0)
    @Valid
    @JsonProperty("filter")
    private String filter = null;

    /**
     * Starts false rather than null, so an absent key reads as false; only an explicit JSON null
     * or setSelectedAll(null) makes it null.
     */
    @Valid
    @JsonProperty("selectedAll")
    private Boolean selectedAll = false;

    /**
     * IP
     * <p>
     * T
     * <p>
     * FAN
     */
    public enum NetworkDomainEnum {

        /**
         * Each constant is bound to the JSON string of the same name, so only "IP", "T" or "FAN"
         * deserialize; by default Jackson fails the read on any other string.
         */
        @JsonProperty("IP")
        IP, @JsonProperty("T")
        T, @JsonProperty("FAN")
        FAN
    }

    /**
     * Carries no validation annotation and stays null when the key is absent or sent as null.
     */
    @JsonProperty("networkDomain")
    private NetworkDomainEnum networkDomain = null;

    @Valid
    @JsonProperty("errorCodes")
    private List<String> errorCodes = new ArrayList<>();

    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @JsonProperty("devAccessId")
    public String getDevAccessId() {
        return devAccessId;
    }

    public void setDevAccessId(String devAccessId) {
        this.devAccessId = devAccessId;
    }

    @JsonProperty("neUuids")
    public List<String> getNeUuids() {
        return neUuids;
    }

    public void setNeUuids(List<String> neUuids) {
        this.neUuids = neUuids;
    }

    @JsonProperty("gatewayFlag")
    public Boolean getGatewayFlag() {
        return gatewayFlag;
    }

    public void setGatewayFlag(Boolean gatewayFlag) {
        this.gatewayFlag = gatewayFlag;
    }

    @JsonProperty("neTypes")
    public List<String> getNeTypes() {
        return neTypes;
    }

    public void setNeTypes(List<String> neTypes) {
        this.neTypes = neTypes;
    }

    @JsonProperty("subnets")
    public List<String> getSubnets() {
        return subnets;
    }

    public void setSubnets(List<String> subnets) {
        this.subnets = subnets;
    }

    @JsonProperty("neVersions")
    public List<String> getNeVersions() {
        return neVersions;
    }

    public void setNeVersions(List<String> neVersions) {
        this.neVersions = neVersions;
    }

    @JsonProperty("neTestStatus")
    public String getNeTestStatus() {
        return neTestStatus;
    }

    public void setNeTestStatus(String neTestStatus) {
        this.neTestStatus = neTestStatus;
    }

    @JsonProperty("statusList")
    public List<NeFilterProtocolStatus> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<NeFilterProtocolStatus> statusList) {
        this.statusList = statusList;
    }

    @JsonProperty("neNames")
    public List<String> getNeNames() {
        return neNames;
    }

    public void setNeNames(List<String> neNames) {
        this.neNames = neNames;
    }

    @JsonProperty("neIps")
    public List<String> getNeIps() {
        return neIps;
    }

    public void setNeIps(List<String> neIps) {
        this.neIps = neIps;
    }

    @JsonProperty("sysNames")
    public List<String> getSysNames() {
        return sysNames;
    }

    public void setSysNames(List<String> sysNames) {
        this.sysNames = sysNames;
    }

    @JsonProperty("phyNeIds")
    public List<String> getPhyNeIds() {
        return phyNeIds;
    }

    public void setPhyNeIds(List<String> phyNeIds) {
        this.phyNeIds = phyNeIds;
    }

    @JsonProperty("filter")
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @JsonProperty("selectedAll")
    public Boolean getSelectedAll() {
        return selectedAll;
    }

    public void setSelectedAll(Boolean selectedAll) {
        this.selectedAll = selectedAll;
    }

    @JsonProperty("networkDomain")
    public NetworkDomainEnum getNetworkDomain() {
        return networkDomain;
    }

    public void setNetworkDomain(NetworkDomainEnum networkDomain) {
        this.networkDomain = networkDomain;
    }

    @JsonProperty("errorCodes")
    public List<String> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }

}
