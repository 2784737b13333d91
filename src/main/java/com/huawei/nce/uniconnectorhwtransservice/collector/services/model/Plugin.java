package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One filter or sink plugin of an agent task (AgentTaskParam.filterPlugins, sinkPlugin). No
 * caller reads its content, so unknown properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Plugin {
}
