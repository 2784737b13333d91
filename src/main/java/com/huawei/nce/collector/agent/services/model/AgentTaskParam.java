/*
 * Carries the parameters of one collection task as a JSON-bound bean: target instances with their
 * metric map, identifiers, a port, collect mode and protocol, interval, plugins and extension
 * data. Jackson reads and writes the private fields directly, and the getters are also exposed
 * because each carries its own @JsonProperty. Bean validation checks the field constraints and
 * cascades into nested instances and plugins. Every field starts null except the collections,
 * which start empty, so an absent JSON key yields an empty list or map rather than null.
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
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Unknown JSON keys are dropped instead of failing deserialization; because setter detection is
 * off, incoming values are written straight into the fields and the setter bodies do not run
 * during parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AgentTaskParam      {
    @JsonProperty("neInfos")
    @Valid
    private List<NeResInstance> neInfos = new ArrayList<NeResInstance>();

    /**
     * Each key maps to a list of strings; the map starts empty, so a task sent without this key
     * still has a non-null map.
     */
    @JsonProperty("metricMap")
    @Valid
    private Map<String, List<String>> metricMap  = new HashMap<String, List<String>>();

    /**
     * At most 128 characters; null passes, since size checks skip null values.
     */
    @JsonProperty("neResType")
    @Size(max = 128)
    @Valid
    private String neResType = null;

    /**
     * Bean validation matches the whole value, so the alternation accepts either an all-whitespace
     * string, including the empty one, or exactly 19 digits: "" and "1234567890123456789" pass,
     * while 18 digits or "12a" fail. The 32-character size cap is looser than the pattern, and
     * null passes both checks.
     */
    @JsonProperty("agentId")
    @Size(max = 32, min = 0)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Valid
    private String agentId = null;

    /**
     * Exactly 32 hexadecimal characters in either letter case; the size and pattern agree, and
     * null passes both.
     */
    @JsonProperty("taskId")
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    private String taskId = null;

    /**
     * Exactly 32 characters from lowercase letters and digits; unlike taskId, any letter a to z is
     * allowed but uppercase is rejected.
     */
    @JsonProperty("groupId")
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-z]{32}$")
    @Valid
    private String groupId = null;

    /**
     * Limited to 1024 through 65535 inclusive, so 80 or 443 fail validation while 8080 passes;
     * null passes.
     */
    @JsonProperty("taskPort")
    @Min(1024L)
    @Max(65535L)
    @Valid
    private Integer taskPort = null;

    /**
     * interactive type, PUSH means NE pushes data to Agent; PULL means Agent pulls data to NE  每个指标组可能是pull或push
     */
    public enum CollectModeEnum {

        /**
         * Each constant is pinned to a JSON string equal to its name, so renaming a constant
         * leaves the wire value unchanged.
         */
        @JsonProperty("PUSH")
        PUSH,

        @JsonProperty("PULL")
        PULL
    }

    /**
     * Carries no constraint, so a missing mode stays null and still passes validation.
     */
    @JsonProperty("collectMode")
    private CollectModeEnum collectMode = null;

    /**
     * Capped at 1024 characters with no format check; null passes.
     */
    @JsonProperty("receiver")
    @Size(max = 1024)
    @Valid
    private String receiver = null;

    /**
     * Same 1024-character cap as receiver and no format check.
     */
    @JsonProperty("parser")
    @Size(max = 1024)
    @Valid
    private String parser = null;

    /**
     * protocol type
     */
    public enum ProtocolEnum {

        @JsonProperty("SNMP")
        SNMP,

        @JsonProperty("GRPC")
        GRPC,

        @JsonProperty("HTTP2")
        HTTP2,

        @JsonProperty("HTTPS")
        HTTPS,

        @JsonProperty("NETCONF")
        NETCONF,

        @JsonProperty("UDP")
        UDP,

        @JsonProperty("SSH")
        SSH
    }

    /**
     * Carries no constraint, so a request may omit the protocol and still validate.
     */
    @JsonProperty("protocol")
    private ProtocolEnum protocol = null;

    /**
     * Accepts 0 through 86400000 inclusive; 0 passes, a negative value fails, and null passes.
     */
    @JsonProperty("interval")
    @Min(0L)
    @Max(86400000L)
    @Valid
    private Long interval = null;

    @JsonProperty("filterPlugins")
    @Valid
    private List<Plugin> filterPlugins = new ArrayList<Plugin>();

    /**
     * The Plugin is validated only when one is set; null passes.
     */
    @JsonProperty("sinkPlugin")
    @Valid
    private Plugin sinkPlugin = null;

    /**
     * At most 10 characters; null passes.
     */
    @JsonProperty("authenType")
    @Size(max = 10)
    @Valid
    private String authenType = null;

    /**
     * Free-form string entries; starts empty, so an absent key still gives a non-null map.
     */
    @JsonProperty("extendData")
    @Valid
    private Map<String, String> extendData = new HashMap<String, String>();

    /**
     * 网元信息
     **/
    @JsonProperty("neInfos")
    public List<NeResInstance> getNeInfos() {
        // Returns the stored list itself, so changes made by the caller alter this task.
        return neInfos;
    }

    public void setNeInfos(List<NeResInstance> neInfos) {
        // Stores the given reference without copying; passing null removes the empty default.
        this.neInfos = neInfos;
    }

    @JsonProperty("metricMap")
    public Map<String, List<String>> getMetricMap() {
        return metricMap;
    }

    public void setMetricMap(Map<String, List<String>> metricMap) {
        this.metricMap = metricMap;
    }

    /**
     * 网元类型标识名，如Controller的为"CTN_AGENT_CONTAINER。  用于网元类型校验和采集器启动配置参数
     **/
    @JsonProperty("neResType")
    public String getNeResType() {
        return neResType;
    }

    public void setNeResType(String neResType) {
        this.neResType = neResType;
    }

    /**
     * 采集器id
     **/
    @JsonProperty("agentId")
    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * 采集任务ID,接口前需要校验重复
     **/
    @JsonProperty("taskId")
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 任务所在任务组的id,agent向eagt获取容器工作目录时使用。
     **/
    @JsonProperty("groupId")
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * agent任务接收port
     **/
    @JsonProperty("taskPort")
    public Integer getTaskPort() {
        return taskPort;
    }

    public void setTaskPort(Integer taskPort) {
        this.taskPort = taskPort;
    }

    /**
     * interactive type, PUSH means NE pushes data to Agent; PULL means Agent pulls data to NE
     **/
    @JsonProperty("collectMode")
    public CollectModeEnum getCollectMode() {
        return collectMode;
    }

    public void setCollectMode(CollectModeEnum collectMode) {
        this.collectMode = collectMode;
    }

    /**
     * receiver url
     **/
    @JsonProperty("receiver")
    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * Parser url
     **/
    @JsonProperty("parser")
    public String getParser() {
        return parser;
    }

    public void setParser(String parser) {
        this.parser = parser;
    }

    /**
     * protocol type
     **/
    @JsonProperty("protocol")
    public ProtocolEnum getProtocol() {
        return protocol;
    }

    public void setProtocol(ProtocolEnum protocol) {
        this.protocol = protocol;
    }

    /**
     * collect interval
     **/
    @JsonProperty("interval")
    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    /**
     * filter plugins
     **/
    @JsonProperty("filterPlugins")
    public List<Plugin> getFilterPlugins() {
        return filterPlugins;
    }

    public void setFilterPlugins(List<Plugin> filterPlugins) {
        this.filterPlugins = filterPlugins;
    }

    /**
     * sink_plugin
     **/
    @JsonProperty("sinkPlugin")
    public Plugin getSinkPlugin() {
        return sinkPlugin;
    }

    public void setSinkPlugin(Plugin sinkPlugin) {
        this.sinkPlugin = sinkPlugin;
    }

    /**
     * auth type
     **/
    @JsonProperty("authenType")
    public String getAuthenType() {
        return authenType;
    }

    public void setAuthenType(String authenType) {
        this.authenType = authenType;
    }

    /**
     * 扩展字段
     **/
    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        // Replaces the map reference; passing null makes getExtendData return null instead of an
        // empty map.
        this.extendData = extendData;
    }

}
