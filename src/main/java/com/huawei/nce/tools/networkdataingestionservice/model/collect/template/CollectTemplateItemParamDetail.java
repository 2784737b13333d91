/*
 * Holds one name and value pair for a collection item parameter in an imported template. Both
 * fields start null and are stored without checks.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.template;

/**
 * 导入模板中采集项参数的取值
 */
public class CollectTemplateItemParamDetail {
    private String name;

    private String value;

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
