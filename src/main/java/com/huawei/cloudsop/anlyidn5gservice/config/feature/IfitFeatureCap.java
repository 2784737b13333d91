/*
 * Maps one capability JSON file to an object through Jackson, ignoring unknown keys.
 * IfitFeatureCapFactory stores each instance under its domain, solution and type, and searches its
 * features list by name.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.feature;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 控制器能力描述类，主要的作用是从json到类的转换
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IfitFeatureCap {
    /**
     * Third part of the factory's lookup key, matched against the queryObject argument.
     */
    @JsonProperty("type")
    private String type;

    @JsonProperty("app")
    private String app;

    @JsonProperty("solution")
    private String solution;

    /**
     * Not part of the lookup key; the factory uses the domainType argument it was given instead.
     */
    @JsonProperty("domainType")
    private String domainType;

    @JsonProperty("features")
    private List<IfitFeature> features;

    /**
     * 获取操作类型
     *
     * @return 输出type属性
     */
    public String getType() {
        return type;
    }

    /**
     * 获取属性app
     *
     * @return 输出app属性
     */
    public String getApp() {
        return app;
    }

    /**
     * 获取属性solution
     *
     * @return 输出solution属性
     */
    public String getSolution() {
        return solution;
    }

    /**
     * 获取属性domainType
     *
     * @return 输出domainType属性
     */
    public String getDomainType() {
        return domainType;
    }

    /**
     * 获取属性features
     *
     * @return 输出features属性
     */
    public List<IfitFeature> getFeatures() {
        return features;
    }
}
