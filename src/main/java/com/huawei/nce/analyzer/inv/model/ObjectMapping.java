/*
 * Describes how exported objects map onto a target model: the target class name and version, the
 * list of attribute mappings and an untyped additional-info object. It has no constructor of its
 * own, so every field is null until its setter is called.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class ObjectMapping {


    // 目标模型的类名字
    private String  model;

    // 目标模型的版本号
    private String  version;

    // 属性映射列表
    private List<MappingAttribute> attributes;

    // 附加信息
    private Object additionalInfo;

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public List<MappingAttribute> getAttributes() {
        return attributes;
    }

    public Object getAdditionalInfo() {
        return additionalInfo;
    }


    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAttributes(List<MappingAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setAdditionalInfo(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
