/*
 * Pairs a required output plugin with an optional input plugin, both bound from JSON fields by
 * Jackson with unknown keys ignored.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * PluginConfig.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PluginConfig {
    /**
     * The default is null, so validation fails when the key is absent or null. When present, the
     * plugin's own constraints are checked by cascading.
     */
    @JsonProperty("outputPlugin")
    @NotNull
    @Valid
    private CollectPlugin outputPlugin = null;

    /**
     * Optional: null passes, and a present value is validated like the output plugin.
     */
    @JsonProperty("inputPlugin")
    @Valid
    private CollectPlugin inputPlugin = null;

    @JsonProperty("outputPlugin")
    public CollectPlugin getOutputPlugin() {
        return outputPlugin;
    }

    public void setOutputPlugin(CollectPlugin outputPlugin) {
        this.outputPlugin = outputPlugin;
    }

    @JsonProperty("inputPlugin")
    public CollectPlugin getInputPlugin() {
        return inputPlugin;
    }

    public void setInputPlugin(CollectPlugin inputPlugin) {
        this.inputPlugin = inputPlugin;
    }
}
