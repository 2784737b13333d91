/*
 * Holds one network element's overall configuration status plus a string-to-string map of per-item
 * statuses, which starts empty rather than null.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.HashMap;
import java.util.Map;

@Getter
@Setter
@ToString
public class NeConfigItemModel {
    private String neUUID = null;
    private String configStatus = null;
    private Map<String, String> configItem2StatusMap = new HashMap<>();
}
