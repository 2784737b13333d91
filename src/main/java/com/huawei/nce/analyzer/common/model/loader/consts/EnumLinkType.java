/*
 * Link type labels. getName returns the label, which for FLEX_E_1 and FLEX_E_2 is the text "1:1"
 * or "1+1" rather than the constant's own name.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

public enum EnumLinkType {
    FLEX_E("FLEX_E"),

    FLEX_E_1("1:1"),
    FLEX_E_2("1+1"),
    IFIT("IFIT"),
    SRBE("SRBE"),
    SRTP("SRTP"),
    LINK("LINK");

    EnumLinkType(String name) {
        this.name = name;
    }

    private String name;

    public String getName() {
        return name;
    }
}
