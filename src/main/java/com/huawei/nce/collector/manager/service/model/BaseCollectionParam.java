/*
 * Holds the request fields shared by collection calls: an application name of up to 128
 * characters, metric, plugin and pipeline settings, and an SSL authentication mode. Jackson writes
 * the fields directly, since setter detection is off, and ignores unknown keys; the annotated
 * getters supply output. Subclasses such as BuildInstanceParam override these accessors, so code
 * holding a base reference may be reading a subclass field instead of the ones declared here.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BaseCollectionParam {

    /**
     * 应用名称
     */
    @Size(max = 128, min = 0)
    @Valid
    @JsonProperty("appName")
    private String appName = null;

    /**
     * 采集指标
     */
    @Valid
    @JsonProperty("collectMetric")
    private CollectMetric collectMetric = null;

    /**
     * 插件信息
     */
    @Valid
    @JsonProperty("pluginConfig")
    private PluginConfig pluginConfig = null;

    /**
     * 管道信息
     */
    @Valid
    @JsonProperty("pipelineConfig")
    private PipelineConfig pipelineConfig = null;

    /**
     * 认证模式, ONE_WAY_SSL为单向认证, TWO_WAY_SSL为双向认证, 默认为NONE。
     */
    public enum AuthenTypeEnum {
        /**
         * Three modes; JSON must use these exact names, and with Jackson's default settings any
         * other string fails deserialization.
         */
        @JsonProperty("NONE") NONE, @JsonProperty("ONE_WAY_SSL") ONE_WAY_SSL, @JsonProperty("TWO_WAY_SSL") TWO_WAY_SSL
    }

    /**
     * Defaults to NONE, so a request that omits authenType still carries a mode; an explicit JSON
     * null or setAuthenType(null) overrides that default.
     */
    @JsonProperty("authenType")
    private AuthenTypeEnum authenType = AuthenTypeEnum.NONE;

    /**
     * 获取应用名称
     *
     * @return 应用名称
     */
    @JsonProperty("appName")
    public String getAppName() {
        // appName may be null or empty; only its length of at most 128 is constrained.
        return appName;
    }

    /**
     * 设置应用名称
     *
     * @param appName 应用名称
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 获取采集指标
     *
     * @return 采集指标
     */
    @JsonProperty("collectMetric")
    public CollectMetric getCollectMetric() {
        // collectMetric, pluginConfig and pipelineConfig start null and carry no @NotNull, so
        // callers must null-check them.
        return collectMetric;
    }

    /**
     * 设置采集指标
     *
     * @param collectMetric 采集指标
     */
    public void setCollectMetric(CollectMetric collectMetric) {
        this.collectMetric = collectMetric;
    }

    /**
     * 获取插件信息
     *
     * @return 插件信息
     */
    @JsonProperty("pluginConfig")
    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    /**
     * 设置插件信息
     *
     * @param pluginConfig 插件信息
     */
    public void setPluginConfig(PluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }

    /**
     * 获取管道信息
     *
     * @return 管道信息
     */
    @JsonProperty("pipelineConfig")
    public PipelineConfig getPipelineConfig() {
        return pipelineConfig;
    }

    /**
     * 设置管道信息
     *
     * @param pipelineConfig 管道信息
     */
    public void setPipelineConfig(PipelineConfig pipelineConfig) {
        this.pipelineConfig = pipelineConfig;
    }

    /**
     * 获取认证模式, ONE_WAY_SSL为单向认证, TWO_WAY_SSL为双向认证, 默认为NONE。
     *
     * @return 认证模式, ONE_WAY_SSL为单向认证, TWO_WAY_SSL为双向认证, 默认为NONE。
     */
    @JsonProperty("authenType")
    public AuthenTypeEnum getAuthenType() {
        return authenType;
    }

    /**
     * 设置认证模式, ONE_WAY_SSL为单向认证, TWO_WAY_SSL为双向认证, 默认为NONE。
     *
     * @param authenType 认证模式, ONE_WAY_SSL为单向认证, TWO_WAY_SSL为双向认证, 默认为NONE。
     */
    public void setAuthenType(AuthenTypeEnum authenType) {
        this.authenType = authenType;
    }

}
