package com.huawei.nce.collector.plugin.api;

import com.huawei.nce.collector.plugin.model.AbstractParseResultCache;

import java.util.List;

/**
 * Command model interface, to provide command model to abstract command string and response string.
 *
 */
public interface CommandModel {

    /**
     * Get cached parse result
     *
     * @return parsed and stored result
     */
    AbstractParseResultCache getParseResultCache();

    /**
     * Get the command string to be sending to a device
     *
     * @return the command string send to device
     */
    String getSendingCommand();

    /**
     * Judge whether the plugin need to send more command string
     *
     * @return true for need to send more, false for stop sending
     */
    boolean ifNeedMoreCommand();

    /**
     * Return metrics that can be parsed from the given response
     *
     * @return metric list
     */
    List<String> getSupportedMetrics();

    /**
     * Parse the device response content
     *
     * @param commandResponse command response
     * @return Parsed result model including successfully parsed or failed
     */
    ParsedResultModel parse(String commandResponse);
}
