/*
 * Pairs each shared configuration type with the path of its file, which starts with a slash. Only
 * the rule parameter mapping JSON is defined.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 公共配置路径以及文件名枚举
 *
 */
public enum CommonConfigFileEnum {

    /**
     * 黑匣子规则号与单板参数对应关系配置文件
     */
    RULE_PARAM_MAPPING("ruleParamMapping", "/RuleParamMappingModelField.json");

    private String configType;

    private String configPath;

    /**
     * CommonConfigFile的构造函数
     *
     * @param configType 配置文件类型
     * @param configPath 配置文件路径
     */
    CommonConfigFileEnum(String configType, String configPath) {
        this.configType = configType;
        this.configPath = configPath;
    }

    public String getConfigType() {
        return configType;
    }

    public String getConfigPath() {
        return configPath;
    }


}
