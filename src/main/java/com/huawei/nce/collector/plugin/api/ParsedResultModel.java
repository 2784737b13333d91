package com.huawei.nce.collector.plugin.api;

import java.util.List;
import java.util.Map;

/**
 * Parsed result model interface.
 * For some protocol, data may be large and must be parsed as a batch; others may need to be assembled together before
 * parsing, success or failure of parsing may need to be separately identified.
 *
 */
public interface ParsedResultModel {
    /**
     * Judge if the parsed result is valid for further process
     *
     * @return true for valid, false for invalid
     */
    boolean isValidResponseToParse();

    /**
     * get parsed result for creating timeline
     * @return metric string value list
     */
    List<Map<String, String>> getParsedResult();

    /**
     * Need to stop this whole collection
     * @return true for stop, false for not stop
     */
    boolean needToStopCollect();
}
