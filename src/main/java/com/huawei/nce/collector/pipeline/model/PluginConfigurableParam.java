/*
 * Immutable after construction: a description of one configurable plugin parameter with its name,
 * type, enum values, table headers, default and description. It only exposes what the constructor
 * received, with no setters.
 */
package com.huawei.nce.collector.pipeline.model;

import java.util.List;

public class PluginConfigurableParam {
    private String paramName;

    private PluginConfigurableParamType paramType;

    private List<String> paramEnumValues;

    /**
     * The constructor stores this list and paramEnumValues by reference and the getters return
     * them, so a caller that changes the original list also changes this parameter.
     */
    private List<String> paramTableHeaders;

    /**
     * Held as a String whatever paramType says, so an INTEGER or BOOLEAN default must be parsed by
     * the reader.
     */
    private String paramDefaultValue;

    private String paramDescription;

    public String getParamName() {
        return paramName;
    }

    public PluginConfigurableParamType getParamType() {
        return paramType;
    }

    public List<String> getParamEnumValues() {
        return paramEnumValues;
    }

    public List<String> getParamTableHeaders() {
        return paramTableHeaders;
    }

    public String getParamDefaultValue() {
        return paramDefaultValue;
    }

    public String getParamDescription() {
        return paramDescription;
    }

    /**
     * 构造函数
     *
     * @param paramName         参数名称
     * @param paramType         参数类型
     * @param paramEnumValues   参数枚举值
     * @param paramTableHeaders 参数表格头
     * @param paramDefaultValue 参数默认值
     * @param paramDescription  参数描述
     */
    public PluginConfigurableParam(String paramName,
                                   PluginConfigurableParamType paramType,
                                   List<String> paramEnumValues,
                                   List<String> paramTableHeaders,
                                   String paramDefaultValue,
                                   String paramDescription) {
        // Nothing here checks the arguments against each other: paramEnumValues and
        // paramTableHeaders are kept whatever paramType is, and nulls are accepted for every
        // argument.
        this.paramName = paramName;
        this.paramType = paramType;
        this.paramEnumValues = paramEnumValues;
        this.paramTableHeaders = paramTableHeaders;
        this.paramDefaultValue = paramDefaultValue;
        this.paramDescription = paramDescription;
    }
}
