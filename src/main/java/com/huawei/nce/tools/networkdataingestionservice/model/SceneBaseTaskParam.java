/*
 * Parameters for creating a collection task from a scene. It adds the template description to the
 * shared task fields of TaskParamBase.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.Valid;

/**
 * 基于场景创建采集任务参数：任务的模板按templateBuildInfo新建
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SceneBaseTaskParam extends TaskParamBase {
    @Valid
    private TemplateBuildInfo templateBuildInfo = null;

    public TemplateBuildInfo getTemplateBuildInfo() {
        return templateBuildInfo;
    }

    public void setTemplateBuildInfo(TemplateBuildInfo templateBuildInfo) {
        this.templateBuildInfo = templateBuildInfo;
    }
}
