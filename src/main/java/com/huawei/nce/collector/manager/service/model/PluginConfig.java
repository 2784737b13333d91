/*
 * Bundles the output, input and parser plugin settings for one JSON configuration; only the output
 * plugin is required.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

//JSON插件配置项
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PluginConfig {
    @JsonProperty("outputPlugin")
    @NotNull
    @Valid
    private Plugin outputPlugin = null;

    /**
     * Optional: null passes, and a present value is checked through its own constraints.
     */
    @JsonProperty("inputPlugin")
    @Valid
    private Plugin inputPlugin = null;

    /**
     * Optional in the same way as inputPlugin.
     */
    @JsonProperty("parserPlugin")
    @Valid
    private Plugin parserPlugin = null;

    /**
     * Outputplugin
     */
    @JsonProperty("outputPlugin")
    public Plugin getOutputPlugin() {
        return outputPlugin;
    }

    public void setOutputPlugin(Plugin outputPlugin) {
        this.outputPlugin = outputPlugin;
    }

    /**
     * inputplugin
     */
    @JsonProperty("inputPlugin")
    public Plugin getInputPlugin() {
        return inputPlugin;
    }

    public void setInputPlugin(Plugin inputPlugin) {
        this.inputPlugin = inputPlugin;
    }

    /**
     * parserplugin
     */
    @JsonProperty("parserPlugin")
    public Plugin getParserPlugin() {
        return parserPlugin;
    }

    public void setParserPlugin(Plugin parserPlugin) {
        this.parserPlugin = parserPlugin;
    }
}
