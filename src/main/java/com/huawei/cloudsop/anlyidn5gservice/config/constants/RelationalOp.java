package com.huawei.cloudsop.anlyidn5gservice.config.constants;

/**
 * Relational operators of an inventory filter and their operator text.
 */
public enum RelationalOp {
    EQUAL("="),
    NEQUAL("!="),
    LIKE("like"),
    GT(">"),
    LT("<"),
    GE(">="),
    LE("<=");

    private final String name;

    RelationalOp(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
