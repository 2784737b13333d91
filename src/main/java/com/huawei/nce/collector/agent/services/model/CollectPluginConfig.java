/*
 * Holds the three plugin stages of a collection pipeline (input, parser, output), bound from JSON
 * by Jackson and checked by Bean Validation. Jackson reads JSON into the fields directly and
 * ignores unknown properties.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.plugin.CollectPlugin;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 采集插件配置
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

public class CollectPluginConfig {

    @NotNull
    @Valid
    @JsonProperty("input")
    private CollectPlugin input = null;

    @NotNull
    @Valid
    @JsonProperty("parser")
    private CollectPlugin parser = null;

    @NotNull
    @Valid
    @JsonProperty("output")
    private CollectPlugin output = null;

    @JsonProperty("input")

    public CollectPlugin getInput() {
        return input;
    }

    /**
     * Setters are not auto-detected, so JSON input is written straight into the field; this setter
     * serves Java callers.
     */
    public void setInput(CollectPlugin input) {
        this.input = input;
    }

    @JsonProperty("parser")

    public CollectPlugin getParser() {
        return parser;
    }

    public void setParser(CollectPlugin parser) {
        this.parser = parser;
    }

    @JsonProperty("output")

    public CollectPlugin getOutput() {
        return output;
    }

    public void setOutput(CollectPlugin output) {
        this.output = output;
    }
}
