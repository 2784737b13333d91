/*
 * Carries the parameters of one agent collection task as a Jackson-mapped bean with Bean
 * Validation constraints. It holds the target network elements and a map of string lists,
 * identifiers for the agent, task and group, the collection mode, protocol, port and interval, the
 * receiver, parser, filter and sink plugins, and free-form extension data. Jackson reads and
 * writes the fields directly, and the constraint annotations are checked only when a validator
 * runs over the object.
 */
package com.huawei.nce.unicollectdataservice.service.model;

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

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility= JsonAutoDetect.Visibility.ANY, getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
public class AgentTaskParam   {

  @JsonProperty("neInfos")
  @Valid
  private List<NeResInstance> neInfos = new ArrayList<NeResInstance>();

  /**
   * Maps each string key to a list of strings; it starts empty and has no size or pattern limits
   * on keys or values.
   */
  @JsonProperty("metricMap")
  @Valid
  private Map<String, List<String>> metricMap = new HashMap<String, List<String>>();

  @JsonProperty("neResType")
  @Size(max=128)
  @Valid
  private String neResType = null;

  @JsonProperty("agentId")
  @Size(min=0,max=32)
  @Pattern(regexp="^\\s*|\\d{19}$")
  @Valid
  private String agentId = null;

  /**
   * Requires exactly 32 hexadecimal characters in either case; null still passes.
   */
  @JsonProperty("taskId")
  @Size(min=32,max=32)
  @Pattern(regexp="^[0-9a-fA-F]{32}$")
  @Valid
  private String taskId = null;

  /**
   * PUSH and PULL each serialize as their own names.
   */
  public enum CollectModeEnum {@JsonProperty("PUSH") PUSH,@JsonProperty("PULL") PULL};
  /**
   * Requires exactly 32 characters drawn from digits and lowercase a to z, a wider set than hex,
   * so any uppercase letter is rejected.
   */
  @JsonProperty("groupId")
  @Size(min=32,max=32)
  @Pattern(regexp="^[0-9a-z]{32}$")
  @Valid
  private String groupId = null;

  /**
   * Bounded to 1024 through 65535 inclusive, so 80 fails and 8080 passes; null is allowed.
   */
  @JsonProperty("taskPort")
  @Min(1024)
  @Max(65535)
  @Valid
  private Integer taskPort = null;
  /**
   * Carries no validation annotations, so any enum value or null is accepted.
   */
  @JsonProperty("collectMode")
  private CollectModeEnum collectMode = null;

  @JsonProperty("receiver")
  @Size(max=1024)
  @Valid
  private String receiver = null;

  @JsonProperty("parser")
  @Size(max=1024)
  @Valid
  private String parser = null;

  /**
   * Each constant maps to a JSON string equal to its name; with Jackson's default settings, a
   * string matching none fails deserialization.
   */
  public enum ProtocolEnum {@JsonProperty("SNMP") SNMP,@JsonProperty("GRPC") GRPC,@JsonProperty("HTTP2") HTTP2,@JsonProperty("HTTPS") HTTPS,@JsonProperty("NETCONF") NETCONF,@JsonProperty("UDP") UDP,@JsonProperty("SSH") SSH};
  @JsonProperty("protocol")
  private ProtocolEnum protocol = null;

  /**
   * Inclusive range 0 through 86400000, and zero is allowed.
   */
  @JsonProperty("interval")
  @Min(0)
  @Max(86400000)
  @Valid
  private Long interval = null;

  /**
   * Validation cascades into each Plugin, and the list keeps the order received.
   */
  @JsonProperty("filterPlugins")
  @Valid
  private List<Plugin> filterPlugins = new ArrayList<Plugin>();


  /**
   * A single Plugin, validated in turn when present; null is accepted.
   */
  @JsonProperty("sinkPlugin")
  @Valid
  private Plugin sinkPlugin = null;

  /**
   * Capped at 10 characters, with no pattern on the content.
   */
  @JsonProperty("authenType")
  @Size(max=10)
  @Valid
  private String authenType = null;

  /**
   * Holds string-to-string extension entries; it starts empty and is unbounded in size.
   */
  @JsonProperty("extendData")
  @Valid
  private Map<String, String> extendData = new HashMap<String, String>();


  @JsonProperty("neInfos")
  public List<NeResInstance> getNeInfos() {
    return neInfos;
  }
  /**
   * Setters store the given reference as is, so passing null replaces the empty default and the
   * caller's list is shared rather than copied.
   */
  public void setNeInfos(List<NeResInstance> neInfos) {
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
   * type of network element
   **/
  @JsonProperty("neResType")
  public String getNeResType() {
    return neResType;
  }
  public void setNeResType(String neResType) {
    this.neResType = neResType;
  }

  /**
   * Unique id of agent.
   **/
  @JsonProperty("agentId")
  public String getAgentId() {
    return agentId;
  }
  public void setAgentId(String agentId) {
    this.agentId = agentId;
  }

  /**
   * Unique id of task.
   **/
  @JsonProperty("taskId")
  public String getTaskId() {
    return taskId;
  }
  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  /**
   * Unique id of group.
   **/
  @JsonProperty("groupId")
  public String getGroupId() {
    return groupId;
  }
  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  /**
   * The range of the port is from 1024 to 65535
   **/
  @JsonProperty("taskPort")
  public Integer getTaskPort() {
    return taskPort;
  }
  public void setTaskPort(Integer taskPort) {
    this.taskPort = taskPort;
  }

  /**
   * Collection mode.
   **/
  @JsonProperty("collectMode")
  public CollectModeEnum getCollectMode() {
    return collectMode;
  }
  public void setCollectMode(CollectModeEnum collectMode) {
    this.collectMode = collectMode;
  }

  /**
   * receiver plugin name
   **/
  @JsonProperty("receiver")
  public String getReceiver() {
    return receiver;
  }
  public void setReceiver(String receiver) {
    this.receiver = receiver;
  }

  /**
   * Indicates the parsing cartridge name.
   **/
  @JsonProperty("parser")
  public String getParser() {
    return parser;
  }
  public void setParser(String parser) {
    this.parser = parser;
  }

  /**
   * Collection protocols.
   **/
  @JsonProperty("protocol")
  public ProtocolEnum getProtocol() {
    return protocol;
  }
  public void setProtocol(ProtocolEnum protocol) {
    this.protocol = protocol;
  }

  /**
   * Collection period.
   **/
  @JsonProperty("interval")
  public Long getInterval() {
    return interval;
  }
  public void setInterval(Long interval) {
    this.interval = interval;
  }

  /**
   * FilterPlugin for data filter.
   **/
  @JsonProperty("filterPlugins")
  public List<Plugin> getFilterPlugins() {
    return filterPlugins;
  }
  public void setFilterPlugins(List<Plugin> filterPlugins) {
    this.filterPlugins = filterPlugins;
  }

  @JsonProperty("sinkPlugin")
  public Plugin getSinkPlugin() {
    return sinkPlugin;
  }
  public void setSinkPlugin(Plugin sinkPlugin) {
    this.sinkPlugin = sinkPlugin;
  }

  @JsonProperty("authenType")
  public String getAuthenType() {
    return authenType;
  }
  public void setAuthenType(String authenType) {
    this.authenType = authenType;
  }

  /**
   * indicate the special extension data.
   **/
  @JsonProperty("extendData")
  public Map<String, String> getExtendData() {
    return extendData;
  }
  public void setExtendData(Map<String, String> extendData) {
    this.extendData = extendData;
  }

}
