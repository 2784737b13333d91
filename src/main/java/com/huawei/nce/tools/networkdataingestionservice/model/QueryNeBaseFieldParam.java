/*
 * Query parameter that selects which basic NE attribute's values to list, on top of the NE
 * selection fields inherited from NeSelectedAllParam.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.constraints.Pattern;

/**
 * 网元基本属性取值查询参数，type为TYPE、VERSION、STATUS或ERRORCODE
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryNeBaseFieldParam extends NeSelectedAllParam {
    @Pattern(regexp = "^(TYPE|VERSION|STATUS|ERRORCODE)$")
    private String type = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
