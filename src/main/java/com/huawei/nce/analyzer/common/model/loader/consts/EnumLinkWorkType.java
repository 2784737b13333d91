/*
 * Work type labels for links: NULL carries an empty label, while WORK and PROTECT carry lower-case
 * names.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

public enum EnumLinkWorkType {
    NULL(""),
    WORK("work"),
    PROTECT("protect");


    EnumLinkWorkType(String name) {
        this.name = name;
    }

    private String name;

    public String getName() {
        return name;
    }
}
