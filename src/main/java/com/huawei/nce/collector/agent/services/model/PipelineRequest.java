/*
 * Describes a collection task submitted to the agent: identifiers, the plugin models to run, the
 * port that receives data, metric grouping, scheduling interval, authority type, device
 * information, extension entries and a priority. Jackson binds each camelCase key to its field and
 * skips unknown keys, while Bean Validation annotations bound each value. Every size-, pattern- or
 * range-constrained member defaults to null, and null passes @Size, @Pattern, @Min and @Max, so
 * nothing here requires those keys to be present.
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

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class PipelineRequest {
    /**
     * 请求ID,用于追溯和排查问题,32位十六进制字符串
     */
    @Size(max = 32, min = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    @JsonProperty("requestId")
    private String requestId = null;

    /**
     * 采集任务ID,32位十六进制字符串
     */
    @Size(max = 32, min = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    @JsonProperty("pipelineId")
    private String pipelineId = null;
    /**
     * 采集任务包含的插件模型列表
     */
    @Valid
    @JsonProperty("pluginModels")
    private List<PluginModel> pluginModels = new ArrayList<>();

    /**
     * 接收数据的端口号,1024-65535
     */
    @Min(1024)
    @Max(65535)
    @Valid
    @JsonProperty("receiverPort")
    private Integer receiverPort = null;
    /**
     * 采集资源类型
     */
    @Size(max = 50)
    @Valid
    @JsonProperty("metricResType")
    private String metricResType = null;
    /**
     * metric分组
     */
    @Size(max = 128)
    @Valid
    @JsonProperty("metricGroupId")
    private String metricGroupId = null;

    /**
     * 周期执行任务的采集间隔,单位为毫秒,0或不设置表示不自动执行；限制为[0,86400000]
     */
    @Min(0)
    @Max(86400000)
    @Valid
    @JsonProperty("collectInterval")
    private Long collectInterval = null;

    /**
     * 鉴权类型,只能由字母、数字和下划线组成;可以为null;最大长度 50
     */
    @Size(max = 50) @Pattern(regexp = "^[a-zA-Z0-9_]*$")
    @Valid
    @JsonProperty("authorityType")
    private String authorityType = null;

    /**
     * 网元信息
     */
    @Valid
    @JsonProperty("neInfo")
    private NeInfoExt neInfo = null;
    /**
     * 纳管时用来存储额外信息
     */
    @Valid
    @JsonProperty("extendData")
    private Map<String, String> extendData = new HashMap<>();

    /**
     * When present, the priority must fall between 1 and 100; 0 and 101 fail, and null passes.
     */
    @Min(1)
    @Max(100)
    @Valid
    @JsonProperty("priority")
    private Integer priority = null;

    @JsonProperty("requestId")
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @JsonProperty("pipelineId")
    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }

    @JsonProperty("pluginModels")
    public List<PluginModel> getPluginModels() {
        return pluginModels;
    }

    public void setPluginModels(List<PluginModel> pluginModels) {
        this.pluginModels = pluginModels;
    }

    @JsonProperty("receiverPort")
    public Integer getReceiverPort() {
        return receiverPort;
    }

    public void setReceiverPort(Integer receiverPort) {
        this.receiverPort = receiverPort;
    }

    @JsonProperty("metricResType")
    public String getMetricResType() {
        return metricResType;
    }

    public void setMetricResType(String metricResType) {
        this.metricResType = metricResType;
    }

    @JsonProperty("metricGroupId")
    public String getMetricGroupId() {
        return metricGroupId;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    /**
     * Milliseconds within [0, 86400000]. The upper bound works out to 86,400,000 / 1000 / 3600 =
     * 24 hours, so a daily interval is the longest accepted.
     */
    @JsonProperty("collectInterval")
    public Long getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(Long collectInterval) {
        this.collectInterval = collectInterval;
    }

    /**
     * The pattern allows only letters, digits and underscores, and because of the * quantifier an
     * empty string passes as well.
     */
    @JsonProperty("authorityType")
    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    @JsonProperty("neInfo")
    public NeInfoExt getNeInfo() {
        return neInfo;
    }

    public void setNeInfo(NeInfoExt neInfo) {
        this.neInfo = neInfo;
    }

    /**
     * Returns the live map, which starts empty; setExtendData may replace it with null.
     */
    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

    @JsonProperty("priority")
    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
