/*
 * Groups three plugin settings, one each for the input, parser and output roles; each stays null
 * until its setter is called.
 */
package com.huawei.nce.collector.common.model.plugin;

public class CollectPluginConfig {
    private CollectPlugin input;
    private CollectPlugin parser;
    private CollectPlugin output;

    public CollectPlugin getInput() {
        return input;
    }

    public CollectPlugin getParser() {
        return parser;
    }

    public CollectPlugin getOutput() {
        return output;
    }

    public void setInput(CollectPlugin input) {
        this.input = input;
    }

    public void setParser(CollectPlugin parser) {
        this.parser = parser;
    }

    public void setOutput(CollectPlugin output) {
        this.output = output;
    }
}
