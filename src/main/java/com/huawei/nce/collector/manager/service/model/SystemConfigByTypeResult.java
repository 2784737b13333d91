/*
 * Returns the system configuration items of one type. Through OperResult it also carries status
 * (FALSE by default), an error code and a message.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The system configuration items of one type.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfigByTypeResult extends OperResult {
    /**
     * Empty when the key is absent.
     */
    @JsonProperty("systemConfigs")
    private List<SystemConfig> systemConfigs = new ArrayList<>();
}
