/*
 * Lists the data source parameter keys. Each constant carries a camel-case string, returned by
 * getValue, that matches the name its JsonProperty annotation gives Jackson for that constant.
 */
package com.huawei.nce.tools.networkdataingestionservice.datamodel;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum EnumDataSourceParam
{
    @JsonProperty("appName")
    APP_NAME("appName"),
    @JsonProperty("resource")
    RESOURCE("resource"),
    @JsonProperty("outputPlugin")
    OUTPUT_PLUGIN("outputPlugin"),
    @JsonProperty("resultSaveFormat")
    RESULT_SAVE_FORMAT("resultSaveFormat");

    private String value;

    EnumDataSourceParam(String enumValue)
    {
        value = enumValue;
    }

    public String getValue()
    {
        return value;
    }
}
