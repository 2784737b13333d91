package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Input plugin part of an agent task's configuration (TaskConf.inputConf). No caller reads its
 * content, so unknown properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InputPluginConf {
}
