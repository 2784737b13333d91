package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model;

/**
 * The kinds of configuration anomaly. getType() gives the lower-case word, and name() gives FUNC,
 * PARAM or CONSISTENCY.
 */
public enum ConfigAnomalyType {
    FUNC("function"),
    PARAM("parameter"),
    CONSISTENCY("consistency");
    private final String type;

    ConfigAnomalyType(String type) {
        this.type = type;
    }

    /**
     * Prints, for example, "ConfigAnomalyType.FUNC(type=function)". Use getType() when only the
     * value is needed.
     */
    @Override
    public String toString() {
        return "ConfigAnomalyType." + name() + "(type=" + this.getType() + ")";
    }

    public String getType() {
        return this.type;
    }
}
