/*
 * Holds the TinyF grammar configuration as empty mutable sets of names and as maps from a key to a
 * set of names for objects, metrics, properties and thresholds. The sets hold reserved words,
 * builtin and external functions, resource types and metric references. There are no setters, so
 * the configuration is filled through the getters, which hand back the live collections rather
 * than copies.
 */
package com.huawei.nce.analyzer.tinyf.conf.gramma;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
* TinyF语法配置对象，负责定义和管理各类语法保留关键字、内置函数、外部函数。
*/
public class TinyFGrammaConf {

    /**
     * TinyF语法保留关键字.
     */
    private Set<String> reservedKeywords = new HashSet<>();

    /**
     * Returns the field itself, so adding to it changes this configuration for every other holder.
     */
    public Set<String> getReservedKeywords() {
        return reservedKeywords;
    }

    /**
     * 内置函数.
     */
    private Set<String> builtinFunctions = new HashSet<>();

    public Set<String> getBuiltinFunctions() {
        return builtinFunctions;
    }

    /**
     * 外部函数.
     */
    private Set<String> externalBuiltinFunctions = new HashSet<>();

    public Set<String> getExternalBuiltinFunctions() {
        return externalBuiltinFunctions;
    }

    /**
     * 外部资源类型.
     */
    private Set<String> rdds = new HashSet<>();

    public Set<String> getRdds() {
        return rdds;
    }

    /**
     * 公式中对原子指标的引用Token
     */
    private Set<String> tqls = new HashSet<>();

    public Set<String> getTqls() {
        return tqls;
    }

    /**
     * TinyF语法资源对象集合配置.
     */
    private Map<String, Set<String>> objects = new HashMap<>();

    /**
     * Each map starts empty, and a key with no entry yields null from get rather than an empty
     * set.
     */
    public Map<String, Set<String>> getObjects() {
        return objects;
    }

    /**
     * TinyF语法资源指标集合配置.
     */
    private Map<String, Set<String>> objectMetrics = new HashMap<>();

    public Map<String, Set<String>> getObjectMetrics() {
        return objectMetrics;
    }

    /**
     * TinyF语法资源属性集合配置.
     */
    private Map<String, Set<String>> objectProperties = new HashMap<>();

    public Map<String, Set<String>> getObjectProperties() {
        return objectProperties;
    }

    /**
     * TinyF语法资源阈值集合配置.
     */
    private Map<String, Set<String>> objectThresholds = new HashMap<>();

    public Map<String, Set<String>> getObjectThresholds() {
        return objectThresholds;
    }
}
