/*
 * Numbers four board categories from 1 to 4, each exposing its number through getVal.
 */
package com.huawei.nce.anscript.model.entity;

public enum BoardCategory {
    BOARDTYPE_MAIN(1),
    BOARDTYPE_STANDBY(2),
    BOARDTYPE_BUSINESS(3),
    BOARDTYPE_UPLINK(4);

    private int val;

    private BoardCategory(final Integer val) {
        this.val = val;
    }

    public Integer getVal() {
        return val;
    }
}
