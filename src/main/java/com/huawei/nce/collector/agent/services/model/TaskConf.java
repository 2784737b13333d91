package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * JSON keys bind straight to the fields because getter and setter detection is off, so reading
 * JSON does not go through the setters. Unknown keys are ignored instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskConf {
    @Valid
    @JsonProperty("commonConf")
    private CommonConf commonConf = null;

    @Valid
    @JsonProperty("inputConf")
    private InputPluginConf inputConf = null;

    @Valid
    @JsonProperty("filterConf")
    private FilterPluginConf filterConf = null;

    @Valid
    @JsonProperty("outputConf")
    private OutputPluginConf outputConf = null;

    /**
     * common config.
     *
     * @return common config.
     */
    @JsonProperty("commonConf")
    public CommonConf getCommonConf() {
        // Each getter's @JsonProperty name matches its field's, so both map to one JSON key. Keep
        // the two names in step when renaming.
        return commonConf;
    }

    /**
     * set common config.
     *
     * @param commonConf common config.
     */
    public void setCommonConf(CommonConf commonConf) {
        this.commonConf = commonConf;
    }

    /**
     * input plugin config.
     *
     * @return input plugin config.
     */
    @JsonProperty("inputConf")
    public InputPluginConf getInputConf() {
        return inputConf;
    }

    /**
     * set input plugin config.
     *
     * @param inputConf input plugin config.
     */
    public void setInputConf(InputPluginConf inputConf) {
        this.inputConf = inputConf;
    }

    /**
     * filter plugin config.
     *
     * @return filter plugin config.
     */
    @JsonProperty("filterConf")
    public FilterPluginConf getFilterConf() {
        return filterConf;
    }

    /**
     * set filter plugin config.
     *
     * @param filterConf filter plugin config.
     */
    public void setFilterConf(FilterPluginConf filterConf) {
        this.filterConf = filterConf;
    }

    /**
     * output plugin config.
     *
     * @return output plugin config.
     */
    @JsonProperty("outputConf")
    public OutputPluginConf getOutputConf() {
        return outputConf;
    }

    /**
     * set output plugin config.
     *
     * @param outputConf output plugin config.
     */
    public void setOutputConf(OutputPluginConf outputConf) {
        this.outputConf = outputConf;
    }
}
