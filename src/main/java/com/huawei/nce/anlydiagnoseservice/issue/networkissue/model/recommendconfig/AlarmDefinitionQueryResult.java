/*
 * Binds one page of alarm definitions plus a total count from JSON, ignoring unknown keys;
 * totalCount is boxed, so it stays null when the payload omits it.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

import java.util.List;

/**
 * 告警北向服务查询告警定义的结果：一页告警定义与总数
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmDefinitionQueryResult {
    private Integer totalCount;

    private List<AlarmDefinition> definitions;
}
