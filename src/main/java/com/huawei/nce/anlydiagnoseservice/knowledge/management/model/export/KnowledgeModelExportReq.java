/*
 * Binds an export request's modelId from JSON and ignores any other keys.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.model.export;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 导出知识模型的请求：要导出的模型id
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KnowledgeModelExportReq {
    private String modelId;
}
