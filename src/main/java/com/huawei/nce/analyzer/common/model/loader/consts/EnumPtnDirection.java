/*
 * Maps the PTN directions to the codes "1" to "4", in order: ingress, transit input, transit
 * output, egress.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

public enum EnumPtnDirection {
    INGRESS("1"), TRANSITINPUT("2"), TRANSITOUTPUT("3"), EGRESS("4");

    EnumPtnDirection(String direction) {
        this.direction = direction;
    }

    private String direction;

    public String getDirection() {
        return direction;
    }
}
