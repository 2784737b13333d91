/*
 * Carries one page request over network elements: element filters, paging by offset, limit and
 * direction, and a switch for returning connection state. Most accessor pairs override
 * NeSelectedAllParam's, so superclass code reaches the fields here. Offset, limit, direction and
 * retNeConnection are declared only in this class. Validation requires offset, limit and direction
 * to be present, while every filter may stay at its default.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Unknown JSON keys are ignored, so a client that also sends keys this class lacks, such as type
 * from the field query, is not rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryNeBaseInfoPageParam extends NeSelectedAllParam {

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
     * Boxed Boolean with a false default; check it for null before unboxing.
     */
    @Valid
    @JsonProperty("selectedAll")
    private Boolean selectedAll = false;

    /**
     * 查询的偏移量。
     **/
    @JsonProperty("offset")
    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    @Min(0)
    @NotNull
    @Valid
    @JsonProperty("offset")
    private Integer offset = null;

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
     * 根据IP过滤。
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
     * uuid列表。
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
     * Null passes. Otherwise the value must equal UNTESTED, CONNECTED or UNCONNECTED exactly,
     * because the whole string is matched, so lower-case input fails.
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
     * Only the length is checked, 0 to 1024 characters; null passes and the expression syntax is
     * not validated here.
     */
    @Size(min = 0, max = 1024)
    @Valid
    @JsonProperty("filter")
    private String filter = null;

    /**
     * Whether to return the connection state.
     **/
    @JsonProperty("retNeConnection")
    public Boolean getRetNeConnection() {
        return retNeConnection;
    }

    public void setRetNeConnection(Boolean retNeConnection) {
        this.retNeConnection = retNeConnection;
    }

    /**
     * Defaults to true, unlike the other flags here, so a request that omits the key asks for
     * connection state.
     */
    @Valid
    @JsonProperty("retNeConnection")
    private Boolean retNeConnection = true;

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
     * Null by default, so an absent flag stays distinguishable from an explicit false.
     */
    @Valid
    @JsonProperty("gatewayFlag")
    private Boolean gatewayFlag = null;

    /**
     * 查询的条数上限。
     **/
    @JsonProperty("limit")
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @NotNull
    @Valid
    @JsonProperty("limit")
    private Integer limit = null;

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

    /**
     * 查询方向：FORWARD或BACK。
     **/
    @JsonProperty("direction")
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Required and must be exactly FORWARD or BACK, matched against the whole string, so the null
     * default and lower-case values both fail validation.
     */
    @Pattern(regexp = "FORWARD|BACK")
    @NotNull
    @Valid
    @JsonProperty("direction")
    private String direction = null;
}
