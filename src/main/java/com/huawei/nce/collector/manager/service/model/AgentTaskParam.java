/*
 * Carries the parameters of one agent collection task: target network-element instances, a metric
 * list per element type, agent and task identifiers, tenant, port, connection mode, protocol,
 * interval, plugin chain and free-form extension data. Jackson fills it by writing fields
 * directly, since setter detection is off and unknown keys are ignored, and the annotated getters
 * expose the same names on output. The Bean Validation limits on the fields are enforced only when
 * a validator runs on the object; the setters store any value unchecked. List and map fields start
 * empty, scalar fields start null.
 */
package com.huawei.nce.collector.manager.service.model;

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

/*
 * agent任务参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AgentTaskParam {

    /*
     * 网元资源实例列表，请注意字符“\|”的处理。
     */
    @Valid
    @JsonProperty("neInfos")
    private List<NeResInstance> neInfos = new ArrayList<>();

    /*
     * metricMap，网元类型－metric列表。
     */
    @Valid
    @JsonProperty("metricMap")
    private Map<String, List<String>> metricMap = new HashMap<>();

    /*
     * 网元资源类型
     */
    @Size(max = 128)
    @Valid
    @JsonProperty("neResType")
    private String neResType = null;

    /*
     * 代理ID
     */
    @Size(max = 32, min = 0)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Valid
    @JsonProperty("agentId")
    private String agentId = null;

    /*
     * taskID
     */
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    @JsonProperty("taskId")
    private String taskId = null;

    /*
     * 租户ID
     */
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-z]{32}$")
    @Valid
    @JsonProperty("groupId")
    private String groupId = null;

    /*
     * 执行任务端口号
     */
    @Min(1024L)
    @Max(65535L)
    @Valid
    @JsonProperty("taskPort")
    private Integer taskPort = null;

    /*
     * adapter与Agent链接方式
     */
    public enum CollectModeEnum {
        /**
         * JSON accepts exactly the strings PUSH and PULL; with Jackson's default settings any
         * other value fails deserialization rather than becoming null.
         */
        @JsonProperty("PUSH") PUSH, @JsonProperty("PULL") PULL
    }

    /**
     * No default: a request that omits collectMode leaves it null, and no constraint here rejects
     * that.
     */
    @JsonProperty("collectMode")
    private CollectModeEnum collectMode = null;

    /*
     * 接收机插件
     */
    @Size(max = 1024)
    @Valid
    @JsonProperty("receiver")
    private String receiver = null;

    /*
     * 解析插件
     */
    @Size(max = 1024)
    @Valid
    @JsonProperty("parser")
    private String parser = null;

    /*
     * 协议访问方式
     */
    public enum ProtocolEnum {
        /**
         * Seven protocols across these two lines; each JSON string equals its constant name.
         */
        @JsonProperty("SNMP") SNMP, @JsonProperty("GRPC") GRPC, @JsonProperty("HTTP2") HTTP2,
        @JsonProperty("HTTPS") HTTPS, @JsonProperty("NETCONF") NETCONF, @JsonProperty("UDP") UDP, @JsonProperty("SSH") SSH
    }

    @JsonProperty("protocol")
    private ProtocolEnum protocol = null;

    /*
     * 采集间隔时间:最小0ms,最大24h
     */
    @Min(0L)
    @Max(86400000L)
    @Valid
    @JsonProperty("interval")
    private Long interval = null;

    /*
     * 过滤器插件列表
     */
    @Valid
    @JsonProperty("filterPlugins")
    private List<Plugin> filterPlugins = new ArrayList<>();

    /*
     * 导出插件
     */
    @Valid
    @JsonProperty("sinkPlugin")
    private Plugin sinkPlugin = null;

    /*
     * adapter与Agent间的认证方式
     */
    @Size(max = 10)
    @Valid
    @JsonProperty("authenType")
    private String authenType = null;

    /*
     * 扩展数据Map，用于客户独立扩展
     */
    @Valid
    @JsonProperty("extendData")
    private Map<String, String> extendData = new HashMap<>();

    /**
     * 获取网元资源实例列表，请注意字符“\|”的处理。
     *
     * @return 网元资源实例列表，请注意字符“\|”的处理。
     */
    @JsonProperty("neInfos")
    public List<NeResInstance> getNeInfos() {
        // Returns the live list, so adding elements changes the task; it is non-null unless a
        // caller or an explicit JSON null replaced it.
        return neInfos;
    }

    /**
     * 设置网元资源实例列表，请注意字符“\|”的处理。
     *
     * @param neInfos 网元资源实例列表，请注意字符“\|”的处理。
     */
    public void setNeInfos(List<NeResInstance> neInfos) {
        // Stores the caller's list by reference; passing null removes the empty default, so
        // readers must null-check afterwards.
        this.neInfos = neInfos;
    }

    /**
     * 获取metricMap，网元类型－metric列表。
     *
     * @return metricMap，网元类型－metric列表。
     */
    @JsonProperty("metricMap")
    public Map<String, List<String>> getMetricMap() {
        // The map is shared, not copied; each key maps to its own list of metric names.
        return metricMap;
    }

    /**
     * 设置metricMap，网元类型－metric列表。
     *
     * @param metricMap metricMap，网元类型－metric列表。
     */
    public void setMetricMap(Map<String, List<String>> metricMap) {
        this.metricMap = metricMap;
    }

    /**
     * 获取网元资源类型
     *
     * @return 网元资源类型
     */
    @JsonProperty("neResType")
    public String getNeResType() {
        // neResType is limited to 128 characters by @Size; null also passes validation.
        return neResType;
    }

    /**
     * 设置网元资源类型
     *
     * @param neResType 网元资源类型
     */
    public void setNeResType(String neResType) {
        this.neResType = neResType;
    }

    /**
     * 获取代理ID
     *
     * @return 代理ID
     */
    @JsonProperty("agentId")
    public String getAgentId() {
        // The agentId pattern is checked against the whole string, so it accepts either an empty
        // or whitespace-only value or exactly 19 digits: "" and "  " pass, "1234567890123456789"
        // passes, "123" and a 20-digit string fail; a null agentId is not checked at all.
        return agentId;
    }

    /**
     * 设置代理ID
     *
     * @param agentId 代理ID
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * 获取taskID
     *
     * @return taskID
     */
    @JsonProperty("taskId")
    public String getTaskId() {
        // taskId must be exactly 32 hexadecimal characters in either case; 31 or 33 characters
        // fail both @Size and @Pattern.
        return taskId;
    }

    /**
     * 设置taskID
     *
     * @param taskId taskID
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 获取租户ID
     *
     * @return 租户ID
     */
    @JsonProperty("groupId")
    public String getGroupId() {
        // groupId must be 32 characters drawn from digits and lowercase letters a to z, so unlike
        // taskId it rejects uppercase but accepts letters beyond f.
        return groupId;
    }

    /**
     * 设置租户ID
     *
     * @param groupId 租户ID
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 获取执行任务端口号
     *
     * @return 执行任务端口号
     */
    @JsonProperty("taskPort")
    public Integer getTaskPort() {
        // taskPort is bounded to 1024 through 65535, so a port such as 443 fails validation; null
        // is allowed.
        return taskPort;
    }

    /**
     * 设置执行任务端口号
     *
     * @param taskPort 执行任务端口号
     */
    public void setTaskPort(Integer taskPort) {
        this.taskPort = taskPort;
    }

    /**
     * 获取adapter与Agent链接方式
     *
     * @return adapter与Agent链接方式
     */
    @JsonProperty("collectMode")
    public CollectModeEnum getCollectMode() {
        return collectMode;
    }

    /**
     * 设置adapter与Agent链接方式
     *
     * @param collectMode adapter与Agent链接方式
     */
    public void setCollectMode(CollectModeEnum collectMode) {
        this.collectMode = collectMode;
    }

    /**
     * 获取接收机插件
     *
     * @return 接收机插件
     */
    @JsonProperty("receiver")
    public String getReceiver() {
        // receiver and parser are each capped at 1024 characters.
        return receiver;
    }

    /**
     * 设置接收机插件
     *
     * @param receiver 接收机插件
     */
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * 获取解析插件
     *
     * @return 解析插件
     */
    @JsonProperty("parser")
    public String getParser() {
        return parser;
    }

    /**
     * 设置解析插件
     *
     * @param parser 解析插件
     */
    public void setParser(String parser) {
        this.parser = parser;
    }

    /**
     * 获取协议访问方式
     *
     * @return 协议访问方式
     */
    @JsonProperty("protocol")
    public ProtocolEnum getProtocol() {
        return protocol;
    }

    /**
     * 设置协议访问方式
     *
     * @param protocol 协议访问方式
     */
    public void setProtocol(ProtocolEnum protocol) {
        this.protocol = protocol;
    }

    /**
     * 获取采集间隔时间:最小0ms,最大24h
     *
     * @return 采集间隔时间:最小0ms,最大24h
     */
    @JsonProperty("interval")
    public Long getInterval() {
        // interval is in milliseconds: the upper bound 86400000 equals 24 × 60 × 60 × 1000, one
        // day, and 0 is accepted.
        return interval;
    }

    /**
     * 设置采集间隔时间:最小0ms,最大24h
     *
     * @param interval 采集间隔时间:最小0ms,最大24h
     */
    public void setInterval(Long interval) {
        this.interval = interval;
    }

    /**
     * 获取过滤器插件列表
     *
     * @return 过滤器插件列表
     */
    @JsonProperty("filterPlugins")
    public List<Plugin> getFilterPlugins() {
        // Returns the live filter list, which keeps the order of the JSON array it was read from.
        return filterPlugins;
    }

    /**
     * 设置过滤器插件列表
     *
     * @param filterPlugins 过滤器插件列表
     */
    public void setFilterPlugins(List<Plugin> filterPlugins) {
        this.filterPlugins = filterPlugins;
    }

    /**
     * 获取导出插件
     *
     * @return 导出插件
     */
    @JsonProperty("sinkPlugin")
    public Plugin getSinkPlugin() {
        return sinkPlugin;
    }

    /**
     * 设置导出插件
     *
     * @param sinkPlugin 导出插件
     */
    public void setSinkPlugin(Plugin sinkPlugin) {
        this.sinkPlugin = sinkPlugin;
    }

    /**
     * 获取adapter与Agent间的认证方式
     *
     * @return adapter与Agent间的认证方式
     */
    @JsonProperty("authenType")
    public String getAuthenType() {
        // authenType is a free string of at most 10 characters here, not an enum as in
        // BaseCollectionParam, so any short value passes validation.
        return authenType;
    }

    /**
     * 设置adapter与Agent间的认证方式
     *
     * @param authenType adapter与Agent间的认证方式
     */
    public void setAuthenType(String authenType) {
        this.authenType = authenType;
    }

    /**
     * 获取扩展数据Map，用于客户独立扩展
     *
     * @return 扩展数据Map，用于客户独立扩展
     */
    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        // extendData is a string-to-string map returned by reference; callers can add keys
        // directly.
        return extendData;
    }

    /**
     * 设置扩展数据Map，用于客户独立扩展
     *
     * @param extendData 扩展数据Map，用于客户独立扩展
     */
    public void setExtendData(Map<String, String> extendData) {
        // Replacing the map with null is allowed and leaves getExtendData returning null.
        this.extendData = extendData;
    }

}
