/*
 * Describes one template group node holding a group name, its scene and the collection templates
 * in it. Jackson maps keys to fields and ignores unknown ones. Validation checks the lengths of
 * the two names and each listed template.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TemplateGroupTree {

    @Size(min = 1, max = 50)
    @Valid
    @JsonProperty("templateGroup")
    private String templateGroup = null;

    /**
     * Only a length bound of 1 to 20 applies, with no list of allowed scenes, so values are not
     * limited to the three accepted when building a template. A null scene passes.
     */
    @Size(min = 1, max = 20)
    @Valid
    @JsonProperty("scene")
    private String scene = null;

    /**
     * Has no size cap and is empty by default.
     */
    @Valid
    @JsonProperty("collectTemplateInfoList")
    private List<CollectTemplateInfo> collectTemplateInfoList = new ArrayList<CollectTemplateInfo>();

    /**
     * 分组名称
     **/
    @JsonProperty("templateGroup")
    public String getTemplateGroup() {
        return templateGroup;
    }

    public void setTemplateGroup(String templateGroup) {
        this.templateGroup = templateGroup;
    }


    /**
     * 创建场景
     **/
    @JsonProperty("scene")
    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }


    /**
     * 采集模板列表
     **/
    @JsonProperty("collectTemplateInfoList")
    public List<CollectTemplateInfo> getCollectTemplateInfoList() {
        return collectTemplateInfoList;
    }

    public void setCollectTemplateInfoList(List<CollectTemplateInfo> collectTemplateInfoList) {
        this.collectTemplateInfoList = collectTemplateInfoList;
    }

}
