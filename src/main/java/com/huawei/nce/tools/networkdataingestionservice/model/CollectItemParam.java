/*
 * Parameters of one collect item in a template, identified by uuid and name. param lists the
 * individual parameter details. Jackson maps fields directly, ignores unknown properties, and
 * starts param as an empty list so it is never null unless set to null.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板中采集项的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectItemParam {
    private String uuid = null;
    private String name = null;
    /**
     * The JSON key is "param", the field name, even though the field holds a list.
     */
    private List<ParamDetail> param = new ArrayList<ParamDetail>();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ParamDetail> getParam() {
        return param;
    }

    public void setParam(List<ParamDetail> param) {
        this.param = param;
    }
}
