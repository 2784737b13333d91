package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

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
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * 验证并定义了创建Agent的请求体<br>
 * 此类包含两部分: <br>
 * 1. 与任务相关的配置(包含任务id等信息)<br>
 * 2. 标准转换平台相关的配置, 如协议解析器等<br>
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AgentTaskParam {
    /**
     * 网元实例列表
     */
    @Valid
    @JsonProperty("neInfos")
    private List<NeResInstance> neInfos = new ArrayList<>();

    /**
     * Defaults to an empty map, so a request without "metricMap" gives an empty map rather than
     * null. An explicit JSON null, or the setter, can still store null.
     */
    @Valid
    @JsonProperty("metricMap")
    private Map<String, List<String>> metricMap = new HashMap<>();

    /**
     * 标准转换平台相关配置, 网元资源类型
     */
    @Size(max = 128)
    @Valid
    @JsonProperty("neResType")
    private String neResType = null;

    /**
     * 与任务相关的配置, 包含此任务所属的agent id
     */
    @Size(min = 0, max = 32)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Valid
    @JsonProperty("agentId")
    private String agentId = null;

    /**
     * 与任务相关的配置, 任务id, 唯一
     */
    @Size(min = 32, max = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    @JsonProperty("taskId")
    private String taskId = null;

    /**
     * 与任务相关的配置, 任务分组id, 32位
     */
    @Size(min = 32, max = 32)
    @Pattern(regexp = "^[0-9a-z]{32}$")
    @Valid
    @JsonProperty("groupId")
    private String groupId = null;

    /**
     * tcp port
     */
    @Min(1024)
    @Max(65535)
    @Valid
    @JsonProperty("taskPort")
    private Integer taskPort = null;

    /**
     * 与任务相关的配置, 是push还是pull模式, push代表nce向网元发起连接, pull代表网元主动连接nce
     */
    public enum CollectModeEnum {
        /**
         * 服务端向设备采集模式
         */
        @JsonProperty("PUSH") PUSH,

        /**
         * 设备上报模式
         */
        @JsonProperty("PULL") PULL
    }

    /**
     * Carries no constraint, so it stays null when "collectMode" is absent. By Jackson's default
     * only the exact names "PUSH" and "PULL" deserialize, and any other string fails the request.
     */
    @JsonProperty("collectMode")
    private CollectModeEnum collectMode = null;

    /**
     * 标准转换平台相关配置, 收集器插件id
     */
    @Size(max = 1024)
    @Valid
    @JsonProperty("receiver")
    private String receiver = null;

    /**
     * 标准转换平台相关配置, 解析器插件id
     */
    @Size(max = 1024)
    @Valid
    @JsonProperty("parser")
    private String parser = null;

    /**
     * 标准转换平台相关配置, 北向协议类型
     */
    public enum ProtocolEnum {
        /**
         * snmp
         */
        @JsonProperty("SNMP") SNMP,

        /**
         * grpc
         */
        @JsonProperty("GRPC") GRPC,

        /**
         * http2
         */
        @JsonProperty("HTTP2") HTTP2,

        /**
         * https
         */
        @JsonProperty("HTTPS") HTTPS,

        /**
         * netconf
         */
        @JsonProperty("NETCONF") NETCONF,

        /**
         * udp
         */
        @JsonProperty("UDP") UDP,

        /**
         * ssh
         */
        @JsonProperty("SSH") SSH
    }

    /**
     * Also unconstrained and null by default. Only the seven listed upper-case names deserialize.
     */
    @JsonProperty("protocol")
    private ProtocolEnum protocol = null;

    /**
     * 协议与采集周期相关的配置, 代表此任务间隔多长时间去采集一次数据或者期望网元多久上报一次数据, 单位ms
     */
    @Min(0)
    @Max(86400000)
    @Valid
    @JsonProperty("interval")
    private Long interval = null;

    /**
     * 过滤插件列表
     */
    @Valid
    @JsonProperty("filterPlugins")
    private List<Plugin> filterPlugins = new ArrayList<>();

    /**
     * 输出插件
     */
    @Valid
    @JsonProperty("sinkPlugin")
    private Plugin sinkPlugin = null;

    /**
     * 北向鉴权方式, 比如internal
     */
    @Size(max = 10)
    @Valid
    @JsonProperty("authenType")
    private String authenType = null;

    /**
     * 扩展数据
     */
    @Valid
    @JsonProperty("extendData")
    private Map<String, String> extendData = new HashMap<>();

    /**
     * 获取neInfos
     *
     * @return neInfos
     */
    @JsonProperty("neInfos")
    public List<NeResInstance> getNeInfos() {
        // Returns the stored list itself, so changes made by the caller change this object.
        return neInfos;
    }

    /**
     * 设置 neInfos
     *
     * @param neInfos neInfos
     */
    public void setNeInfos(List<NeResInstance> neInfos) {
        // Stores the given reference without copying it. Passing null replaces the empty default,
        // and readers must then handle null.
        this.neInfos = neInfos;
    }

    /**
     * 获取metricMap
     *
     * @return metricMap
     */
    @JsonProperty("metricMap")
    public Map<String, List<String>> getMetricMap() {
        return metricMap;
    }

    /**
     * 设置 metricMap
     *
     * @param metricMap metricMap
     */
    public void setMetricMap(Map<String, List<String>> metricMap) {
        this.metricMap = metricMap;
    }

    /**
     * 获取neResType
     *
     * @return neResType
     */
    @JsonProperty("neResType")
    public String getNeResType() {
        return neResType;
    }

    /**
     * 设置 neResType
     *
     * @param neResType neResType
     */
    public void setNeResType(String neResType) {
        this.neResType = neResType;
    }

    /**
     * 获取 agentId
     *
     * @return agentId
     */
    @JsonProperty("agentId")
    public String getAgentId() {
        // The pattern is checked against the whole value, so it accepts either an empty or
        // whitespace-only string or exactly 19 digits. For example "1234567890123456789" passes
        // and an 18-digit value fails. Null passes as well.
        return agentId;
    }

    /**
     * 设置 agentId
     *
     * @param agentId agentId
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * 获取 taskId
     *
     * @return taskId
     */
    @JsonProperty("taskId")
    public String getTaskId() {
        // Must be exactly 32 hex digits, and either letter case is accepted.
        return taskId;
    }

    /**
     * 设置 taskId
     *
     * @param taskId taskId
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 获取 groupId
     *
     * @return groupId
     */
    @JsonProperty("groupId")
    public String getGroupId() {
        // Must be exactly 32 characters of digits and lower-case letters only. A taskId written in
        // upper-case hex would fail here.
        return groupId;
    }

    /**
     * 设置 groupId
     *
     * @param groupId groupId
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 获取 taskPort
     *
     * @return taskPort
     */
    @JsonProperty("taskPort")
    public Integer getTaskPort() {
        // Allowed range is 1024 to 65535 inclusive. Null passes, because @Min and @Max skip null
        // values.
        return taskPort;
    }

    /**
     * 设置 taskPort
     *
     * @param taskPort taskPort
     */
    public void setTaskPort(Integer taskPort) {
        this.taskPort = taskPort;
    }

    /**
     * 获取 collectMode
     *
     * @return collectMode
     */
    @JsonProperty("collectMode")
    public CollectModeEnum getCollectMode() {
        return collectMode;
    }

    /**
     * 设置 collectMode
     *
     * @param collectMode collectMode
     */
    public void setCollectMode(CollectModeEnum collectMode) {
        this.collectMode = collectMode;
    }

    /**
     * 获取 receiver
     *
     * @return receiver
     */
    @JsonProperty("receiver")
    public String getReceiver() {
        return receiver;
    }

    /**
     * 设置 receiver
     *
     * @param receiver receiver
     */
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * 获取 parser
     *
     * @return parser
     */
    @JsonProperty("parser")
    public String getParser() {
        return parser;
    }

    /**
     * 设置 parser
     *
     * @param parser parser
     */
    public void setParser(String parser) {
        this.parser = parser;
    }

    /**
     * 获取 protocol
     *
     * @return protocol
     */
    @JsonProperty("protocol")
    public ProtocolEnum getProtocol() {
        return protocol;
    }

    /**
     * 设置 protocol
     *
     * @param protocol protocol
     */
    public void setProtocol(ProtocolEnum protocol) {
        this.protocol = protocol;
    }

    /**
     * 获取 interval
     *
     * @return interval
     */
    @JsonProperty("interval")
    public Long getInterval() {
        // Allowed range is 0 to 86400000 ms, which is 24 × 60 × 60 × 1000, one day. Null passes
        // validation.
        return interval;
    }

    /**
     * 设置 interval
     *
     * @param interval interval
     */
    public void setInterval(Long interval) {
        this.interval = interval;
    }

    /**
     * 获取 filterPlugins
     *
     * @return filterPlugins
     */
    @JsonProperty("filterPlugins")
    public List<Plugin> getFilterPlugins() {
        return filterPlugins;
    }

    /**
     * 设置 filterPlugins
     *
     * @param filterPlugins filterPlugins
     */
    public void setFilterPlugins(List<Plugin> filterPlugins) {
        this.filterPlugins = filterPlugins;
    }

    /**
     * 获取 sinkPlugin
     *
     * @return sinkPlugin
     */
    @JsonProperty("sinkPlugin")
    public Plugin getSinkPlugin() {
        return sinkPlugin;
    }

    /**
     * 设置 sinkPlugin
     *
     * @param sinkPlugin sinkPlugin
     */
    public void setSinkPlugin(Plugin sinkPlugin) {
        this.sinkPlugin = sinkPlugin;
    }

    /**
     * 获取 authenType
     *
     * @return authenType
     */
    @JsonProperty("authenType")
    public String getAuthenType() {
        return authenType;
    }

    /**
     * 设置 authenType
     *
     * @param authenType authenType
     */
    public void setAuthenType(String authenType) {
        this.authenType = authenType;
    }

    /**
     * 获取 extendData
     *
     * @return extendData
     */
    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        // Returns the stored map itself, and it defaults to empty rather than null.
        return extendData;
    }

    /**
     * 设置 extendData
     *
     * @param extendData extendData
     */
    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
