/*
 * Holds one collect request as a JSON-mapped object that Jackson reads and writes through its
 * fields and its explicitly annotated getters, ignoring unknown JSON properties. The Bean
 * Validation annotations on the fields set the rules a validator checks. Nothing in the class runs
 * validation itself, so those rules hold only after a caller validates the object. The @Valid
 * marks carry the checks into pluginConfig and into each NeInfoExt in neInfos. Collections start
 * empty rather than null, and @Size, @Pattern, @Min and @Max all accept null, so only the @NotNull
 * fields must be present.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * 采集请求
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)


public class CollectRequests {

    public enum RequestTypeEnum {
        /**
         * PUSH_COMMON
         */
        @JsonProperty("PUSH_COMMON")
        PUSH_COMMON,
        /**
         * PULL_COMMON
         */
        @JsonProperty("PULL_COMMON")
        PULL_COMMON,
        /**
         * PUSH_PIPELINE
         */
        @JsonProperty("PUSH_PIPELINE")
        PUSH_PIPELINE;
    }

    /**
     * Required and 1 to 64 characters, none of which may be a form feed, line break, tab, vertical
     * whitespace or angle bracket; for example "grp-01" passes while "a<b" or "" fails.
     */
    @JsonProperty("requestGroupId")
    @Size(max = 64, min = 1)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v<>]+")
    @NotNull
    @Valid
    private String requestGroupId = null;

    /**
     * 采集Agent上的请求ID
     **/
    @JsonProperty("agentRequestId")
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @NotNull
    @Valid
    private String agentRequestId = null;
    /**
     * agent ID
     */
    @JsonProperty("agentId")
    @Size(min = 19, max = 30)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Valid

    private String agentId = null;
    /**
     * Optional and at most 100 characters, but the pattern's '+' means a present value needs at
     * least one character, so an empty string fails while null passes.
     */
    @JsonProperty("agentGroupId")
    @Size(max = 100)
    @Valid
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v<>]+")
    private String agentGroupId = null;

    @JsonProperty("requestType")
    @NotNull
    private RequestTypeEnum requestType = null;

    /**
     * 采集的协议类型
     **/
    public enum CollectProtocolEnum {
        /**
         * SNMP
         */
        @JsonProperty("SNMP")
        SNMP,
        /**
         * NETCONF
         */
        @JsonProperty("NETCONF")
        NETCONF,
        /**
         * SSH
         */
        @JsonProperty("SSH")
        SSH,
        /**
         * QX
         */
        @JsonProperty("QX")
        QX,
        /**
         * MML
         */
        @JsonProperty("MML")
        MML,
        /**
         * HFCP
         */
        @JsonProperty("HFCP")
        HFCP,
        /**
         * HFTP
         */
        @JsonProperty("HFTP")
        HFTP,
        /**
         * SFTP
         */
        @JsonProperty("SFTP")
        SFTP;
    }

    /**
     * Carries no constraint, so a request may leave the protocol null.
     */
    @JsonProperty("collectProtocol")
    private CollectProtocolEnum collectProtocol = null;

    /**
     * 请求ID列表
     **/
    @JsonProperty("requestIds")
    @Valid
    private List<String> requestIds = new ArrayList<String>();

    @JsonProperty("pluginConfig")
    @NotNull
    @Valid
    private CollectPluginConfig pluginConfig = null;

    /**
     * 接收数据的端口号
     **/

    @JsonProperty("receiverPort")
    @Min(value = 1024)
    @Max(value = 65535)
    @NotNull
    @Valid
    private Integer receiverPort = null;
    /**
     * 采集指标的资源类型
     **/

    @JsonProperty("metricResType")
    @Size(max = 50)
    @Valid

    private String metricResType = null;
    /**
     * 采集指标组ID列表
     **/

    @JsonProperty("metricGroupIds")
    @NotNull
    @Valid
    private List<String> metricGroupIds = new ArrayList<String>();
    /**
     * 采集请求的周期，单位为毫秒
     **/

    @JsonProperty("collectInterval")
    @Min(value = 0)
    @Max(value = 86400000)
    @Valid
    private Long collectInterval = null;
    /**
     * 采集设备信息
     **/
    @JsonProperty("neInfos")
    @NotNull
    @Valid
    private List<NeInfoExt> neInfos = new ArrayList<NeInfoExt>();
    /**
     * Starts as an empty map; its string entries carry no constraints, and a JSON null replaces
     * the map with null.
     */
    @JsonProperty("subscriptionIdNeUuidMap")
    @Valid
    private Map<String, String> subscriptionIdNeUuidMap = new HashMap<String, String>();
    /**
     * 认证方式
     **/
    @JsonProperty("authenType")
    @Size(max = 10)
    @Valid
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v<>]+")
    private String authenType = null;

    /**
     * Free-form string pairs with no limit on count or content; it starts empty so entries can be
     * added without a null check.
     */
    @JsonProperty("extendData")
    @Valid
    private Map<String, String> extendData = new HashMap<String, String>();

    @JsonProperty("requestGroupId")
    public String getRequestGroupId() {
        return requestGroupId;
    }

    public void setRequestGroupId(String requestGroupId) {
        this.requestGroupId = requestGroupId;
    }

    @JsonProperty("agentRequestId")
    public String getAgentRequestId() {
        return agentRequestId;
    }

    public void setAgentRequestId(String agentRequestId) {
        this.agentRequestId = agentRequestId;
    }

    @JsonProperty("agentId")

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    @JsonProperty("agentGroupId")
    public String getAgentGroupId() {
        return agentGroupId;
    }

    public void setAgentGroupId(String agentGroupId) {
        this.agentGroupId = agentGroupId;
    }

    @JsonProperty("requestType")
    public RequestTypeEnum getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestTypeEnum requestType) {
        this.requestType = requestType;
    }

    @JsonProperty("collectProtocol")
    public CollectProtocolEnum getCollectProtocol() {
        return collectProtocol;
    }

    public void setCollectProtocol(CollectProtocolEnum collectProtocol) {
        this.collectProtocol = collectProtocol;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * request.
     */
    @JsonProperty("requestIds")
    public List<String> getRequestIds() {
        return requestIds;
    }

    /**
     * Accepts null, which replaces the empty default; no constraint rejects a null list here.
     */
    public void setRequestIds(List<String> requestIds) {
        this.requestIds = requestIds;
    }

    @JsonProperty("pluginConfig")

    public CollectPluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public void setPluginConfig(CollectPluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }

    /**
     * A validator holds the port to 1024–65535 and non-null, so 8080 passes while 1023 or a
     * missing value fails.
     */
    @JsonProperty("receiverPort")

    public Integer getReceiverPort() {
        return receiverPort;
    }

    public void setReceiverPort(Integer receiverPort) {
        this.receiverPort = receiverPort;
    }

    /**
     * At most 50 characters or null; no pattern limits which characters it may hold.
     */
    @JsonProperty("metricResType")

    public String getMetricResType() {
        return metricResType;
    }

    public void setMetricResType(String metricResType) {
        this.metricResType = metricResType;
    }

    @JsonProperty("metricGroupIds")

    public List<String> getMetricGroupIds() {
        return metricGroupIds;
    }

    public void setMetricGroupIds(List<String> metricGroupIds) {
        this.metricGroupIds = metricGroupIds;
    }

    /**
     * Milliseconds from 0 through 86400000, which is 24 × 3600 × 1000, one day; null passes
     * because only range checks apply.
     */
    @JsonProperty("collectInterval")

    public Long getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(Long collectInterval) {
        this.collectInterval = collectInterval;
    }

    @JsonProperty("neInfos")

    public List<NeInfoExt> getNeInfos() {
        return neInfos;
    }

    public void setNeInfos(List<NeInfoExt> neInfos) {
        this.neInfos = neInfos;
    }

    @JsonProperty("subscriptionIdNeUuidMap")

    public Map<String, String> getSubscriptionIdNeUuidMap() {
        return subscriptionIdNeUuidMap;
    }

    public void setSubscriptionIdNeUuidMap(Map<String, String> subscriptionIdNeUuidMap) {
        this.subscriptionIdNeUuidMap = subscriptionIdNeUuidMap;
    }

    /**
     * At most 10 characters and, through the pattern's '+', at least one when present, with no
     * control characters or angle brackets; null passes.
     */
    @JsonProperty("authenType")

    public String getAuthenType() {
        return authenType;
    }

    public void setAuthenType(String authenType) {
        this.authenType = authenType;
    }

    @JsonProperty("extendData")

    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
