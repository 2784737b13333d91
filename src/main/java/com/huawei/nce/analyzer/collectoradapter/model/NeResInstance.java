/*
 * Bundles an element model, its resource list and CLI communication parameters. The three objects
 * stay null until set, and the extra data map starts empty.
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
public class NeResInstance {
    private NeModel neModel = null;
    private NeResource neResource = null;
    private CommunicateParam cliParam = null;
    private Map<String, String> extendData = new HashMap<>();
}
