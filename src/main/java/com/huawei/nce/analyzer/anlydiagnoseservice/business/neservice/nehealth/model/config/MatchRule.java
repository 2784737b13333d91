package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * KPI对象名称匹配规则: the naming rule of a KPI module's objects, three parts joined by "+"
 * (kpi_object_name_match_rule.json).
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MatchRule {
    @JsonProperty("Rule")
    @JsonAlias("rule")
    private String rule;
}
