package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Output plugin part of an agent task's configuration (TaskConf.outputConf). No caller reads its
 * content, so unknown properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutputPluginConf {
}
