package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import org.apache.commons.lang3.StringUtils;

public enum ConfigAnomalyTypeEnum {
    FUNC_ERROR("function"),
    PARAM_ERROR("parameter"),
    CONSISTENCY_ERROR("consistency"),
    NO_ERROR("no error");
    private static final String SEPARATOR = "&";
    private String value;

    private ConfigAnomalyTypeEnum(String value) {
        this.value = value;
    }

    /**
     * 返回ConfigAnomalyTypeEnum拼接的字符串.
     * @param firstType 第一个type.
     * @param secondType 第二个type
     * @return 拼接的字符串.
     */
    public static String spliceType(ConfigAnomalyTypeEnum firstType, ConfigAnomalyTypeEnum secondType) {
        // Joins both values with "&", e.g. FUNC_ERROR and PARAM_ERROR give "function&parameter".
        // Neither argument may be null, since getValue is called on each.
        return StringUtils.joinWith(SEPARATOR, firstType.getValue(), secondType.getValue());
    }

    public String getValue() {
        return value;
    }
}
