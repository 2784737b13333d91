/*
 * Carries the criteria for selecting network elements in bulk. They include explicit UUIDs or
 * names and filters by type, subnet, version, test status, protocol status, network domain and
 * error codes. There are also a free-text filter, a gateway flag and a select-all switch. Jackson
 * binds the private fields and ignores unknown keys; lists start empty, and the flags start null
 * or false.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeSelectedAllParam {
    /**
     * Lists start empty, so an omitted key reads back as an empty list; an explicit JSON null
     * replaces the list with null.
     */
    @JsonProperty("neUuids")
    @Valid
    private List<String> neUuids = new ArrayList<String>();
    /**
     * A boxed Boolean left null when the key is absent, so null, true and false are three distinct
     * states for readers.
     */
    @Valid
    @JsonProperty("gatewayFlag")
    private Boolean gatewayFlag = null;
    @JsonProperty("neTypes")
    @Valid
    private List<String> neTypes = new ArrayList<String>();
    @JsonProperty("subnets")
    @Valid
    private List<String> subnets = new ArrayList<String>();
    @JsonProperty("neVersions")
    @Valid
    private List<String> neVersions = new ArrayList<String>();
    /*         状态过滤
     *          指定的网元状态：UNTESTED、CONNECTED、UNCONNECTED
     */
    @JsonProperty("neTestStatus")
    @Valid
    @Pattern(regexp = "UNTESTED|CONNECTED|UNCONNECTED")
    private String neTestStatus = null;
    @JsonProperty("statusList")
    @Valid
    private List<NeFilterProtocolStatus> statusList = new ArrayList<NeFilterProtocolStatus>();
    @Valid
    @JsonProperty("neNames")
    private List<String> neNames = new ArrayList<String>();

    /**
     * Up to 1024 characters with null allowed; no pattern restricts the content.
     */
    @Valid @Size(min=0, max=1024)
    @JsonProperty("filter")
    private String filter = null;

    /**
     * Defaults to false rather than null, so a request that omits the key reads as false; an
     * explicit JSON null still sets the field to null.
     */
    @Valid
    @JsonProperty("selectedAll")
    private Boolean selectedAll = false;

    @JsonProperty("neUuids")
    public List<String> getNeUuids() {
        return neUuids;
    }

    /**
     *
     * 网络域
     *
     **/
    public enum NetworkDomainEnum {
        @JsonProperty("IP")
        IP,
        @JsonProperty("T")
        T,
        @JsonProperty("FAN")
        FAN;

    }
    @JsonProperty("networkDomain")
    private NetworkDomainEnum networkDomain = null;
    /**
     * Java escaping doubles each backslash, so the regex excludes only '/' and '\'; "user01"
     * passes and "a\b" fails, and a present value needs 1 to 50 characters.
     */
    @Size(min=1, max=50) @Pattern(regexp = "^[^\\\\/\\\\\\\\]+$")
    @JsonProperty("userId")
    @Valid
    private String userId = null;

    /**
     * Up to 1024 characters with no pattern; null and empty values pass.
     */
    @Size(min=0, max=1024)
    @JsonProperty("devAccessId")
    @Valid
    private String devAccessId = null;

    /**
     * Starts empty, and its entries are plain strings with no per-entry constraint.
     */
    @JsonProperty("errorCodes")
    @Valid
    private List<String> errorCodes = new ArrayList<String>();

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

    @JsonProperty("errorCodes")
    public List<String> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }


}
