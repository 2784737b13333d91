package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * KPI对象: the application name shown for a KPI object id (objectName.json).
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiObject {
    @JsonProperty("ApplicationName")
    @JsonAlias("applicationName")
    private String applicationName;
}
