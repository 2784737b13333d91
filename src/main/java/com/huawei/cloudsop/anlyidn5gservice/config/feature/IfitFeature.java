/*
 * Holds one named feature entry from an IFIT capability JSON file, bound by Jackson, which skips
 * unknown keys; a key missing from the file leaves its field null.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.feature;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * ifit特性封装类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IfitFeature {
    @JsonProperty("name")
    private String name;

    @JsonProperty("supportType")
    private List<String> supportType;

    /**
     * 命令特性名
     *
     * @return 输出name属性
     */
    public String getName() {
        return name;
    }

    /**
     * 特性所支持的类型
     *
     * @return 输出supportType属性
     */
    public List<String> getSupportType() {
        // Returned as bound, so getIfitFeatureSupportType hands callers this same list.
        return supportType;
    }
}
