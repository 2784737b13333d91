/*
 * Carries the filter criteria for a network-element query, bound from JSON and checked with Bean
 * Validation constraints. Every accessor pair except the one for type overrides a pair declared by
 * NeSelectedAllParam, so code holding the superclass reads and writes the fields stored here. Each
 * list field starts as an empty ArrayList, so a request that omits that key still yields a list to
 * iterate. Only type carries @NotNull, so it is the one value that must be present for validation
 * to pass.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryNeBaseFieldParam extends NeSelectedAllParam {

    /**
     * 物理元素id列表。
     **/
    @Override
    @JsonProperty("phyNeIds")
    public List<String> getPhyNeIds() {
        return phyNeIds;
    }

    @Override
    public void setPhyNeIds(List<String> phyNeIds) {
        this.phyNeIds = phyNeIds;
    }

    /**
     * Starts empty rather than null, so omitting the key leaves an empty list.
     */
    @Valid
    @JsonProperty("phyNeIds")
    private List<String> phyNeIds = new ArrayList<String>();

    /**
     * 是否全选，全选时为true，否则为false。
     **/
    @Override
    @JsonProperty("selectedAll")
    public Boolean getSelectedAll() {
        return selectedAll;
    }

    @Override
    public void setSelectedAll(Boolean selectedAll) {
        this.selectedAll = selectedAll;
    }

    /**
     * Boxed Boolean with a false default; it can still hold null, and unboxing null throws
     * NullPointerException, so check it before use.
     */
    @Valid
    @JsonProperty("selectedAll")
    private Boolean selectedAll = false;

    /**
     * 按路由器的版本进行过滤。
     **/
    @Override
    @JsonProperty("neVersions")
    public List<String> getNeVersions() {
        return neVersions;
    }

    @Override
    public void setNeVersions(List<String> neVersions) {
        this.neVersions = neVersions;
    }

    @Valid
    @JsonProperty("neVersions")
    private List<String> neVersions = new ArrayList<String>();

    /**
     * 按路由器的错误码进行过滤。
     **/
    @Override
    @JsonProperty("errorCodes")
    public List<String> getErrorCodes() {
        return errorCodes;
    }

    @Override
    public void setErrorCodes(List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }

    @Valid
    @JsonProperty("errorCodes")
    private List<String> errorCodes = new ArrayList<String>();

    /**
     * 根据ne的IP过滤。
     **/
    @Override
    @JsonProperty("neIps")
    public List<String> getNeIps() {
        return neIps;
    }

    @Override
    public void setNeIps(List<String> neIps) {
        this.neIps = neIps;
    }

    @Valid
    @JsonProperty("neIps")
    private List<String> neIps = new ArrayList<String>();

    /**
     * 根据ne的uuid过滤。
     **/
    @Override
    @JsonProperty("neUuids")
    public List<String> getNeUuids() {
        return neUuids;
    }

    @Override
    public void setNeUuids(List<String> neUuids) {
        this.neUuids = neUuids;
    }

    @Valid
    @JsonProperty("neUuids")
    private List<String> neUuids = new ArrayList<String>();

    /**
     * 查询的对象类型：UUID、TYPE、VERSION、STATUS、ERRORCODE。
     **/
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Size(min = 4, max = 10)
    @Pattern(regexp = "UUID|TYPE|VERSION|STATUS|ERRORCODE")
    @NotNull
    @Valid
    @JsonProperty("type")
    private String type = null;

    /**
     * 用户ID。
     **/
    @Override
    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Size(min = 1, max = 50)
    @Pattern(regexp = "^[^\\/\\\\]+$")
    @Valid
    @JsonProperty("userId")
    private String userId = null;

    /**
     * 按路由器的连接状态进行过滤：UNTESTED、CONNECTED、UNCONNECTED。
     **/
    @Override
    @JsonProperty("neTestStatus")
    public String getNeTestStatus() {
        return neTestStatus;
    }

    @Override
    public void setNeTestStatus(String neTestStatus) {
        this.neTestStatus = neTestStatus;
    }

    /**
     * Null is allowed. A supplied value must equal one of the three words exactly, because the
     * pattern is matched against the whole string, so "connected" in lower case fails.
     */
    @Pattern(regexp = "UNTESTED|CONNECTED|UNCONNECTED")
    @Valid
    @JsonProperty("neTestStatus")
    private String neTestStatus = null;

    /**
     * 按路由器名称进行过滤。
     **/
    @Override
    @JsonProperty("neNames")
    public List<String> getNeNames() {
        return neNames;
    }

    @Override
    public void setNeNames(List<String> neNames) {
        this.neNames = neNames;
    }

    @Valid
    @JsonProperty("neNames")
    private List<String> neNames = new ArrayList<String>();

    /**
     * 接入ID，默认为50。
     **/
    @Override
    @JsonProperty("devAccessId")
    public String getDevAccessId() {
        return devAccessId;
    }

    @Override
    public void setDevAccessId(String devAccessId) {
        this.devAccessId = devAccessId;
    }

    /**
     * Defaults to the string "50" rather than null; a supplied value may be empty and may be up to
     * 1024 characters.
     */
    @Size(min = 0, max = 1024)
    @Valid
    @JsonProperty("devAccessId")
    private String devAccessId = "50";

    /**
     * 输入的查询过滤表达式。
     **/
    @Override
    @JsonProperty("filter")
    public String getFilter() {
        return filter;
    }

    @Override
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * May be null or empty; only its length, at most 1024 characters, is checked here, not its
     * syntax.
     */
    @Size(min = 0, max = 1024)
    @Valid
    @JsonProperty("filter")
    private String filter = null;

    /**
     * 按协议状态进行过滤。
     **/
    @Override
    @JsonProperty("statusList")
    public List<NeFilterProtocolStatus> getStatusList() {
        return statusList;
    }

    @Override
    public void setStatusList(List<NeFilterProtocolStatus> statusList) {
        this.statusList = statusList;
    }

    @Valid
    @JsonProperty("statusList")
    private List<NeFilterProtocolStatus> statusList = new ArrayList<NeFilterProtocolStatus>();

    /**
     * 按路由器的系统名称进行过滤。
     **/
    @Override
    @JsonProperty("sysNames")
    public List<String> getSysNames() {
        return sysNames;
    }

    @Override
    public void setSysNames(List<String> sysNames) {
        this.sysNames = sysNames;
    }

    @Valid
    @JsonProperty("sysNames")
    private List<String> sysNames = new ArrayList<String>();

    /**
     * 按网关标志进行过滤。
     **/
    @Override
    @JsonProperty("gatewayFlag")
    public Boolean getGatewayFlag() {
        return gatewayFlag;
    }

    @Override
    public void setGatewayFlag(Boolean gatewayFlag) {
        this.gatewayFlag = gatewayFlag;
    }

    /**
     * Null by default, unlike selectedAll, so callers can tell an absent flag from an explicit
     * false.
     */
    @Valid
    @JsonProperty("gatewayFlag")
    private Boolean gatewayFlag = null;

    /**
     * 按网段进行过滤。
     **/
    @Override
    @JsonProperty("subnets")
    public List<String> getSubnets() {
        return subnets;
    }

    @Override
    public void setSubnets(List<String> subnets) {
        this.subnets = subnets;
    }

    @Valid
    @JsonProperty("subnets")
    private List<String> subnets = new ArrayList<String>();

    /**
     * 按路由器类型进行过滤。
     **/
    @Override
    @JsonProperty("neTypes")
    public List<String> getNeTypes() {
        return neTypes;
    }

    @Override
    public void setNeTypes(List<String> neTypes) {
        this.neTypes = neTypes;
    }

    @Valid
    @JsonProperty("neTypes")
    private List<String> neTypes = new ArrayList<String>();
}
