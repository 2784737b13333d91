/*
 * Maps the two IPRAN directions to the codes found in interface data: "0" for ingress and "1" for
 * egress.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

public enum EnumIpranDirection {
    INGRESS("0"), EGRESS("1");

    EnumIpranDirection(String direction) {
        this.direction = direction;
    }

    private String direction;

    public String getDirection() {
        return direction;
    }
}
